/*
 * Dialog listener that closes the activity hosting a VipMemberInfoFragment.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * Finishes the hosting activity on any dialog button, whichever one was pressed.
 */
final class FinishOnVipInfoSavedClickListener implements
        android.content.DialogInterface.OnClickListener {
    private VipMemberInfoFragment owner;

    FinishOnVipInfoSavedClickListener(VipMemberInfoFragment owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {

        // The fragment must still be attached, because a detached fragment's getActivity returns
        // null.
        this.owner.getActivity().finish();
    }
}
