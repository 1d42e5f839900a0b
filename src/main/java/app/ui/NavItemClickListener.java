/*
 * On click, navigates to the side bar item at the holder's lastPosition, passing its navigate
 * name, bundle and that position, all read at click time.
 */
package app.ui;

import android.view.View;

final class NavItemClickListener implements View.OnClickListener{
	
	private SideBarAdapter.BadgeItemHolder itemHolder;

	NavItemClickListener(SideBarAdapter.BadgeItemHolder itemHolder) {
		this.itemHolder = itemHolder;
	}

	@Override
	public final void onClick(View v) {
		itemHolder.navigator.navigate(itemHolder.items.get(itemHolder.lastPosition).getNavigateName(), itemHolder.items.get(itemHolder.lastPosition).getBundle(), itemHolder.lastPosition);
	}

}
