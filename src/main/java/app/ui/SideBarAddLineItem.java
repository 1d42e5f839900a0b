/*
 * Fixed sidebar entry with a constant title, icon and navigate name "sidebaraddLine". It has no
 * sub-list, badge, bundle or expand state.
 */
package app.ui;

import android.os.Bundle;

import java.util.List;

public final class SideBarAddLineItem
    implements SideBarItem
{
    /**
     * Null marks this as a leaf item with no nested list to open.
     */
    @Override
    public final List<SideBarItem> getNextList()
    {
        return null;
    }

    @Override
    public final String getSideBarTitle()
    {
        return "加入本店LINE";
    }

    @Override
    public final String getBadge()
    {
        return null;
    }

    /**
     * The badge and expand setters ignore their input, so getBadge stays null and getExpend stays
     * false.
     */
    @Override
    public final void setBadge(String badge)
    {

    }

    @Override
    public final int getDrawable()
    {
        return R.drawable.ic_nsb_add_line;
    }

    @Override
    public final String getNavigateName()
    {
        return "sidebaraddLine";
    }

    @Override
    public final Bundle getBundle()
    {
        return null;
    }

    @Override
    public final void setExpend(boolean b) {

    }

    @Override
    public final boolean getExpend() {
        return false;
    }
}
