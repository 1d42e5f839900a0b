/*
 * Click listener that ignores the clicked view and shows the dialog of TorlanixDialogHelper built
 * on the owner's fragment's activity.
 */
package app.ui;

import android.view.View;

final class HelpClickListener implements View.OnClickListener
{
    private EcouponMemberListHolder owner;

    HelpClickListener(EcouponMemberListHolder owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v)
    {
        TorlanixDialogHelper dialogHelper = new TorlanixDialogHelper(owner.fragment.getActivity());
        dialogHelper.showTorlanixDialog();
    }
}
