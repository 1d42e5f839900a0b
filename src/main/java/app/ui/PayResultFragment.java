/*
 * Web page for the payment result. Before base setup, onCreate syncs login cookies into the web
 * view, sets the trace cookie to the saved ad tracking id if it has not expired and to "direct"
 * otherwise, and reads the cart from the arguments. When the web view client sees a URL containing
 * "/Pay/Finish", it logs a purchase with the app events logger and sends a transaction record
 * built from the same cart. Pressing back on that page asks for confirmation, and OK restarts the
 * app through its listener.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.webkit.WebView;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.torlanix.data.model.shoppingcart.ShoppingCartV3;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 付款結果
 */
public class PayResultFragment extends BaseWebFragment implements BackPressHandler {

    /**
     * Read from the arguments under "shopping.cart"; it stays null without arguments, and then no
     * purchase is logged.
     */
    private ShoppingCartV3 cart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AdTrackingPrefs adTrackingHelper = new AdTrackingPrefs(getActivity());
        FragmentActivity activity = getActivity();
        // Cookies are cleared, then login cookies are synced, and the tracking cookie is added
        // after both, all before super.onCreate runs.
        SocialShareHelper.clearCookies();
        SocialShareHelper.syncLoginCookies(activity);

        // Adtrack syncCookie to web
        if (adTrackingHelper.prefs.contains("AdTrackingHelper.adtrackid")) {
            // The saved id is sent only while the stored time key is set and later than now, with
            // -1 marking a missing time. For example, a time key one hour ahead sends the saved
            // id, and one in the past resets it to "direct".
            long expireTime;
            // adtrackid 存在且尚未過期
            if (adTrackingHelper.prefs.contains("AdTrackingHelper.adtrackid")
                    && (expireTime = adTrackingHelper.prefs.getLong("AdTrackingHelper.timekey", -1L)) != -1L
                    && expireTime > System.currentTimeMillis()) {
                SocialShareHelper.setWebCookie(AppConfig.getMainHostUrl(), "trace-fr", adTrackingHelper.prefs.getString("AdTrackingHelper.adtrackid", ""), "mall.example", "/");
            } else {
                // An expired id is replaced by "direct" both in storage and in the cookie.
                adTrackingHelper.saveAdTrackId("direct");
                SocialShareHelper.setWebCookie(AppConfig.getMainHostUrl(), "trace-fr", "direct", "mall.example", "/");
            }
        } else {
            adTrackingHelper.saveAdTrackId("direct");
            SocialShareHelper.setWebCookie(AppConfig.getMainHostUrl(), "trace-fr", "direct", "mall.example", "/");
        }

