/*
 * Keeps a WebView from following links and re-lays out the holder's item once a page finishes
 * loading.
 */
package app.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ResizeWebViewClient extends WebViewClient {
    private WebContentViewHolder host;

    ResizeWebViewClient(WebContentViewHolder holder) {
        host = holder;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String s) {
        // Returning true stops the WebView from loading the URL itself, so tapped links go
        // nowhere.
        return true;
    }

    @Override
    public final void onPageFinished(WebView webview, String s){
        super.onPageFinished(webview, s);
        host.item.requestLayout();
    }
}
