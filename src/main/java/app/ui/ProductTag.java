/*
 * Product tag kinds; reordering the constants changes each one's ordinal value.
 */
package app.ui;

public enum ProductTag {
    Promotion,
    FreeFee,
    StoreDelivery,
    LowTemperature,
    ZeroInstallmentRate,
    Freezer,
    Refrigerator;
}