        Bundle args = this.getArguments();
        if (args != null) {
            cart = args.getParcelable("shopping.cart");
        }
        // Runs last, so the cookies and the cart are in place before the base class sets up.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final BaseWebFragment.BaseWebViewClient createWebViewClient() {
        return new PayFinishWebViewClient();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menuHelper.setMenuVisibility(false, false);
    }

    /**
     * 當付款完成頁面要被關閉時,顯示提示並重啟app
     */
    @Override
    public final boolean onBackPressed() {
        // The web view counts only while webViewAvailable is true. On the finish page, back is
        // consumed (returns true) and a confirm dialog is shown; anywhere else it returns false so
        // the caller handles back.
        if ((webViewAvailable ? webView : null) != null &&
                (webViewAvailable ? webView : null).getUrl() != null &&
                (webViewAvailable ? webView : null).getUrl().contains("/Pay/Finish")) {

            ConfirmDialogFragment.ConfirmDialogBuilder dialog = new ConfirmDialogFragment.ConfirmDialogBuilder(getActivity());
            dialog.title = dialog.activity.getString(R.string.pay_webview_confirm);
            dialog.message = dialog.activity.getString(R.string.pay_webview_confirm_content);
            // OK restarts the app through RestartAppOnClickListener, and cancel uses
            // NeutralClickListener.
            RestartAppOnClickListener positiveListener = new RestartAppOnClickListener(this);
            dialog.positiveText = dialog.activity.getString(R.string.ok);
            dialog.positiveListener = positiveListener;
            NeutralClickListener negativeListener = new NeutralClickListener(this);
            dialog.negativeText = dialog.activity.getString(R.string.cancel);
            dialog.negativeListener = negativeListener;
            dialog.show();
            return true;
        }
        return false;
    }

    final class PayFinishWebViewClient extends BaseWebFragment.BaseWebViewClient {
        private PayResultFragment outer;
        private PayFinishWebViewClient() {
            outer = PayResultFragment.this;
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 付款完成時記錄購買事件
            if (url.contains("/Pay/Finish")) {
                // Logging needs both a cart and an attached activity; the base client still gets
                // the URL either way.
                FragmentActivity activity = outer.getActivity();
                if (outer.cart != null && activity != null) {
                    ShoppingCartV3 cart = outer.cart;
                    List<Integer> categoryIds = FacebookEvents.collectCategoryIds(cart);
                    List<Integer> salePageIds = FacebookEvents.collectSalePageIds(cart);
                    List<String> titles = FacebookEvents.collectTitles(cart);

                    int totalQty = cart.Data.TotalQty;
                    double totalPayment = cart.Data.TotalPayment;
                    boolean isEcoupon = FacebookEvents.hasECoupon(cart);
                    double shippingFee = cart.Data.ShippingFee;

                    String category0 = FacebookEvents.join(categoryIds);
                    String salePageId0 = FacebookEvents.join(salePageIds);
                    // Pairs each title with its sale page id by index. For example, ids [12, 7]
                    // and titles [A, B] give "(12)A,(7)B".
                    int size = Math.max(titles.size(), salePageIds.size());
                    StringBuilder description = new StringBuilder();
                    for (int i = 0; i < size; i++) {
                        String title = titles.get(i);
                        int salePageId = salePageIds.get(i);
                        String format = String.format("(%d)%s", salePageId, title);
                        description.append(format);
                        if (i < size - 1) {
                            description.append(",");
                        }
                    }
                    //傳給 facebook 的購買參數：分類、商品 id、商品描述、商品數量、是否使用折價券、運費

                    Bundle parameters = new Bundle();
                    // Content type carries the joined category ids, and content id carries the
                    // joined sale page ids.
                    parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, category0);
                    parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, salePageId0);
                    parameters.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, description.toString());
                    parameters.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, totalQty);

                    //CouponUsed String 0 沒折價卷 1 使用折扣卷
                    parameters.putString("CouponUsed", isEcoupon?"1":"0");
                    //運費
                    parameters.putDouble("shippingfee", shippingFee);

                    AppEventsLogger logger = AppEventsLogger.newLogger(activity);
                    // The amount is the cart's total payment, in the currency of the Taiwan
                    // locale.
                    logger.logPurchase(new BigDecimal(totalPayment), Currency.getInstance(Locale.TAIWAN), parameters);

                    //交易紀錄
                    SharedPreferences sharedPrefs = activity.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE);
                    String sGuid = sharedPrefs.getString("com.torlanix.app.guid", "");
                    // Transaction ID: 日期 + md5(時間戳記 guid)

                    long timestamp = System.currentTimeMillis();
                    String date = new SimpleDateFormat("yyyyMMdd").format(new Date(timestamp));
                    // The hashed text is the timestamp in whole seconds, a space and the guid. For
                    // example, 5000 ms with guid g gives "5 g".
                    String timestr = String.format("%d %s", timestamp / 1000L, sGuid);
                    Md5FileNameGenerator generator = new Md5FileNameGenerator();
                    String md5timestr = generator.generate(timestr);

                    // The transaction id is the local yyyyMMdd date, a space, and the MD5-based
                    // name of that text.
                    String transactionID = date + " " + md5timestr;
                    // Revenue
                    double total = cart.Data.TotalPayment;
                    double ship = cart.Data.ShippingFee;
                    String currencyUnit = "TWD";
                    String affiliation = "1952";
                    //Tax 為 0
                    RequestFactory.sendTransaction(transactionID, affiliation, total, 0.0, ship, currencyUnit, cart.Data.SalePageList);
                }
            }
            // Logging does not change the result: the base client's answer is returned for every
            // URL.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
