// Stands in for Google Play services' com.google.android.gms.gcm.GoogleCloudMessaging.
// A plain stand-in for this project: an intent with extras is a plain message unless its
// "message_type" extra names another type.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class GoogleCloudMessaging {

    public static final String MESSAGE_TYPE_MESSAGE = "gcm";
    public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";
    public static final String MESSAGE_TYPE_DELETED = "deleted_messages";

    private static GoogleCloudMessaging instance;

    private GoogleCloudMessaging() {
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging();
        }
        return instance;
    }

    public String getMessageType(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            return null;
        }
        String type = extras.getString("message_type");
        return type != null ? type : MESSAGE_TYPE_MESSAGE;
    }
}
