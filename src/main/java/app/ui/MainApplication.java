/*
 * Application entry point that sets up process-wide services once at startup and keeps a static
 * handle to itself for code without a Context. onCreate installs the HTTP response cache,
 * configures the image loader, Facebook SDK and crash reporting, then builds the server
 * configuration and publishes it through AppConfig. The static getters read fields set there, so
 * they need onCreate to have run. Analytics trackers and the deep-link router are created lazily
 * on first request and then cached.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.HashMap;

import lombok.SneakyThrows;

public class MainApplication extends MultiDexApplication implements ResultProvider<DeepLinkRouter> {
    private static MainApplication instance;
    private DialogHelper appComponent;
    private HashMap<TrackerType, Tracker> trackers = new HashMap<>();
    private DeepLinkRouter component = null;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can be
        // loaded.
        MultiDex.install(this);
    }

    @Override
    @SneakyThrows
    public void onCreate() {
        super.onCreate();
        EventConfig _config = EventBus.getConfig();
        // The EventBus config has enabled set to false and is applied before the rest of startup.
        _config.enabled = false;
        _config.apply();

        // Set early so getInstance and the static getters work for the rest of startup.
        instance = this;

        File httpCacheDir = new File(getCacheDir(), "http");
        try {
            // Looked up by reflection; if the class is missing or any step fails, the exception is
            // swallowed and the app runs without an HTTP cache.
            Class httpCacheClass = Class.forName("android.net.http.HttpResponseCache");
            // 50L << 20 is 52,428,800 bytes, a 50 MiB cache in the http folder under the cache
            // directory.
            httpCacheClass.getMethod("install", File.class, long.class).invoke(null, httpCacheDir, 50L << 20);
        } catch (Exception ignored) {
        }

        // By default images show the placeholder while loading, for empty URIs and on failure.
        // They are cached in memory and on disk, decoded as RGB_565 and shown with the fading
        // displayer.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(instance)
                .threadPriority(3)
                .memoryCache(new WeakMemoryCache())
                .denyCacheImageMultipleSizesInMemory()
                .defaultDisplayImageOptions(new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.default_image_placeholder)
                        .showImageForEmptyUri(R.drawable.default_image_placeholder)
                        .showImageOnFail(R.drawable.default_image_placeholder)
                        .cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true)
                        .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .displayer(new FadeInBitmapDisplayer(500))
                        .build()
                )
                .build();

        ImageLoader.getInstance().init(config);
        FacebookSdk.sdkInitialize(getApplicationContext());

        Crashlytics _CR = new com.crashlytics.android.Crashlytics.Builder().disabled(false).build();
        CrashReporting.start(this, _CR);

        // These crash-report keys repeat the shop id and host values given to ServerConfig below.
        Crashlytics.getInstance().core.setInt("BuildConfig.SHOP_ID", 1952);
        Crashlytics.getInstance().core.setString("BuildConfig.API_SERVER_HOST_NAME", "webapi.shop.example");
        Crashlytics.getInstance().core.setString("BuildConfig.API2_SERVER_HOST_NAME", "api2.shop.example");
        Crashlytics.getInstance().core.setString("BuildConfig.CDN_SERVER_HOST_NAME", "webapi.shop.example");
        Crashlytics.getInstance().core.setString("BuildConfig.ECOUPON_SERVER_HOST_NAME", "ecoupon.shop.example");
        Crashlytics.getInstance().core.setString("BuildConfig.WEB_SERVER_HOST_NAME", "tw.shop.example");

        ServerConfig config1 = new ServerConfig(1952);
        config1.webApiHost = "webapi.shop.example";
        config1.api2Host = "api2.shop.example";
        config1.backupWebApiHost = "webapi.shop.example";
        config1.ecouponHost = "ecoupon.shop.example";
        config1.twHost = "tw.shop.example";
        // A true flag means the connection helpers never turn certificate validation off.
        config1.sslValidationEnabled = true;
        // the three byte arrays are read by reflection from a generated class
        config1.serviceOptions = new RequestSigner(
                (byte[]) ClassLookup.forName("o.\u02c9").getField("\u02ca").get(null),
                (byte[]) ClassLookup.forName("o.\u02c9").getField("\u141d").get(null),
                (byte[]) ClassLookup.forName("o.\u02c9").getField("\u02cf").get(null));
        config1.serverCredentials = new ValueHolder(3);
        // BaseMemberOperation.createConnection appends AppConfig.getConfig().serverName after "
        // appVer " in the user agent.
        config1.serverName = "2.7.1";
        config1.debugMode = false;
        // Wrapped and published through AppConfig so other code can reach the config without this
        // instance.
        appComponent = new DialogHelper(config1);
        AppConfig.setConfig(appComponent);
    }

    public enum TrackerType {
        APP_TRACKER,
        GLOBAL_TRACKER
    }

    /**
     * synchronized so two threads asking for the same type build only one tracker; each type is
     * created once and then served from the map.
     */
    public final synchronized Tracker getTracker(TrackerType trackerId) {
        if (!trackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            // Quotes are stripped before parsing, so a resource value written as "true" in quotes
            // parses as true; any value other than true, ignoring case, parses as false.
            String isDryRun = getString(R.string.ga_dry_run).replaceAll("\"", "");
            String isExceptionEnabled = getString(R.string.ga_is_exception_enabled).replaceAll("\"", "");
            getString(R.string.ga_global_setting);
            String appTrackingId = getString(R.string.ga_app_tracking_id).replaceAll("\"", "");
            String globalTrackingId = getString(R.string.ga_app_tracking_id_global).replaceAll("\"", "");

            analytics.setDryRun(Boolean.parseBoolean(isDryRun));
            // GoogleAnalytics takes this period in seconds, so stored hits are sent every 30
            // minutes.
            analytics.setLocalDispatchPeriod(1800);
            Tracker newTracker;
            if (trackerId == TrackerType.APP_TRACKER) {
                newTracker = analytics.newTracker(appTrackingId);
            } else {
                newTracker = analytics.newTracker(globalTrackingId);
            }
            // Advertising id collection is on except in debug mode.
            newTracker.enableAdvertisingIdCollection(!AppConfig.getConfig().debugMode);


            if (trackerId == TrackerType.GLOBAL_TRACKER) {
                newTracker.setAppName("All_" + getString(R.string.app_name));
            }

            // The reporter wraps the current default handler, so an uncaught exception is sent to
            // analytics and then passed on to the previous handler.
            if (Boolean.parseBoolean(isExceptionEnabled)) {
                Thread.UncaughtExceptionHandler exHandler =
                        new ExceptionReporter(newTracker, Thread.getDefaultUncaughtExceptionHandler(), this);
                Thread.setDefaultUncaughtExceptionHandler(exHandler);
            }
            trackers.put(trackerId, newTracker);
        }
        return trackers.get(trackerId);
    }

    public static MainApplication getInstance() {
        return instance;
    }

    public static Resources getAppResources() {
        // Throws NullPointerException if called before onCreate has set instance.
        return instance.getResources();
    }

    public static DialogHelper getAppComponent() {
        return instance.appComponent;
    }

    @Override
    public final DeepLinkRouter provideResult() {
        // Created on first call; unlike getTracker this method is not synchronized.
        if (component == null) {
            component = new DeepLinkRouter();
        }
        return component;
    }
}
