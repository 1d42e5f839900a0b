package app.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class MarketRedirectListener implements DialogInterface.OnClickListener {

    private CardCouponClickListener holder;

    MarketRedirectListener(CardCouponClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Uri marketUri = Uri.parse("market://details?id=" +
                holder.owner.activity.getPackageName());
        // ACTION_VIEW lets whichever app handles market links open it; when none does, the catch
        // below keeps the click from crashing.
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        try {
            holder.owner.activity.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            // no app can open the store link
        }
    }
}
