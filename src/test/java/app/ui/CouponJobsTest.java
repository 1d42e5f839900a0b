/*
 * Drives the app's store coupon and e-coupon screens under Robolectric, starting each test from an
 * app link or a main-screen launch and ending it with requests answered. Each test follows one
 * pattern: open a screen, idle the main looper until a text or a state appears, tap, then check
 * the dialog, toast or started activity that follows. The helpers at the bottom share this
 * pattern. openLink gives the screen two activity starts past the launch, idleUntilShown polls the
 * screen's described text, and click and clickText settle briefly after each tap. Login is set or
 * removed through the app's preferences, and a test that changes it differently restores it in a
 * finally block.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.location.Location;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import com.google.gson.JsonObject;
import com.torlanix.data.model.ecoupon.ECouponCouponDetail;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import shopapi.ShopApiServer;

/** Store coupons and e-coupons, from the app's start with the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {

    /** Each test ends with its requests answered (AppDriver.quiet). */
    @After
    public void quiet() {
        AppDriver.quiet();
    }

    @Test
    public void browseStoreCoupons_listsTheShopsCouponsAndAsksAGuestToLogInForMine() {
        Activity screen = openLink("CouponList");
        idleUntilShown(screen, "門市85折券");
        assertTrue(AppDriver.describe(screen), shows(screen, "限量飲品兌換券"));

        // The pager's second page holds the member's own coupons. Selecting it with no login is
        // what makes the screen start MemberActivity.
        CouponTabFragment tabs = find(screen, CouponTabFragment.class);
        tabs.pager.setCurrentItem(1);
        // Peeking leaves the started intent in place, so getNextStartedActivity on the next line
        // can still take it.
        AppDriver.idleUntil("the login", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertNotNull("a guest opening mine is sent to log in", login);
        assertEquals(MemberActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void unlimitedStoreCoupon_showsNoCountAndOpensFromTheList() {
        Activity screen = openLink("CouponList");
        idleUntilShown(screen, "門市85折券");
        View row = AppDriver.row((RecyclerView) screen.findViewById(R.id.coupon_listView), "門市免費停車券");
        // An unlimited coupon hides its count label with INVISIBLE rather than GONE, so the label
        // keeps its space in the row.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.coupon_count_limit_text).getVisibility());
        row.performClick();
        Activity detail = AppDriver.next(screen);
        idleUntilShown(detail, "消費即享免費停車2小時");
        assertTrue(AppDriver.describe(detail), shows(detail, text(R.string.coupon_detail_take_title)));
    }

    @Test
    public void takeStoreCoupon_takesItForTheMemberAndOffersToUseIt() {
        AppDriver.logIn();
        Activity detail = openLink("Coupon/501");
        idleUntilShown(detail, text(R.string.coupon_detail_take_title));
        // The same couponTake button serves both steps. Before taking, it shows the take title;
        // after a successful take, it shows getCoupon.
        click(detail, R.id.couponTake);
        idleUntilShown(detail, text(R.string.getCoupon));
        AppDriver.idleUntilToast(text(R.string.coupon_detail_take_success));
    }

    @Test
    public void useStoreCoupon_showsTheSerialWithItsCountdownAndConfirmsClosing() {
        AppDriver.logIn();
        Activity detail = openLink("Coupon/503");
        idleUntilShown(detail, text(R.string.coupon_detail_take_title));
        click(detail, R.id.couponTake);
        idleUntilShown(detail, text(R.string.getCoupon));
        // The second tap on couponTake is the use action. It asks for confirmation first, and the
        // positive button leads on to the location screen.
        click(detail, R.id.couponTake);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity location = AppDriver.next(detail);
        idleUntilShown(location, "門市滿千折百券");
        // The position is put on the location helper before use is tapped, so the use step reads
        // the fixed point from taipei().
        GmsLocationHelper.getInstance(location).lastLocation = taipei();
        clickText(location, text(R.string.use_coupon));
        Activity use = AppDriver.next(location);
        AppDriver.idleUntil("the countdown", () -> use.findViewById(R.id.count_down) != null);
        // A non-null timer on the countdown view means the countdown for the serial has started.
        assertTrue(((CountDownView) use.findViewById(R.id.count_down)).timer != null);
        // Back does not close the use screen straight away. It opens the close-confirmation
        // dialog, checked by its title, and the activity is left unfinished.
        use.onBackPressed();
        assertEquals(text(R.string.close_coupon_use_dialog_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue("closing asks first", !use.isFinishing());
    }

    @Test
    public void eCouponDetail_showsTheCouponFromItsLink() {
        Activity screen = openLink("ECoupon/701");
        // find throws when the fragment is absent, so this call is itself the check that the link
        // opened the e-coupon detail.
        find(screen, ECouponDetailFragment.class);
        idleUntilShown(screen, "滿1000元可用");
        assertTrue(AppDriver.describe(screen), shows(screen, "還剩 50 張"));
        // The amount is polled on its own over the decor view rather than asserted once with the
        // other texts.
        AppDriver.idleUntil("the amount", () -> AppDriver.shows(screen.getWindow().getDecorView(), "$100"));
        idleUntilShown(screen, "折價券詳情");   // the screen's title
    }

    @Test
    public void browseECoupons_fromTheSideMenuListsTheShopsECouponsInRows() {
        BackPressActivity main = AppDriver.launchMain();
        // Passing false opens the drawer without animation, so its rows can be bound without an
        // animation to wait for.
        main.drawerLayout.openDrawer(GravityCompat.START, false);
        AppDriver.idleUntil("the coupon group", () -> sideMenuRow(main, "折價券 / 限時折扣活動") != null);
        // The coupon group must be expanded before its "輸入券號" child row exists to be found and
        // tapped.
        sideMenuRow(main, "折價券 / 限時折扣活動").performClick();
        AppDriver.idleUntil("the e-coupon row", () -> sideMenuRow(main, "折價券 / 輸入券號") != null);
        sideMenuRow(main, "折價券 / 輸入券號").performClick();
        AppDriver.idleUntil("the e-coupon screen", () -> main.getSupportFragmentManager()
                .findFragmentById(R.id.content_frame) instanceof CouponActivity);

        CouponActivity coupons = find(main, CouponActivity.class);
        // The e-coupon list is a child fragment of CouponActivity, which find cannot reach, so the
        // child fragment manager is polled until it holds a fragment.
        AppDriver.idleUntil("the e-coupon list", () -> !coupons.getChildFragmentManager().getFragments().isEmpty());
        ShopECouponListFragment list = (ShopECouponListFragment) coupons.getChildFragmentManager().getFragments().get(0);
        // Laid out as on a screen: the rows the list shows, with their height.
        idleUntilShown(main, "還剩 100 張");
        View row = list.expandableListView.getChildAt(0);
        assertTrue("a row laid out\n" + AppDriver.describe(main), row != null && row.getHeight() > 0);
        // Only one group is expected: the first-download e-coupon, with code-only and plain
        // e-coupons left out of this list.
        assertEquals("the first-download e-coupon; code and plain ones are not listed", 1,
                list.expandableListView.getExpandableListAdapter().getGroupCount());
        assertTrue(AppDriver.allTexts(row), AppDriver.shows(row, "$150"));
    }

    @Test
    public void takeECoupon_picksItAndOpensMyECoupons() {
        AppDriver.logIn();
        Activity detail = openLink("ECoupon/701");
        idleUntilShown(detail, "滿1000元可用");
        AppDriver.settle(500);
        click(detail, R.id.ecoupon_detail_pick_btn);
        // Both conditions are needed, because the dialog can exist before its custom message view
        // has been built.
        AppDriver.idleUntil("the pick answered", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.holder_message_text_view) != null);
        AlertDialog picked = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("領取成功", ((TextView) picked.findViewById(R.id.holder_message_text_view)).getText().toString());
        picked.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle(100);
        // The main screen opens again with the link to my e-coupons, which it hands on.
        Activity main = AppDriver.next(detail);
        assertEquals(BackPressActivity.class, main.getClass());
        // The pager index 1 wait below is the same my-e-coupons tab check used by
        // myECoupons_listsTheMembersECoupons.
        Activity mine = AppDriver.next(main);
        AppDriver.idleUntil("my e-coupons tab", () -> find(mine, CouponActivity.class).pager.getCurrentItem() == 1);
        ListView list = (ListView) mine.findViewById(R.id.ecoupon_member_list_view);
        AppDriver.idleUntil("the taken e-coupon among mine", () -> {
            // The adapter is re-read on every pass because it may still be null or hold only an
            // earlier load. The poll returns false until e-coupon 701 is among the items.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof ECouponCouponDetail && ((ECouponCouponDetail) item).ECouponId == 701) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void myECoupons_listsTheMembersECoupons() {
        AppDriver.logIn();
        Activity screen = openLink("MyECoupon");
        AppDriver.idleUntil("my e-coupons tab", () -> find(screen, CouponActivity.class).pager.getCurrentItem() == 1);
        idleUntilShown(screen, "面額200元");
    }

    @Test
    public void myECoupons_guestIsSentToLogIn() {
        // Removing the auth cookie key from the app preferences is what makes the app treat the
        // user as a guest.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).preferences.edit()
                .remove("com.torlanix.cookie.auth").commit();
        Activity screen = openLink("MyECoupon");
        MemberActivity login = (MemberActivity) AppDriver.next(screen);
        // The login screen is ready once its main container holds ClassRedirectFragment. The
        // Facebook button text is then awaited on top of that.
        AppDriver.idleUntil("the phone login", () -> login.getSupportFragmentManager()
                .findFragmentById(R.id.main_content_container) instanceof ClassRedirectFragment);
        AppDriver.idleUntilShown(login, "使用 Facebook 登入");
    }

    @Test
    public void enterCouponCode_takesTheECouponOfThatCode() {
        AppDriver.logIn();
        Activity screen = openLink("ECouponList");
        // The code is typed in lower case here while the seed names it WELCOME50, so the
        // acceptance also covers a lower-case entry.
        BaseDismissDialogFragment.PickECouponDialogFragment dialog = openCodeDialog(screen);
        pick(dialog, "welcome50");
        assertEquals("領取成功", codeAnswer());
    }

    @Test
    public void enterCouponCode_theAnswerThatCameWhileTheScreenWasPausedShowsOnResume() {
        Activity screen = openLink("ECouponList");
        // The seed's other member, who has not taken WELCOME50 yet, logs in on the started app; the
        // app's preferences outlive a test (a singleton), so the login is taken back after.
        AppDriver.logIn("0933555777");
        try {
            pick(openCodeDialog(screen), "welcome50");
            // While the screen is paused, quiet answers the pending pick request. The answer
            // therefore arrives with no resumed screen, and the dialog is checked only after
            // resume.
            AppDriver.controller(screen).pause();
            AppDriver.quiet();
            AppDriver.controller(screen).resume();
            assertEquals("領取成功", codeAnswer());
        } finally {
            // Runs whether or not the assertion passes, so the other member's login is always
            // taken back.
            AppPreferences.getInstance(screen).preferences.edit().remove("com.torlanix.cookie.auth").commit();
        }
    }

    @Test
    public void enterCouponCode_anUnknownCodeIsRefusedWithTheServersMessage() {
        AppDriver.logIn();
        Activity screen = openLink("ECouponList");
        pick(openCodeDialog(screen), "NOSUCH1");
        // The dialog first toasts that it is trying; the refusal's message follows.
        AppDriver.idleUntilToast("查無此券號");
    }

    @Test
    public void firstDownloadPrompt_offersTheFirstDownloadECouponOnTheMainScreen() {
        // The fourth entry of the seed's couponECoupons array is edited in place. Its original
        // start is kept and written back in finally, whatever the outcome.
        JsonObject coupon = ShopApiServer.shop().seed().getAsJsonArray("couponECoupons").get(3).getAsJsonObject();
        String start = coupon.get("StartDateTime").getAsString();
        // The app counts from its register date (2013/07/01 until one is saved).
        coupon.addProperty("StartDateTime", "/Date(1356998400000)/");
        try {
            Activity main = AppDriver.launchMain();
            // The prompt is matched by the start of its message, so the rest of the wording may
            // vary.
            AppDriver.idleUntil("the prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null && String.valueOf(
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("首次下載送150元"));
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppDriver.idleUntil("the e-coupon opened", () -> shadowOf(main).peekNextStartedActivity() != null);
            Intent detail = shadowOf(main).getNextStartedActivity();
            // The started intent is identified by its targetName extra, which must carry
            // ECouponDetailFragment's class name.
            assertEquals(ECouponDetailFragment.class.getName(), detail.getStringExtra("com.torlanix.extra.targetName"));
        } finally {
            coupon.addProperty("StartDateTime", start);
        }
    }

    @Test
    public void storeCouponOutOfStock_showsSoldOutAndCannotBeTaken() {
        AppDriver.logIn();
        Activity detail = openLink("Coupon/502");
        idleUntilShown(detail, text(R.string.coupon_button_sold_out_title));
        // A sold-out coupon shows the sold-out title and disables couponTake, so a tap could not
        // start a take.
        assertTrue(!detail.findViewById(R.id.couponTake).isEnabled());
    }

    @Test
    public void takeECoupon_outOfStockIsRefusedWithTheServersMessage() {
        AppDriver.logIn();
        Activity detail = openLink("ECoupon/702");
        idleUntilShown(detail, "滿500元可用");
        AppDriver.settle(300);
        click(detail, R.id.ecoupon_detail_pick_btn);
        // The refusal comes as the plain dialog message, unlike the success dialog, which fills
        // holder_message_text_view.
        AppDriver.idleUntil("the refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "此折價券已被領取完畢".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }

    private static BaseDismissDialogFragment.PickECouponDialogFragment openCodeDialog(Activity screen) {
        // The pick action's text must be on screen before its action-bar button is tapped. After a
        // short settle, the dialog fragment is looked up by its tag.
        idleUntilShown(screen, text(R.string.ecoupon_pick_action));
        screen.findViewById(R.id.actionbar_text_button).performClick();
        AppDriver.settle(100);
        return (BaseDismissDialogFragment.PickECouponDialogFragment) ((FragmentActivity) screen)
                .getSupportFragmentManager().findFragmentByTag("com.torlanix.dialog.TorlanixDialogFragment");
    }

    /** Waits for the dialog that a code's answer opens, and gives its message. */
    private static String codeAnswer() {
        // The null check comes first, so findViewById is never called while no dialog has been
        // shown.
        AppDriver.idleUntil("the code answered", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.holder_message_text_view) != null);
        return ((TextView) ShadowAlertDialog.getLatestAlertDialog()
                .findViewById(R.id.holder_message_text_view)).getText().toString();
    }

    private static void pick(BaseDismissDialogFragment.PickECouponDialogFragment dialog, String code) {
        ((TextView) dialog.getDialog().findViewById(R.id.coupon_simple_code_input)).setText(code);
        dialog.getDialog().findViewById(R.id.coupon_pick_button).performClick();
    }

    // ---------------------------------------------------------------- helpers

    /** Opens an app link (com-torlanix-shop-s001952://TYPE/ID) from the start: the screen it opens. */
    private static Activity openLink(String target) {
        // The target is appended to the app's scheme, so "Coupon/501" parses with host Coupon and
        // path /501.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("com-torlanix-shop-s001952://" + target));
        Activity main = AppDriver.next(AppDriver.launch(link));
        // The launched activity starts the main screen, and the main screen starts the linked one,
        // so the result is two starts past the launch.
        Activity screen = AppDriver.next(main);
        // A frame passes, as on a device before any answer: the toolbar builds its menu.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return screen;
    }

    private static void idleUntilShown(Activity screen, String text) {
        try {
            AppDriver.idleUntil("\"" + text + "\" on screen", () -> {
                // Frames pass too, so that lists lay out their rows.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                return shows(screen, text);
            });
        } catch (AssertionError e) {
            // Rethrows with the screen's described contents appended and the original error kept
            // as the cause, so a timeout shows what was on screen.
            throw new AssertionError(e.getMessage() + "\n" + AppDriver.describe(screen), e);
        }
    }

    private static String text(int id) {
        // Resolves the resource in the test application's configuration, so the comparisons follow
        // the same strings the app shows.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static Location taipei() {
        Location location = new Location("test");
        location.setLatitude(25.033);
        location.setLongitude(121.565);
        return location;
    }

    /** Clicks the visible button that shows this text. */
    private static void clickText(Activity screen, String label) {
        // The button must be shown and its text must equal the label exactly. contentEquals
        // compares a CharSequence, so styled text from getText matches too.
        View view = AppDriver.find(screen.getWindow().getDecorView(), Button.class,
                found -> found.isShown() && label.contentEquals(found.getText()));
        assertNotNull("\"" + label + "\"\n" + AppDriver.describe(screen), view);
        view.performClick();
        AppDriver.settle(100);
    }

    /** A row of the side menu, its list laid out tall enough to bind every row. */
    private static View sideMenuRow(BackPressActivity main, String title) {
        RecyclerView list = AppDriver.sideBar(main);
        // Only rows currently attached to the RecyclerView are scanned. A row not yet bound gives
        // null, which is why the callers poll.
        for (int i = 0; i < list.getChildCount(); i++) {
            // The title must be followed by a newline, so a row whose text continues past the
            // title on the same line does not match.
            if (AppDriver.allTexts(list.getChildAt(i)).contains(title + "\n")) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean shows(Activity screen, String text) {
        // A plain substring test on the screen's description, so a text that is part of a longer
        // one also counts as shown.
        return AppDriver.describe(screen).contains(text);
    }

    private static void click(Activity screen, int id) {
        // The assertion message gives the numeric id, since the resource name is not looked up.
        View view = screen.findViewById(id);
        assertNotNull("view " + id, view);
        view.performClick();
        AppDriver.settle(100);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(Activity screen, Class<T> type) {
        // Only the activity's top-level fragments are searched. Fragments nested in another
        // fragment need that fragment's child manager. The first match of the type is returned.
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + "\n" + AppDriver.describe(screen));
    }
}
