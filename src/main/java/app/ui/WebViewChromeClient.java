/*
 * Chrome client for the holder's web view whose only override, onRequestFocus, has an empty body,
 * so page focus requests get no response.
 */
package app.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebViewChromeClient extends WebChromeClient {
    private WebContentViewHolder owner;

    WebViewChromeClient(WebContentViewHolder webContentViewHolder) {
        owner = webContentViewHolder;
    }

    @Override
    public void onRequestFocus(WebView view) {

    }

}
