/*
 * Copies each page title the web view reports into the detail activity's shareText, so every new
 * title replaces the previous one.
 */
package app.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class TitleChromeClient extends WebChromeClient {

    private ActivityDetailActivity owner;

    TitleChromeClient(ActivityDetailActivity detailActivity) {
        owner = detailActivity;
    }

    @Override
    public final void onReceivedTitle(WebView webView, String title) {
        owner.shareText = title;
    }
}
