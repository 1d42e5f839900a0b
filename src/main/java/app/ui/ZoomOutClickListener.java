/*
 * Zooms the activity's web view out and reports the press as a ui_action event labelled with the
 * zoom-out menu string.
 */
package app.ui;

import android.view.View;

final class ZoomOutClickListener implements View.OnClickListener {

    private ProductPlusWebActivity activity;

    ZoomOutClickListener(ProductPlusWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.webView.zoomOut();
        RequestFactory.sendEvent("ui_action", "btn_press",
                activity.getString(R.string.web_view_menu_zoom_out));
    }
}
