/*
 * Closed set of page kinds, with no fields or behavior beyond what every enum has.
 */
package app.ui;

/**
 * Page kinds. Renaming or reordering constants changes their name() and ordinal() values.
 */
public enum NotifyTargetType
{
  /**
   * Declaration order fixes ordinal(): ShopSalePageCategory is 0 and LocationRewardPoint is 28, so
   * inserting a constant shifts every later one.
   */
  ShopSalePageCategory,  MallSalePageCategory,  NotificationCenter,  SalePage,  QuestionList,  TradesOrderList,  ShopHome,  MallHome,  Custom,  LocationList,  Coupon,  CouponList,  Article,  Video,  Album,  TradesOrderDetail,  Invoice,  ECoupon,  MyECoupon,  ECouponList,  HotSaleWeekly,  HotSaleDaily,  Search,  ArticleList,  VideoList,  AlbumList,  Promotion,  Activity,  LocationRewardPoint;

  private NotifyTargetType() {
  }
}
