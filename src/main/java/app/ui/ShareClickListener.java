/*
 * On click, sends a ui_action analytics event for sharing and then opens the clicked view's
 * context menu.
 */
package app.ui;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {

    private ActivityDetailActivity activity;

    ShareClickListener(ActivityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        RequestFactory.sendEvent("ui_action", "Activity_Share", "點擊分享這個活動頁");
        v.showContextMenu();
    }
}
