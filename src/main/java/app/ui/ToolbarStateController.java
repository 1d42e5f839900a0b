/*
 * Adjusts MemberActivity's toolbar and action bar for each navigation callback, hiding the menu
 * item, swapping the navigation icon or logo, or resetting the home and title display. Each
 * callback finishes with AppUtils.invalidate().
 */
package app.ui;

import android.support.v7.app.ActionBar;

public final class ToolbarStateController implements NavigationListener {

    final MemberActivity activity;

    ToolbarStateController(MemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow() {
        activity.menuHolder.menuItem.setVisible(false);
        activity.toolbar.setNavigationIcon(R.drawable.bg_header_icon);
        AppUtils.invalidate();
    }

    @Override
    public final void onHide() {
        activity.menuHolder.menuItem.setVisible(false);
        AppUtils.invalidate();
    }

    @Override
    public final void onSelect() {
        activity.toolbar.setLogo(activity.getResources().getDrawable(R.drawable.torlanix_toolbar_logo));
        AppUtils.invalidate();
    }

    @Override
    public final void onDismiss() {
        // Reapplies the activity's toolbar before turning off the title on the resulting support
        // action bar.
        activity.setToolbar(activity.toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        AppUtils.invalidate();
    }

    @Override
    public final void onReset() {
        ActionBar bar = activity.getSupportActionBar();
        bar.setHomeButtonEnabled(false);
        bar.setDisplayHomeAsUpEnabled(false);
        bar.setDisplayShowTitleEnabled(false);
        // Reset also installs a NavigationClickListener built on this controller for navigation
        // icon taps.
        activity.toolbar.setNavigationOnClickListener(
                new NavigationClickListener(this));
        AppUtils.invalidate();
    }
}
