package app.ui;

import android.content.DialogInterface;

/**
 * Dialog button listener that dismisses the dialog and then finishes the activity hosting the
 * CouponUseFragment, whatever button was pressed.
 */
public final class FinishDialogListener implements DialogInterface.OnClickListener {

    private CouponUseFragment owner;

    public FinishDialogListener(CouponUseFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.getActivity().finish();
    }
}
