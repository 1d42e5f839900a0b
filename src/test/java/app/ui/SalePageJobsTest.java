/*
 * Robolectric tests that drive sale pages the way a user reaches them, by following the shop's app
 * link from the welcome page through each started activity until the sale page shows its title.
 * Each test then taps real views such as bottom bar buttons, share items, pictures and the heart,
 * and waits through AppDriver until text or state appears. It checks the screen, the intents the
 * page starts, shared preferences, and the cart and favourites that SalePageApi reports for member
 * "1001". Cart tests must log in after the page opens and read the cart count before acting.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;

import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.torlanix.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import shopapi.SalePageApi;
import shopapi.ShopApiServer;

/** Sale pages, reached as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SalePageJobsTest {

    /** Each test ends with its requests answered (AppDriver.quiet). */
    @After
    public void quiet() {
        // JUnit runs this after every test, failed ones included, so a request still waiting for
        // an answer cannot reach the next test.
        AppDriver.quiet();
    }

    /** Opens sale page {@code id} from the app link a shop page or message gives. */
    private static SalePageActivity openSalePage(int id) {
        // The title is how the wait knows the page has loaded, so pages other than 1001 must pass
        // their own title, as the 1002, 1009 and 1010 tests do.
        return openSalePage(id, "經典白T恤");
    }

    private static SalePageActivity openSalePage(int id, String title) {
        // The id is appended to the path, so 1001 gives the link ending "/SalePage/1001".
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("com-torlanix-shop-s001952://SalePage/" + id));
        Activity welcome = AppDriver.launch(link);
        Activity next = AppDriver.next(welcome);
        // The welcome page may start other activities first, so each started activity is followed
        // until one is the sale page.
        while (!(next instanceof SalePageActivity)) {
            next = AppDriver.next(next);
        }
        SalePageActivity page = (SalePageActivity) next;
        // The page fills in after its requests answer, so later reads of the screen or of the
        // bottom bar need this wait first.
        AppDriver.idleUntil("the sale page to show", () -> AppDriver.describe(page).contains(title));
        return page;
    }

    @Test
    public void viewSalePage_showsTitlePriceAndSavesBrowseHistory() {
        SalePageActivity page = openSalePage(1001);
        String screen = AppDriver.describe(page);
        assertTrue(screen, screen.contains("390"));
        // Viewing the page records its id under the browse record key. The empty default makes a
        // missing record fail the equality.
        assertEquals("1001", page.getSharedPreferences("com.torlanix.shared.preference", 0)
                .getString("com.torlanix.browse.record", ""));
    }

    @Test
    public void salePageInfoSheet_showsPriceAndInstallmentBanks() {
        SalePageActivity page = openSalePage(1001);
        // The share bar opens the info sheet as a new activity, which AppDriver.next creates.
        page.findViewById(R.id.share_bar).performClick();
        Activity sheet = AppDriver.next(page);
        AppDriver.idleUntil("the info sheet", () -> AppDriver.describe(sheet).contains("3期0利率"));
        assertTrue(AppDriver.describe(sheet), AppDriver.describe(sheet).contains("$390"));
        // Tapping the installment row opens another activity that hosts the bank list fragment.
        sheet.findViewById(R.id.installment_item).performClick();
        Activity banks = AppDriver.next(sheet);
        AppDriver.idleUntil("the bank list", () -> AppDriver.describe(banks).contains("Cathay United Bank"));
        assertTrue(AppDriver.describe(banks), AppDriver.describe(banks).contains("InstallmentFragment"));
    }

    @Test
    public void addSalePageToCart_putsChosenSkuInMembersCart() {
        SalePageActivity page = openSalePage(1001);
        AppDriver.logIn();
        // The count is read first, so the test holds whatever the member's cart already contained
        // and only checks the one added unit.
        int before = cartQty(5001);
        Activity sheet = chooseSku(page, page.bottomBar.addToCartButton, "White");
        sheet.findViewById(R.id.sku_confirm_button).performClick();
        AppDriver.idleUntilToast(sheet.getString(R.string.add_to_cart_success));
        assertEquals(before + 1, cartQty(5001));
    }

    @Test
    public void addSalePageToCart_refusedBeyondTheOnceQuantity() {
        ShopApiServer.stop();
        SalePageActivity page = openSalePage(1001);
        AppDriver.logIn();
        Activity sheet = chooseSku(page, page.bottomBar.addToCartButton, "White");
        // 6 of the 8 in stock, where OnceQty allows 5.
        for (int i = 0; i < 5; i++) {
            AppDriver.withText(sheet.getWindow().getDecorView(), "+").performClick();
        }
        sheet.findViewById(R.id.sku_confirm_button).performClick();
        AppDriver.idleUntilToast("數量超過限制");
        // The refused add must leave no line for SKU 5001, which is why the check is against 0 and
        // not against a count read beforehand.
        assertEquals(0, cartQty(5001));
    }

    @Test
    public void buySalePageNow_addsSkuAndOpensCart() {
        SalePageActivity page = openSalePage(1001);
        AppDriver.logIn();
        int before = cartQty(5001);
        Activity sheet = chooseSku(page, page.bottomBar.buyNowButton, "White");
        sheet.findViewById(R.id.sku_confirm_button).performClick();
        // Buy now starts the cart activity. The peek waits for it without consuming it, and the
        // next line takes it to read which fragment it targets.
        AppDriver.idleUntil("the cart to open", () -> shadowOf(sheet).peekNextStartedActivity() != null);
        assertEquals(ShoppingCartFragment.class.getName(),
                shadowOf(sheet).getNextStartedActivity().getStringExtra("com.torlanix.extra.targetName"));
        assertEquals(before + 1, cartQty(5001));
    }

    @Test
    public void salePageWithoutSkuChoice_bottomBarAddsItAtOnceAndBuyNowOpensCart() {
        // Page 1002 has a single SKU, 10021, so the bottom bar acts without opening the option
        // sheet.
        SalePageActivity page = openSalePage(1002, "條紋長袖上衣");
        AppDriver.logIn();
        int before = cartQty(10021);
        page.bottomBar.addToCartButton.performClick();
        AppDriver.idleUntilToast("加入購物車成功");
        assertEquals(before + 1, cartQty(10021));
        page.bottomBar.buyNowButton.performClick();
        Activity cart = AppDriver.next(page);
        AppDriver.idleUntilShown(cart, "條紋長袖上衣");
        // Buy now adds one more unit before opening the cart, so two taps give before + 2.
        assertEquals(before + 2, cartQty(10021));
    }

    @Test
    public void viewLargePictures_pagesAndReturnsTheIndexShown() {
        SalePageActivity page = openSalePage(1001);
        ViewPager pictures = AppDriver.findView(page.getWindow().getDecorView(), ViewPager.class);
        // Tapping the first picture opens the large picture pager as its own activity.
        pictures.getChildAt(0).performClick();
        Activity pager = AppDriver.next(page);
        ViewPager large = AppDriver.findView(pager.getWindow().getDecorView(), ViewPager.class);
        // The counter is 1-based over two pictures, so current item 0 must show "1/2".
        assertTrue(AppDriver.describe(pager), AppDriver.describe(pager).contains((large.getCurrentItem() + 1) + "/2"));
        // With two pictures, 1 minus the current index picks the other one: 0 gives 1 and 1 gives
        // 0.
        int other = 1 - large.getCurrentItem();
        large.setCurrentItem(other);
        pager.onBackPressed();
        // Robolectric does not pass results back between activities by itself, so the pager's
        // result code and intent are handed to the page under the intent the page started it with.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent,
                shadowOf(pager).getResultCode(), shadowOf(pager).getResultIntent());
        assertEquals(other, pictures.getCurrentItem());
    }

    @Test
    public void favouriteSalePage_addsAndRemovesMembersFavourite() {
        SalePageActivity page = openSalePage(1001);
        AppDriver.logIn();
        FavoriteCheckBox heart = AppDriver.findView(page.getWindow().getDecorView(), FavoriteCheckBox.class);
        heart.performClick();
        // The wait also needs the heart enabled again, so the second tap starts only after the
        // first request has finished.
        AppDriver.idleUntil("the favourite added", () -> SalePageApi.favourites("1001").contains(1001) && heart.isEnabled());
        // The favourite is also kept on the device in FavoritePreference, keyed by the id as a
        // string.
        assertTrue(page.getSharedPreferences("FavoritePreference", 0).contains("1001"));
        heart.performClick();
        AppDriver.idleUntil("the favourite removed", () -> !SalePageApi.favourites("1001").contains(1001) && heart.isEnabled());
        assertTrue(!page.getSharedPreferences("FavoritePreference", 0).contains("1001"));
    }

    @Test
    public void shareSalePage_byLineSmsAndMail_sendsThePageLink() {
        SalePageActivity page = openSalePage(1001);
        // The more button opens the context menu. The test then calls onContextItemSelected
        // directly with fake items instead of tapping menu rows.
        page.findViewById(R.id.more_button).performClick();
        page.onContextItemSelected(new RoboMenuItem(R.id.share_line));
        // Each share starts one activity, and getNextStartedActivity takes them in order, so each
        // check reads its own intent.
        Intent line = shadowOf(page).getNextStartedActivity();
        assertTrue(line.getDataString(), line.getDataString().contains("1001"));
        assertEquals("http", line.getData().getScheme());
        page.onContextItemSelected(new RoboMenuItem(R.id.share_sms));
        Intent sms = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sms.getAction());
        assertTrue(sms.getStringExtra(Intent.EXTRA_TEXT), sms.getStringExtra(Intent.EXTRA_TEXT).contains("1001"));
        page.onContextItemSelected(new RoboMenuItem(R.id.share_mail));
        // Mail is sent through a chooser, so the mail intent itself is the one carried in
        // EXTRA_INTENT.
        Intent mail = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT), mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("經典白T恤"));
    }

    @Test
    public void remindSaleStart_handsCalendarEventToSystem() {
        // Page 1009 has a sale start for the calendar button to remind of.
        SalePageActivity page = openSalePage(1009, "皮革短夾");
        page.bottomBar.calendarButton.performClick();
        // question returns null until the dialog fragment is added, so the wait can poll it.
        AppDriver.idleUntil("the calendar question", () -> question(page) != null);
        question(page).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idleUntil("the calendar intent", () -> shadowOf(page).peekNextStartedActivity() != null);
        Intent event = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, event.getAction());
        // The default 0 makes a missing beginTime extra fail instead of passing silently.
        assertEquals(1893456000000L, event.getLongExtra("beginTime", 0));
    }

    @Test
    public void productPlusContent_tapOpensItInFullWebView() {
        SalePageActivity page = openSalePage(1001);
        ScalableWebView content = null;
        // The web content sits in a recycler row that is only bound once scrolled to, so positions
        // 0 to 11 are scrolled and settled in turn until the view is found.
        for (int i = 0; content == null && i < 12; i++) {
            page.recyclerView.scrollToPosition(i);
            AppDriver.settle(50);
            content = AppDriver.findView(page.getWindow().getDecorView(), ScalableWebView.class);
        }
        long now = SystemClock.uptimeMillis();
        // A down event and an up event 50 ms later at the same point form a tap. The one-second
        // idle then lets the delayed handling start the full web view activity.
        content.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity web = AppDriver.next(page);
        WebView full = AppDriver.findView(web.getWindow().getDecorView(), WebView.class);
        // The full view receives the content as data with a base URL, so the text is read from
        // that data.
        assertTrue(shadowOf(full).getLastLoadDataWithBaseURL().data.contains("精梳純棉"));
    }

    @Test
    public void viewSalePage_withNoStockLeft_showsSoldOutInsteadOfCartButtons() {
        SalePageActivity page = openSalePage(1010, "羊毛圍巾");
        // The sold-out button appears only after the stock is known, so the cart button's
        // visibility is checked only after this wait.
        AppDriver.idleUntil("the sold-out bar", () -> page.bottomBar.soldOutButton.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.bottomBar.addToCartButton.getVisibility());
    }

    @Test
    public void viewSalePage_onTwentiethVisit_asksToRateTheApp() {
        // The rater counts launches, and storing 19 makes this visit the twentieth. commit writes
        // synchronously, before the app reads the value.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.torlanix.utils.appRater", 0).edit()
                .putLong("launchCount", 19).putLong("dateFirstLaunch", 1).commit();
        SalePageActivity page = openSalePage(1001);
        // The wait itself is the check: it passes only when a showing dialog contains the rate_me
        // text.
        AppDriver.idleUntil("the rating question", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && AppDriver.withText(
                        ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(R.string.rate_me)) != null);
    }

    private static AlertDialog question(SalePageActivity page) {
        // The question dialog is found by its fragment tag. It gives null while the fragment is
        // absent, so callers can poll it.
        DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager()
                .findFragmentByTag("com.torlanix.dialog.questionDialog");
        return dialog == null ? null : (AlertDialog) dialog.getDialog();
    }

    /** The quantity of a SKU in the seed member's cart, as the stand-in keeps it. */
    private static int cartQty(int skuId) {
        // A SKU can appear on several cart lines, so their quantities are summed. A SKU with no
        // line gives 0.
        return SalePageApi.cartLines("1001").stream().filter(line -> line.skuId == skuId)
                .mapToInt(line -> line.qty).sum();
    }

    /** Opens the SKU sheet with a bottom bar button and picks the option once stock is known. */
    private static Activity chooseSku(SalePageActivity page, View button, String option) {
        // The bottom bar button opens the SKU sheet as a new activity.
        button.performClick();
        Activity sheet = AppDriver.next(page);
        // The options start enabled: the stock is known once the sheet's requests (503, 505) answer.
        AppDriver.idleUntil("stock of the options", () -> ((SalePageActivity2) sheet).pendingRequests.isEmpty()
                && AppDriver.withText(sheet.getWindow().getDecorView(), option).isEnabled());
        // The option is tapped only after the wait, because before the stock answers arrive it
        // would be tapped with an unknown stock.
        AppDriver.withText(sheet.getWindow().getDecorView(), option).performClick();
        return sheet;
    }
}
