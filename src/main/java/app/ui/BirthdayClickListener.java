/*
 * Handles a tap on the birthday present button of a member card. It logs a UI event, parses the
 * present's source id, and then opens the coupon result screen or the bundle page that matches the
 * present's source type. Any other source type shows a dialog that cannot be cancelled and offers
 * the latest version.
 */
package app.ui;

import android.view.View;

/**
 * Button of a birthday present: opens the coupon or e-coupon it gives; a present of a kind this
 * version does not know asks to update the app (MarketLaunchClickListener) or to close the dialog.
 */
final class BirthdayClickListener implements View.OnClickListener {
    final MemberCardAdapter.MemberCardHolder holder;

    BirthdayClickListener(MemberCardAdapter.MemberCardHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        RequestFactory.sendEvent("ui_action", "member", "\u751f\u65e5\u79aebtn");
        // sourceId stays 0 when SourceId is null or not a number, because Integer.valueOf throws
        // NumberFormatException in both cases and that exception is swallowed. The screen still
        // opens, with id 0.
        int sourceId = 0;
        try {
            sourceId = Integer.valueOf(this.holder.cardResponse.Data.SourceId);
        } catch (NumberFormatException e) {
        }
        // The constant is compared first, so a null SourceType does not throw and falls through to
        // the dialog branch.
        if ("Coupon".equals(this.holder.cardResponse.Data.SourceType)) {
            ScreenLauncher.buildCouponResult(sourceId, true, false).start(this.holder.activity);
        } else if ("ECoupon".equals(this.holder.cardResponse.Data.SourceType)) {
            ScreenLauncher.buildBundlePage(sourceId, false).start(this.holder.activity);
        } else {
            ConfirmDialogFragment.ConfirmDialogBuilder dialogBuilder = new ConfirmDialogFragment.ConfirmDialogBuilder(this.holder.activity);
            dialogBuilder.message = dialogBuilder.activity.getString(R.string.app_force_update_message);
            dialogBuilder.negativeText = dialogBuilder.activity.getString(R.string.ok);
            dialogBuilder.negativeListener = new CloseBirthdayGiftUpdateDialogClickListener(this);
            dialogBuilder.positiveText = dialogBuilder.activity.getString(R.string.install_latest_version);
            dialogBuilder.positiveListener = new MarketLaunchClickListener(this);
            // With cancelable false, the dialog can only be left through its OK button or its
            // install button.
            dialogBuilder.cancelable = false;
            dialogBuilder.show();
        }
    }
}
