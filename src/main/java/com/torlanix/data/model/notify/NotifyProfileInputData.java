package com.torlanix.data.model.notify;

import java.util.ArrayList;

/**
 * Body of the push setting update.
 */
public class NotifyProfileInputData {
    /**
     * This is a plain holder and not Parcelable. The list may be null or empty.
     */
    public ArrayList<NotifyProfile> appPushProfileDataEntites;

    public NotifyProfileInputData() {
    }
}
