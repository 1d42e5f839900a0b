/*
 * Dialog button handler that finishes the activity hosting a VipMemberInfoFragment, whichever
 * button was pressed; the fragment must still be attached.
 */
package app.ui;

import android.content.DialogInterface;

final class FinishActivityDialogListener implements DialogInterface.OnClickListener {
    private VipMemberInfoFragment owner;

    FinishActivityDialogListener(VipMemberInfoFragment owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.owner.getActivity().finish();
    }
}
