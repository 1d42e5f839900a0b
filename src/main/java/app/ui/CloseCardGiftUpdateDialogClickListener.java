/*
 * Dialog button listener created with a CardCouponClickListener. Its onClick acts only on the
 * dialog it receives, so closing the card gift update dialog has no other effect.
 */
package app.ui;

import android.content.DialogInterface;

final class CloseCardGiftUpdateDialogClickListener implements DialogInterface.OnClickListener {
    private CardCouponClickListener host;

    CloseCardGiftUpdateDialogClickListener(CardCouponClickListener host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any button only closes the dialog; which button was pressed is ignored.
        dialog.dismiss();
    }
}
