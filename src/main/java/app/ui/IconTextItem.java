/*
 * An icon-and-text list entry that holds its icon, title, subtitle, checked flag and optional
 * click action.
 */
package app.ui;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class IconTextItem implements PageCallback {

    private Runnable action;
    private boolean checked;
    private int iconRes;
    private String subtitle;
    private String title;

    public IconTextItem(@DrawableRes int iconRes, @NonNull String title,
            @NonNull String subtitle, boolean checked, @Nullable Runnable action) {
        this.iconRes = iconRes;
        this.title = title;
        this.subtitle = subtitle;
        this.checked = checked;
        this.action = action;
    }

    @Override
    public final int getIconRes() {
        return iconRes;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final String getSubtitle() {
        return subtitle;
    }

    /**
     * Reports the checked flag, so setChecked changes what isEnabled returns.
     */
    @Override
    public final boolean isEnabled() {
        return checked;
    }

    /**
     * May be null when no action was given.
     */
    @Override
    public final Runnable getAction() {
        return action;
    }

    @Override
    public final int getType() {
        // Type 0 marks icon-and-text entries; TitleOnlyItem reports 1.
        return 0;
    }

    @Override
    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Ignores the new subtitle; the one from the constructor stays.
     */
    @Override
    public final void setSubtitle(String sub) {
    }
}
