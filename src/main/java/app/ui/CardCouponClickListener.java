/*
 * Click handler for a member card's gift button. After logging a UI event, it reads the card
 * response's source id and type. It then opens a coupon result screen, opens a bundle page, or
 * shows a dialog offering to install the latest version.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

final class CardCouponClickListener implements View.OnClickListener {
    final MemberCardAdapter.MemberCardHolder owner;

    CardCouponClickListener(MemberCardAdapter.MemberCardHolder memberCardHolder) {
        this.owner = memberCardHolder;
    }

    @Override
    public final void onClick(View view) {
        RequestFactory.sendEvent("ui_action", "member", "開卡禮btn_已填資料");

        // Stays 0 when SourceId is not a valid integer, so the screens below are then opened with
        // id 0.
        int sourceId = 0;
        try {
            sourceId = Integer.valueOf(this.owner.cardResponse.Data.SourceId);
        } catch (NumberFormatException e) {
            StringBuilder message = new StringBuilder();
            message.append("NumberFormatException ");
            message.append(e);
        }

        FragmentActivity activity;
        // SourceType must be non-null; matching is exact and case-sensitive, and any unrecognised
        // type falls to the dialog branch.
        if (this.owner.cardResponse.Data.SourceType.equals("Coupon")) {
            activity = this.owner.activity;
            ScreenLauncher.buildCouponResult(sourceId, true, false).start(activity);
        } else if (this.owner.cardResponse.Data.SourceType.equals("ECoupon")) {
            activity = this.owner.activity;
            ScreenLauncher.buildBundlePage(sourceId, false).start(activity);
        } else {
            ConfirmDialogFragment.ConfirmDialogBuilder dialogBuilder = new ConfirmDialogFragment.ConfirmDialogBuilder(this.owner.activity);
            dialogBuilder.message = dialogBuilder.activity.getString(R.string.app_force_update_message);
            CloseCardGiftUpdateDialogClickListener dismissListener = new CloseCardGiftUpdateDialogClickListener(this);
            dialogBuilder.negativeText = dialogBuilder.activity.getString(R.string.ok);
            dialogBuilder.negativeListener = dismissListener;
            MarketRedirectListener redirectListener = new MarketRedirectListener(this);
            dialogBuilder.positiveText = dialogBuilder.activity.getString(R.string.install_latest_version);
            dialogBuilder.positiveListener = redirectListener;
            // Marks the dialog as not cancelable, leaving its two buttons as the way out.
            dialogBuilder.cancelable = false;
            dialogBuilder.show();
        }
    }
}
