/*
 * Dialog button handler whose click only dismisses the dialog that delivered it, whichever button
 * was pressed.
 */
package app.ui;

import android.content.DialogInterface;

final class PositiveDismissListener implements DialogInterface.OnClickListener {
    private RewardPointHolder holder;

    PositiveDismissListener(RewardPointHolder rewardPointHolder) {
        this.holder = rewardPointHolder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
