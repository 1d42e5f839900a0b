package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Issue 8: sale pages (jobs J14-J21), reached as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SalePageJobsTest {

    /** Opens sale page {@code id} from the app link a shop page or message gives. */
    private static SalePageActivity openSalePage(int id) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("com-torlanix-shop-s001952://SalePage/" + id));
        Activity welcome = AppDriver.launch(link);
        Activity next = AppDriver.next(welcome);
        while (!(next instanceof SalePageActivity)) {
            next = AppDriver.next(next);
        }
        SalePageActivity page = (SalePageActivity) next;
        AppDriver.idleUntil("the sale page to show", () -> AppDriver.describe(page).contains("Linen Summer Shirt"));
        return page;
    }

    @Test
    public void viewSalePage_showsTitlePriceAndSavesBrowseHistory() {
        SalePageActivity page = openSalePage(1001);
        String screen = AppDriver.describe(page);
        System.out.println(screen);
        assertTrue(screen, screen.contains("990"));
        assertEquals("1001", page.getSharedPreferences("com.torlanix.shared.preference", 0)
                .getString("com.torlanix.browse.record", ""));
    }
}
