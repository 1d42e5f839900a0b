/*
 * Side-bar entry for member login and registration. It has a fixed title and icon and no children,
 * and it navigates to MemberActivity with MainTabFragment's class name in its bundle. Its badge is
 * the only state, stored and returned as given.
 */
package app.ui;

import android.os.Bundle;

import java.util.List;

/**
 * 註冊
 *
 */
public final class LoginSideBarItem implements SideBarItem {

    /** The favourites count (801) that the member header shows. */
    private String badge;

    @Override
    public String getSideBarTitle() {
        return "會員登入/註冊";
    }

    @Override
    public List<SideBarItem> getNextList() {
        return null;
    }

    @Override
    public String getBadge() {
        // null until setBadge is called.
        return badge;
    }

    @Override
    public void setBadge(String badge) {
        this.badge = badge;
    }

    @Override
    public int getDrawable() {
        return R.drawable.nysdk_sidebar_icon_member_pressed;
    }

    @Override
    public String getNavigateName() {
        return MemberActivity.class.getName();
    }

    @Override
    public Bundle getBundle() {
        Bundle args = new Bundle();
        args.putString("com.torlanix.extra.realFragmentName", MainTabFragment.class.getName());
        return args;
    }

    @Override
    public void setExpend(boolean expend) {
    }

    @Override
    public boolean getExpend() {
        return false;
    }
}
