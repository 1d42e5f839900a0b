/*
 * Holds a fixed copy of another sidebar item's title, navigation target, icon, bundle and badge,
 * read once when it is constructed. The copy has no sub-items and never expands. Only its badge
 * can change afterwards.
 */
package app.ui;

import android.os.Bundle;

import java.util.List;

public final class SideBarCopyEntry implements SideBarItem {

    private String sideBarTitle;

    private String navigateName;

    private int drawable;

    private Bundle bundle;

    private String badge;

    public SideBarCopyEntry(SideBarItem item) {
        this.sideBarTitle = item.getSideBarTitle();
        this.navigateName = item.getNavigateName();
        this.drawable = item.getDrawable();
        // The Bundle returned by the source item is stored as that same object, not duplicated
        // here.
        this.bundle = item.getBundle();
        this.badge = item.getBadge();
    }

    public SideBarCopyEntry(SideBarItem item, int resId) {
        this.sideBarTitle = item.getSideBarTitle();
        this.navigateName = item.getNavigateName();
        // This constructor stores 0 as the drawable instead of copying the source item's icon.
        this.drawable = 0;
        this.bundle = item.getBundle();
        this.badge = item.getBadge();
    }

    @Override
    public List<SideBarItem> getNextList() {
        // Returns null rather than an empty list, so callers walking sub-items must check for
        // null.
        return null;
    }

    @Override
    public String getSideBarTitle() {
        return sideBarTitle;
    }

    @Override
    public void setExpend(boolean expend) {
    }

    @Override
    public boolean getExpend() {
        return false;
    }

    @Override
    public String getBadge() {
        return this.badge;
    }

    @Override
    public void setBadge(String badge) {
        // The badge is the only field that can change after construction.
        this.badge = badge;
    }

    @Override
    public int getDrawable() {
        return this.drawable;
    }

    @Override
    public String getNavigateName() {
        return this.navigateName;
    }

    @Override
    public Bundle getBundle() {
        return bundle;
    }
}
