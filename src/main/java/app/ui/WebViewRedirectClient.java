/*
 * Sends every URL the WebView is about to load to DefaultUrlHandler instead of letting the page
 * navigate itself.
 */
package app.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebViewRedirectClient extends WebViewClient {

    private ProductPlusWebActivity fragment;

    WebViewRedirectClient(ProductPlusWebActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        new AnalyticsHelper();
        DefaultUrlHandler handler = new DefaultUrlHandler();

        // True tells the WebView the host app handled the URL; if the handler throws, false lets
        // the WebView load it normally.
        boolean result = true;
        try {
            handler.handleUrl(fragment, null, view, url);
        } catch (final Exception ex) {
            AppUtils.invalidate();
            result = false;
        }
        return result;
    }
}
