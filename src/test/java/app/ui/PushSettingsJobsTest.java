/*
 * Drives the app end to end under Robolectric through push handling, the push-switch and settings
 * rows, logged-out and member web pages, and link routing, using AppDriver to launch, tap, idle
 * and read loaded URLs. Each test starts from the main screen or from a launched VIEW intent. It
 * then follows the activities started one after another, reading them off the application's or an
 * activity's shadow queue of started intents. A new default CookieHandler before each test and the
 * removed auth cookie after it keep one test's login from reaching the next.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;

import com.torlanix.GCMIntentService;
import com.torlanix.WelcomePageActivity;

import java.net.CookieHandler;
import java.net.CookieManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Receiving a push, push preferences, settings, web pages and links. */
@RunWith(RobolectricTestRunner.class)
public class PushSettingsJobsTest {

    @Before
    public void freshInstall() {
        // Installs a new, empty cookie store as the JVM default, so cookies kept from an earlier
        // test's HTTP traffic are not sent in this one.
        CookieHandler.setDefault(new CookieManager());
    }

    /** Each test ends with its requests answered (AppDriver.quiet); the app's preferences outlive a test (singletons): each starts logged out. */
    @After
    public void logOut() {
        AppDriver.quiet();
        // Removing this key is what makes the next test begin logged out; commit writes it
        // synchronously, so the next test already reads the cleared value.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).preferences.edit()
                .remove("com.torlanix.cookie.auth").commit();
    }

