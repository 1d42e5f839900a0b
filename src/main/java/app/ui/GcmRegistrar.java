/*
 * Obtains a push registration token and reports it on the EventBus. register reuses the token
 * saved in shared preferences when it was saved under the current app version code. Otherwise it
 * fetches a new token on a background thread, saves it and posts a GCMRegEvent, or posts
 * GCMFailEvent on failure. Token and version live in two separate preference files, and saveToken
 * does not record the version, so saveAppVersion must also be called for a saved token to be
 * reused.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.iid.InstanceID;
import com.torlanix.event.GCMFailEvent;
import com.torlanix.event.GCMRegEvent;

import java.io.IOException;

import app.ui.EventBus;

/**
 * 向Google Cloud Messaging註冊以接收push
 * 
 * 本類別用來取得並保存註冊用的token。
 *
 */
public final class GcmRegistrar {
    /**
     * Stored in the TorlanixGCMRegister file, apart from the token.
     */
    private static String APP_VERSION_KEY = "nineyigcm.register.appver";
    private Context context;

    public GcmRegistrar(Context context) {
        this.context = context;
    }

    /**
     * 將deviceToken存入SharedPreferences
     * 
     * @param deviceToken deviceToken
     */
    public void saveToken(String deviceToken) {
        SharedPreferences prefs = this.context.getSharedPreferences(
                "com.torlanix.shared.preference",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("com.torlanix.gcm.token", deviceToken);
        editor.commit();
    }

    private String getSavedToken() {
        SharedPreferences prefs = this.context.getSharedPreferences(
                "com.torlanix.shared.preference",
                Context.MODE_PRIVATE);
        String token = prefs.getString("com.torlanix.gcm.token", "");
        // With no saved token there is nothing to reuse.
        if (token.isEmpty()) {
            return "";
        } else {
            SharedPreferences prefs2 = this.context.getSharedPreferences(
                    "TorlanixGCMRegister",
                    Context.MODE_PRIVATE);
            // The MIN_VALUE default never equals an installed version code, so a version never
            // saved forces a new token; saved 41 with 42 installed also returns "" and register
            // fetches again.
            int regVer = prefs2.getInt(APP_VERSION_KEY, Integer.MIN_VALUE);
            return (regVer != this.getAppVersionCode()) ? "" : token;
        }
    }

    /**
     * Returns 0 when the package lookup fails.
     */
    private int getAppVersionCode() {
        PackageManager pm = this.context.getPackageManager();
        String packageName = this.context.getPackageName();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Save app version into SharedPreferences.
     */
    public void saveAppVersion() {
        SharedPreferences prefs = this.context.getSharedPreferences(
                "TorlanixGCMRegister",
                Context.MODE_PRIVATE);
        int appVersionCode = this.getAppVersionCode();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(APP_VERSION_KEY, appVersionCode);
        editor.commit();
    }

    /**
     * Performs a network call on the calling thread, so register only reaches it through
     * RegisterTask's own thread.
     */
    public static String fetchInstanceToken() throws IOException {
        final String senderID = "YOUR_GCM_SENDER_ID";
        final String categoryId = "GCM";
        InstanceID instanceID = InstanceID.getInstance(MainApplication.getInstance());
        return instanceID.getToken(senderID, categoryId, null);
    }

    public void register(int requestType) {
        // Without network nothing is posted, so listeners receive neither event.
        boolean networkAvailable = AppUtils.isNetworkAvailable(MainApplication.getInstance());
        if (!networkAvailable) {
            AppUtils.handleError();
            return;
        }
        String deviceToken = this.getSavedToken();
        if (deviceToken.isEmpty()) {
            new Thread(new RegisterTask(requestType)).start();
        } else {
            // A reused token is posted on the caller's thread, while a fetched one is posted from
            // the background thread.
            EventBus.getDefault().post(new GCMRegEvent(deviceToken, requestType));
        }
    }

    /**
     * Carries the request type into the posted event so listeners can tell which register call it
     * answers.
     */
    class RegisterTask implements Runnable {
        private GcmRegistrar registrar;
        private int rType;

        public RegisterTask(int requestType) {
            this.registrar = GcmRegistrar.this;
            this.rType = requestType;
        }

        @Override
        public void run() {
            try {
                AppUtils.handleError();
                String deviceToken = fetchInstanceToken();
                this.registrar.saveToken(deviceToken);
                EventBus.getDefault().post(new GCMRegEvent(deviceToken, this.rType));
            } catch (IOException e) {
                // The crash report adds a device identifier: the telephony device id, or the
                // secure android_id setting when that is null.
                String msg = "Message: " + e.getMessage();

                Context context = this.registrar.context;
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                String id = telephonyManager.getDeviceId();
                if (id == null) {
                    id = Settings.Secure.getString(context.getContentResolver(), "android_id");
                }
                msg += " DeviceId: " + id;
                Exception e2 = new Exception(msg);
                Crashlytics.logException(e2);

                // Listeners get GCMFailEvent only after an IOException; other exceptions are not
                // caught here.
                EventBus.getDefault().post(new GCMFailEvent());
            }
        }
    }
}
