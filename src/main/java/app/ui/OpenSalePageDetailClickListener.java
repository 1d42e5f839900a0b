/*
 * Opens SalePageDetailActivity for the header's selected sale page. The id goes under the
 * salePageId extra key, with a bottom-in enter and a fade-out exit animation.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

final class OpenSalePageDetailClickListener implements View.OnClickListener
{
	private SalePageHeaderViewHolder holder;

	OpenSalePageDetailClickListener(SalePageHeaderViewHolder holder)
	{
		this.holder = holder;
	}

	@Override
	public void onClick(View v)
	{
		Context context = holder.context;
		// selectedId is read at tap time, so the page opened is the current selection, not the one
		// when the listener was made.
		int salePageId = holder.selectedId;
		Bundle extras = new Bundle();
		extras.putInt("com.torlanix.product.extra.salePageId", salePageId);
		StartActivityNavigator navigator2 = new StartActivityNavigator();
		navigator2.enterAnim = R.anim.from_bottom_in;
		navigator2.exitAnim = R.anim.fade_out;
		navigator2.activityClass = SalePageDetailActivity.class;
		navigator2.extras = extras;
		navigator2.start(context);
	}
}
