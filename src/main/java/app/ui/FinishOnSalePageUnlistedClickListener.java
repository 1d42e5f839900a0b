/*
 * Dialog listener that closes a SalePageActivity when its dialog is answered.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * Dialog button that finishes the owning sale page for any button pressed.
 */
final class FinishOnSalePageUnlistedClickListener implements DialogInterface.OnClickListener {

	private SalePageActivity owner;

	FinishOnSalePageUnlistedClickListener(SalePageActivity theOwner) {
		this.owner = theOwner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.finish();
	}
}
