package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * Device id helper of the welcome page: keeps the device's udid in its own preferences
 * ("udidhelper.udid.param"), made from ANDROID_ID or a random UUID the first time; also names the
 * proximity of a beacon distance.
 */
public final class DistanceUtil {

    private static final String KEY_UDID = "udidhelper.udid.param";

    public SharedPreferences preferences;

    private Context context;

    public DistanceUtil(Context context) {
        this.context = context;
        // MODE_PRIVATE keeps the udid in a file of its own, apart from the app's other
        // preferences.
        this.preferences = context.getSharedPreferences("com.torlanix.udidhelper", Context.MODE_PRIVATE);
    }

    /**
     * The stored udid, or a new one from ANDROID_ID (a random UUID when that is not valid), kept.
     */
    public final String getUdid() {
        String udid = this.preferences.getString(KEY_UDID, null);
        // An empty stored value counts as missing and is replaced by a new id.
        if (udid != null && udid.length() > 0) {
            return udid;
        }
        udid = Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!isValidId(udid)) {
            udid = UUID.randomUUID().toString();
        }
        // commit writes before returning, so later calls, and later runs, get this same udid back.
        this.preferences.edit().putString(KEY_UDID, udid).commit();
        return udid;
    }

    /**
     * False for null, empty, all-zero ids and the known emulator ANDROID_ID.
     */
    public final boolean isValidId(String id) {
        if (id == null || id.trim().length() == 0) {
            return false;
        }
        if ("9774d56d682e549c".equals(id)) {
            return false;
        }
        // For example, "0000-0000" is empty once zeros and dashes are removed, so it is invalid,
        // while "00a0" leaves "a" and is valid.
        return !id.replace("0", "").replace("-", "").isEmpty();
    }

    /**
     * Proximity name of a distance in metres: Unknown below 0, Immediate under 0.5, Near under 3,
     * Far beyond.
     */
    public static String toProximityName(double distance) {
        // The bounds are exclusive above. Exactly 0.5 is Near, and exactly 3.0 is Far.
        if (distance < 0) {
            return "Unknown";
        }
        if (distance < 0.5) {
            return "Immediate";
        }
        if (distance < 3.0) {
            return "Near";
        }
        return "Far";
    }
}
