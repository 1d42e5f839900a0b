package app.ui;

import android.view.View;

/**
 * Any click opens the context menu of the clicked view.
 */
final class ContextMenuClickListener2 implements View.OnClickListener
{
	private SalePageViewHolder2 holder;

	ContextMenuClickListener2(SalePageViewHolder2 holder)
	{
		this.holder = holder;
	}

	@Override
	public void onClick(View v)
	{
		v.showContextMenu();
	}
}
