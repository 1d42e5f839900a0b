/*
 * Sticky background service that keeps the LBS geofences current. On creation it joins the event
 * bus and, when the reflectively read rule map holds LBS, reconnects the location helper if Play
 * Services is available and schedules a geofence refresh. A later GmsConnectedEvent either
 * requests nearby geofence data for the cached or a hard-coded fallback location, or, without
 * location permission, registers the geofences already stored. Results of its own finished
 * requests are turned into models, saved and registered, so that GeofenceIntentService receives
 * the transitions.
 */
package app.ui;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.torlanix.data.model.o2o.O2OLBSGeoModel;
import com.torlanix.data.model.php.PhpLbsItem;
import com.torlanix.data.model.php.PhpLocationElement;
import com.torlanix.event.GmsConnectedEvent;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LbsService extends Service implements RequestManager.RequestListener {

    private ApiRequestManager requestManager;
    /**
     * Requests this service sent that have not been answered yet. Callbacks for any other request
     * are ignored, and every callback removes its own request.
     */
    private ArrayList<Request> pendingRequests = new ArrayList<Request>();
    /**
     * Created in the constructor from the application instance, so it exists before onCreate.
     */
    private O2OLbsGeoStore geoModelStore;

    public LbsService() {
        super();
        this.geoModelStore = new O2OLbsGeoStore(MainApplication.getInstance());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null; // not using bind so far...
    }

    @Override
    public void onCreate() {
        try {
            super.onCreate();
            this.requestManager = ApiRequestManager.getInstance(this);
            // This registration is paired with unregister in onDestroy.
            EventBus.getDefault().register(this, false, 0);

            Map dynamicRule = (Map) ClassLookup.forName("o.\u02c9")
                    .getField("\u02ce").get(null);
            boolean isOpenLbs = dynamicRule.containsKey("LBS");

            if (isOpenLbs) {
                boolean isSvcAvailable = (GooglePlayServicesUtil.
                        isGooglePlayServicesAvailable(this) ==
                        ConnectionResult.SUCCESS);
                if (isSvcAvailable) {
                    GmsLocationHelper.getInstance(this).reconnect();
                }
                AppUtils.trace();
                // The refresh is scheduled even when Play Services is unavailable.
                ECouponStore.scheduleGeofenceRefresh(this.getApplicationContext());
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        AppUtils.trace();
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        GmsLocationHelper.getInstance(this).release();
    }

    public void onEvent(GmsConnectedEvent event)
            throws IllegalAccessException, NoSuchFieldException,
            NoSuchMethodException, InvocationTargetException {
        Map dynamicRule = (Map) ClassLookup.forName("o.\u02c9")
                .getField("\u02ce").get(null);
        boolean isOpenLbs = dynamicRule.containsKey("LBS");
        if (isOpenLbs) {
            new PermissionChecker();
            // With permission, geofence data is requested from the server; without it, only
            // geofences stored earlier are monitored.
            boolean hasPermission = PermissionChecker.hasPermission(this);
            if (hasPermission) {
                Location cachedLocation = GmsLocationHelper.getInstance(this)
                        .getCachedLocation();
                if (cachedLocation != null) {
                    double latitude = cachedLocation.getLatitude();
                    double longitude = cachedLocation.getLongitude();
                    Request request = RequestFactory.createGeofenceRequest(
                            1952, latitude, longitude);
                    this.requestManager.execute(request, this);
                    this.pendingRequests.add(request);
                } else {
                    // With no cached location, hard-coded fallback coordinates are sent instead,
                    // so a request still goes out.
                    double latitude = 25.038141;
                    double longitude = 121.550246;
                    Request request = RequestFactory.createGeofenceRequest(
                            1952, latitude, longitude);
                    this.requestManager.execute(request, this);
                    this.pendingRequests.add(request);
                }

            } else { // start to monitoring cached geofence.
                List<O2OLBSGeoModel> geoModelList = this.geoModelStore.lbsGeoModelDao
                        .queryBuilder().build().list();
                // An empty database registers nothing.
                if (geoModelList != null && geoModelList.size() > 0) {
                    startGeofenceMonitoring(geoModelList);
                }
            }
        }
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // Membership follows Request.equals; an unknown request returns at once.
        if (this.pendingRequests.contains(request)) {
            this.pendingRequests.remove(request);
        } else {
            return;
        }

        // Only type 1302 results are parsed; any other type is just removed from the pending list.
        if (request.getRequestType() == 1302) {
            ArrayList<PhpLbsItem> lbsItemList = resultData.getParcelableArrayList(
                    "com.torlanix.extra.php.lbsList");

            if (lbsItemList != null && lbsItemList.size() > 0) {
                lbsItemList.size();
                AppUtils.trace();
                List<O2OLBSGeoModel> geoModelList = new ArrayList<O2OLBSGeoModel>();
                for (PhpLbsItem item : lbsItemList) {
                    // Items without lbs data or locations are skipped, and each location of an
                    // item becomes its own model: for example, 2 items with 3 locations each give
                    // 6 models.
                    if (item.lbs == null || item.lbs.location == null)
                        continue;
                    for (PhpLocationElement locationElement : item.lbs.location) {
                        AppUtils.trace();
                        O2OLBSGeoModel model = O2OLBSGeoModel.Builder(locationElement, item);
                        geoModelList.add(model);
                    }
                }
                // The stored list is replaced whenever the response had items, even when every
                // item was skipped and the list is empty; monitoring starts only for a non-empty
                // list.
                this.geoModelStore.replaceLbsGeoModels(geoModelList);
                if (geoModelList.size() > 0) {
                    startGeofenceMonitoring(geoModelList);
                }
            }
        }
    }

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {
        if (this.pendingRequests.contains(request)) {
            this.pendingRequests.remove(request);
        }
    }

    @Override
    public void onRequestDataError(Request request) {
        if (this.pendingRequests.contains(request)) {
            this.pendingRequests.remove(request);
        }
    }

    @Override
    public void onRequestCustomError(Request request, Bundle resultData) {
        if (this.pendingRequests.contains(request)) {
            this.pendingRequests.remove(request);
        }
    }

    private void startGeofenceMonitoring(List<O2OLBSGeoModel> geoList) {
        Intent intent = new Intent(this, GeofenceIntentService.class);
        // A constant request code with FLAG_UPDATE_CURRENT keeps one PendingIntent for
        // GeofenceIntentService across calls.
        PendingIntent pendingIntent = PendingIntent.
                getService(this, 1952, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        ArrayList geofenceList = LbsService.toGeofences(geoList);
        GmsLocationHelper.getInstance(this).
                addGeofences2(geofenceList, pendingIntent);
        AppUtils.trace();
    }

    /**
     * Converts each model with AppUtils.toGeofence in list order and returns a raw ArrayList.
     */
    private static ArrayList toGeofences(List<O2OLBSGeoModel> geoModels) {
        ArrayList geofences = new ArrayList();
        for (O2OLBSGeoModel model : geoModels) {
            geofences.add(AppUtils.toGeofence(model));
        }
        return geofences;
    }

    // Rethrows the reflection lookup's checked exceptions unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
