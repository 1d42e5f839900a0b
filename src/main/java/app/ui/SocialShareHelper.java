/*
 * Shares a link through the Facebook SDK and copies login cookies into the app's cookie stores. An
 * instance holds a share dialog, a content builder that callers fill through the public field
 * before doShare, and a callback for the direct API path. The static helpers put cookies into the
 * WebView cookie manager for the main host and into the default java.net CookieManager for the API
 * hosts. Whichever helper runs first installs that handler, creates the CookieSyncManager and
 * enables WebView cookies.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.webkit.CookieSyncManager;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.share.ShareApi;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;

/**
 * Social sharing helper utility class.
 *
 */
public class SocialShareHelper {
	
	private FacebookShareCallback shareCallback;
	private ShareDialog shareDialog;
	public ShareLinkContent.Builder linkContentBuilder;

	public SocialShareHelper(Activity activity) {
		this.shareCallback = new FacebookShareCallback(this);
		this.shareDialog = new ShareDialog(activity);
		this.linkContentBuilder = new ShareLinkContent.Builder();
	}
	
	public SocialShareHelper(BaseFragment fragment) {
		this.shareCallback = new FacebookShareCallback(this);
		this.shareDialog = new ShareDialog(fragment);
		this.linkContentBuilder = new ShareLinkContent.Builder();
	}
	
	/**
	 * to share.
	 */
	public final void doShare() {
		// The share dialog is preferred when the SDK can show it. Otherwise the content is posted
		// directly, but only with a current profile and a token granting publish_actions. If
		// neither path applies, nothing happens.
		Profile currentProfile = Profile.getCurrentProfile();
		ShareLinkContent content = this.linkContentBuilder.build();
		if (ShareDialog.canShow(ShareLinkContent.class)) {
			this.shareDialog.show(content);
			return;
		}
		if (currentProfile != null) {
			AccessToken accessToken = AccessToken.getCurrentAccessToken();
			if (accessToken != null && accessToken.getPermissions().contains("publish_actions")) {
				// Only this direct path reports through shareCallback; the dialog path registers
				// no callback here.
				ShareApi.share(content, this.shareCallback);
			}
		}
	}
	
	/**
	 * Leaves all three fields null, so doShare needs one of the other constructors.
	 */
	public SocialShareHelper() {
	}
	
	/**
	 * Returns false and sets no cookie when no uAUTH value is stored. Otherwise it sets uAUTH,
	 * sets AUTH only if present, and always sets appVer before returning true.
	 */
	public static boolean syncLoginCookies(Context context) {
		String uAuth = AppPreferences.getInstance(context).preferences.getString("com.torlanix.cookie.uauth", null);
		if (uAuth != null) {
			setDomainCookies("uAUTH", uAuth);
			String auth = AppPreferences.getInstance(context).preferences.getString("com.torlanix.cookie.auth", null);
			if (auth != null) {
				setDomainCookies("AUTH", auth);
			}
			setDomainCookies("appVer", "2.7.1");
			return true;
		}
		return false;
	}

	public static void setDomainCookies(String key, String value) {
		String shop = AppConfig.getMainHostUrl();
		// The main host gets the cookie in the WebView store only, while the next three hosts get
		// it in the java.net store only, each with its own domain and root path.
		setWebCookie(shop, key, value, "tw.shop.example", "/");

		String webapi = AppConfig.getWebApiHostUrl();
		HttpCookie cookie = new HttpCookie(key, value);
		cookie.setVersion(0);
		cookie.setDomain("webapi.shop.example");
		cookie.setPath("/");
		addCookie(webapi, cookie);

		String o2o = AppConfig.getO2oHostUrl();
		HttpCookie o2oCookie = new HttpCookie(key, value);
		o2oCookie.setVersion(0);
		o2oCookie.setDomain("api2.shop.example");
		o2oCookie.setPath("/");
		addCookie(o2o, o2oCookie);

		String eCoupon = AppConfig.getECouponHostUrl();
		HttpCookie couponCookie = new HttpCookie(key, value);
		couponCookie.setVersion(0);
		couponCookie.setDomain("ecoupon.shop.example");
		couponCookie.setPath("/");
		addCookie(eCoupon, couponCookie);
	}

	public static String buildCookieString(String host, String key, String value, String domain, String path) {
		// For a version 0 cookie, HttpCookie.toString gives only name=value, so domain and path do
		// not appear in the returned string.
		HttpCookie o2oCookie = new HttpCookie(key, value);
		o2oCookie.setVersion(0);
		o2oCookie.setDomain(domain);
		o2oCookie.setPath(path);
		return o2oCookie.toString();
	}

	public static void setWebCookie(String host, String key, String value, String domain, String path) {
		CookieManager manager = (CookieManager) CookieHandler.getDefault();
		// The cast assumes any installed default handler is a java.net CookieManager; when none is
		// installed, this block sets one up before use.
		if (manager == null) {
			// Install the cookie handlers on first use
			MainApplication ctx = MainApplication.getInstance();
			CookieHandler.setDefault(new CookieManager());
			CookieSyncManager.createInstance(ctx);
			android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
		}
		android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
		String cookie = buildCookieString(host, key, value, domain, path);
		cookieManager.setCookie(host.toString(), cookie);
	}

	public static void addCookie(String host, HttpCookie cookie) {
		CookieManager manager = (CookieManager) CookieHandler.getDefault();
		if (manager == null) {
			// Install the cookie handlers on first use
			MainApplication ctx = MainApplication.getInstance();
			CookieHandler.setDefault(new CookieManager());
			CookieSyncManager.createInstance(ctx);
			android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
		}
		CookieManager cookieManager = (CookieManager) CookieHandler.getDefault();
		CookieStore cookieStore = cookieManager.getCookieStore();
		// URI.create throws IllegalArgumentException when host is not a valid URI.
		URI uri = URI.create(host);
		cookieStore.add(uri, cookie);
	}

	public static void clearCookies() {
		CookieManager manager = (CookieManager) CookieHandler.getDefault();
		if (manager == null) {
			// Install the cookie handlers on first use
			MainApplication ctx = MainApplication.getInstance();
			CookieHandler.setDefault(new CookieManager());
			CookieSyncManager.createInstance(ctx);
			android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
		}
		// Empties both the java.net store and the WebView store, so both hold no cookies
		// afterwards.
		CookieStore manager1 = ((CookieManager) CookieHandler.getDefault()).getCookieStore();
		manager1.removeAll();
		android.webkit.CookieManager.getInstance().removeAllCookie();
	}
	
}
