package app.ui;

import android.os.Bundle;

import java.util.List;

/**
 * Placeholder side menu entry: every getter returns null, 0 or false and setters do nothing.
 */
public final class NullSideMenuItem implements SideBarItem {
	@Override
	public final Bundle getBundle() {
		// Callers receive null rather than an empty Bundle and must check for it.
		return null;
	}

	@Override
	public final int getDrawable() {
		return 0;
	}

	@Override
	public final boolean getExpend() {
		return false;
	}

	@Override
	public final List<SideBarItem> getNextList() {
		return null;
	}

	@Override
	public final String getSideBarTitle() {
		return null;
	}

	@Override
	public final void setExpend(boolean expand) {
	}

	@Override
	public final String getBadge() {
		return null;
	}

	@Override
	public final String getNavigateName() {
		return null;
	}

	@Override
	public final void setBadge(String badge) {
	}

}
