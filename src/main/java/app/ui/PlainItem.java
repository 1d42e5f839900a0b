package app.ui;

import android.os.Bundle;

import java.util.List;

/**
 * Side bar row for the employee referral bonus ("Referee" feature); SideBarClickListener asks for
 * the shop's referee setting (request 9000) when it is tapped.
 */
public final class PlainItem implements SideBarItem {

    /**
     * getNavigateName returns this key. The key is the same for every instance.
     */
    public static final String NAVIGATE_NAME = "Referee";

    private String badge;

    @Override
    public final String getSideBarTitle() {
        return "\u54e1\u5de5\u4ecb\u7d39\u734e\u91d1";
    }

    @Override
    public final List<SideBarItem> getNextList() {
        // Null: this row has no child list.
        return null;
    }

    @Override
    public final String getBadge() {
        return this.badge;
    }

    @Override
    public final void setBadge(String badge) {
        this.badge = badge;
    }

    @Override
    public final int getDrawable() {
        return R.drawable.share_icon;
    }

    @Override
    public final String getNavigateName() {
        return NAVIGATE_NAME;
    }

    @Override
    public final Bundle getBundle() {
        // A new empty Bundle on each call. The row passes no extras.
        return new Bundle();
    }

    @Override
    public final void setExpend(boolean expend) {
    }

    @Override
    public final boolean getExpend() {
        return false;
    }
}
