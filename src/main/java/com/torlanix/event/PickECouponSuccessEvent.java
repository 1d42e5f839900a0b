package com.torlanix.event;

import com.torlanix.data.model.apiresponse.ReturnCode;

/**
 * Posted when a coupon was picked; carries the return code of the pick.
 */
public class PickECouponSuccessEvent {
    private ReturnCode mCode;

    public PickECouponSuccessEvent(ReturnCode code) {
        // The code is stored as given, so a null code reaches getCode.
        mCode = code;
    }

    public ReturnCode getCode() {
        return mCode;
    }
}
