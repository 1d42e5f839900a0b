/*
 * Touch callback for the sale page tabs. Given the LinearLayout holding TextView tabs, it clicks
 * each tab whose computed screen rectangle contains the touch's x position, then sends an
 * analytics event naming that tab. Tab 0 maps to the gift label, tab 1 to the end-time label and
 * every later tab to the description label.
 */
package app.ui;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TabTouchListener implements TouchCallback {

	private SalePageActivity owner;

	TabTouchListener(SalePageActivity caller) {
		this.owner = caller;
	}

    @Override
    public final void onTouchEvent(View view, MotionEvent event) {
        // handle rect contains x,y
        Rect rect;

        AppUtils.logEvent();

        // Touches on any other view type are ignored.
        if (view instanceof LinearLayout) {
            AppUtils.logEvent();
            LinearLayout tabsGroup = (LinearLayout) view;
            for (int i = 0; i < tabsGroup.getChildCount(); i++) {
                int[] location = new int[2];
                // Every child is cast to TextView, so a child of any other type throws
                // ClassCastException.
                TextView tab = (TextView) tabsGroup.getChildAt(i);
                tab.getLocationOnScreen(location);
                // Left and right come from the tab's x and width, while top adds the on-screen y
                // offset to the tab's y.
                rect = new Rect((int) tab.getX(), (int) tab.getY() + location[1],//top
                        (int) tab.getX() + tab.getWidth(),//right
                        (int) tab.getY() + location[1] + tab.getBottom() + tab.getRootView().getTop());//bottom

                rect.toShortString();
                event.getX();
                event.getY();
                // The y tested is the rect's own centerY, so only the touch's x decides the hit; a
                // touch at x 150 hits a tab spanning 100 to 200 at any height.
                if (rect.contains((int) event.getX(), rect.centerY())) {
                    tab.performClick();
                    if (i == 0) {
                        RequestFactory.sendEvent("ui_action", "salepage_tab", owner.getString(R.string.analytic_salepagetab_gift));
                    } else if (i == 1) {
                        RequestFactory.sendEvent("ui_action", "salepage_tab", owner.getString(R.string.analytic_salepagetab_endtime));
                    } else {
                        RequestFactory.sendEvent("ui_action", "salepage_tab", owner.getString(R.string.analytic_salepagetab_description));
                    }
                }
            }
        }
    }

    @Override
    public final void onReset() {
        AppUtils.logEvent();
    }

}
