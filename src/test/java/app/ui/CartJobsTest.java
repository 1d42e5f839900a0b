/*
 * Drives the app's cart and checkout screens under Robolectric against the shop API server's seed
 * data, acting as a user would and checking what the screens show. Before each test the server is
 * stopped and the auth cookie removed. A test may then edit the seed (drop the scarf line, change
 * a SKU's stock, add lines) before reaching the cart through openCart, which launches the main
 * screen, logs in, taps the cart button and waits for the loaded list. Helpers find views by type
 * and exact shown text, climb to the row that owns them, and read the total from the cart_total
 * view; every test ends with AppDriver.quiet.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.ShoppingCartActionProvider;

import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.ArrayList;
import java.util.List;

import shopapi.SalePageApi;
import shopapi.ShopApiServer;

/**
 * The cart and checkout, from the main screen's cart button or a
 * sale page. The seed member's cart (stubs/api/seed/cart.json, its pages in salepages.json):
 * 亞麻襯衫 $600, 帆布托特包 $350 (in the accessories' "2 for $600" reach-quantity promotion) and a
 * sold-out 羊毛圍巾; "2 items, $100 off" on the shirt and tote; home delivery $80 under $1,500,
 * store pick-up $60; the member's e-coupon is VIP200 ($200 off, coupons.json).
 */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so that the cart list lays out its checkout footer too.
@Config(qualifiers = "w400dp-h2400dp", shadows = {CartJobsTest.FrameworkTabHost.class,
        CartJobsTest.FrameworkTabSpec.class})
public class CartJobsTest {

    /** Each test ends with its requests answered (AppDriver.quiet). */
    @After
    public void quiet() {
        AppDriver.quiet();
    }

    /**
     * Robolectric's own TabHost shadow keeps the tabs in a list of its own and leaves the tab
     * indicators unclickable; this one leaves TabHost to the framework's code, as on a device.
     */
    @Implements(TabHost.class)
    public static class FrameworkTabHost extends ShadowViewGroup {
    }

    // Both shadow classes have empty bodies: listed in the @Config, they take the place of
    // Robolectric's built-in TabHost and TabSpec shadows, so the real framework methods run for
    // the checkout panel's tabs.
    @Implements(TabHost.TabSpec.class)
    public static class FrameworkTabSpec {
    }

    // Runs before each test, so a test's edits to ShopApiServer.shop().seed() land on seed data
    // set up for it, not on what an earlier test left behind.
    @Before
    public void freshStandIn() {
        // Each test starts from the seed cart, logged out (the app's preferences singleton outlives
        // a test).
        ShopApiServer.stop();
        // Only the auth cookie is removed and other preferences stay; commit() writes
        // synchronously, so the logged-out state holds before the first activity starts.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).preferences.edit()
                .remove("com.torlanix.cookie.auth").commit();
    }

    /** Taps the cart button on the main screen's action bar. */
    private static void tapCart(BackPressActivity main) {
        Toolbar bar = find(main.getWindow().getDecorView(), Toolbar.class, null);
        // The cart item's action provider builds its own action view; clicking the view from
        // onCreateActionView stands for a tap on the cart button, without locating the shown
        // button inside the toolbar's layout.
        ShoppingCartActionProvider provider = (ShoppingCartActionProvider) MenuItemCompat.getActionProvider(
                bar.getMenu().findItem(R.id.action_cart));
        provider.onCreateActionView().performClick();
    }

    /** From the launcher to the cart of the logged-in seed member, loaded. */
    private static ContentHolderActivity openCart() {
        BackPressActivity main = AppDriver.launchMain();
        // Logs in after the main screen is up and before the tap, since a logged-out tap leads to
        // the member screen instead, as openCart_loggedOutGoesToLoginFirst checks.
        AppDriver.logIn();
        tapCart(main);
        ContentHolderActivity cart = (ContentHolderActivity) AppDriver.next(main);
        // Waits for the 任選優惠組合 text, which appears only with the loaded promotion rows, so callers
        // always read a fully loaded cart.
        AppDriver.idleUntilShown(cart, "任選優惠組合");
        return cart;
    }

