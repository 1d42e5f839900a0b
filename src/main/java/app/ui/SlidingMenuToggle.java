/*
 * Drawer toggle that reports the drawer state on the default EventBus. Closing posts a
 * SlidingMenuCloseEvent; opening posts the string onSlidingMenuOpened and records a side-page
 * screen view.
 */
package app.ui;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.torlanix.event.SlidingMenuCloseEvent;

final class SlidingMenuToggle extends ActionBarDrawerToggle {
    private BackPressActivity host;

    SlidingMenuToggle(BackPressActivity activity, BackPressActivity hostActivity, DrawerLayout drawerLayout,
                             Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {

        super(hostActivity, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        this.host = activity;
    }

    public final void onDrawerClosed(View drawerView) {

        // super runs first so the toggle's indicator state is updated before subscribers react.
        super.onDrawerClosed(drawerView);
        EventBus.getDefault().post(new SlidingMenuCloseEvent());
    }

    public final void onDrawerOpened(View drawerView) {

        super.onDrawerOpened(drawerView);
        EventBus eventBus = EventBus.getDefault();
        // Posted as a plain String, so only subscribers that take a String parameter receive it.
        eventBus.post("onSlidingMenuOpened");
        RequestFactory.sendScreenViewWithDimension("側邊頁");
    }
}
