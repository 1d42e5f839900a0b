/*
 * Describes a sidebar entry with a caller-supplied title but a fixed notice icon and a fixed
 * target, NotifyMessageFragment; only the badge is mutable.
 */
package app.ui;

import android.os.Bundle;

import java.util.List;

public final class DefaultSideMenuItem implements SideBarItem {

	private String title;

	private String badge;

	public DefaultSideMenuItem(String title) {
		this.title = title;
	}

	@Override
	public final Bundle getBundle() {
		// Builds a new empty Bundle on every call, so changes a caller makes to one result never
		// appear in the next.
		return new Bundle();
	}

	@Override
	public final int getDrawable() {
		return R.drawable.ds_t1_sidebartab_icon_notice;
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
		return this.title;
	}

	@Override
	public final void setExpend(boolean expand) {
	}

	@Override
	public final String getBadge() {
		return this.badge;
	}

	@Override
	public final String getNavigateName() {
		return NotifyMessageFragment.class.getName();
	}

	@Override
	public final void setBadge(String badge) {
		this.badge = badge;
	}
}
