/*
 * Holds a request code and a result code, both fixed at construction and read only through
 * getters.
 */
package com.torlanix.event;

public class ECouponActivityResultStickyEvent {
    private int mRequestCode;
    private int mResultCode;
    public ECouponActivityResultStickyEvent(int requestCode, int resultCode) {
        mRequestCode = requestCode;
        mResultCode = resultCode;
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    public int getResultCode() {
        return mResultCode;
    }
}