    /** The first view of this type (with this text, if given) in the tree, or null. */
    static <T extends View> T find(View view, Class<T> type, String text) {
        // Only shown views count, so buttons hidden until edit mode are skipped; contentEquals
        // compares the TextView's CharSequence, styled or not, with the whole text, so a partial
        // match never counts.
        return AppDriver.find(view, type, found -> found.isShown() && (text == null
                || (found instanceof TextView && text.contentEquals(((TextView) found).getText()))));
    }

    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Taps the button with this text in the cart row showing {@code title}. */
    private static void tapInRow(Activity activity, String title, String button) {
        View row = find(screen(activity), TextView.class, title);
        // Climbs parents from the title's TextView to its CartItemView, so the button is looked up
        // only inside that item's row, since several rows carry the same 編輯 and + labels; the
        // title must be shown inside a CartItemView.
        while (!(row instanceof CartItemView)) {
            row = (View) row.getParent();
        }
        find(row, TextView.class, button).performClick();
    }

    // Fails with the screen's description when the text is not shown, rather than with a
    // NullPointerException on the click.
    private static void tap(Activity activity, String text) {
        TextView view = find(screen(activity), TextView.class, text);
        assertNotNull("no \"" + text + "\" on screen:\n" + AppDriver.describe(activity), view);
        view.performClick();
    }

    // Returns the whole label; tests compare only its ending, such as endsWith("$930"), so
    // whatever comes before the amount is never checked.
    private static String total(Activity cart) {
        return ((TextView) cart.findViewById(R.id.cart_total)).getText().toString();
    }

    @Test
    public void openCart_loggedInShowsLinesPromotionsAndTotal() {
        ContentHolderActivity cart = openCart();
        String screen = AppDriver.describe(cart);
        assertTrue(screen, screen.contains("fragment: app.ui.ShoppingCartFragment"));
        // The sold-out scarf stays listed with its 已售完 mark but adds nothing to the total, as the
        // $930 below shows.
        assertTrue(screen, screen.contains("羊毛圍巾") && screen.contains("已售完"));
        assertTrue(screen, screen.contains("滿2件折$100") && screen.contains("任選2件$600"));
        // 600 + 350 - 100 + 80 home delivery.
        assertTrue(total(cart), total(cart).endsWith("$930"));
    }

