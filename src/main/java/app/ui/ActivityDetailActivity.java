/*
 * Shows one promotional activity's web page. On resume it requests the activity detail (request
 * type 2101) unless a result is already held. When that result arrives with the success return
 * code, it loads the activity URL into the WebView and puts the activity name in the toolbar
 * title. The inner WebViewClient hands clicked links to a URL handler and cancels loads on
 * certificate errors. The share action view opens a context menu whose Facebook and share-message
 * items build their content from the stored activityDetail, so sharing is refused until a result
 * has been stored.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.crashlytics.android.Crashlytics;
import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.activity.ActivityDetail;

import android.text.TextUtils;

/**
 * 最新活動-活動詳細
 *
 */
public class ActivityDetailActivity extends BaseRequestToolbarActivity
{
	private WebView webView;
	private ActivityDetail activityDetail;
	/**
	 * Passed as the share text to the Facebook content; nothing in this class assigns it after the
	 * empty initial value.
	 */
	String shareText           = "";//記錄分享的文字

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.npsdk_activity_detail_activity);

		webView = (WebView) this.findViewById(R.id.nysdk_web_view);
		
		// Pinch zoom is enabled while the on-screen zoom buttons stay hidden; JavaScript and DOM
		// storage are on so script-driven activity pages can render.
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setDisplayZoomControls(false);

		// Removes the bridge objects that some system WebView versions expose by default, so page
		// script does not get them.
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.removeJavascriptInterface("accessibility");
		webView.removeJavascriptInterface("accessibilityTraversal");

		webView.getSettings().setSavePassword(false);
		webView.setWebViewClient(new ActivityDetailWebViewClient());
		webView.setWebChromeClient(new TitleChromeClient(this));
		
        // The toolbar starts with a fixed string title; onRequestFinished replaces it with the
        // activity name once the detail arrives.
        Toolbar mToolbar = (Toolbar) this.findViewById(R.id.torlanix_toolbar);
        this.setSupportActionBar(mToolbar);
        String nameTitle = this.getString(R.string.torlanix_view_activity_detail_title);
        this.getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        ActionBarHelper.setActionBarTitle(nameTitle, this);
        
        mToolbar.setNavigationIcon(R.drawable.torlanix_icon_back);
		mToolbar.setNavigationOnClickListener(new FragmentCheckClickListener(this));
	}
	
	/** The toolbar's back arrow when the header fragment does not take it: leaves the screen. */
	static void openDialog(ActivityDetailActivity activity) {
		activity.onBackPressed();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The screen-view event is sent on every resume, including returns from other screens.
		RequestFactory.sendScreenViewWithDimension("最新活動（活動頁Detail）");
		
		// Only a resume with no stored result sends the request; once any result is stored,
		// whatever its return code, later resumes reuse it. A missing activityId extra reads as 0.
		if (this.activityDetail == null) {
            Bundle extras = this.getIntent().getExtras();

            int activityId = extras.getInt("activityId");
            Request request = new Request(2101);
            // The shop id is fixed to 1952 and the activity id travels as a string; the memory
            // cache lets the request manager reuse a result for the same request.
            request.put("com.torlanix.extra.activity.shopid", "1952");
            request.put("com.torlanix.extra.activity.activityid", String.valueOf(activityId));
            request.setMemoryCacheEnabled(true);
            this.sendRequest(request);
        }
		
	}

	@Override
	public void onRequestFinished(Request request, Bundle resultData) {
		// Results for requests this screen did not send, or has already handled, are ignored;
		// removing the request first keeps a duplicate callback from loading the page twice.
		if (this.pendingRequests.contains(request)) {
			this.pendingRequests.remove(request);

			switch (request.getRequestType()) {
			case 2101:
				this.activityDetail = resultData.getParcelable("com.torlanix.extra.getactivity.detail");

				// Success is API0001 compared as a string; any other return code, or a missing
				// data detail, leaves the WebView blank and the fixed title in place.
				if (ApiReturnCode.API0001.toString().equals(this.activityDetail.getReturnCode())) {
					if (this.activityDetail.getActivityDataDetail() != null) {
						String url = this.activityDetail.getActivityDataDetail().getActivityUrl();
						this.webView.loadUrl(url);
						
						String name = this.activityDetail.getActivityDataDetail().getActivityName();
						this.getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
						ActionBarHelper.setActionBarTitle(name, this);
					}
				}
				break;
			}
		}
	}

	/**
	 * Keeps the enclosing activity so the URL handler receives it as its context.
	 */
	public final class ActivityDetailWebViewClient extends WebViewClient{
    	private ActivityDetailActivity outer;

    	public ActivityDetailWebViewClient(){
			super();
			this.outer = ActivityDetailActivity.this;
		}

		@Override
		public final void onPageStarted(WebView view, String url, Bitmap favicon) {
			if (null != url) {
				new WebViewData.LineShareLink(url,"http://line.naver.jp/R/msg/text/?");
			}
		}
		
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each navigation the page starts is logged with its URL and handed to
            // DefaultUrlHandler; true stops the WebView from loading the URL itself, while an
            // exception from the handler returns false so the WebView loads it normally.
            Crashlytics.log("WebView Log , Packagename:ActivityDetailActivity,Url:" + url);
            new AnalyticsHelper();

            UrlInterceptor urlInterceptor = new DefaultUrlHandler();
            try {
                urlInterceptor.handleUrl(this.outer, null, view, url);
                return true;
            } catch (Exception e) {
                AppUtils.handleError();
                return false;
            }
        }

		@Override
		public final void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
        	CookieManager cookieManager = CookieManager.getInstance();
        	cookieManager.getCookie(url);

        	WebViewData.PageState pageState = new WebViewData.PageState();
        	//忘記密碼頁面
            if (url.indexOf("https://shop.example/login/ForgetPwd?") >= 0) {
            	pageState.forgotPassword = true;
            }
		}

		@Override
		public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// 憑證有誤時不繼續載入
			handler.cancel();
		}
    }

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// The menu holds the Facebook and share-message items that onContextItemSelected handles.
		this.getMenuInflater().inflate(R.menu.nysdk_menu_share, menu);
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.nysdk_menu_share_actionbar, menu);

        MenuItem item = menu.findItem(R.id.menu_item_share);
        // Registering the share item's action view is what makes onCreateContextMenu fire for it;
        // its clicks go to ShareClickListener.
        this.registerForContextMenu(item.getActionView());
        item.getActionView()
                .setOnClickListener(new ShareClickListener(this));
        return true;
    }

	@SuppressLint({ "DefaultLocale" })
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// With no stored detail result there is nothing to share, so the item is reported as
		// unhandled.
		if (this.activityDetail == null) {
			return false;
		}
		
		switch (item.getItemId()) {
			case R.id.menu_item_facebook_share:
			{
				FacebookShareContent content = new FacebookShareContent.ActivityShareContent(this.activityDetail.getActivityDataDetail(), this.shareText);
				SocialShareHelper shareHelper = new SocialShareHelper(this);
				shareHelper.linkContentBuilder.setContentTitle(content.getTitle());
				shareHelper.linkContentBuilder.setContentDescription(content.getSubtitle());
				shareHelper.linkContentBuilder.setContentUrl(Uri.parse(content.getShareUrl()));
				// Title, description and link are always set; the image is attached only when a
				// non-empty image URL exists.
				if(!TextUtils.isEmpty(content.getImageUrl())){
					shareHelper.linkContentBuilder.setImageUrl(Uri.parse(content.getImageUrl()));
				}
				shareHelper.doShare();
				return true;
			}
			case R.id.menu_item_line_share:
				// The message is built from the activity data detail alone and passed on to
				// shareToLine.
				LineShareMessage.ActivityShare lineShareContent = new LineShareMessage.ActivityShare(this.activityDetail.getActivityDataDetail());
				InfoItem.CommonListItem.shareToLine(this, lineShareContent.getMessage());
				return true;
		}
		return super.onContextItemSelected(item);
	}

}
