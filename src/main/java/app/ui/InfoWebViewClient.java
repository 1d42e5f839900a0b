/*
 * Routes each link clicked inside an info web view to a DefaultUrlHandler, using the share
 * payload's activity. The URL is logged to Crashlytics before it is handled.
 */
package app.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.crashlytics.android.Crashlytics;

final class InfoWebViewClient
        extends WebViewClient
{
    private RecyclerViewHolders.WebViewVideoHolder holder;
    private ShareContent.ShopLinkPayload payload;

    InfoWebViewClient(final RecyclerViewHolders.WebViewVideoHolder webViewHolder, final ShareContent.ShopLinkPayload shopLinkPayload)
    {
        super();
        this.holder = webViewHolder;
        this.payload = shopLinkPayload;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url)
    {
        Crashlytics.log( "WebView Log , Packagename:InfoModuleDetailViewHolder,Url:" + url);
        new AnalyticsHelper();

        UrlInterceptor urlHandler = new DefaultUrlHandler();
        // Returning true tells the WebView the handler took the URL. If the handler throws, the
        // event is logged and false lets the WebView load the URL itself.
        try
        {
            String redirUrl = url;
            urlHandler.handleUrl( payload.activity, null, webView, redirUrl);
        }
        catch (Exception e)
        {
            AppUtils.logEvent();
            return false;
        }
        return true;
    }
}
