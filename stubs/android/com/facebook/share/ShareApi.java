// Stands in for the Facebook Android SDK's com.facebook.share.ShareApi.
// A plain stand-in for this project: nothing is posted; the callback is told so with onError.
package com.facebook.share;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareContent;

public final class ShareApi {

    private ShareApi() {
    }

    public static void share(ShareContent content, FacebookCallback<Sharer.Result> callback) {
        if (callback != null) {
            callback.onError(new FacebookException("Sharing is not available in this stand-in"));
        }
    }
}
