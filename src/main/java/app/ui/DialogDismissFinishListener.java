/*
 * Dialog button handler that dismisses the dialog and then finishes the fragment's host activity.
 */
package app.ui;

import android.content.DialogInterface;

final class DialogDismissFinishListener implements DialogInterface.OnClickListener {
    private CouponUseFragment fragment;

    DialogDismissFinishListener(CouponUseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.getActivity().finish();
    }
}
