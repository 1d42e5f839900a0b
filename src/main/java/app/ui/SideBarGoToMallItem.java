/*
 * Fixed side-bar entry with an empty title, the home icon, the navigation name SideBarGoToMall,
 * and no sub-list, badge or bundle. Its badge and expand setters ignore their input, and it always
 * reports not expanded.
 */
package app.ui;

import android.os.Bundle;

import java.util.List;

public final class SideBarGoToMallItem implements SideBarItem {

    @Override
    public final String getSideBarTitle() {
        return "";
    }

    @Override
    public final List<SideBarItem> getNextList() {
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
        return  R.drawable.mainmenu_homeicon1;
    }

    @Override
    public final String getNavigateName() {
        // This name is the only value that tells this entry apart when navigation is dispatched.
        return "SideBarGoToMall";
    }

    @Override
    public final Bundle getBundle() {
        return null;
    }

    @Override
    public final void setExpend(boolean isExpend) {
        // do nothing
    }

    @Override
    public final boolean getExpend() {
        return false;
    }
}
