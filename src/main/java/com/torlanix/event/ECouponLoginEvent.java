package com.torlanix.event;

/**
 * Posted after the member coupon list loaded, with the number of the member's coupons.
 */
public class ECouponLoginEvent {
    /**
     * Null until setEcouponNumber is called; no constructor sets it.
     */
    private String mEcouponNumber;

    public void setEcouponNumber(String ecouponNumber) {
        mEcouponNumber = ecouponNumber;
    }
}
