/*
 * Empty final class: it declares a type with no members.
 */
package app.ui;

public final class Holder
{
}
