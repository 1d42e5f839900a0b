package app.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.crashlytics.android.Crashlytics;

/**
 * Routes every link in an article's web content through the default URL handler; when the handler
 * fails the WebView loads the link itself.
 */
final class WebViewClientAux extends WebViewClient {
    private RecyclerViewHolders.WebContentHolder holder;
    private ShareContent.ShopHeaderPayload payload;

    WebViewClientAux(RecyclerViewHolders.WebContentHolder holder, ShareContent.ShopHeaderPayload payload) {
        this.holder = holder;
        this.payload = payload;
    }

    /**
     * Returning true stops the WebView from loading the link itself; returning false lets it load
     * the link.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every link is logged before it is handled, so a crash report shows the last URL tried.
        Crashlytics.log("WebView Log , Packagename:InfoModuleDetailViewHolder,Url:" + url);
        UrlInterceptor interceptor = new DefaultUrlHandler();
        try {
            interceptor.handleUrl(this.payload.activity, null, view, url);
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
