/*
 * Page entry holding an icon, title, subtitle and optional action; only the subtitle can change
 * after construction.
 */
package app.ui;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class SimpleActionItem implements PageCallback {
    private int iconRes;
    private String title;
    private String subtitle;
    private Runnable action;

    public SimpleActionItem(@DrawableRes int iconRes, @NonNull String title, @NonNull String subtitle, @Nullable Runnable action) {
        this.iconRes = iconRes;
        this.title = title;
        this.subtitle = subtitle;
        this.action = action;
    }

    @Override
    public final int getIconRes() {
        return this.iconRes;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final String getSubtitle() {
        return this.subtitle;
    }

    @Override
    public final void setSubtitle(String text) {
        this.subtitle = text;
    }

    /**
     * Always reports disabled, whatever action was given.
     */
    @Override
    public final boolean isEnabled() {
        return false;
    }

    /**
     * The check state is ignored and nothing is stored.
     */
    @Override
    public final void setChecked(boolean isChecked) {
    }

    /**
     * May return null, since the constructor accepts a null action.
     */
    @Override
    public final Runnable getAction() {
        return this.action;
    }

    /**
     * Every instance reports the fixed type 2.
     */
    @Override
    public final int getType() {
        return 2;
    }
}
