/*
 * Fixed set of notification setting kinds, ending with the coupon kind.
 */
package app.ui;

public enum NotifySettingType {
    Activity,
    Shipping,
    ShippingArrived,
    ReturnGoodsFinish,
    RefundFinish,
    CustomerService,
    TraceList,
    TradesOrder,

    // Coupon
    ECoupon,
}
