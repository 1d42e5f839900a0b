/*
 * Checks coupon items by their kind string, which is compared after lower-casing, and by whether
 * the stored register date falls within an item's start and end dates.
 */
package app.ui;

import com.torlanix.data.model.php.PhpCouponItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

public final class CouponUtils {

    public static boolean isSpecialCoupon(PhpCouponItem coupon) {
        String kind = coupon.getCoupon().kind;
        kind = kind.toLowerCase();

        // Matches four kinds regardless of case; a null kind makes toLowerCase throw.
        if (kind.equals("opencard") ||
            kind.equals("birthday") ||
            kind.equals("vip") ||
            kind.equals("locationwizard")) {
            return true;
        }
        return false;
    }

    /**
     * Returns the first item whose kind is appfirstdownload, or null for a null list or when
     * nothing matches.
     */
    public final PhpCouponItem findAppFirstDownloadCoupon(ArrayList<PhpCouponItem> collection) {

        if (collection == null)
        {
            return null;
        }

        Iterator<PhpCouponItem> iterator = collection.iterator();
        while (iterator.hasNext())
        {
            PhpCouponItem model = iterator.next();
            String kind = model.getCoupon().kind;
            kind = kind.toLowerCase();
            if (kind.equals("appfirstdownload"))
            {
                return model;
            }
        }
        return null;
    }

    public static boolean isInDateRange(PhpCouponItem item) {
        try
        {
            // Creates the shared store on first use so that getRegisterDate has an instance to
            // read.
            if (AppMigrationStore.instance == null)
            {
                AppMigrationStore.instance = new AppMigrationStore();
            }
            long now = AppMigrationStore.instance.getRegisterDate();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long is = sdf.parse(item.start_date).getTime();
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long ie = sdf.parse(item.end_date).getTime();
            // Both bounds are inclusive: with a parsed start of 1000 ms and an end of 2000 ms,
            // register times 1000 and 2000 pass and 2001 fails.
            if (now >= is && now <= ie)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        catch (ParseException ex)
        {
            // An unparsable start or end date makes the check return false instead of throwing.
            ex.getStackTrace();
            return false;
        }

    }
}
