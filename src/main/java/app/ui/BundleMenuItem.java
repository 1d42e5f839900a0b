/*
 * Holds one leaf sidebar entry whose title, icon, navigation target name and Bundle are fixed at
 * construction; only the badge can change afterwards, through setBadge.
 */
package app.ui;

import android.os.Bundle;

import java.util.List;

public final class BundleMenuItem implements SideBarItem {

	private int drawable;

	private String title;

	private String badge;

	private String navigateName;

	private Bundle bundle;

	public BundleMenuItem(String title, int drawable, String navigateName, Bundle bundle) {
		this.title = title;
		this.drawable = drawable;
		this.navigateName = navigateName;
		this.bundle = bundle;
	}

	@Override
	public final Bundle getBundle() {
		return this.bundle;
	}

	@Override
	public final int getDrawable() {
		return this.drawable;
	}

	@Override
	public final boolean getExpend() {
		// A leaf never expands: getExpend is always false, getNextList is null and setExpend below
		// ignores its argument.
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
		// Null until setBadge is first called, since the constructor leaves it unset.
		return this.badge;
	}

	@Override
	public final String getNavigateName() {
		return this.navigateName;
	}

	@Override
	public final void setBadge(String badge) {
		this.badge = badge;
	}

}
