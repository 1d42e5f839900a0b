/*
 * Dialog button handler that opens a fixed expiry web page, with a fixed id in its query, through
 * a VIEW intent, then closes the welcome activity behind it.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.torlanix.WelcomePageActivity;

public final class ExpireLinkListener implements DialogInterface.OnClickListener {
    private WelcomePageActivity activity;

    public ExpireLinkListener(WelcomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("http://app.example/Shop#/home/expire?id=" + 1952));
        this.activity.startActivity(intent);
        // Finishing right after startActivity keeps the welcome screen off the back stack.
        this.activity.finish();
    }
}