    @Test
    public void receivePush_tappingTheNotificationOpensTheEventPage() {
        AppDriver.launchMain();
        Application app = RuntimeEnvironment.getApplication();
        // The 'c' extra of 71 is the id that reappears in the event URL expected after the tap,
        // and the message text is what the notification must show.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("message", "週年慶抽獎開跑").putExtra("o", "activity").putExtra("c", "71"));
        AppDriver.settle(100);
        // Robolectric only records the service the receiver asked to start, so the test builds
        // GCMIntentService from that recorded intent and runs its start command itself, with flags
        // 0 and start id 1.
        Robolectric.buildService(GCMIntentService.class, AppDriver.startedService(GCMIntentService.class)).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Idles until the notification manager's shadow holds a notification; the first one posted
        // is the one checked.
        AppDriver.idleUntil("the notification", () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("週年慶抽獎開跑", shadowOf(shown).getContentText().toString());

        // Drains the activities the launch queued, so the next intent read after the tap is the
        // one the notification's PendingIntent started.
        while (shadowOf(app).getNextStartedActivity() != null) {
            continue;                                         // the activities the launch started
        }
        try {
            shown.contentIntent.send();                       // the user taps the notification
        } catch (PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        Activity welcome = AppDriver.start(shadowOf(app).getNextStartedActivity());
        // The tap opens the welcome screen, and the event page is two started activities after it.
        Activity event = AppDriver.next(AppDriver.next(welcome));
        assertEquals(ActivityDetailActivity.class, event.getClass());
        assertEquals("https://tw.shop.example/v2/activity/page/71", AppDriver.loadedUrl(event.getWindow().getDecorView()));
    }

    @Test
    public void pushPreferences_turningOffPromotionsIsSavedForTheDevice() {
        BackPressActivity main = AppDriver.launchMain();
        // The push switches are kept per device guid in shopapi.StoreNoticeApiAccess; the guid is
        // read from the app's shared preferences after launch.
        String guid = main.getSharedPreferences("com.torlanix.shared.preference", 0).getString("com.torlanix.app.guid", "");
        // Turning TradesOrder off before the settings open gives a marker: once that row's switch
        // reads off, the screen shows this device's switches.
        shopapi.StoreNoticeApiAccess.setPushSwitch(guid, "TradesOrder", false);
        AppDriver.tapSideMenuRow(main, main.getString(R.string.sidebar_menu_app_setting));
        AppDriver.shown(main, SettingsFragment.class);
        RecyclerView rows = (RecyclerView) main.findViewById(R.id.recyclerview);
        AppDriver.idleUntil("the device's switches shown",
                () -> !switchOn(AppDriver.row(rows, main.getString(R.string.pref_trades_order))));
        AppDriver.tapRow(main, rows, main.getString(R.string.pref_promotion));
        // Tapping the promotion row must save Activity = false for this guid; the test waits for
        // that. TraceList still reading true then shows the tap changed only the one switch.
        AppDriver.idleUntil("the promotion switch saved",
                () -> Boolean.FALSE.equals(shopapi.StoreNoticeApiAccess.pushSwitch(guid, "Activity")));
        assertEquals(Boolean.TRUE, shopapi.StoreNoticeApiAccess.pushSwitch(guid, "TraceList"));
    }

    @Test
    public void settings_aboutClearCacheAndResetFromTheSideMenu() {
        BackPressActivity main = AppDriver.launchMain();
        AppDriver.tapSideMenuRow(main, main.getString(R.string.sidebar_menu_app_setting));
        AppDriver.shown(main, SettingsFragment.class);
        RecyclerView rows = (RecyclerView) main.findViewById(R.id.recyclerview);
        // Lets the settings list settle before the first tap, since rows are looked up by their
        // text.
        AppDriver.settle(500);
        AppDriver.tapRow(main, rows, main.getString(R.string.pref_clear_cache_title));
        AppDriver.idleUntilToast(main.getString(R.string.pref_clear_cache_toast));
        AppDriver.tapRow(main, rows, main.getString(R.string.pref_price_drop));
        // Price drop is tapped off here, and reset preferences must turn it back on; both reads go
        // to the same row's Switch.
        assertFalse(switchOn(AppDriver.row(rows, main.getString(R.string.pref_price_drop))));
        AppDriver.tapRow(main, rows, main.getString(R.string.pref_reset_preferences_title));
        assertTrue(switchOn(AppDriver.row(rows, main.getString(R.string.pref_price_drop))));

        AppDriver.tapRow(main, rows, main.getString(R.string.pref_about_title));
        // The about row starts a new activity hosting ShopIntroFragment; describe's text also
        // serves as the assertion message.
        Activity about = AppDriver.next(main);
        assertTrue(AppDriver.describe(about), AppDriver.describe(about).contains("ShopIntroFragment"));
        assertEquals("http://portal.example/act/openshop/intro.html#form", AppDriver.loadedUrl(about.getWindow().getDecorView()));
    }

    @Test
    public void webPages_loggedOutQuestionsAskForLoginThenOpenTheServiceCenter() {
        BackPressActivity main = AppDriver.launchMain();
        AppDriver.tapSideMenuRow(main, main.getString(R.string.sidebar_menu_app_setting));
        AppDriver.shown(main, SettingsFragment.class);
        AppDriver.tapRow(main, (RecyclerView) main.findViewById(R.id.recyclerview), main.getString(R.string.pref_about_qa_title));
        // Logged out, the questions row does not open the page but starts MemberActivity; the test
        // builds that activity from the recorded intent and drives its lifecycle itself.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MemberActivity.class.getName(), opened.getComponent().getClassName());
        MemberActivity login = Robolectric.buildActivity(MemberActivity.class, opened)
                .create().start().postCreate(null).resume().get();
        // The login flow opens on ClassRedirectFragment's phone entry; a phone number and the next
        // button move the same container on to PasswordLoginFragment.
        AppDriver.idleUntil("the phone login", () -> login.getSupportFragmentManager()
                .findFragmentById(R.id.main_content_container) instanceof ClassRedirectFragment);
        ClassRedirectFragment phone = (ClassRedirectFragment) login.getSupportFragmentManager()
                .findFragmentById(R.id.main_content_container);
        phone.phoneInput.editText.setText("0912345678");
        phone.getView().findViewById(R.id.login_next_button).performClick();
        AppDriver.idleUntil("the password screen", () -> login.getSupportFragmentManager()
                .findFragmentById(R.id.main_content_container) instanceof PasswordLoginFragment);
        PasswordLoginFragment password = (PasswordLoginFragment) login.getSupportFragmentManager()
                .findFragmentById(R.id.main_content_container);
        password.passwordInput.editText.setText("secret12");
        // The help button, not a completed login, opens the service center page; the password is
        // typed but never submitted.
        password.helpButton.performClick();

        Activity page = AppDriver.next(login);
        assertTrue(AppDriver.describe(page), AppDriver.describe(page).contains("CustomerServiceFragment"));
        String url = AppDriver.loadedUrl(page.getWindow().getDecorView());
        // Only the prefix is checked, so any query parameters after shopId are left free.
        assertTrue(url, url.startsWith("https://tw.shop.example/Question/CustomerServiceCenter?&shopId=1952&"));
    }

    @Test
    public void webPages_memberLinksOpenEachPageOnItsUrl() {
        // These are member pages, so the links are opened after logging in.
        AppDriver.logIn();
        // Each row holds the link, a fragment name the opened screen's description must contain,
        // and the URL that screen must load, built from AppConfig with the ids the link carries.
        // For example, tradesorderdetail/T1,S2,3 fills the detail template with T1, S2 and 3 in
        // that order.
        String[][] links = {
            {"http://tw.shop.example/ref/1952/tradesorderlist", "ShopServiceFragment", AppConfig.getShopIntroduceUrl()},
            {"http://tw.shop.example/ref/1952/tradesorderdetail/T1,S2,3", "ShopGuideFragment",
                String.format(AppConfig.getTradesOrderDetailUrlTemplate(), "T1", "S2", "3")},
            {"http://tw.shop.example/ref/1952/invoice/20261201,T1,S2,3,app", "ShopHelpFragment",
                String.format(AppConfig.getInvoiceUrlTemplate(), "20261201", "T1", "S2", "3", "app")},
        };
        for (String[] link : links) {
            // Each link is a new launch: the welcome screen starts the main screen, which starts
            // the page.
            Activity main = AppDriver.next(AppDriver.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link[0]))));
            Activity page = AppDriver.next(main);
            assertTrue(link[0] + "\n" + AppDriver.describe(page), AppDriver.describe(page).contains(link[1]));
            assertEquals(link[0], link[2], AppDriver.loadedUrl(page.getWindow().getDecorView()));
        }
    }

    @Test
    public void openLink_eachKnownLinkOpensItsScreen() {
        String[][] links = {
            {"http://tw.shop.example/ref/1952/promotion/5", "PromotionDetailFragment"},
            {"http://tw.shop.example/ref/1952/couponlist", "CouponTabFragment"},
            {"http://tw.shop.example/ref/1952/notificationcenter", "NotifyMessageFragment"},
            {"http://tw.shop.example/ref/1952/hotsaleweekly", "SaleRankingFragment"},
            {"com-torlanix-shop-s001952://article/301", "InfomoduleDetailFragment2"},
            {"http://tw.shop.example/ref/1952/salepage/1001", "SalePageActivity"},
            {"http://tw.shop.example/ref/1952/questionlist", "MemberActivity null app.ui.CustomerServiceFragment"},
            {"comnineyishops001952://salepage/1002", "SalePageActivity"},
        };
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        // The app takes only the links it routes.
        assertNull(packages.resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://tw.shop.example/promotion/detail/41")), 0));
        // A path of 19520 must not resolve even though it begins with 1952.
        assertNull(packages.resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://tw.shop.example/ref/19520")), 0));
        // The link the app shares, the bare path, opens the main screen.
        Intent shared = new Intent(Intent.ACTION_VIEW, Uri.parse("http://tw.shop.example/ref/1952"));
        assertEquals(WelcomePageActivity.class.getName(), packages.resolveActivity(shared, 0).activityInfo.name);
        // The bare path resolves to the welcome screen, which hands straight on to the main
        // screen.
        assertEquals(BackPressActivity.class, AppDriver.next(AppDriver.launch(shared)).getClass());
        for (String[] link : links) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link[0]));
            assertEquals(link[0], WelcomePageActivity.class.getName(), packages.resolveActivity(view, 0).activityInfo.name);
            Activity main = AppDriver.next(AppDriver.launch(view));
            // The route is started from the main screen after launch, so the test idles until that
            // activity's shadow has a queued intent before taking it.
            AppDriver.idleUntil("a screen opened for " + link[0], () -> shadowOf(main).peekNextStartedActivity() != null);
            Intent opened = shadowOf(main).getNextStartedActivity();
            // Some routes start a host activity carrying target and fragment extras instead of a
            // screen of their own, so the compared text joins the class name with both extras. A
            // missing extra prints as null, as in the questionlist row's expected text.
            String screen = opened.getComponent().getClassName() + " " + opened.getStringExtra("com.torlanix.extra.targetName")
                    + " " + opened.getStringExtra("com.torlanix.extra.realFragmentName");
            assertTrue(link[0] + " -> " + screen + " " + opened.getExtras(), screen.contains(link[1]));
        }
    }

    @Test
    public void openLink_linksInAWebPageOpenTheAppsScreens() {
        // The event page is reached through a launched link, two activities after the welcome
        // screen; its WebView's client is then asked about each link.
        Activity welcome = AppDriver.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://tw.shop.example/ref/1952/activity/71")));
        Activity event = AppDriver.next(AppDriver.next(welcome));
        WebView page = AppDriver.findView(event.getWindow().getDecorView(), WebView.class);
        String[][] links = {
            {"http://mall.example/salepage/index/1001", "SalePageActivity"},
            {"http://mall.example/v2/official/promotion/detail/5", "PromotionDetailFragment"},
            {"http://mall.example/coupon/list", "CouponTabFragment"},
            {"http://mall.example/ecoupon/list", "CouponActivity"},
            {"http://mall.example/shop/storelist/1952", "ShopListFragment"},
            {"http://mall.example/search?q=shirt", "SalePageListFragment"},
            {"http://mall.example/v2/activity/72", "ActivityDetailActivity"},
            {"http://mall.example/question/questioninsert/0", "MemberActivity null app.ui.QuestionInsertFragment"},
        };
        for (String[] link : links) {
            // A true result means the client took the link itself and started an app screen
            // instead of letting the WebView load it; each link's intent is taken off the event
            // activity's queue.
            assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link[0]));
            Intent opened = shadowOf(event).getNextStartedActivity();
            String screen = opened.getComponent().getClassName() + " " + opened.getStringExtra("com.torlanix.extra.targetName")
                    + " " + opened.getStringExtra("com.torlanix.extra.realFragmentName");
            assertTrue(link[0] + " -> " + screen, screen.contains(link[1]));
        }
        // A link to a host the client does not route stays in the page; the shadow records it as
        // the last loaded URL.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://example.org/faq");
        assertEquals("https://example.org/faq", shadowOf(page).getLastLoadedUrl());
    }

    // ---------------------------------------------------------------- helpers

    /** Whether the switch of a settings row is on. */
    private static boolean switchOn(View row) {
        // Reads the Switch that AppDriver.findView finds under the row.
        Switch toggle = AppDriver.findView(row, Switch.class);
        return toggle.isChecked();
    }
}
