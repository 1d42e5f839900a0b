/*
 * Lets a plain tap on the header's more button open the context menu that SalePageHeaderViewHolder
 * inflates.
 */
package app.ui;

import android.view.View;

/**
 * Any click opens the context menu of the clicked view.
 */
final class SalePageMoreMenuClickListener implements View.OnClickListener
{
	private SalePageHeaderViewHolder holder;

	SalePageMoreMenuClickListener(SalePageHeaderViewHolder holder)
	{
		this.holder = holder;
	}

	@Override
	public void onClick(View v)
	{
		v.showContextMenu();
	}
}
