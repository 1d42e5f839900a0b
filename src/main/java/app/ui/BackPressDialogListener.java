/*
 * Dialog button that closes the dialog and then sends a back press to the coupon detail fragment's
 * activity, whichever button was tapped.
 */
package app.ui;

import android.content.DialogInterface;

final class BackPressDialogListener implements DialogInterface.OnClickListener {
	private CouponDetailFragment f;
	
	BackPressDialogListener(CouponDetailFragment f) {
		this.f = f;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
        this.f.activity.onBackPressed();
	}

}
