/*
 * Robolectric tests for stores, store locations, beacons, geofences, push, events, settings, web
 * pages, links and sharing, each driven from a launch, a link or a service intent as the device
 * would start it. Before each test the cookies are reset, location permission is granted, GPS is
 * enabled and a fixed fused location is set, so the nearest-first order of stores is the same
 * every time. Tests tap side menu rows or list rows, wait through AppDriver, then check screens,
 * notifications, the clipboard and what the shop server recorded. lastStarted,
 * openNearestStoreDetail and locationStores share the paths that several tests repeat.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.torlanix.WelcomePageActivity;
import com.torlanix.data.model.NotifyMessage;
import com.torlanix.gcm.TorlaNixInstanceIDListenerService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.net.CookieHandler;
import java.net.CookieManager;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import shopapi.RewardInfoApi;
import shopapi.Shop;
import shopapi.ShopApiServer;

/** Stores, locations, beacons, geofences, push, events, settings, web pages, links and share. */
@RunWith(RobolectricTestRunner.class)
public class StoreNoticeJobsTest {

    /** Each test ends with its requests answered (AppDriver.quiet). */
    @After
    public void quiet() {
        // JUnit runs this after every test, failed ones included, so no pending answer reaches the
        // next test.
        AppDriver.quiet();
    }

    @Before
    public void locationOn() {
        // Each test is a fresh install: no cookies of an earlier test's device.
        CookieHandler.setDefault(new CookieManager());
        // Both location permissions are granted, so the app's location checks pass without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // "location" is the same name as Context.LOCATION_SERVICE.
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService("location");
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Each test uses this one fixed position, so the distances to the seeded stores, and with
        // them the order and the filtering checked below, do not change between runs.
        Location here = new Location("fused");
        here.setLatitude(25.0330);
        here.setLongitude(121.5654);
        FusedLocationProviderApi.setMockLocation(here);
    }

    @Test
    public void nearbyStores_listsStoresNearTheUserNearestFirst() {
        BackPressActivity main = AppDriver.launchMain();
        AppDriver.tapSideMenuRow(main, main.getString(R.string.title_sidebar_shop_list));
        ShopListFragment list = AppDriver.shown(main, ShopListFragment.class);
        AppDriver.idleUntil("the nearby stores", () -> list.adapter != null && list.adapter.getCount() > 0);
        AppDriver.idleUntilShown(main, "門市列表");   // the screen's title
        String screen = AppDriver.describe(main);
        // The first store must appear and come before the second, which is how nearest-first is
        // checked on the described screen.
        assertTrue(screen, screen.indexOf("信義門市") >= 0 && screen.indexOf("信義門市") < screen.indexOf("中山門市"));
        // A store that is not near the position must be left out entirely.
        assertTrue(screen, !screen.contains("台中門市"));
    }

    /** From the side menu's store list, taps the nearest store (信義門市, 301). */
    private static Activity openNearestStoreDetail() {
        BackPressActivity main = AppDriver.launchMain();
        AppDriver.tapSideMenuRow(main, main.getString(R.string.title_sidebar_shop_list));
        ShopListFragment list = AppDriver.shown(main, ShopListFragment.class);
        AppDriver.idleUntil("the nearby stores", () -> list.adapter != null && list.adapter.getCount() > 0);
        ListView rows = list.getListView();
        // Row 0 is the nearest store. getView builds the row view that the item click is given.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        return AppDriver.next(main);
    }

    @Test
    public void storeDetail_showsTheTappedStoresAddressAndHours() {
        Activity detail = openNearestStoreDetail();
        AppDriver.idleUntilShown(detail, "台北市信義區松仁路 100 號");
        AppDriver.idleUntilShown(detail, "11:00-21:30");
        assertTrue(AppDriver.describe(detail), AppDriver.describe(detail).contains("StoreDetailFragment"));
    }

