/*
 * View holder that renders a block of HTML in a ScalableWebView and opens it in a separate
 * activity on a single tap. The constructor configures the web view once, setItem links it to the
 * scrolling recycler view, and bindData or createView load the HTML a single time, guarded by
 * contentLoaded. Touches go to WebViewTouchListener, which feeds them to gestureDetector, and its
 * TapListener starts ProductPlusWebActivity with the same HTML.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Toast;

/**
 * 顯示編輯好的html 內容 (把圖片、video等編輯好內容用webview 讀取實現)
 */
public final class WebContentViewHolder extends BaseSectionViewHolder {

    /**
     * Package-visible so that WebViewTouchListener can forward touch events to it.
     */
    GestureDetector gestureDetector;
    private Context viewContext;
    private ScalableWebView webView;

    /**
     * Holds the HTML text itself, not an address; it is both loaded into the web view and passed
     * on when tapped.
     */
    private String contentUrl;

    /**
     * Set after the first load so that later binds do not reload the content.
     */
    private boolean contentLoaded;

    public WebContentViewHolder(Context context, View itemView) {
        super(context, itemView);

        viewContext = context;
        gestureDetector = new GestureDetector(context, new TapListener());
        webView = (ScalableWebView) itemView.findViewById(R.id.webview_blog_content);
        webView.setOnTouchListener(new WebViewTouchListener(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);
        // Cached resources are used whenever present, even if expired, before falling back to the
        // network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebChromeClient(new WebViewChromeClient(this));
        webView.setOnFocusChangeListener(new WebViewFocusListener(this));
        webView.setWebViewClient(new ResizeWebViewClient(this));
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.addOnLayoutChangeListener(new WebViewLayoutChangeListener(this));
        // Removes Java objects that some older Android versions expose to page scripts by default,
        // which matters because JavaScript is enabled above.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.getSettings().setSavePassword(false);

    }

    @Override
    public void setItem(ScrollRecyclerView recyclerView) {
        super.setItem(recyclerView);

        webView.setRecyclerView(recyclerView);
        // Replaces the focus listener set in the constructor, since a View keeps only one
        // OnFocusChangeListener.
        webView.setOnFocusChangeListener(new ScrollFocusListener(this));
    }

    @Override
    public void bindData(Object key, int position) {
        super.bindData(key, position);
        // Once content is loaded, rebinding leaves the page as it is, even for a different key.
        if (contentLoaded) {
            return;
        }

        // A null key leaves contentLoaded false, so a later bind can still load content.
        if (key == null) {
            return;
        }
        // The key's string form is used directly as the HTML to render.
        contentUrl = String.valueOf(key);

        AppUtils.notifyWebViewEvent();

        // html content
        webView.loadDataWithBaseURL(null, contentUrl, "text/html", "UTF-8", null);

        contentLoaded = true;
    }


    @Override
    public BaseSectionViewHolder createView(ViewGroup viewGroup, int viewType, Object item) {
        // A header item with a title loads that title as HTML and marks the content loaded, so a
        // later bindData skips loading.
        if (((HomeSectionAdapter.HeaderData) item).title != null) {
            contentUrl = ((HomeSectionAdapter.HeaderData) item).title;
            webView.loadDataWithBaseURL(null, contentUrl, "text/html", "UTF-8", null);
            contentLoaded = true;
        }
        return super.createView(viewGroup, viewType, item);
    }

    final class TapListener extends GestureDetector.SimpleOnGestureListener {
        private WebContentViewHolder owner;

        private TapListener() {
            owner = WebContentViewHolder.this;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // With no content there is nothing to open, so a toast is shown and the tap is not
            // consumed.
            if (StringUtils.isEmpty(contentUrl)) {
                Toast.makeText(owner.viewContext, "mUrl is null", Toast.LENGTH_SHORT).show();
                return false;
            }

            Intent intent = new Intent(owner.viewContext, ProductPlusWebActivity.class);
            Bundle bundle = new Bundle();
            // The HTML text, not a URL, is passed to the next activity under this key.
            bundle.putString("com.torlanix.product.productplus.webviewContent", contentUrl);
            intent.putExtras(bundle);
            WebContentViewHolder.this.viewContext.startActivity(intent);

            return true;
        }
    }
}
