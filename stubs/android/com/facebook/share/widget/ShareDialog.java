// Stands in for the Facebook Android SDK's com.facebook.share.widget.ShareDialog.
// A plain stand-in for this project: no dialog is shown. canShow() is false; show() only
// records the content (getShownContent()).
package com.facebook.share.widget;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.facebook.share.model.ShareContent;

public class ShareDialog {

    private ShareContent shownContent;

    public ShareDialog(Activity activity) {
    }

    public ShareDialog(Fragment fragment) {
    }

    public static boolean canShow(Class<? extends ShareContent> contentType) {
        return false;
    }

    public void show(ShareContent content) {
        this.shownContent = content;
    }

    /** The content last given to show(), or null. */
    public ShareContent getShownContent() {
        return shownContent;
    }
}
