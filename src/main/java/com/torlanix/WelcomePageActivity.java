/*
 * Gates app startup. Each resume sends request type 709, and the screen moves on only when three
 * flags are set: cdnReady by the 710 result or its connection error, userReady by a successful 704
 * or 700 result, and isReady through markReady. An online 709 result sends 710, prepares cookie
 * handling and registers for cloud messaging, whose GCMRegEvent sends a token request. When all
 * flags are set, openNextScreen records the launch source and posts WelcomeRedirectRunnable.
 * Static helpers expose the intent's redirect extras and launch state.
 */
package com.torlanix;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.CookieSyncManager;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.facebook.applinks.AppLinkData;
import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.freetrial.FreeTrialExpired;
import com.torlanix.data.model.openapp.AppNotificationData;
import com.torlanix.data.model.openapp.CDNDomainData;
import com.torlanix.event.GCMFailEvent;
import com.torlanix.event.GCMRegEvent;

import java.net.CookieHandler;
import java.net.CookieManager;

import app.ui.AdTrackingPrefs;
import app.ui.ActivityHolder;
import app.ui.AppMigrationStore;
import app.ui.AppPreferences;
import app.ui.ApiReturnCode;
import app.ui.BaseRequestToolbarActivity;
import app.ui.BooleanSettingSingleton;
import app.ui.DeferredDeepLinkHandler;
import app.ui.DistanceUtil;
import app.ui.EventBus;
import app.ui.ExpireLinkListener;
import app.ui.FinishOnShopOfflineClickListener;
import app.ui.GcmRegistrar;
import app.ui.IntentRedirectBuilder;
import app.ui.MainApplication;
import app.ui.RequestFactory;
import app.ui.SocialShareHelper;
import app.ui.UriHolder;
import app.ui.WelcomeFinishListener;
import app.ui.WelcomeRedirectRunnable;

public class WelcomePageActivity extends BaseRequestToolbarActivity {

    /**
     * App-wide preferences, reopened each resume; they hold the cloud-messaging token and the app
     * guid that a type 1 GCMRegEvent reads back.
     */
    private SharedPreferences preferences;

    /**
     * Rebuilt each resume; supplies the device id and owns the preferences that store it under
     * udidhelper.udid.param.
     */
    private DistanceUtil udidHelper;

    private ActivityHolder alertHelper;

    /**
     * The three readiness flags are cleared in onResume and checked together by proceedIfReady.
     */
    private boolean cdnReady;

    private boolean userReady;

    private boolean isReady;

    private boolean notifyPending = false;

    /**
     * Created once in onCreate and handed out through getLaunchState.
     */
    private UriHolder launchState;

    /**
     * Created with the activity on the main thread, so posted runnables run there.
     */
    private final Handler handler = new Handler();

