/*
 * A SideBarItem that carries only a title: every other getter returns null, 0 or false, and the
 * badge and expand setters ignore their values.
 */
package app.ui;

import android.os.Bundle;

import java.util.List;

/**
 * Side bar section heading: a title only, not clickable, with no children, badge or target.
 */
public final class TitleItem implements SideBarItem {

    private String title;

    public TitleItem(String title) {
        this.title = title;
    }

    @Override
    public final String getSideBarTitle() {
        return this.title;
    }

    @Override
    public final List<SideBarItem> getNextList() {
        // Null, not an empty list, stands for having no children.
        return null;
    }

    @Override
    public final String getBadge() {
        return null;
    }

    @Override
    public final void setBadge(String badge) {
    }

    @Override
    public final int getDrawable() {
        // Android resource ids are never 0, so 0 means no drawable.
        return 0;
    }

    @Override
    public final String getNavigateName() {
        return null;
    }

    @Override
    public final Bundle getBundle() {
        return null;
    }

    /**
     * Does nothing, so getExpend always stays false.
     */
    @Override
    public final void setExpend(boolean expend) {
    }

    @Override
    public final boolean getExpend() {
        return false;
    }
}