    @Test
    public void storeDetail_aStoreWithMorePhotosThanItsThreeFramesOpens() {
        // The server's seed is changed in place, and its first store is the one the list opens.
        JsonObject store = ShopApiServer.shop().seed().getAsJsonArray("storeLocations").get(0).getAsJsonObject();
        JsonArray photos = new JsonArray();
        // Four photos, one more than the detail's three frames.
        for (int i = 1; i <= 4; i++) {
            photos.add("https://api2.shop.example/photos/301-" + i + ".jpg");
        }
        store.add("gallery", photos);
        try {
            AppDriver.idleUntilShown(openNearestStoreDetail(), "台北市信義區松仁路 100 號");
        } finally {
            store.add("gallery", new JsonArray());
        }
    }

    @Test
    public void messageCenter_listsTheShopsNotices() {
        BackPressActivity main = AppDriver.launchMain();
        // A short settle lets the main screen finish setting up before its message button is
        // tapped.
        AppDriver.settle(500);
        main.findViewById(R.id.member_message).performClick();
        AppDriver.shown(main, NotifyMessageFragment.class);
        AppDriver.idleUntil("the notices", () -> AppDriver.describe(main).contains("全館免運到月底"));
        assertTrue(AppDriver.describe(main).contains("週年慶抽獎開跑，快來參加！"));
        // A long press on the device item shows the device information, with the app's version.
        AppDriver.idleUntil("the device item", () -> main.toolbar.getMenu().findItem(R.id.menu_device_info) != null);
        main.toolbar.getMenu().findItem(R.id.menu_device_info).getActionView()
                .findViewById(R.id.actionbar_device_info_button).performLongClick();
        AppDriver.idleUntil("the device information", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        String info = String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The message format is matched exactly, including the blank line between the two version
        // fields.
        assertTrue(info, info.contains("Version Name: 2.7.1\n\nVersion Code: 271\n"));
    }

    @Test
    public void settings_showsTheAppVersion() {
        BackPressActivity main = AppDriver.launchMain();
        AppDriver.tapSideMenuRow(main, main.getString(R.string.sidebar_menu_app_setting));
        AppDriver.shown(main, SettingsFragment.class);
        AppDriver.idleUntil("the version row", () -> {
            // The version row is found by its title and is null until the recycler has bound it.
            View version = AppDriver.row((RecyclerView) main.findViewById(R.id.recyclerview), main.getString(R.string.pref_about_version_name));
            return version != null && AppDriver.shows(version, "2.7.1");
        });
    }

    @Test
    public void viewEvent_linkOpensTheEventPage() {
        Activity welcome = AppDriver.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://tw.shop.example/ref/1952/activity/71")));
        Activity main = AppDriver.next(welcome);
        // An event link passes through the welcome page and the main screen before the event page
        // starts.
        Activity event = AppDriver.next(main);
        assertEquals(ActivityDetailActivity.class, event.getClass());
        assertEquals("https://tw.shop.example/v2/activity/page/71", AppDriver.loadedUrl(event.getWindow().getDecorView()));
    }

    @Test
    public void shareApp_copyLinkPutsTheShopUrlOnTheClipboard() {
        BackPressActivity main = AppDriver.launchMain();
        AppDriver.tapSideMenuRow(main, main.getString(R.string.title_sidebar_share_menu));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ListView options = AppDriver.findView(dialog.getWindow().getDecorView(), ListView.class);
        // Option 5 of the share dialog is copy link. getView builds the row that the click is
        // given.
        options.performItemClick(options.getAdapter().getView(5, null, options), 5, 5);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://tw.shop.example/ref/1952", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void pushTokenRefresh_sendsTheNewTokenForTheDevice() {
        BackPressActivity main = AppDriver.launchMain();
        // The device guid is stored in shared preferences, and the server keeps devices under that
        // guid.
        String guid = main.getSharedPreferences("com.torlanix.shared.preference", 0).getString("com.torlanix.app.guid", "");
        Shop.Device device = ShopApiServer.shop().devices.get(guid);
        // Setting a known stale token lets the wait tell when the new token has arrived.
        device.token = "stale";
        // Robolectric creates the service, and onTokenRefresh is called on it directly, as the
        // system would call it.
        Robolectric.buildService(TorlaNixInstanceIDListenerService.class).create().get().onTokenRefresh();
        AppDriver.idleUntil("the new token sent", () -> !"stale".equals(device.token));
        assertEquals("token-YOUR_GCM_SENDER_ID-com.torlanix", device.token);
    }

    @Test
    public void openPushTarget_storeListMessageOpensTheNearbyStores() {
        // This builds the intent that tapping a push notification delivers: the welcome page with
        // a target class, the marker for where it came from, and the message.
        Intent tapped = new Intent(RuntimeEnvironment.getApplication(), WelcomePageActivity.class)
                .putExtra(IntentRedirectBuilder.EXTRA_TARGET_CLASS, BackPressActivity.class)
                .putExtra("com.torlanix.welcomepageactivity.fromwhere", "FromGcm");
        NotifyMessage message = new NotifyMessage();
        message.TargetType = NotifyTargetType.LocationList.name();
        tapped.putExtra("com.torlanix.o2o.notify.message", message);
        // lastStarted creates the target the welcome page starts, and next follows it to the store
        // list.
        Activity stores = AppDriver.next(lastStarted(AppDriver.launch(tapped)));
        AppDriver.idleUntil("the nearby stores", () -> AppDriver.describe(stores).contains("信義門市"));
        assertTrue(AppDriver.describe(stores).contains("ShopListFragment"));
    }

    @Test
    public void locationTab_listsTheStoresNearTheUser() {
        BackPressActivity main = AppDriver.launchMain();
        MainTabFragment home = AppDriver.shown(main, MainTabFragment.class);
        TabStripView tabs = (TabStripView) main.findViewById(R.id.inc_mybonus);
        AppDriver.idleUntil("the main tabs", () -> tabs.getTabCount() > 0);
        View locationTab = null;
        // The tab is found by its label. If several tabs matched, the last one would be kept.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (AppDriver.shows(tabs.getTabAt(i), "門市資訊")) {
                locationTab = tabs.getTabAt(i);
            }
        }
        assertNotNull(AppDriver.describe(main), locationTab);
        locationTab.performClick();
        AppDriver.idleUntil("the stores of the location tab", () -> locationStores(home) != null
                && locationStores(home).adapter != null && locationStores(home).adapter.getCount() > 0);
        ListView rows = locationStores(home).getListView();
        // The list is measured and laid out at a fixed size, so its rows exist when describe reads
        // the screen.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        String screen = AppDriver.describe(main);
        assertTrue(screen, screen.indexOf("信義門市") >= 0 && screen.indexOf("信義門市") < screen.indexOf("中山門市"));
        assertTrue(screen, !screen.contains("台中門市"));
    }

    /** The store list the main tabs' location page shows, or null while there is none. */
    private static ShopListFragment locationStores(MainTabFragment home) {
        // Only a resumed location page counts. The result is null while its container holds
        // something other than a store list.
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (page instanceof LocationFragment && page.isResumed()) {
                Fragment stores = page.getChildFragmentManager().findFragmentById(R.id.frag_container);
                return stores instanceof ShopListFragment ? (ShopListFragment) stores : null;
            }
        }
        return null;
    }

    @Test
    public void beaconCheckIn_rangedStoreBeaconPairsTheMember() {
        BackPressActivity main = AppDriver.launchMain();
        AppDriver.logIn();
        AppDriver.tapSideMenuRow(main, main.getString(R.string.title_sidebar_passed_history));
        BeaconFragment beacon = AppDriver.shown(main, BeaconFragment.class);
        AppDriver.idleUntilShown(main, "M1001");
        AppDriver.idleUntilShown(main, "0912345678");
        BeaconManager manager = BeaconManager.getInstanceForApplication(main);
        // Beacons are fed in only after ranging of the fragment's own region has begun.
        AppDriver.idleUntil("the ranging", () -> manager.getRangedRegions().contains(beacon.region));
        // The count before the beacon is reported is also the index at which the new redemption
        // will appear.
        int before = RewardInfoApi.redemptions().size();
        // A single ranged beacon with a distance of 0.4 is reported for the fragment's region.
        manager.rangeBeacons(Collections.singletonList(
                new Beacon("0b50238d-d3ef-4586-b3a0-12b31b3b3077", "1", "7", 0.4)), beacon.region);
        AppDriver.idleUntil("the check-in reported", () -> RewardInfoApi.redemptions().size() > before);
        Map<String, String> checkIn = RewardInfoApi.redemptions().get(before);
        // Both fields are joined into one string, so a single assertion shows both values when it
        // fails.
        assertEquals("LocationCheckIn M1001", checkIn.get("requestType") + " " + checkIn.get("memberid"));
        AppDriver.idleUntil("the pairing done", () -> AppDriver.describe(main).contains(main.getString(R.string.beacon_success_button)));
        assertTrue(!AppDriver.describe(main).contains(main.getString(R.string.beacon_hint)));
    }

    @Test
    public void geofenceNotification_enteringAStoresGeofenceShowsItsMessage() {
        AppDriver.launchMain();
        // LbsService is started with the intent the app used to start it. It stores the store
        // geofences in the local database that the wait queries.
        Robolectric.buildService(LbsService.class, AppDriver.startedService(LbsService.class)).create().startCommand(0, 1);
        Application app = RuntimeEnvironment.getApplication();
        AppDriver.idleUntil("the geofences stored", () -> !new O2OLbsGeoStore(app).lbsGeoModelDao.queryBuilder().build().list().isEmpty());
        // An enter transition for geofence "301" is given to the intent service as a geofencing
        // event would carry it.
        Intent entered = new Intent(app, GeofenceIntentService.class)
                .putExtra(GeofencingEvent.EXTRA_TRANSITION, Geofence.GEOFENCE_TRANSITION_ENTER)
                .putExtra(GeofencingEvent.EXTRA_REQUEST_IDS, new String[] {"301"});
        Robolectric.buildService(GeofenceIntentService.class, entered).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        AppDriver.idleUntil("the notification", () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        // The text of the first posted notification is what the test checks.
        String screen = String.valueOf(shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText());
        assertTrue(screen, screen.contains("歡迎光臨信義門市"));
    }

    @Test
    public void employeeReferrer_choosingTheNearestStoreRegistersItForTheDevice() {
        BackPressActivity main = AppDriver.launchMain();
        String guid = main.getSharedPreferences("com.torlanix.shared.preference", 0).getString("com.torlanix.app.guid", "");
        AppDriver.tapSideMenuRow(main, "員工介紹獎金");
        FragmentActivity page = (FragmentActivity) AppDriver.next(main);
        AppDriver.idleUntil("the stores", () -> AppDriver.describe(page).contains("最近門市"));
        WorkerFragment worker = (WorkerFragment) page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WorkerFragment).findFirst().get();
        ListView stores = worker.getListView();
        // Row 1 is clicked. The confirm dialog then asks whether to register that store, and the
        // positive button accepts.
        stores.performItemClick(stores.getAdapter().getView(1, null, stores), 1, 1);
        AppDriver.settle(200);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The referrer is recorded against this device's guid, so the wait reads it by guid until
        // it becomes store 301.
        AppDriver.idleUntil("the referrer registered", () -> Integer.valueOf(301).equals(
                shopapi.StoreNoticeApiAccess.referrerStore(guid)));
    }

    @Test
    public void webPages_customerServiceLoadsTheShopsServiceCenter() {
        // Logging in before launch means the service page opens for a member.
        AppDriver.logIn();
        BackPressActivity main = AppDriver.launchMain();
        AppDriver.tapSideMenuRow(main, main.getString(R.string.sidebar_menu_app_setting));
        AppDriver.shown(main, SettingsFragment.class);
        AppDriver.tapRow(main, (RecyclerView) main.findViewById(R.id.recyclerview), main.getString(R.string.pref_about_qa_title));
        Activity page = AppDriver.next(main);
        assertTrue(AppDriver.describe(page), AppDriver.describe(page).contains("CustomerServiceFragment"));
        String url = AppDriver.loadedUrl(page.getWindow().getDecorView());
        // Only the start of the URL is fixed, so any parameters after the shop id can vary.
        assertTrue(url, url.startsWith("https://tw.shop.example/Question/CustomerServiceCenter?&shopId=1952&"));
    }

    @Test
    public void openLink_shopAppLinkOpensTheNearbyStores() {
        // The shop's location list link goes through the welcome page like a push target does, so
        // lastStarted applies here too.
        Activity stores = AppDriver.next(lastStarted(AppDriver.launch(
                new Intent(Intent.ACTION_VIEW, Uri.parse("com-torlanix-shop-s001952://locationlist")))));
        AppDriver.idleUntilShown(stores, "ShopListFragment");
    }

    @Test
    public void storesOnMap_marksEachNearbyStore() {
        BackPressActivity main = AppDriver.launchMain();
        AppDriver.tapSideMenuRow(main, main.getString(R.string.title_sidebar_shop_list));
        ShopListFragment list = AppDriver.shown(main, ShopListFragment.class);
        AppDriver.idleUntil("the nearby stores", () -> list.adapter != null && list.adapter.getCount() > 0);
        // Tapping the store count row opens the map of the listed stores in a new activity.
        main.findViewById(R.id.shop_list_count_layout).performClick();
        FragmentActivity page = (FragmentActivity) AppDriver.next(main);
        ShopMapFragment map = (ShopMapFragment) page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShopMapFragment).findFirst().get();
        // The map adds its markers after it loads, so the wait needs at least the two nearby
        // stores.
        AppDriver.idleUntil("the markers", () -> map.getMap() != null && map.getMap().getMarkers().size() >= 2);
        List<String> titles = new ArrayList<>();
        map.getMap().getMarkers().forEach(marker -> titles.add(marker.getTitle()));
        assertTrue(titles.toString(), titles.contains("信義門市") && titles.contains("中山門市"));
    }

    @Test
    public void fanPage_likeAndMessageOpensTheShopsFacebookPage() {
        BackPressActivity main = AppDriver.launchMain();
        AppDriver.tapSideMenuRow(main, main.getString(R.string.title_sidebar_fb_like_and_message));
        AppDriver.shown(main, ShareHostFragment.class);
        // The like and message page loads into the content frame of the main screen instead of in
        // a new activity.
        assertEquals("https://www.facebook.com/sample.shop", AppDriver.loadedUrl(main.findViewById(R.id.content_frame)));
    }

    // ---------------------------------------------------------------- helpers

    /**
     * Creates the last of the activities the welcome page starts: with a target class it starts
     * the main screen and the target over it (startActivities), and the target is what shows.
     */
    private static Activity lastStarted(Activity welcome) {
        // Activities started before (the list is the application's) are not the welcome page's.
        while (shadowOf(welcome).getNextStartedActivity() != null) {
            // The loop body is empty: every call to getNextStartedActivity takes one queued intent
            // until none is left.
            continue;
        }
        // Waiting for the welcome page's own starts means the loop below reads only those.
        AppDriver.idleUntil("the welcome page to go on", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent last = null;
        // When startActivities queues several intents, the last one is the target that shows above
        // the main screen.
        for (Intent started; (started = shadowOf(welcome).getNextStartedActivity()) != null; ) {
            last = started;
        }
        // AppDriver.start creates the activity for that intent, because the shadow only records
        // the start and does not run it.
        return AppDriver.start(last);
    }
}
