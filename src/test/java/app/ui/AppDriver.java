/*
 * A test helper for Robolectric tests that walk through the app screen by screen. Every wait goes
 * through idleUntil, which polls a condition while running the main looper, so answers posted from
 * the request thread get handled. Activities are made through created(), which keeps their
 * controllers in a weak map and tears down finished ones. The view helpers search the view tree
 * recursively, and describe() builds the screen text used in failure messages. logIn writes the
 * session cookie and preference that the screens read, so it runs before launching.
 */
package app.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.torlanix.WelcomePageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import shopapi.ShopApiServer;

/**
 * Drives the app as a user reaches its screens: the API stand-in runs, the launcher activity
 * starts, and each activity the app starts is created in turn. Requests answer on a background
 * thread, so waiting idles the main looper.
 */
final class AppDriver {

    /**
     * Shared by every wait; 20 seconds.
     */
    static final long TIMEOUT_MS = 20000;

    /** The activities this driver created, to stop and destroy them once they finish. */
    private static final Map<Activity, ActivityController<?>> CREATED = new WeakHashMap<>();

    private AppDriver() {
    }

    /** Runs the main looper until the condition holds; fails after TIMEOUT_MS. */
    static void idleUntil(String what, BooleanSupplier condition) {
        // Every wait starts the server first, so a test can wait before it has launched anything.
        ShopApiServer.start();
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        // The condition is checked before idling, so one that already holds returns after a single
        // final pass.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            // The 10 ms sleep between passes gives the background thread time to post its answer.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final pass runs whatever was posted along with the change that met the condition.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the requests under way answer before a test ends: an answer that came after the test
     * would be handled while Robolectric sets up the next one, and fail it.
     */
    static void quiet() {
        // Waits until the request manager reports it is no longer busy.
        idleUntil("the requests under way", () -> !ApiRequestManager.getInstance(RuntimeEnvironment.getApplication()).isBusy());
    }

    /** Runs the main looper for a while, so that the requests under way are answered. */
    static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Uses the normal wait loop, so the looper keeps running for the whole period.
        idleUntil("time to pass", () -> System.currentTimeMillis() >= end);
    }

    /**
     * Logs the seed member in as the app's login does (LoginCallback): the stand-in opens a
     * session, the AUTH cookie goes to the app's cookie store for each API host, and the app's
     * preferences keep it.
     */
    static void logIn() {
        logIn("0912345678");
    }

    /** Logs in the seed member of this phone, as logIn() does. */
    static void logIn(String phone) {
        ShopApiServer.start();
        // The returned value becomes the AUTH cookie below and the stored preference.
        String auth = ShopApiServer.shop().logIn(phone);
        // A CookieManager is installed only if the default handler is not one already, so cookies
        // from earlier logins in the same JVM stay.
        if (!(CookieHandler.getDefault() instanceof CookieManager)) {
            CookieHandler.setDefault(new CookieManager());
        }
        CookieStore cookies = ((CookieManager) CookieHandler.getDefault()).getCookieStore();
        // One cookie per API host, each with path "/" so that every path on that host gets it.
        for (String host : new String[] {"webapi", "api2", "ecoupon", "tw"}) {
            HttpCookie cookie = new HttpCookie("AUTH", auth);
            cookie.setDomain(host + ".shop.example");
            cookie.setPath("/");
            cookies.add(URI.create("https://" + host + ".shop.example/"), cookie);
        }
        // commit writes synchronously, so the value is in place before the next screen reads it.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).preferences.edit()
                .putString("com.torlanix.cookie.auth", auth).commit();
    }

    /** Starts the launcher activity with the given intent (a VIEW link, or null for the icon). */
    static WelcomePageActivity launch(Intent intent) {
        ShopApiServer.start();
        if (intent == null) {
            // No intent means a launcher-icon start: ACTION_MAIN with CATEGORY_LAUNCHER.
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        }
        // setClass replaces any component the given intent named, so links always open the
        // launcher activity.
        intent.setClass(RuntimeEnvironment.getApplication(), WelcomePageActivity.class);
        return (WelcomePageActivity) created(Robolectric.buildActivity(WelcomePageActivity.class, intent).setup());
    }

    /** Waits for the next activity that {@code from} starts, and creates it. */
    static Activity next(Activity from) {
        idleUntil("an activity started from " + from.getClass().getSimpleName(),
                () -> shadowOf(from).peekNextStartedActivity() != null);
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Creates the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(
                    intent.getComponent().getClassName());
            return created(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Keeps the new activity's controller; the activities that have finished are stopped and
     * destroyed, as the system would (a welcome page left started stays subscribed to the app's
     * event bus, a static one, and answers the events of later tests).
     */
    private static Activity created(ActivityController<? extends Activity> controller) {
        // Iterates over a copy, because entries are removed during the loop.
        for (Activity finished : new ArrayList<>(CREATED.keySet())) {
            if (finished.isFinishing()) {
                // Teardown follows the lifecycle order: pause, stop, then destroy.
                CREATED.remove(finished).pause().stop().destroy();
            }
        }
        // The weak keys let an activity that no test still holds be collected together with its
        // controller.
        CREATED.put(controller.get(), controller);
        return controller.get();
    }

    /** The controller of an activity this driver created, to pause and resume it as the system does. */
    static ActivityController<?> controller(Activity activity) {
        // Null for activities this driver did not create.
        return CREATED.get(activity);
    }

    /** From the launcher icon to the main screen. */
    static BackPressActivity launchMain() {
        // The cast holds only when the welcome page starts a BackPressActivity next.
        return (BackPressActivity) next(launch(null));
    }

    /** Waits until the screen's describe() shows {@code text}; fails with the screen described. */
    static void idleUntilShown(Activity activity, String text) {
        try {
            idleUntil("\"" + text + "\" on the screen", () -> describe(activity).contains(text));
        } catch (AssertionError e) {
            // The screen text is added to the timeout message, so the failure shows what was there
            // instead.
            throw new AssertionError(e.getMessage() + "\n" + describe(activity), e);
        }
    }

    /** Waits until a toast with this text has shown (any of this test's toasts, not just the latest). */
    static void idleUntilToast(String text) {
        idleUntil("the toast \"" + text + "\"", () -> ShadowToast.showedToast(text));
    }

    /** The fragment of this type the screen shows in content_frame, once it shows one. */
    static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        // Waits on the fragment in content_frame, not on any fragment in the manager.
        idleUntil(type.getSimpleName() + " shown", () -> type.isInstance(
                activity.getSupportFragmentManager().findFragmentById(R.id.content_frame)));
        return type.cast(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame));
    }

