/*
 * Drives the app end to end under Robolectric and checks both what the views show and what
 * ShopApiServer.shop() recorded. Each test launches through AppDriver, then idles the main looper
 * until a screen condition holds. Views are found by their text rather than by id: texts walks a
 * view tree and gathers each visible TextView's text framed by newlines, row searches the side
 * bar's RecyclerView children for such a text, and openSideBar opens the drawer and waits for a
 * row. The shared server seed is changed only inside try/finally, so later tests see an online
 * shop.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torlanix.WelcomePageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import shopapi.ShopApiServer;

/** The launch, the main screen with its tabs, and the side menu. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {

    /** Each test ends with its requests answered (AppDriver.quiet). */
    @After
    public void quiet() {
        AppDriver.quiet();
    }

    @Test
    public void launchApp_landsOnMainScreenWithHomeTabAndFilledSideBar() {
        // A device whose ANDROID_ID can't be used: the app makes its own id, registers it and keeps it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // launchMain returns the main activity with MainTabFragment in content_frame; the cast
        // fails if another fragment is shown there.
        BackPressActivity main = AppDriver.launchMain();
        MainTabFragment tabs = (MainTabFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The home tab is a child fragment that appears only after the tabs are set up, and tab
        // returns null until then, so the test waits before asserting isAdded.
        AppDriver.idleUntil("the home tab", () -> tab(tabs, HomeFragment.class) != null);
        assertTrue(tab(tabs, HomeFragment.class).isAdded());
        // 全部商品 lists the sale pages of the shop's category (1101 -> 300), with no error toasted.
        AppDriver.idleUntil("全部商品's sale pages", () -> tab(tabs, CategoryListFragment.class) != null
                && AppDriver.shows(tab(tabs, CategoryListFragment.class).getView(), "經典白T恤"));
        // Only the connection-error string is checked, so any other toast would not fail this
        // test.
        assertFalse(ShadowToast.showedToast(main.getString(R.string.common_request_connectionerror)));
        // The guid the app stored in its shared preference file must be a key of the server's
        // devices map, which shows that the registration request reached ShopApiServer.
        String guid = main.getSharedPreferences("com.torlanix.shared.preference", 0).getString("com.torlanix.app.guid", null);
        assertTrue("registered device " + guid, guid != null && ShopApiServer.shop().devices.containsKey(guid));
        // The udid sent with that registration must equal the one the udid helper stored locally,
        // so the id the app made for itself is the id it sent.
        assertEquals(main.getSharedPreferences("com.torlanix.udidhelper", 0).getString("udidhelper.udid.param", null),
                ShopApiServer.shop().devices.get(guid).udid);

        // Waiting for 服飾 first makes sure the categories have answered before the events group is
        // awaited; the texts returned by this call are not used.
        openSideBar(main, "服飾");                           // categories (1101 -> 100)
        String menu = openSideBar(main, "最新活動");         // the events group (2100)
        // Each text is framed by newlines, so this matches a TextView reading exactly 配件 and not a
        // longer title that contains it.
        assertTrue(menu, menu.contains("\n配件\n"));
    }

    @Test
    public void launchApp_offlineShopShowsItsMessageAndStays() {
        // seed() returns the server's live JSON seed, so clearing online changes the next status
        // answer at once; the finally block sets it back for the tests that follow.
        ShopApiServer.shop().seed().addProperty("online", false);
        try {
            // launch(null) starts the welcome page itself, without going on to the main screen.
            WelcomePageActivity welcome = AppDriver.launch(null);
            AppDriver.idleUntil("the offline dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(ShopApiServer.shop().offlineMessage(), shadowOf(dialog).getMessage().toString());
            assertEquals("確定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
            // Gives the app a second of looper time, during which no activity may be started: the
            // welcome page must stay on the dialog.
            AppDriver.settle(1000);
            assertNull(shadowOf(welcome).peekNextStartedActivity());
        } finally {
            ShopApiServer.shop().seed().addProperty("online", true);
        }
    }

    @Test
    public void launchApp_aMembersDeviceThatTheServerNoLongerKnowsIsToldWhy() {
        Application app = RuntimeEnvironment.getApplication();
        // Written before launch, so the app reads this id when it starts.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // The app's preferences outlive a test (a singleton): the stored login is taken back after.
        AppPreferences.getInstance(app).preferences.edit().putString("com.torlanix.cookie.uauth", "uauth-of-a-lost-device").commit();
        // Together with the stored uauth, this guid, which is not in the server's devices map,
        // makes the app act as an already registered device; the dialog must then show the
        // server's message, Device not registered.
        app.getSharedPreferences("com.torlanix.shared.preference", 0).edit().putString("com.torlanix.app.guid", "guid-the-server-lost").commit();
        try {
            AppDriver.launch(null);
            AppDriver.idleUntil("the token registration's answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals("Device not registered", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        } finally {
            AppPreferences.getInstance(app).preferences.edit().remove("com.torlanix.cookie.uauth").commit();
        }
    }

    @Test
    public void sideMenu_eventRowOpensTheEvent() {
        BackPressActivity main = AppDriver.launchMain();
        openSideBar(main, "最新活動");
        // The event rows appear only after the group is expanded and its events are loaded, so the
        // test waits for the row before clicking it.
        row(main, "最新活動").performClick();                 // expands the events group
        AppDriver.idleUntil("the event row", () -> row(main, "週年慶抽獎") != null);
        row(main, "週年慶抽獎").performClick();

        // getNextStartedActivity takes the intent off Robolectric's queue; it must target
        // ActivityDetailActivity with activityId 71 for the 週年慶抽獎 row.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(71, opened.getIntExtra("activityId", 0));
    }

    @Test
    public void sideMenu_loggedInMemberSeesFavouriteCount() {
        BackPressActivity main = AppDriver.launchMain();
        AppDriver.logIn();                                   // after the welcome page, which resets the cookies
        main.drawerLayout.openDrawer(GravityCompat.START, false);   // asks for the traced count (801)
        // The count counts as shown only when a TextView inside member_fav reads exactly 2.
        AppDriver.idleUntil("the favourite count", () -> {
            View favourites = AppDriver.sideBar(main).findViewById(R.id.member_fav);
            StringBuilder out = new StringBuilder();
            // member_fav can be missing before the header binds as logged in, so a null view
            // counts as not yet shown.
            if (favourites != null) {
                texts(favourites, out);
            }
            return out.indexOf("\n2\n") >= 0;
        });
    }

    @Test
    public void sideMenu_promotionRowOpensThePromotion() {
        BackPressActivity main = AppDriver.launchMain();
        String group = "折價券 / 限時折扣活動";                // the shop's promotions (1101), each a row
        // Each pass reopens the drawer, because the previous pass moved content_frame to a
        // promotion page.
        for (JsonObject promotion : ShopApiServer.shop().promotions()) {
            String title = promotion.get("Title").getAsString();
            openSideBar(main, group);
            // The group is clicked only when the promotion row is not already listed, which leaves
            // a group that is already open as it is.
            if (row(main, title) == null) {
                row(main, group).performClick();             // expands the group
            }
            AppDriver.idleUntil("the promotion row " + title, () -> row(main, title) != null);
            row(main, title).performClick();
            // Its page (1002) shows it.
            AppDriver.idleUntil("the page of " + title, () -> {
                Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
                // The instanceof check covers both another fragment and the moment before the page
                // is replaced; the title must also appear followed by a newline in the page's
                // texts.
                return page instanceof PromotionDetailFragment && page.getView() != null
                        && AppDriver.allTexts(page.getView()).contains(title + "\n");
            });
        }
        // The last page's sale pages show the titles and prices of the catalogue's lists.
        AppDriver.idleUntil("the last page's sale pages", () -> {
            // After the loop only the last promotion's page is in content_frame, so this checks
            // that page's sale-page list.
            String page = AppDriver.allTexts(main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView());
            return page.contains("帆布托特包\n") && page.contains("$350");
        });
    }

    // ---------------------------------------------------------------- helpers

    private static <T extends Fragment> T tab(MainTabFragment tabs, Class<T> type) {
        // Returns the first child fragment of the requested class in the child fragment manager's
        // order, or null when none has been added yet.
        for (Fragment child : tabs.getChildFragmentManager().getFragments()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
        }
        return null;
    }

    /** Opens the drawer as the toolbar button does (without the slide), waits for a row and returns the side bar's texts. */
    private static String openSideBar(BackPressActivity main, String waitFor) {
        // Opening with animate set to false puts the drawer open at once, so no slide frames need
        // to run.
        main.drawerLayout.openDrawer(GravityCompat.START, false);
        AppDriver.idleUntil("the side bar row " + waitFor, () -> row(main, waitFor) != null);
        StringBuilder out = new StringBuilder();
        texts(AppDriver.sideBar(main), out);
        return out.toString();
    }

    /**
     * Only rows the RecyclerView currently has as children are searched, so a row scrolled out of
     * view returns null, just like a row that doesn't exist.
     */
    private static View row(BackPressActivity main, String text) {
        RecyclerView list = AppDriver.sideBar(main);
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder out = new StringBuilder();
            texts(list.getChildAt(i), out);
            if (out.indexOf("\n" + text + "\n") >= 0) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static void texts(View view, StringBuilder out) {
        // A view that is invisible or gone is skipped together with its whole subtree, so hidden
        // text never matches.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Framing each text as \n text \n lets callers match whole texts with indexOf("\n" +
            // text + "\n").
            out.append('\n').append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
