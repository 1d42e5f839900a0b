/*
 * Reports a sidebar press as one fixed ui_action event through RequestFactory, sending the same
 * label whichever view was clicked.
 */
package app.ui;

import android.view.View;

final class AnalyticsClickListener implements View.OnClickListener {
    private SideBarAdapter.CategoryHolder holder;

    AnalyticsClickListener(SideBarAdapter.CategoryHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // tracks the press on the sidebar entry
        RequestFactory.sendEvent("ui_action", "sidebar_press", "最新活動（活動頁）");
    }
}
