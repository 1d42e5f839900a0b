/*
 * Stores one coupon sidebar entry whose title, icon, navigation target name and Bundle stay as
 * constructed; CouponMenuGroup creates it with an empty Bundle and the CouponActivity class name.
 */
package app.ui;

import android.os.Bundle;

import java.util.List;

public final class CouponMenuItem implements SideBarItem {

	private int drawable;

	private String title;

	private String badge;

	private String navigateName;

	private Bundle bundle;

	public CouponMenuItem(String title, int drawable, String navigateName, Bundle bundle) {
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
		// No sub-list: expansion is always false, getNextList returns null and setExpend ignores
		// its argument.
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
		// Stays null until setBadge assigns a value.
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
