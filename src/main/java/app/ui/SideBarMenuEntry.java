/*
 * A sidebar entry with a caller-given title that always points to HomeFragment with the home list
 * icon. Its badge can be changed, it has no sub-items and it never expands.
 */
package app.ui;

import android.os.Bundle;

import java.util.List;

public final class SideBarMenuEntry implements SideBarItem {

    private String sideBarTitle;

    private String badge;

    public SideBarMenuEntry(String title) {
        sideBarTitle = title;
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
    public List<SideBarItem> getNextList() {
        return null;
    }

    @Override
    public String getBadge() {
        return badge;
    }

    @Override
    public void setBadge(String badge) {
        this.badge = badge;
    }

    @Override
    public int getDrawable() {
        // The icon is fixed and does not depend on the title.
        return R.drawable.list_ic_home;
    }

    @Override
    public String getNavigateName() {
        return HomeFragment.class.getName();
    }

    @Override
    public Bundle getBundle() {
        // A new empty Bundle is returned on each call, so navigation gets no arguments and changes
        // made to it are not kept.
        return new Bundle();
    }

}
