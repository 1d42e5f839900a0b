package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

/**
 * The app's handling of a link tapped in a web page: a link to one of the app's pages
 * (DeepLinkRouter.resolveUrl) opens that page; other http(s) links load in the same WebView;
 * other schemes (tel:, mailto:, market:...) go to the app that handles them.
 */
public class DefaultUrlHandler implements UrlInterceptor {

    public DefaultUrlHandler() {
    }

    @Override
    public void handleUrl(FragmentActivity activity, BaseWebFragment fragment, WebView webView, String url)
            throws Exception {
        // App pages are checked before plain loading, so an http link that maps to a page opens
        // the page, not the WebView.
        Navigator navigator = RequestFactory.getAppComponent(activity).resolveUrl(url);
        if (navigator != null) {
            navigator.start(activity);
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            webView.loadUrl(url);
        } else {
            // If no app handles the scheme, startActivity throws ActivityNotFoundException.
            // handleUrl declares Exception, so it reaches the caller.
            webView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