    @Test
    public void openCart_afterBuyNowOnASalePage_showsTheLineAdded() {
        // Opens the sale page through its deep-link URI, as an outside link would.
        Activity page = AppDriver.launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("com-torlanix-shop-s001952://SalePage/1001")));
        // Steps through each activity the deep link starts until the sale page comes up.
        while (!(page instanceof SalePageActivity)) {
            page = AppDriver.next(page);
        }
        AppDriver.logIn();
        SalePageActivity salePage = (SalePageActivity) page;
        AppDriver.idleUntilShown(salePage, "經典白T恤");
        // Buy now opens the SKU sheet as its own activity, cast below to SalePageActivity2 to read
        // its pending requests.
        salePage.bottomBar.buyNowButton.performClick();
        Activity sheet = AppDriver.next(salePage);
        // The options start enabled: the stock is known once the sheet's requests (503, 505) answer.
        AppDriver.idleUntil("the White option in stock", () -> ((SalePageActivity2) sheet).pendingRequests.isEmpty()
                && find(screen(sheet), TextView.class, "White").isEnabled());
        // Picking White and confirming adds the line; the cart that follows is the next activity
        // after the sheet.
        tap(sheet, "White");
        sheet.findViewById(R.id.sku_confirm_button).performClick();
        ContentHolderActivity cart = (ContentHolderActivity) AppDriver.next(sheet);
        AppDriver.idleUntilShown(cart, "經典白T恤");
        // The line has the sale page's title and price: 390 + 600 + 350 - 100 + 80 home delivery.
        assertTrue(AppDriver.describe(cart), AppDriver.describe(cart).contains("$390"));
        assertTrue(total(cart), total(cart).endsWith("$1,320"));
    }

    @Test
    public void openCart_loggedOutGoesToLoginFirst() {
        BackPressActivity main = AppDriver.launchMain();
        tapCart(main);
        // Robolectric does not launch started activities itself, so only the next started intent
        // is checked and no login happens here.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MemberActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void editCartItems_quantityAndDeleteRecomputeTheCart() {
        ContentHolderActivity cart = openCart();
        // 編輯 switches the row to edit mode; its + and 刪除 buttons are looked up only afterwards,
        // because find accepts only shown views.
        tapInRow(cart, "亞麻襯衫", "編輯");
        tapInRow(cart, "亞麻襯衫", "+");
        // 2 x 600 + 350 - 100 + 80 home delivery.
        AppDriver.idleUntil("the new total", () -> total(cart).endsWith("$1,530"));
        // Deleting the scarf leaves the total at $1,530, since the sold-out line already counted
        // for nothing, just as the seed cart's $930 left it out.
        tapInRow(cart, "羊毛圍巾", "編輯");
        tapInRow(cart, "羊毛圍巾", "刪除");
        AppDriver.idleUntil("the scarf removed", () -> !AppDriver.describe(cart).contains("羊毛圍巾"));
        assertTrue(total(cart).endsWith("$1,530"));
    }

    @Test
    public void editCartItems_soldOutItemsGoToFavouritesAtCheckout() {
        ContentHolderActivity cart = openCart();
        // With the scarf still in the cart, 下一步 raises the sold-out dialog instead of going
        // straight to payment.
        tap(cart, "下一步");
        // "1 item sold out": the dialog's button moves it to the favourites (910), recomputes the
        // rest (911) and checks it out (907), which the stand-in refuses while a sold-out line stays.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ContentHolderActivity pay = (ContentHolderActivity) AppDriver.next(cart);
        // The payment page's amount of 930 equals the seed total without the scarf, so the order
        // covers only the shirt and the tote.
        String url = shadowOf(find(screen(pay), WebView.class, null)).getLastLoadedUrl();
        assertTrue(url, url.contains("amount=930"));
        // Looks under member 1001, the same key the seed's cartLines use, for sale page 1010 among
        // the favourites.
        assertTrue(SalePageApi.favourites("1001").contains(1010));
    }

    /** Taps a radio button of the checkout panel's tab, and waits for the 904 answer to check it. */
    private static void choose(TabHost tabs, int id) {
        // Keeps the tapped button: once the 904 answer rebuilds the tab, findViewById returns a
        // new RadioButton, and that change is the sign the recomputed cart is on screen.
        RadioButton tapped = (RadioButton) tabs.getCurrentView().findViewById(id);
        tapped.performClick();
        AppDriver.idleUntil("the cart recomputed", () -> tabs.getCurrentView().findViewById(id) != tapped);
        // Checks the rebuilt button, not the tapped one, so the checked state comes from the
        // server's answer rather than from the click.
        assertTrue(((RadioButton) tabs.getCurrentView().findViewById(id)).isChecked());
    }

    @Test
    public void choosePayment_deliveryAndInstallmentPickedOnTheCheckoutPanel() {
        ContentHolderActivity cart = openCart();
        // choose reads the TabHost's current tab, so it acts on whichever tab the preceding tap
        // brought forward.
        TabHost tabs = find(screen(cart), TabHost.class, null);
        tap(cart, "超商取貨付款");
        // Store pick-up, FamilyMart first: 850 + 60.
        AppDriver.idleUntil("the store pick-up total", () -> total(cart).endsWith("$910"));
        choose(tabs, 13);
        assertEquals("Shop", tabs.getCurrentTabTag());
        tap(cart, "信用卡分期");
        // $930 is 850 + 80, the home-delivery figure of the seed cart again.
        AppDriver.idleUntil("the installment total", () -> total(cart).endsWith("$930"));
        choose(tabs, 6);
        assertEquals("6期0利率", ((RadioButton) tabs.getCurrentView().findViewById(6)).getText());
    }

    @Test
    public void checkOut_paysAndReturnsToTheMainScreen() {
        // The seed member's cart without the sold-out scarf.
        ShopApiServer.shop().seed().getAsJsonObject("cartLines").getAsJsonArray("1001").remove(2);
        // remove(2) above drops the third line of member 1001's seed cart, the scarf, so 下一步 goes
        // straight to payment with no sold-out dialog.
        ContentHolderActivity cart = openCart();
        tap(cart, "下一步");
        ContentHolderActivity pay = (ContentHolderActivity) AppDriver.next(cart);
        WebView page = find(screen(pay), WebView.class, null);
        String url = shadowOf(page).getLastLoadedUrl();
        // The URL carries a generated order code and the 930 total; only those parts are checked.
        assertTrue(url, url.contains("/webapi/PayV2/Pay?orderCode=") && url.contains("amount=930"));
        // The payment site's finish page; leaving it asks, then restarts at the main screen.
        String finish = "https://webapi.shop.example/Pay/Finish";
        // If the WebViewClient does not take over the finish URL, the URL is loaded into the page,
        // so either way the page has reached the finish address before the back press.
        if (!shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, finish)) {
            page.loadUrl(finish);
        }
        pay.onBackPressed();
        // The dialog may come up only later, so the test waits on ShadowDialog.getLatestDialog
        // rather than reading it at once.
        AppDriver.idleUntil("the finish dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("確定", leave.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        leave.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The restart intent is only peeked here, so it is still there for getNextStartedActivity,
        // which takes it off the list.
        AppDriver.idleUntil("the restart", () -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent restart = shadowOf(pay).getNextStartedActivity();
        assertEquals(BackPressActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void checkOut_refusedWhenALineSoldOutMeanwhile_showsWhy() {
        ShopApiServer.shop().seed().getAsJsonObject("cartLines").getAsJsonArray("1001").remove(2);
        ContentHolderActivity cart = openCart();
        // The shirt sells out while the cart is on screen.
        ShopApiServer.shop().salePage(1003).getAsJsonArray("SKUs").get(0).getAsJsonObject().addProperty("Stock", 0);
        // The first SKU of sale page 1003 had Stock 0 set after the cart loaded, so the cart still
        // shows the shirt as available and only the checkout request runs into the sold-out state.
        tap(cart, "下一步");
        AppDriver.idleUntil("the refusal", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && "購物車內有已售完的商品".equals(String.valueOf(
                        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage())));
        assertEquals("確定", ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Nothing was started: after the refusal the user stays on the cart.
        assertEquals(null, shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void applyECoupon_theMembersOwnCouponLowersTheTotalAndTheOrderUsesItUp() {
        // The cart without the sold-out scarf; the tote's last unit.
        ShopApiServer.shop().seed().getAsJsonObject("cartLines").getAsJsonArray("1001").remove(2);
        // Stock 1 on the tote's first SKU means the order takes its last unit, so the same lines
        // put back later show the tote as sold out.
        ShopApiServer.shop().salePage(1008).getAsJsonArray("SKUs").get(0).getAsJsonObject().addProperty("Stock", 1);
        ContentHolderActivity cart = openCart();
        ((View) find(screen(cart), TextView.class, "折價券").getParent()).performClick();
        // Clicking the parent row of the 折價券 label above opens the coupon picker, the next
        // activity after the cart.
        ContentHolderActivity pick = (ContentHolderActivity) AppDriver.next(cart);
        AppDriver.idleUntil("the member's e-coupons", () -> find(screen(pick), ListView.class, null) != null
                && find(screen(pick), ListView.class, null).getChildCount() > 0);
        ListView coupons = find(screen(pick), ListView.class, null);
        // The picker shows the member's one e-coupon and its validity (days left), not 活動已結束.
        String shown = AppDriver.describe(pick);
        assertTrue(shown, coupons.getCount() == 1 && shown.contains("200") && shown.contains("天可使用"));
        // performItemClick gets the row view, its position and its id, as a real tap on the first
        // row would.
        coupons.performItemClick(coupons.getChildAt(0), 0, coupons.getItemIdAtPosition(0));
        // 850 - 200 e-coupon + 80 home delivery.
        AppDriver.idleUntil("the e-coupon total", () -> total(cart).endsWith("$730"));
        // A copy of the lines taken before 下一步, because the live list from SalePageApi.cartLines
        // is the one the lines are added back to after the order.
        List<SalePageApi.CartLine> bought = new ArrayList<>(SalePageApi.cartLines("1001"));
        tap(cart, "下一步");
        // The payment activity is only stepped past; this test checks what the order used up, not
        // the payment page.
        AppDriver.next(cart);
        // The same lines again: the order used the e-coupon up and the tote's last unit.
        SalePageApi.cartLines("1001").addAll(bought);
        // openCart logs in again and waits for the cart; with the member's e-coupon used up, no
        // 折價券 row is shown at all.
        ContentHolderActivity again = openCart();
        assertTrue(AppDriver.describe(again), AppDriver.describe(again).contains("已售完")
                && find(screen(again), TextView.class, "折價券") == null);
    }

    @Test
    public void cartPromotions_rateOffAndFreeGiftShowOnTheCheckoutPanel() {
        // Two pairs of trousers: 10% off two (31), a gift from $1,000 (5), $100 off two (301).
        ShopApiServer.shop().seed().getAsJsonObject("cartLines").add("1001", JsonParser.parseString(
                "[{SalePageId: 1005, SaleProductSKUId: 10051, Qty: 1}, {SalePageId: 1007, SaleProductSKUId: 10071, Qty: 1}]"));
        // add replaces member 1001's seed lines with the two trousers; the 144 off is 10% of 990 +
        // 450 = 1,440.
        ContentHolderActivity cart = openCart();
        // 990 + 450 - 144 - 100 + 80 home delivery.
        assertTrue(total(cart), total(cart).endsWith("$1,276"));
        String screen = AppDriver.describe(cart);
        assertTrue(screen, screen.contains("滿2件9折") && screen.contains("獲得贈品") && screen.contains("1 件"));
        // The gift sells out: its rows say so and it counts no more.
        ShopApiServer.shop().salePage(1012).getAsJsonArray("SKUs").get(0).getAsJsonObject().addProperty("Stock", 0);
        // Switching to store pick-up makes the cart recompute, which is when the gift's new stock
        // is read: 1,276 - 80 home delivery + 60 pick-up = 1,256.
        tap(cart, "超商取貨付款");
        AppDriver.idleUntil("the store pick-up total", () -> total(cart).endsWith("$1,256"));
        screen = AppDriver.describe(cart);
        assertTrue(screen, screen.contains("贈品贈完") && !screen.contains("獲得贈品") && screen.contains("0 件"));
    }

    @Test
    public void pickReachQtyItems_showsThePromotionsItemsAndItsRules() {
        ContentHolderActivity cart = openCart();
        // The first shown PromotionItemView is the reach-quantity group; its modifyButton opens
        // the picker for that promotion's items.
        PromotionItemView reach = find(screen(cart), PromotionItemView.class, null);
        reach.findViewById(R.id.modifyButton).performClick();
        Activity picker = AppDriver.next(cart);
        AppDriver.idleUntilShown(picker, "帆布托特包");
        String screen = AppDriver.describe(picker);
        // The picker lists only the promotion's own items: the tote belongs to the accessories
        // promotion and the shirt does not.
        assertTrue(screen, picker instanceof CartActivity && screen.contains("配件任選2件$600")
                && screen.contains("帆布托特包") && !screen.contains("亞麻襯衫"));
        tap(picker, "任選優惠說明");
        Activity rules = AppDriver.next(picker);
        assertTrue(rules instanceof PromotionRulesActivity);
    }

    @Test
    public void promotionFromCart_opensThePromotionPage() {
        ContentHolderActivity cart = openCart();
        ((View) find(screen(cart), TextView.class, "滿件折扣").getParent()).performClick();
        // The click above went to the parent of the 滿件折扣 label, its promotion row, which opens the
        // promotion page as a new activity.
        Activity promotion = AppDriver.next(cart);
        AppDriver.idleUntilShown(promotion, "全館任選2件折$100");
        String screen = AppDriver.describe(promotion);
        assertTrue(screen, screen.contains("fragment: app.ui.PromotionDetailFragment"));
        // The promotion id reaches the page inside the targetArguments bundle extra; 301 is the
        // $100-off-two promotion named in cartPromotions' comment.
        assertEquals(301, promotion.getIntent().getBundleExtra("com.torlanix.extra.targetArguments").getInt("promotionId"));
    }
}
