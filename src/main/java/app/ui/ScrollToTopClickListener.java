/*
 * Smoothly scrolls the home list back to position 0, its first row.
 */
package app.ui;

import android.view.View;

final class ScrollToTopClickListener implements View.OnClickListener
{
	private HomeFragment home;

	ScrollToTopClickListener(HomeFragment home)
	{
		this.home = home;
	}

	@Override
	public void onClick(View v)
	{
		home.recyclerView.smoothScrollToPosition(0);
	}

}
