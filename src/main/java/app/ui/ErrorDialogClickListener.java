package app.ui;

import android.content.Context;
import android.content.DialogInterface;

final class ErrorDialogClickListener implements DialogInterface.OnClickListener {

    private RewardPointFragment rewardFragment;

    ErrorDialogClickListener(RewardPointFragment rewardPointFragment){
        this.rewardFragment = rewardPointFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CouponNavigator.startHomeActivity((Context) rewardFragment.getActivity());
    }
}
