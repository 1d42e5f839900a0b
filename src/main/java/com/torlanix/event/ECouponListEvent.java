/*
 * Holds a coupon detail and a banner type, each set separately; both stay null until their setters
 * run.
 */
package com.torlanix.event;

import com.torlanix.data.model.ecoupon.ECouponDetail;

public class ECouponListEvent {
    /**
     * The three banner kinds this event can carry.
     */
    public enum BannerType {DontHaveDrawOut, Code, FirstDownload};

    private ECouponDetail mDetail;
    private BannerType mBannerType;

    public ECouponDetail getDetail() {
        return mDetail;
    }

    public void setDetail(ECouponDetail detail) {
        mDetail = detail;
    }

    public BannerType getBannerType() {
        return mBannerType;
    }

    public void setBannerType(BannerType type) {
        mBannerType = type;
    }
}
