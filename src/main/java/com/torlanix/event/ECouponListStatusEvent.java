package com.torlanix.event;

/**
 * Tells the coupon list which state it has to refresh for.
 */
public class ECouponListStatusEvent {
    /**
     * The states the coupon list reacts to.
     */
    public enum Status {More, Login}

    /**
     * Public and not final, so a subscriber can reassign it after posting.
     */
    public Status currentStatus;

    public ECouponListStatusEvent(Status status) {
        currentStatus = status;
    }
}
