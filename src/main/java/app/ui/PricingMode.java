/*
 * Enumerates the three pricing modes Fixed, Free and OverPrice.
 */
package app.ui;

public enum PricingMode {
    Fixed, Free, OverPrice
}
