package app.ui;

import android.content.DialogInterface;

final class ConfirmDialogListener2
    implements android.content.DialogInterface.OnClickListener
{

    private BeaconRewardFragment fragment;

    ConfirmDialogListener2(BeaconRewardFragment beaconrewardfragment)
    {
        fragment = beaconrewardfragment;
    }

    /**
     * Ignores which button was pressed and only replaces the fragment's status text with a fixed
     * string resource.
     */
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        BeaconRewardFragment beaconrewardfragment = fragment;
        beaconrewardfragment.statusView.setText(beaconrewardfragment.getString(0x7f080228));
    }
}
