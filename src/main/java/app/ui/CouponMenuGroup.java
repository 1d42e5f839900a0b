/*
 * Builds a sidebar group whose children depend on a map read by reflection from a static field,
 * adding one coupon entry only when that map holds the key "ECoupon". Every other getter except
 * the badge and expand flag derives its answer from the size of that child list. With one child,
 * the group acts like a direct link to CouponActivity; with none, it yields null, 0 or an empty
 * title.
 */
package app.ui;

import android.os.Bundle;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CouponMenuGroup implements SideBarItem {

	private ArrayList<SideBarItem> items;
	private boolean expend;
	private String badge;

	/**
	 * Any reflection failure, such as the looked-up class lacking the field, propagates out of the
	 * constructor, so no group object results.
	 */
	public CouponMenuGroup() throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {

		items = new ArrayList<SideBarItem>();

		// preparing list item

		Class<?> configClass = ClassLookup.forName("o.\u02c9");
		Field featureField = configClass.getField("ˎ");
		// Passing null to get works only for a static field; an instance field would throw a
		// NullPointerException here.
		Map<String, Object> map = (Map<String, Object>) featureField.get(null);
		if (map.containsKey("ECoupon")) {
			MainApplication.getInstance();
			String name = "折價券 / 輸入券號";
			String navigateName = CouponActivity.class.getName();
			Bundle bundle = new Bundle();

			SideBarItem mItem = new CouponMenuItem(name, R.drawable.ds_t1_sidebartab_icon_dec, navigateName, bundle);
			items.add(mItem);
		}

	}

	@Override
	public final Bundle getBundle() {
		// Example: with the coupon entry present, the size is 1 and the caller gets a fresh Bundle
		// with the load-home-button flag set true; with no entries it gets null.
		boolean flag = items != null && items.size() == 1 ? true : false;
		if (flag) {
			Bundle bundle = new Bundle();
			bundle.putBoolean("com.torlanix.extra.loadHomeBtn", true);
			return bundle;
		}
		else {
			return null;
		}
	}

	@Override
	public final int getDrawable() {
		boolean flag = items != null && items.size() == 1 ? true : false;
		if (flag) {
			return R.drawable.ds_t1_sidebartab_icon_dec;
		}
		// The constructor adds at most one entry, but getNextList returns the live list, so
		// entries a caller adds can reach this branch.
		flag = items != null && items.size() > 1 ? true : false;
		if (flag) {
			return R.drawable.ds_t1_sidebartab_icon_2thile;
		}
		else {
			return 0;
		}
	}

	@Override
	public final boolean getExpend() {
		return this.expend;
	}

	@Override
	public final List<SideBarItem> getNextList() {
		return this.items;
	}

	@Override
	public final String getSideBarTitle() {
		boolean flag = items != null && items.size() == 1 ? true : false;
		if (flag) {
			MainApplication.getInstance();
			String s = "折價券 / 輸入券號";
			return s;
		}
		flag = items != null && items.size() > 1 ? true : false;
		String s1;
		if (flag) {
			MainApplication.getInstance();
			s1 = "折價券 / 限時折扣活動";
		}
		else {
			s1 = "";
		}
		return s1;
	}

	@Override
	public final void setExpend(boolean expand) {
		this.expend = expand;
	}

	@Override
	public final String getBadge() {
		return this.badge;
	}

	@Override
	public final String getNavigateName() {
		// Only the one-child case yields a target; both remaining branches return null.
		boolean flag = items != null && items.size() == 1 ? true : false;
		if (flag) {
			Class activityClass = CouponActivity.class;
			String s = activityClass.getName();
			return s;
		}
		flag = items != null && items.size() > 1 ? true : false;
		String s1;
		if (flag) {
			s1 = null;
		}
		else {
			s1 = null;
		}
		return s1;
	}

	@Override
	public final void setBadge(String badge) {
		this.badge = badge;
	}

}