    /** The intent of the next started service of this class (others started before it are passed over). */
    static Intent startedService(Class<?> type) {
        Application app = RuntimeEnvironment.getApplication();
        // Each call takes intents off the queue, so services passed over here cannot be found by a
        // later call.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (started.getComponent() != null && type.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        throw new AssertionError("No " + type.getSimpleName() + " started");
    }

    /**
     * The side menu's list, once the side bar's requests have answered (each answer binds its rows
     * again, and a row tapped before that may be passed over), laid out tall enough to bind every row.
     */
    static RecyclerView sideBar(Activity main) {
        // Ready when no SideBarFragment has pending requests; with no SideBarFragment at all, the
        // wait ends at once.
        idleUntil("the side bar's answers", () -> ((FragmentActivity) main).getSupportFragmentManager().getFragments()
                .stream().noneMatch(page -> page instanceof SideBarFragment && !((SideBarFragment) page).pendingRequests.isEmpty()));
        RecyclerView list = (RecyclerView) main.findViewById(R.id.sidebar_recycler_view);
        // An exact 600 by 20000 pixel size, so the layout binds every row at the same time.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 20000);
        return list;
    }

    /** Scrolls the side menu to the row that shows {@code title} and taps it. */
    static void tapSideMenuRow(Activity main, String title) {
        tapRow(main, sideBar(main), title);
    }

    /** Scrolls a list to the row that shows {@code title} and taps it. */
    static void tapRow(Activity main, RecyclerView list, String title) {
        View row = row(list, title);
        if (row == null) {
            throw new AssertionError("No row " + title + "\n" + describe(main));
        }
        row.performClick();
        // Gives the tap's requests 300 ms to answer.
        settle(300);
    }

    /** Scrolls a list to the row that shows {@code title}; null if none does. */
    static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling alone does not bind rows; the measure and layout at 1080 by 1920 make the
            // RecyclerView bind the holder for position i.
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            // Null when position i still has no holder after layout; the loop then moves to the
            // next position.
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && shows(row.itemView, title)) {
                return row.itemView;
            }
        }
        return null;
    }

    /** The first view of this type under {@code view} (itself included) that matches, shown or not; null if none. */
    static <T extends View> T find(View view, Class<T> type, Predicate<T> matches) {
        // Depth-first, checking the view itself before its children, so the first match in child
        // order wins.
        if (type.isInstance(view) && matches.test(type.cast(view))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, matches);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of this type under {@code view} (itself included), shown or not; null if none. */
    static <T extends View> T findView(View view, Class<T> type) {
        return find(view, type, found -> true);
    }

    /** The first TextView under {@code view} whose text is exactly {@code text}, shown or not; null if none. */
    static View withText(View view, String text) {
        // contentEquals compares characters only, so styled text with the same characters still
        // matches.
        return find(view, TextView.class, found -> text.contentEquals(found.getText()));
    }

    /** The URL that the first WebView under {@code view} loads, once it has loaded one. */
    static String loadedUrl(View view) {
        WebView page = findView(view, WebView.class);
        // Polls until the WebView has a last loaded URL.
        idleUntil("a page loaded in the WebView", () -> shadowOf(page).getLastLoadedUrl() != null);
        return shadowOf(page).getLastLoadedUrl();
    }

    /** Whether a TextView under {@code view} has exactly this text (see withText). */
    static boolean shows(View view, String text) {
        return withText(view, text) != null;
    }

    /** The text of every TextView under {@code view}, hidden and empty ones too, one per line. */
    static String allTexts(View view) {
        StringBuilder out = new StringBuilder();
        // Unlike describe(), this includes hidden views, and an empty text still adds a blank
        // line.
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(allTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The activity, its fragments and the texts on the screen, one per line. */
    static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("activity: ").append(activity.getClass().getName()).append('\n');
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                describe(fragment, "  ", out);
            }
        }
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void describe(Fragment fragment, String indent, StringBuilder out) {
        // Fragments that are not added are left out, together with their children.
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        out.append(indent).append("fragment: ").append(fragment.getClass().getName()).append('\n');
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            describe(child, indent + "  ", out);
        }
    }

    private static void texts(View view, StringBuilder out) {
        // A view that is not VISIBLE hides its whole subtree, so the walk stops there.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts add no line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("text: ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }
}
