package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.DialogInterface;
import android.location.Location;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs J37-J45: store coupons and e-coupons, from the app's start with the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {

    @Test
    public void browseStoreCoupons_listsTheShopsCouponsAndAsksAGuestToLogInForMine() {
        Activity screen = openLink("CouponList");
        idleUntilShown(screen, "門市85折券");
        assertTrue(AppDriver.describe(screen), shows(screen, "限量飲品兌換券"));

        CouponTabFragment tabs = find(screen, CouponTabFragment.class);
        tabs.pager.setCurrentItem(1);
        AppDriver.settle(200);
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertNotNull("a guest opening mine is sent to log in", login);
        assertEquals(MemberActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void takeStoreCoupon_takesItForTheMemberAndOffersToUseIt() {
        AppDriver.logIn();
        Activity detail = openLink("Coupon/501");
        idleUntilShown(detail, text(R.string.coupon_detail_take_title));
        click(detail, R.id.couponTake);
        idleUntilShown(detail, text(R.string.getCoupon));
        assertEquals(text(R.string.coupon_detail_take_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void useStoreCoupon_sendsTheLocationAndStartsTheCountdown() {
        AppDriver.logIn();
        Activity detail = openLink("Coupon/503");
        idleUntilShown(detail, text(R.string.coupon_detail_take_title));
        click(detail, R.id.couponTake);
        idleUntilShown(detail, text(R.string.getCoupon));
        click(detail, R.id.couponTake);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity location = AppDriver.next(detail);
        idleUntilShown(location, "門市滿千折百券");
        GmsLocationHelper.getInstance(location).lastLocation = taipei();
        clickText(location, text(R.string.use_coupon));
        Activity use = AppDriver.next(location);
        AppDriver.idleUntil("the countdown", () -> use.findViewById(R.id.count_down) != null);
        assertTrue(((CountDownView) use.findViewById(R.id.count_down)).timer != null);
    }

    @Test
    public void eCouponDetail_showsTheCouponFromItsLink() {
        Activity screen = openLink("ECoupon/701");
        find(screen, ECouponDetailFragment.class);
        idleUntilShown(screen, "滿1000元可用");
        assertTrue(AppDriver.describe(screen), shows(screen, "還剩 50 張"));
    }

    // ---------------------------------------------------------------- helpers

    /** Opens an app link (com-torlanix-shop-s001952://TYPE/ID) from the start: the screen it opens. */
    private static Activity openLink(String target) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("com-torlanix-shop-s001952://" + target));
        Activity main = AppDriver.next(AppDriver.launch(link));
        Activity screen = AppDriver.next(main);
        // A frame passes, as on a device before any answer: the toolbar builds its menu.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return screen;
    }

    private static void idleUntilShown(Activity screen, String text) {
        try {
            AppDriver.idleUntil("\"" + text + "\" on screen", () -> shows(screen, text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "\n" + AppDriver.describe(screen), e);
        }
    }

    private static String text(int id) {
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
        View view = withText(screen.getWindow().getDecorView(), label);
        assertNotNull("\"" + label + "\"\n" + AppDriver.describe(screen), view);
        view.performClick();
        AppDriver.settle(100);
    }

    private static View withText(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof Button && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shows(Activity screen, String text) {
        return AppDriver.describe(screen).contains(text);
    }

    private static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertNotNull("view " + id, view);
        view.performClick();
        AppDriver.settle(100);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(Activity screen, Class<T> type) {
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + "\n" + AppDriver.describe(screen));
    }
}
