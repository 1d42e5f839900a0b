package app.ui;

import android.view.View;

/**
 * Any click opens the context menu of the clicked view.
 */
final class SalePageMoreMenuClickListener implements View.OnClickListener
{
	private SalePageViewHolder2 holder;

	SalePageMoreMenuClickListener(SalePageViewHolder2 holder)
	{
		this.holder = holder;
	}

	@Override
	public void onClick(View v)
	{
		v.showContextMenu();
	}
}
