/*
 * Dialog button handler that sends the user from the reward point fragment to the home screen.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;

final class ErrorDialogClickListener implements DialogInterface.OnClickListener {

    private RewardPointDetailFragment rewardFragment;

    ErrorDialogClickListener(RewardPointDetailFragment rewardPointFragment){
        this.rewardFragment = rewardPointFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Every button does this, since which is ignored.
        ScreenLauncher.startHomeActivity((Context) rewardFragment.getActivity());
    }
}
