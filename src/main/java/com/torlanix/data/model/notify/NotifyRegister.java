package com.torlanix.data.model.notify;

/**
 * Body of the push registration of the device.
 */
public class NotifyRegister {
    /**
     * This is not Parcelable, and only the empty constructor exists, so the caller sets each
     * field.
     */
    public int ShopID;
    public String UDID;
    public String platformID;
    public String token;

    public NotifyRegister() {
    }
}
