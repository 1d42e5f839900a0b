/*
 * Handles a member card button by logging an event and raising an error dialog on the card
 * holder's activity. The dialog's listener receives this instance so it can reach the holder.
 */
package app.ui;

import android.view.View;

final class RegisterCardClickListener implements View.OnClickListener {
    /**
     * Gives the dialog listener access to the card holder and its activity.
     */
    final MemberCardAdapter.MemberCardHolder owner;

    RegisterCardClickListener(MemberCardAdapter.MemberCardHolder holder) {
        this.owner = holder;
    }

    /**
     * Logs the event, then shows a message dialog with an empty title; confirming is handled by
     * OpenMemberInfoClickListener.
     */
    @Override
    public final void onClick(View view) {
        RequestFactory.sendEvent("ui_action", "member", "開卡禮btn_未填資料");
        ErrorDialogFragment.ErrorDialogBuilder builder = new ErrorDialogFragment.ErrorDialogBuilder(this.owner.activity);
        builder.title = "";
        String message = builder.activity.getString(R.string.register_web_error_data_details);
        builder.message = message;
        OpenMemberInfoClickListener confirmListener = new OpenMemberInfoClickListener(this);
        builder.listener = confirmListener;
        builder.show3();
    }
}
