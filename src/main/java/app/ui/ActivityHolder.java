/*
 * Static helpers that check whether a package is installed and whether a timestamp falls inside a
 * coupon's validity window, plus a holder for an Activity reference. isInDateRange relies on
 * parseFirstNumber to pull numeric values out of the coupon's date strings.
 */
package app.ui;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.torlanix.data.model.ecoupon.ECouponDetail;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActivityHolder
{

    public Activity activity;

    public ActivityHolder(Activity baseactivity)
    {
        activity = baseactivity;
    }

    public static boolean isPackageInstalled(String s)
    {
        // Scans every installed package in turn and matches on the exact package name.
        for(Iterator iterator = MainApplication.getInstance().getPackageManager().getInstalledPackages(0).iterator(); iterator.hasNext();)
        {
            if(((PackageInfo)iterator.next()).packageName.equals(s))
            {
                return true;
            }
        }

        return false;
    }

    public static Long parseFirstNumber(String s)
    {
        // Only the first run of digits counts: "ab12cd345" yields 12, and a string with no digits
        // yields 0.
        Matcher matcher = Pattern.compile("\\d+").matcher(s);
        if(matcher.find())
        {
            return Long.valueOf(s.subSequence(matcher.start(), matcher.end()).toString());
        } else
        {
            return Long.valueOf(0L);
        }
    }

    public static boolean isInDateRange(long l, ECouponDetail ecoupondetail)
    {
        long l1 = parseFirstNumber(ecoupondetail.StartDateTime).longValue();
        long l2 = parseFirstNumber(ecoupondetail.EndDateTime).longValue();
        // Both ends are inclusive, so l equal to the start or end value counts as in range.
        return l >= l1 && l <= l2;
    }

    public ActivityHolder()
    {
    }
}
