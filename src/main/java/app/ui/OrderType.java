/*
 * Declares four enum constants with no fields or methods.
 */
package app.ui;

public enum OrderType
{
    /**
     * Declaration order sets each constant's ordinal, starting from zero here.
     */
    c,
    n,
    h,
    l
}
