/*
 * Intercepts link loads in a WebView. Each URL is logged to Crashlytics and handed to a
 * DefaultUrlHandler, together with the activity from the shop header payload.
 */
package app.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.crashlytics.android.Crashlytics;

final class InfoModuleWebViewClient extends WebViewClient {

	private RecyclerViewHolders.ShopVideoHolder urlListener;
	private ShareContent.ShopSimpleHeaderPayload shopListener;

	InfoModuleWebViewClient(
			RecyclerViewHolders.ShopVideoHolder holder,
			ShareContent.ShopSimpleHeaderPayload shopId) {
		this.urlListener = holder;
		this.shopListener = shopId;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Crashlytics.log("WebView Log , Packagename:InfoModuleDetailViewHolder,Url:" + url);
		new AnalyticsHelper();

		UrlInterceptor interceptor = new DefaultUrlHandler();

		// If handling throws, the error is reported and false is returned, so the WebView loads
		// the URL itself. Returning true on success tells the WebView that the app has taken over
		// the link.
		try {
			interceptor.handleUrl(this.shopListener.activity, null, view, url);
		} catch (Exception e) {
			AppUtils.handleError();
			return false;
		}
		return true;
	}
}
