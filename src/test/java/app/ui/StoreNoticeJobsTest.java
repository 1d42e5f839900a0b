package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.location.FusedLocationProviderApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issues 14 and 15: stores, locations, beacons, geofences, push, events, settings, web pages, links and share. */
@RunWith(RobolectricTestRunner.class)
public class StoreNoticeJobsTest {

    @Before
    public void locationOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService("location");
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location("fused");
        here.setLatitude(25.0330);
        here.setLongitude(121.5654);
        FusedLocationProviderApi.setMockLocation(here);
    }

    @Test
    public void nearbyStores_listsStoresNearTheUserNearestFirst() {
        BackPressActivity main = AppDriver.launchMain();
        tapSideMenuRow(main, main.getString(R.string.title_sidebar_shop_list));
        ShopListFragment list = shown(main, ShopListFragment.class);
        AppDriver.idleUntil("the nearby stores", () -> list.adapter != null && list.adapter.getCount() > 0);
        String screen = AppDriver.describe(main);
        assertTrue(screen, screen.indexOf("信義門市") >= 0 && screen.indexOf("信義門市") < screen.indexOf("中山門市"));
        assertTrue(screen, !screen.contains("台中門市"));
    }

    // ---------------------------------------------------------------- helpers

    /** The fragment of this type the main screen shows in content_frame. */
    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        AppDriver.idleUntil(type.getSimpleName() + " shown", () -> type.isInstance(
                activity.getSupportFragmentManager().findFragmentById(R.id.content_frame)));
        return type.cast(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame));
    }

    /** Scrolls the side menu to the row that shows {@code title} and taps it. */
    private static void tapSideMenuRow(Activity main, String title) {
        AppDriver.settle(500);
        RecyclerView menu = (RecyclerView) main.findViewById(R.id.sidebar_recycler_view);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            menu.scrollToPosition(i);
            menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            menu.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder row = menu.findViewHolderForAdapterPosition(i);
            if (row != null && shows(row.itemView, title)) {
                row.itemView.performClick();
                AppDriver.settle(300);
                return;
            }
        }
        throw new AssertionError("No side menu row " + title + "\n" + AppDriver.describe(main));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
