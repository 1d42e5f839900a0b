/*
 * Lowercase names of push target kinds. The order of the constants matters: reordering or
 * inserting one changes the ordinal of every name after it.
 */
package app.ui;

/**
 * Push target kinds as they arrive in a notification's "o" extra: each name is the lowercase form
 * of the NotifyTargetType constant at the same position, so parseNotifyMessage can map by ordinal.
 */
public enum ContentType {
    shopsalepagecategory, mallsalepagecategory, notificationcenter, salepage, questionlist, tradesorderlist, shophome, mallhome, custom, locationlist, coupon, couponlist, article, video, album, tradesorderdetail, invoice, ecoupon, myecoupon, ecouponlist, hotsaleweekly, hotsaledaily, search, articlelist, videolist, albumlist, promotion, activity, locationrewardpoint
}
