package app.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlanix.WelcomePageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import shopapi.ShopApiServer;

/**
 * Drives the app as a user reaches its screens: the API stand-in runs, the launcher activity
 * starts, and each activity the app starts is created in turn. Requests answer on a background
 * thread, so waiting idles the main looper.
 */
final class AppDriver {

    static final long TIMEOUT_MS = 20000;

    /** The activities this driver created, to stop and destroy them once they finish. */
    private static final Map<Activity, ActivityController<?>> CREATED = new WeakHashMap<>();

    private AppDriver() {
    }

    /** Runs the main looper until the condition holds; fails after TIMEOUT_MS. */
    static void idleUntil(String what, BooleanSupplier condition) {
        ShopApiServer.start();
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for a while, so that the requests under way are answered. */
    static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        idleUntil("time to pass", () -> System.currentTimeMillis() >= end);
    }

    /**
     * Logs the seed member in as the app's login does (LoginCallback): the stand-in opens a
     * session, the AUTH cookie goes to the app's cookie store for each API host, and the app's
     * preferences keep it.
     */
    static void logIn() {
        ShopApiServer.start();
        String auth = ShopApiServer.shop().logIn("0912345678");
        if (!(CookieHandler.getDefault() instanceof CookieManager)) {
            CookieHandler.setDefault(new CookieManager());
        }
        CookieStore cookies = ((CookieManager) CookieHandler.getDefault()).getCookieStore();
        for (String host : new String[] {"webapi", "api2", "ecoupon", "tw"}) {
            HttpCookie cookie = new HttpCookie("AUTH", auth);
            cookie.setDomain(host + ".shop.example");
            cookie.setPath("/");
            cookies.add(URI.create("https://" + host + ".shop.example/"), cookie);
        }
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).preferences.edit()
                .putString("com.torlanix.cookie.auth", auth).commit();
    }

    /** Starts the launcher activity with the given intent (a VIEW link, or null for the icon). */
    static WelcomePageActivity launch(Intent intent) {
        ShopApiServer.start();
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        }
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
        for (Activity finished : new ArrayList<>(CREATED.keySet())) {
            if (finished.isFinishing()) {
                CREATED.remove(finished).pause().stop().destroy();
            }
        }
        CREATED.put(controller.get(), controller);
        return controller.get();
    }

    /** From the launcher icon to the main screen. */
    static BackPressActivity launchMain() {
        return (BackPressActivity) next(launch(null));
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
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        out.append(indent).append("fragment: ").append(fragment.getClass().getName()).append('\n');
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            describe(child, indent + "  ", out);
        }
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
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
