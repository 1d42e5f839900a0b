/*
 * Lists the thirteen notification target kinds, from AllAct through LocationRewardPoint.
 */
package app.ui;

public enum NotifyType
{
  AllAct,  ShopAct,  MallAct,  TraceListNewest,  TraceListPriceReduction,  CustomerService,  TradesOrderDetail,  Invoice,  MyECoupon,  ECoupon,  EcouponList,  SmartWiFi,  LocationRewardPoint;

  private NotifyType()
  {
  }
}
