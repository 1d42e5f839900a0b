/*
 * Reports a "ui_action" analytics event for every tab click; the click is not otherwise handled
 * here.
 */
package app.ui;

import android.view.View;

final class TabClickListener implements android.view.View.OnClickListener {
    private MainTabFragment fragment;

    TabClickListener(MainTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        RequestFactory.sendEvent("ui_action", "home", "Tab點擊");
    }
}
