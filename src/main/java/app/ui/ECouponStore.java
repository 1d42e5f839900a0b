/*
 * Persists the last e-coupon list as JSON in the default shared preferences and compares fresh
 * lists against it by coupon id. hasNewCoupons and findFirstUsableCouponIndex both read the stored
 * list through loadCoupons, so their answers depend on when saveCoupons last ran. A missing list
 * makes every coupon count as unseen. scheduleGeofenceRefresh is independent: it arms an alarm
 * that broadcasts to the geofence refresh receiver six hours later.
 */
package app.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.ecoupon.ECouponShopECoupon;
import com.torlanix.data.model.ecoupon.ECouponShopECouponList;
import com.torlanix.o2oshop.geofence.O2ORefreshGeofencesReceiver;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

public class ECouponStore
{
    public SharedPreferences preferences;

    private ECouponTypeFilter helper;

    public ECouponStore(Context context)
    {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        helper = new ECouponTypeFilter();
    }

    public final void saveCoupons(ECouponShopECouponList eCouponShopECouponList)
    {
        SharedPreferences.Editor editor;
        editor = preferences.edit();
        editor.putString("com.ecouponshare.promotion", AppConfig.gson.toJson(eCouponShopECouponList));
        // commit writes synchronously, so the stored list is in place before this method returns.
        editor.commit();
    }

    private ECouponShopECouponList loadCoupons()
    {
        // No saved list yields null, which callers treat as nothing seen yet.
        if(!preferences.contains("com.ecouponshare.promotion"))
        {
            return null;
        } else
        {
            String s = preferences.getString("com.ecouponshare.promotion", "");
            return AppConfig.gson.fromJson(s, ECouponShopECouponList.class);
        }
    }

    public final boolean hasNewCoupons(ECouponShopECouponList eCouponShopECouponList)
    {
        ECouponShopECouponList eCouponShopECouponList1;
        eCouponShopECouponList1 = loadCoupons();
        // Nothing stored yet means every incoming coupon is new.
        if(eCouponShopECouponList1 == null)
            return true;
        HashMap<String, Integer> map  = buildCouponIdMap(eCouponShopECouponList1);
        Iterator<ECouponShopECoupon> iterator = eCouponShopECouponList.ShopECouponList.iterator();

        while(iterator.hasNext())
        {
            ECouponShopECoupon eCouponShopECoupon = iterator.next();
            Iterator<ECouponDetail> iterator1 = eCouponShopECoupon.ECouponList.iterator();

            while(iterator1.hasNext())
            {
                ECouponDetail eCouponDetail = iterator1.next();
                // Ids compare as decimal strings, matching the keys buildCouponIdMap writes. The
                // method returns on the first unseen id, and an incoming list with no coupons
                // returns false.
                if(!map.containsKey(String.valueOf(eCouponDetail.Id)))
                    return true;
            }

        }

        return false;
    }

    /**
     * Returns the index, within its own shop's ECouponList, of the first coupon that is fixed type
     * and, when a list is stored, not in it. Shops are scanned in order, and -1 means none
     * matches. For example, stored ids {1, 2} and a first shop with ids [1, 3], where 3 is fixed
     * type, give 1.
     */
    public final int findFirstUsableCouponIndex(ECouponShopECouponList eCouponShopECouponList)
    {
        HashMap<String, Integer> map;
        ECouponShopECouponList eCouponShopECouponList1 = loadCoupons();
        Iterator<ECouponShopECoupon> iterator2;
        if (eCouponShopECouponList1 != null) {
            map = buildCouponIdMap(eCouponShopECouponList1);
            Iterator<ECouponShopECoupon> iterator = eCouponShopECouponList.ShopECouponList.iterator();

            while (iterator.hasNext()) {
                ECouponShopECoupon eCouponShopECoupon = iterator.next();
                for (int i = 0; i < eCouponShopECoupon.ECouponList.size(); i++) {
                    if (!map.containsKey(String.valueOf(eCouponShopECoupon.ECouponList.get(i).Id))
                            && ECouponTypeFilter.isFixedType(eCouponShopECoupon.ECouponList.get(i).TypeDef)) {
                        return i;
                    }
                }
            }
            return -1;
        }
        // With no stored list, the seen-id check is dropped and only the type test applies.
        iterator2 = eCouponShopECouponList.ShopECouponList.iterator();
        while(iterator2.hasNext()) {
            ECouponShopECoupon eCouponShopECoupon = iterator2.next();
            for (int i = 0; i < eCouponShopECoupon.ECouponList.size(); i++) {
                if (ECouponTypeFilter.isFixedType(eCouponShopECoupon.ECouponList.get(i).TypeDef)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Keys are String.valueOf(Id) and values are the same id, so duplicate ids collapse into one
     * entry; only key membership is read.
     */
    private static HashMap<String, Integer> buildCouponIdMap(ECouponShopECouponList eCouponShopECouponList)
    {
        HashMap<String, Integer> map = new HashMap<String, Integer>();
        Iterator<ECouponShopECoupon> iterator = eCouponShopECouponList.ShopECouponList.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            ECouponShopECoupon eCouponShopECoupon = iterator.next();
            Iterator<ECouponDetail> iterator1 = eCouponShopECoupon.ECouponList.iterator();
            while(iterator1.hasNext())
            {
                ECouponDetail eCouponDetail = iterator1.next();
                HashMap<String, Integer> hashmap2  = map;
                hashmap2.put(String.valueOf(eCouponDetail.Id), Integer.valueOf(eCouponDetail.Id));
            }
        } while(true);
        return map;
    }

    public static void scheduleGeofenceRefresh(Context context) {
        Calendar calendar;
        calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR, 6);
        Intent intent = new Intent(context, O2ORefreshGeofencesReceiver.class);
        intent.setAction(O2ORefreshGeofencesReceiver.ACTION);
        PendingIntent pendingintent = PendingIntent.getBroadcast(context, 1, intent, 0x40000000);
        AlarmManager alarmmanager = (AlarmManager)context.getSystemService("alarm");
        // Cancelling first removes any alarm already set with an equal PendingIntent (same request
        // code 1 and intent). Repeated calls therefore leave one alarm, six hours after the latest
        // call.
        alarmmanager.cancel(pendingintent);
        // RTC_WAKEUP fires at wall-clock time and wakes the device if it is asleep.
        alarmmanager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingintent);
    }
    public ECouponStore() {}
}
