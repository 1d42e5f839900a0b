/*
 * Dialog button handler for BeaconRewardFragment: whichever button is pressed, it writes one fixed
 * string resource into the fragment's statusView.
 */
package app.ui;

import android.content.DialogInterface;

final class ShowScanFailedClickListener
    implements android.content.DialogInterface.OnClickListener
{

    private BeaconRewardFragment fragment;

    ShowScanFailedClickListener(BeaconRewardFragment beaconrewardfragment)
    {
        fragment = beaconrewardfragment;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        BeaconRewardFragment beaconrewardfragment = fragment;
        // The button index i is never read, so every button shows the same status text.
        beaconrewardfragment.statusView.setText(beaconrewardfragment.getString(0x7f080228));
    }
}
