package app.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.Geofence;
import com.torlanix.data.model.o2o.O2OLBSGeoModel;

/**
 * The app's general helpers: screen sizes, app version, toasts and error messages, opening a
 * fragment in the content holder, ids, geofences and text styles. The no-argument methods at the
 * end are the debug-log hooks whose log calls the release build stripped: they do nothing.
 */
public class AppUtils {

    /** Path segments of the shop's share links (/ref/1952/salepage/{id}, /ref/1952/coupon/{id}). */
    public static final String salePageLink = "salepage";
    public static final String couponLink = "coupon";

    /** Geofence radius in metres around each store. */
    private static final float GEOFENCE_RADIUS = 100f;

    private final FragmentActivity activity;

    public AppUtils(FragmentActivity activity) {
        this.activity = activity;
    }

    /** The device's Android id. */
    public String getDeviceId() {
        return Settings.Secure.getString(this.activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * MainApplication.getInstance().getResources().getDisplayMetrics().density);
    }

    public static int pxToSp(int px) {
        return Math.round(px / MainApplication.getInstance().getResources().getDisplayMetrics().scaledDensity);
    }

    public static int getScreenWidth() {
        return MainApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDimensionPixelSize(int dimenResId) {
        return MainApplication.getInstance().getResources().getDimensionPixelSize(dimenResId);
    }

    /** The app's versionName, or "" when the package is not found. */
    public static String getAppVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The app's versionCode, or 0 when the package is not found. */
    public static int getAppVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo() {
        Context context = MainApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isPlayServicesAvailable(Context context) {
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(View view, CharSequence message) {
        showMessage(view.getContext(), message);
    }

    /** Tells the user the request could not reach the server. */
    public static void showConnectionError(Context context) {
        showMessage(context, context.getString(R.string.common_request_connectionerror));
    }

    /** Tells the user the server's answer could not be used. */
    public static void showDataError(Context context) {
        showMessage(context, context.getString(R.string.common_request_dataerror));
    }

    /** Opens the helper's fragment, with its arguments, in the content holder activity. */
    public static void startRequest(FragmentActivity activity, FragmentHelper helper) {
        ContentRedirect redirect = ContentRedirect.create(helper.fragment.getClass());
        redirect.arguments = helper.fragment.getArguments();
        redirect.start(activity);
    }

    /**
     * Start and end, given as epoch milliseconds in text (TorlanixDate.getTime), as a date range
     * in the device's locale with DateUtils flags such as 131153.
     */
    public static String formatDateRange(String startMillis, String endMillis, int flags) {
        return DateUtils.formatDateRange(MainApplication.getInstance(), Long.parseLong(startMillis),
                Long.parseLong(endMillis), flags);
    }

    /** An entering geofence around the store, identified by its location id. */
    public static Geofence toGeofence(O2OLBSGeoModel model) {
        return new Geofence.Builder()
                .setRequestId(String.valueOf(model.getLocationId()))
                .setCircularRegion(Double.parseDouble(model.getLatitude()),
                        Double.parseDouble(model.getLongitude()), GEOFENCE_RADIUS)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
                .build();
    }

    /** The id in the text, or 0 when the text is not a number. */
    public static int parseId(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /** Whether the shop id stands for the mall rather than a single shop (id 0, see AppConfig). */
    public static boolean isMallId(int shopId) {
        return shopId == 0;
    }

    public static void setSingleLine(TextView textView) {
        textView.setSingleLine(true);
    }

    public static void applyStrikeThrough(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public static void applyBoldStyle(TextView textView) {
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
    }

    // Debug-log hooks (log calls stripped from the release build).
    public static void trace() {}
    public static void logDebug() {}
    public static void logEvent() {}
    public static void logError() {}
    public static void logScroll() {}
    public static void handleError() {}
    public static void invalidate() {}
    public static void init() {}
    public static void initialize() {}
    public static void initViews() {}
    public static void setup() {}
    public static void refresh() {}
    public static void resetState() {}
    public static void state() {}
    public static void ensureReady() {}
    public static void notifyLayoutChanged() {}
    public static void notifyTabChanged() {}
    public static void notifyWebViewEvent() {}
    public static void clearTimeCache() {}
    public static void assertBackgroundThread() {}
    public static void showInfo() {}
    public static void dismissLoading() {}
    public static void hideLoading() {}
    public static void dismissKeyboard() {}
    public static void hideSoftKeyboard() {}
    public static void clearFocus() {}
    public static void handleFocusChange() {}
}
