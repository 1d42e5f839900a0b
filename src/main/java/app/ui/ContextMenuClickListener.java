/*
 * Opens the clicked view's own context menu on a plain tap, so the view must already be registered
 * for a context menu, as CouponDetailFragment does with its share action view.
 */
package app.ui;

import android.support.v4.app.Fragment;
import android.view.View;

final class ContextMenuClickListener implements View.OnClickListener {
    private Fragment holder;

    ContextMenuClickListener(Fragment fragment) {
		this.holder = fragment;
	}

	@Override
	public final void onClick(View view) {
		view.showContextMenu();
	}
}
