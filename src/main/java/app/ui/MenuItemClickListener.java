/*
 * Turns a plain view click into an options-menu selection by passing the stored item to the
 * fragment's onOptionsItemSelected, reusing the menu handling.
 */
package app.ui;

import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;

final class MenuItemClickListener implements View.OnClickListener {
	
	MenuItemClickListener(Fragment menuHost, MenuItem menuItem) {
		this.menuHost = menuHost;
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		this.menuHost.onOptionsItemSelected(this.menuItem);
	}

	private MenuItem menuItem;
	private Fragment menuHost;
}
