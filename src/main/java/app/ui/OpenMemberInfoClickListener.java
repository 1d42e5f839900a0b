/*
 * Dialog button listener that reaches the holder through RegisterCardClickListener.owner. Whatever
 * button was pressed, it opens the simple page from that holder's activity when cardInfo is set.
 */
package app.ui;

import android.content.DialogInterface;

final class OpenMemberInfoClickListener implements DialogInterface.OnClickListener {
    private RegisterCardClickListener owner;

    OpenMemberInfoClickListener(RegisterCardClickListener listener) {
        this.owner = listener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The page opens only when the holder has cardInfo. Otherwise the button does nothing
        // more.
        if (this.owner.owner.cardInfo != null) {
            ScreenLauncher.startSimplePage(this.owner.owner.activity);
        }
    }
}
