/*
 * Adapts an icon resource, label and optional Runnable to the PageCallback interface as a fixed,
 * read-only entry: the three constructor values come back unchanged, and every other member
 * answers a constant or does nothing.
 */
package app.ui;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class ActionItem implements PageCallback {
	private int iconRes;
	private String label;
	private Runnable action;

	public ActionItem(@DrawableRes int iconRes, @NonNull String label, @Nullable Runnable action) {
		this.iconRes = iconRes;
		this.label = label;
		this.action = action;
	}

	@Override
	public final int getIconRes() {
		return iconRes;
	}

	@Override
	public final String getTitle() {
		return label;
	}

	@Override
	public final String getSubtitle() {
		return null;
	}

	@Override
	public final boolean isEnabled() {
		// Always false, even for an item built with a non-null Runnable.
		return false;
	}

	@Override
	public final Runnable getAction() {
		return action;
	}

	/**
	 * Ignores its argument, so getSubtitle keeps returning null after any call.
	 */
	@Override
	public final void setSubtitle(String subtitle) {}

	@Override
	public final void setChecked(boolean checked) {}

	@Override
	public final int getType() {
		return 3;
	}
}
