/*
 * A title-only list entry: no icon, empty subtitle, never enabled, no action, and setters that
 * change nothing.
 */
package app.ui;

import android.support.annotation.NonNull;

public final class TitleOnlyItem implements PageCallback {

    private String title;

    public TitleOnlyItem(@NonNull String title) {
        this.title = title;
    }

    @Override
    public final int getIconRes() {
        return 0;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final String getSubtitle() {
        return "";
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final Runnable getAction() {
        return null;
    }

    @Override
    public final int getType() {
        // Type 1 sets these entries apart from IconTextItem, which reports 0.
        return 1;
    }

    @Override
    public final void setChecked(boolean checked) {
    }

    @Override
    public final void setSubtitle(String sub) {
    }
}
