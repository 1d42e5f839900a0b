/*
 * Click listener that treats a click on its view as a back press, calling the held activity's
 * onBackPressed.
 */
package app.ui;

import android.view.View;

/**
 * listen 取得"點擊回上頁" 事件後告知activity
 */
final class ToolbarBackClickListener implements View.OnClickListener {
    private BaseToolbarActivity activity;

    ToolbarBackClickListener(BaseToolbarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
