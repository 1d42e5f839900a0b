/*
 * Contract for handling a URL for a web fragment, given its activity and web view; it may throw
 * any exception.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

public interface UrlInterceptor {
    /**
     * 攔截與處理 url
     */
    void handleUrl(FragmentActivity activity, BaseWebFragment fragment, WebView webView, String url)
            throws Exception;
}
