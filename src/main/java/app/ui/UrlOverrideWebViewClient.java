/*
 * WebView client that passes every link the page tries to load to a DefaultUrlHandler, with the
 * link payload's activity, and reports whether the link was taken.
 */
package app.ui;

import android.annotation.TargetApi;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class UrlOverrideWebViewClient extends WebViewClient {
    private RecyclerViewHolders.ShopWebContentHolder pageCallback;
    private ShareContent.ShopSimpleLinkPayload linkCallback;

    UrlOverrideWebViewClient(RecyclerViewHolders.ShopWebContentHolder shopSingleWebViewHolder,
                                    ShareContent.ShopSimpleLinkPayload shopSimpleLinkPayload) {

        this.pageCallback = shopSingleWebViewHolder;
        this.linkCallback = shopSimpleLinkPayload;
    }

    @TargetApi(value = 11)
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Boolean isOverride;
        AnalyticsHelper analyticsHelper = new AnalyticsHelper();
        UrlInterceptor tracker = new DefaultUrlHandler();
        // A return of true tells the WebView not to load the URL itself. If the handler throws,
        // the error is logged and false lets the WebView load the URL normally.
        try {
            tracker.handleUrl(this.linkCallback.activity, null, view, url);
            isOverride = true;
        } catch (Exception e) {
            AppUtils.logError();
            isOverride = false;
        }
        return isOverride;
    }
}