    private WelcomeRedirectRunnable continueRunnable = new WelcomeRedirectRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.alertHelper = new ActivityHolder(this);
        this.launchState = new UriHolder();
        Intent intent = this.getIntent();
        // Campaign tracking happens once per creation, and only for launches that carry a data
        // URI.
        if (intent != null) {
            Uri data = intent.getData();

            if (data != null) {
                RequestFactory.trackCampaign(data);
            }
        }
    }

    /**
     * True for an http link or the app's own redirect scheme; other schemes such as https, and
     * intents with no scheme, count as not from the web.
     */
    private boolean isWebLaunch() {
        String scheme = getIntent().getScheme();
        if (scheme != null) {
            if ("http".equals(scheme)) {
                return true;
            } else if (getString(R.string.redirect_url_scheme)
                .equals(scheme)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this, false, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();

        BooleanSettingSingleton.getInstance().setChecked(false);

        // The layout is set on every resume along with the flag reset below, so returning to this
        // screen replays the whole startup sequence.
        setContentView(R.layout.welcome_page);

        this.preferences = getSharedPreferences(
                        "com.torlanix.shared.preference",
                        Context.MODE_PRIVATE);
        this.udidHelper = new DistanceUtil(this);

        // Entering this screen, reset other flags.
        this.cdnReady = false;
        this.userReady = false;
        this.isReady = false;

        // Request type 709 starts the chain; its result handler sends 710 and starts the token
        // registration.
        Request request = new Request(
                709);
        request.setMemoryCacheEnabled(true);
        sendRequest(request);

        // Deferred app links are fetched alongside the request chain and handled by
        // DeferredDeepLinkHandler.
        AppLinkData.fetchDeferredAppLinkData(this, new DeferredDeepLinkHandler(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Sets isReady whatever isFocus is and returns true. It does not call proceedIfReady, so
     * callers must follow with triggerProceed for the flag to take effect.
     */
    public static boolean markReady(WelcomePageActivity activity, boolean isFocus) {
        return activity.isReady = true;
    }

    /**
     * Each result path calls this, so whichever of the three flags is set last triggers the move
     * to the next screen.
     */
    private void proceedIfReady() {
        if (this.userReady && this.cdnReady & this.isReady) {
            this.openNextScreen();
        }
    }

    /**
     * Null-safe check: true only if the launch intent carries EXTRA_TARGET_CLASS, as every intent
     * built by GCMIntentService does.
     */
    public static boolean hasTargetClassExtra(WelcomePageActivity activity) {
        return activity.getIntent() != null &&
                activity.getIntent().getExtras() != null &&
                activity.getIntent().getExtras().
                        containsKey(IntentRedirectBuilder.EXTRA_TARGET_CLASS);
    }

    public static boolean hasFullScreenExtra(WelcomePageActivity activity) {
        return activity.getIntent() != null &&
                activity.getIntent().getExtras() != null &&
                activity.getIntent().getExtras().
                        containsKey(IntentRedirectBuilder.EXTRA_FULL_SCREEN);
    }

    public static Class getTargetClass(WelcomePageActivity activity) {
        return IntentRedirectBuilder.getTargetClass(activity.getIntent());
    }

    public static UriHolder getLaunchState(WelcomePageActivity activity) {
        return activity.launchState;
    }

    public static void triggerProceed(WelcomePageActivity activity) {
        activity.proceedIfReady();
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // Only requests this activity still tracks are handled; the request is removed first, so a
        // second delivery of it is ignored.
        if (this.pendingRequests.contains(request)) {
            this.setSupportProgressBarIndeterminateVisibility(Boolean.FALSE);
            this.pendingRequests.remove(request);

            switch (request.getRequestType()) {
            case 709: {
                // Any status other than online skips everything below and shows OfflineMessage in
                // a non-cancelable dialog whose button goes to FinishOnShopOfflineClickListener.
                AppNotificationData appNoti =
                                    resultData.getParcelable(
                                    "com.torlanix.extra.app.notification");

                // If we received "online" status, proceed as nornal.
                // Otherwise, show message in a dialog.
                if (appNoti.Status.equals("online")) {

                    // Request CDN
                    Request request_CDN = new Request(710);
                    request_CDN.setMemoryCacheEnabled(true);
                    this.sendRequest(request_CDN);

                    Context context = getApplicationContext();
                    // Installs a fresh in-memory java.net cookie store as the process default and
                    // turns on WebView cookies before syncLoginCookies runs; its result decides
                    // the registration mode.
                    CookieHandler.setDefault(new CookieManager());
                    CookieSyncManager.createInstance(context);
                    android.webkit.CookieManager cm = android.webkit.CookieManager.getInstance();
                    cm.setAcceptCookie(true);
                    boolean isLoggedIn = SocialShareHelper.syncLoginCookies(this);

                    if (isLoggedIn) {
                        TelephonyManager telephonyManager =
                                            (TelephonyManager) this
                                            .getSystemService(TELEPHONY_SERVICE);
                        // getDeviceId can return null, in which case ANDROID_ID is used instead.
                        String udid = telephonyManager.getDeviceId();
                        if (udid == null) {
                            udid =
                                Settings.Secure.getString(this.getContentResolver(),
                                                 Settings.Secure.ANDROID_ID);
                        }
                        // Only a logged-in user with a valid id stores the helper's udid and
                        // registers in mode 1; every other case, including an invalid id, falls
                        // through to mode 0.
                        if (this.udidHelper.isValidId(udid)) {
                            String udidString = this.udidHelper.getUdid();

                            SharedPreferences.Editor editor =
                                this.udidHelper.preferences.edit();
                            editor.putString(
                                            "udidhelper.udid.param",
                                            udidString);
                            editor.commit();

                            GcmRegistrar registrar = new GcmRegistrar(this);
                            registrar.register(1);
                            // Both registration paths return, so the offline dialog below is
                            // reached only for a status other than online.
                            return;
                        }
                    }

                    GcmRegistrar registrar = new GcmRegistrar(this);
                    registrar.register(0);
                    return;
                }

                ActivityHolder helper = this.alertHelper;
                String offlineMessage = appNoti.OfflineMessage;
                new AlertDialog.Builder(helper.activity)
                    .setMessage(offlineMessage)
                    .setPositiveButton(R.string.ok,
                    new FinishOnShopOfflineClickListener(helper))
                    .setTitle(R.string.notice_title)
                    .setCancelable(false)
                    .show();
                return;
            }
            case 710: {
               CDNDomainData cdnDomaininit =
                        resultData.getParcelable(
                                                "com.torlanix.extra.app.get.cdn.domain");
                // A null or empty domain leaves backupWebApiHost untouched, but cdnReady is set
                // either way, so a missing domain never blocks startup.
                if (cdnDomaininit.CDNDomain != null
                        && !cdnDomaininit.CDNDomain.equals("")) {
                    MainApplication.getAppComponent()
                                    .backupWebApiHost = cdnDomaininit.CDNDomain;
                }
                this.cdnReady = true;

                this.proceedIfReady();
                break;
            }

            case 704: {

                if (AppMigrationStore.instance == null) {
                    AppMigrationStore.instance = new AppMigrationStore();
                }

                ReturnCode returnCode =
                                resultData.getParcelable(
                                        "com.torlanix.extra.returnCode");
                // Only API0001 counts as success: the token is stored, the app version saved and
                // userReady set. Any other code shows its Message with a WelcomeFinishListener
                // button and leaves userReady false, so startup stops there.
                if (returnCode.ReturnCode
                                .equals(ApiReturnCode.API0001.toString())) {
                    String notifyGcmToken =
                            resultData.getString(
                                    "com.torlanix.extra.notifyGcmToken");
                    SharedPreferences.Editor editor =
                            this.preferences.edit();
                    editor.putString(
                            "com.torlanix.gcm.token",
                            notifyGcmToken);
                    editor.commit();

                    GcmRegistrar registrar = new GcmRegistrar(this);
                    registrar.saveAppVersion();

                    this.userReady = true;
                    this.notifyPending = false;

                    this.proceedIfReady();
                    return;
                }

                new AlertDialog.Builder(this)
                    .setMessage(returnCode.Message)
                    .setPositiveButton(R.string.ok,
                    new WelcomeFinishListener(this))
                    .show();
                break;
            }
            case 700: {

                // The register date is saved before the return code is checked, so it is recorded
                // even when registration fails.
                if (AppMigrationStore.instance == null) {
                    AppMigrationStore.instance = new AppMigrationStore();
                }
                AppMigrationStore.instance.saveRegisterDate();

                ReturnCode returnCode =
                    resultData.getParcelable(
                    "com.torlanix.extra.returnCode");

                if (returnCode.ReturnCode
                            .equals(ApiReturnCode.API0001.toString())) {
                    AppPreferences loginInfo =
                                    AppPreferences
                                    .getInstance(this);
                    String uauth = returnCode.uAUTH;
                    loginInfo.preferences.edit()
                                    .putString("com.torlanix.cookie.uauth", uauth)
                                    .commit();

                    // The guid from Data is what a later type 1 GCMRegEvent reads to send the guid
                    // token request.
                    String guid = returnCode.Data;
                    SharedPreferences.Editor editor =
                                    this.preferences.edit();
                    editor.putString(
                                    "com.torlanix.app.guid",
                                    guid);
                    editor.commit();

                    String uAUTH = returnCode.uAUTH;
                    // uAUTH is written both to AppPreferences and as a domain cookie.
                    SocialShareHelper.setDomainCookies("uAUTH", uAUTH);

                    DistanceUtil udidHelper2 = this.udidHelper;

                    String udid = this.udidHelper.getUdid();

                    SharedPreferences.Editor editor2 =
                                    udidHelper2.preferences.edit();
                    editor2.putString(
                                    "udidhelper.udid.param",
                                    udid);
                    editor2.commit();

                    this.userReady = true;
                    this.notifyPending = true;

                    this.proceedIfReady();
                    return;
                }

                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setMessage(returnCode.Message)
                    .setPositiveButton(R.string.ok,
                    new WelcomeFinishListener(this))
                    .show();
                break;
            }

            case 9000000: {
                FreeTrialExpired freetrialExpired =
                    (FreeTrialExpired) resultData.getParcelable(
                    "com.torlanix.extra.freetrial.is.expired");

                // A null parcel counts as not expired, so the 709 request is sent again and the
                // normal startup check restarts.
                if (freetrialExpired != null && freetrialExpired.isExpired()) {

                    new AlertDialog.Builder(this)
                        .setMessage(
                        R.string.free_trial_expired_message)
                        .setPositiveButton(R.string.free_trial_go_link,
                        new ExpireLinkListener(
                            this))
                        .show();

                } else {

                    Request request_online = new Request(
                                    709);
                    request_online.setMemoryCacheEnabled(true);
                    this.sendRequest(request_online);
                }

                break;
            }

            default:
                break;
            }
        }
    }

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {
        super.onRequestConnectionError(request, statusCode);

        // Every connection error is logged to Crashlytics as a non-fatal exception with its
        // request type and status code.
        Crashlytics.logException(new Exception("Request " + request.getRequestType() + " statusCode " + statusCode));

        // A failed 710 still sets cdnReady, so startup can continue without a CDN domain; failures
        // of other request types leave their flag false.
        if (request.getRequestType() == 710) {
            this.cdnReady = true;
            this.proceedIfReady();
            return;
        }
    }

    /**
     * Records the launch source before moving on. A push launch saves its TraceFR, or "direct"
     * when that is missing or empty; a web link saves "ref"; any other launch saves nothing.
     */
    private void openNextScreen() {
        AdTrackingPrefs trackingPrefs = new AdTrackingPrefs(this);
        if (this.isLaunchedFromGcm()) {
            // Save TraceFR if launched from a GCM message.
            String traceFR = this.getIntent().getStringExtra(
                INTENT_EXTRA_KEY_FRADCODE);

            if (traceFR != null && !traceFR.isEmpty()) {
                trackingPrefs.saveAdTrackId(traceFR);
            } else {
                trackingPrefs.saveAdTrackId("direct");
            }
        } else if (this.isWebLaunch()) {
            // Mark as referred if launched from a web link.
            trackingPrefs.saveAdTrackId("ref");
        }

        // Posting instead of running inline lets the current result callback return first, and
        // leaves onDestroy able to cancel the redirect.
        this.handler.post(continueRunnable);
    }

    /**
     * Matches the fromwhere extra that GCMIntentService writes with the value FromGcm.
     */
    private boolean isLaunchedFromGcm() {
        return this.getIntent().getExtras() != null &&
               this.getIntent().getExtras()
                    .containsKey(INTENT_EXTRA_KEY_FROM_WHERE) &&
               this.getIntent().getExtras()
                    .get(INTENT_EXTRA_KEY_FROM_WHERE).equals(FROM_GCM);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * mType 0 sends a device token request with the stored udid. mType 1 sends a guid token
     * request only when both the saved guid and the registration id exist. Other types are
     * ignored.
     */
    public void onEventMainThread(GCMRegEvent event) {
        if (event.mType == 0) {
            String regId = event.mRegId;
            String udid = this.udidHelper.getUdid();
            Request request =
                    RequestFactory.createDeviceTokenRequest(udid,
                                                            regId);
            this.sendRequest(request);
        } else if (event.mType == 1) {
            String guid = this.getSharedPreferences(
                            "com.torlanix.shared.preference",
                            Context.MODE_PRIVATE).getString(
                            "com.torlanix.app.guid",
                            null);
            String regId = event.mRegId;

            if (guid != null && regId != null) {
                Request request =
                        RequestFactory.createGuidTokenRequest(
                                        guid,
                                        regId);
                this.sendRequest(request);
            }
        }
        return;
    }

    /**
     * A registration failure only shows a short toast; userReady stays false, so startup does not
     * proceed.
     */
    public void onEventMainThread(GCMFailEvent event) {
        Toast.makeText(this,
                this.getString(R.string.network_unavailable) + " GCM",
                Toast.LENGTH_SHORT)
            .show();
    }

    @Override
    protected void onDestroy() {
        // Removing the pending runnable keeps the redirect from firing on a destroyed activity.
        this.handler.removeCallbacks(this.continueRunnable);
        super.onDestroy();
    }

    // ExtraKeys
    private static final String INTENT_EXTRA_KEY_FRADCODE =
                                    "com.torlanix.welcomepageactivity.frcode";

    /**
     * These keys and FROM_GCM must stay equal to the literals GCMIntentService writes, or push
     * launches are no longer recognised.
     */
    private static final String INTENT_EXTRA_KEY_FROM_WHERE =
                                    "com.torlanix.welcomepageactivity.fromwhere";

    private static final String FROM_GCM = "FromGcm";

}
