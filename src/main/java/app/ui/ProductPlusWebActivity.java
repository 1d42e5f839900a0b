/*
 * Shows HTML passed in the launching intent in a zoomable WebViewWidget, with a toolbar title and
 * a zoom bar that fades in and out. The widget receives FadeMessageHandler through setMyHandler.
 * Message 1 fades the bar in, and message 0 fades it out after a delay. Zoom buttons, focus
 * changes and page navigation go to listener and client classes that each receive this activity.
 * The web view follows the activity lifecycle, and request results are only cleared from the
 * pending list.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.webkit.WebChromeClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.foxykeep.datadroid.requestmanager.Request;

public class ProductPlusWebActivity extends BaseRequestToolbarActivity
{
  /**
   * Zoom and focus listeners reach the view through this field. It becomes null in onDestroy, and
   * onPause and onResume expect it to be set.
   */
  WebViewWidget webView;
  private FadeMessageHandler handler = new FadeMessageHandler();

  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.product_plus_web);
    Toolbar localToolbar = (Toolbar)findViewById(R.id.toolbar);
    if (localToolbar != null)
    {
      setSupportActionBar(localToolbar);
      String str = getString(R.string.product_plus_web_title);
      getSupportActionBar().setDisplayOptions(16);
      ActionBarHelper.setTitle(str, this);
      setupToolbar(localToolbar);
      getResources();
      int i = getResources().getColor(R.color.toolbar_title_text);
      localToolbar.setBackgroundColor(-1144158);
      localToolbar.setTitleTextColor(i);
    }
    // The launching intent must carry extras. The HTML stored under this key is loaded as-is
    // further down.
    String str1 = getIntent().getExtras().getString("com.torlanix.product.productplus.webviewContent");
    LinearLayout linearLayout = (LinearLayout)findViewById(R.id.product_plus_zoom_bar);
    // The handler animates this bar, so it is assigned before the web view gets the handler.
    this.handler.target = linearLayout;
    ((ImageButton)findViewById(R.id.product_plus_zoom_in)).setOnClickListener(new ZoomInClickListener(this));
    ((ImageButton)findViewById(R.id.product_plus_zoom_out)).setOnClickListener(new ZoomOutClickListener(this));
    this.webView = ((WebViewWidget)findViewById(R.id.product_plus_web_view));
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.getSettings().setLoadsImagesAutomatically(true);
    this.webView.getSettings().setSupportZoom(true);
    this.webView.getSettings().setDisplayZoomControls(false);
    this.webView.getSettings().setBuiltInZoomControls(true);
    this.webView.setWebChromeClient(new WebChromeClient());
    this.webView.setOnFocusChangeListener(new WebFocusListener(this));
    this.webView.setWebViewClient(new WebViewRedirectClient(this));
    this.webView.getSettings().setUseWideViewPort(true);
    // The content is loaded as UTF-8 HTML without a base URL or history URL.
    this.webView.loadDataWithBaseURL(null, str1, "text/html", "UTF-8", null);
    this.webView.setMyHandler(this.handler);
    this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
    this.webView.removeJavascriptInterface("accessibility");
    this.webView.removeJavascriptInterface("accessibilityTraversal");
    this.webView.getSettings().setSavePassword(false);
  }

  @Override
  public void onDestroy()
  {
    // Child views are removed before destroy. The field is then cleared so the destroyed view is
    // not reused.
    if (this.webView != null)
    {
      this.webView.getSettings().setBuiltInZoomControls(true);
      this.webView.removeAllViews();
      this.webView.destroy();
      this.webView = null;
    }
    super.onDestroy();
  }

  @Override
  public void onPause()
  {
    super.onPause();
    this.webView.onPause();
  }

  @Override
  public void onRequestFinished(Request request, Bundle bundle)
  {
    // The result bundle is not used; only the pending entry is removed.
    if (pendingRequests.contains(request))
      pendingRequests.remove(request);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    this.webView.onResume();
  }

  @Override
  protected void onStart()
  {
    super.onStart();
    // The screen name is set before the view is sent, so the hit is recorded under the web screen.
    RequestFactory.setScreenName2(getString(R.string.product_plus_screen_web));
    RequestFactory.sendScreenView();
  }

  /**
   * Static nested Handler, so it holds no reference to the activity; it knows only the bar in
   * target.
   */
  public static final class FadeMessageHandler extends Handler
  {
    LinearLayout target;
    /**
     * Only one fade runs at a time, because each message cancels the previous animation before
     * creating a new one.
     */
    private ObjectAnimator anim;

    @Override
    public final void handleMessage(Message message)
    {
      super.handleMessage(message);
      switch (message.what)
      {
      default:
        return;
      case 1:
        if (this.anim != null)
          this.anim.cancel();
        // Alpha is set to 0 first, so a fade-in always starts from hidden, even if a fade-out was
        // cut off halfway.
        this.target.setAlpha(0.0F);
        AppUtils.notifyLayoutChanged();
        this.anim = ObjectAnimator.ofFloat(this.target, "alpha", new float[] { 0.0F, 1.0F });
        this.anim.addListener(new FadeInListener(this));
        this.anim.setDuration(300L);
        this.anim.start();
        return;
      case 0:
      }
      if (this.anim != null)
        this.anim.cancel();
      this.anim = ObjectAnimator.ofFloat(this.target, "alpha", new float[] { 1.0F, 0.0F });
      this.anim.addListener(new FadeOutListener(this));
      // The fade-out waits 3000 ms and then runs for 300 ms, so the bar stays fully visible for
      // about 3 seconds. A message 1 in that window cancels the fade.
      this.anim.setStartDelay(3000L);
      this.anim.setDuration(300L);
      this.anim.start();
      AppUtils.notifyLayoutChanged();
    }
  }
}
