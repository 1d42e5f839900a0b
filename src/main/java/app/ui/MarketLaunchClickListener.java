package app.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's store listing through a market: link.
 */
final class MarketLaunchClickListener implements DialogInterface.OnClickListener {
    private BirthdayClickListener listener;

    MarketLaunchClickListener(BirthdayClickListener birthdayClickListener) {
        this.listener = birthdayClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Uri parse = Uri.parse("market://details?id=" + this.listener.holder.activity.getPackageName());
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        // When no installed app handles market: links, the exception is swallowed and the click
        // does nothing.
        try {
            this.listener.holder.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }
}
