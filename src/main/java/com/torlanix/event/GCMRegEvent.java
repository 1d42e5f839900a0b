package com.torlanix.event;

/**
 * Posted with the GCM registration id and the kind of registration it was asked for.
 */
public class GCMRegEvent {
    /**
     * Both fields are read directly, and neither is checked, so a null id passes through.
     */
    public String mRegId;
    public int mType;

    public GCMRegEvent(String regId, int type) {
        mRegId = regId;
        mType = type;
    }
}
