/*
 * Enumerates the kinds of page the app routes to, from sale pages and shops to coupons, media,
 * search and promotions.
 */
package app.ui;

public enum PageType {
    SalePage,
    SalePageCategory,
    ShopSalePageCategory,
    Shop,
    Custom,
    LocationList,
    Coupon,
    Article,
    Video,
    Album,
    ECoupon,
    ECouponList,
    Search,
    HotSaleWeekly,
    HotSaleDaily,
    Promotion,
    Activity;
}
