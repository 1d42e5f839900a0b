/*
 * Zooms the host's WebView in one step per click, then sends a ui_action event with the zoom-in
 * string.
 */
package app.ui;

import android.view.View;

final class ZoomInClickListener implements View.OnClickListener {
    private ProductPlusWebActivity host;

    ZoomInClickListener(ProductPlusWebActivity host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        host.webView.zoomIn();
        RequestFactory.sendEvent("ui_action", "btn_press", host.getString(app.ui.R.string.google_zoom_in));
    }
}
