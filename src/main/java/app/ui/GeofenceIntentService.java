/*
 * Handles geofence transition intents. On an enter event it looks up each triggering geofence in
 * the local LBS database, keeps those whose delay has passed and whose opening hours and activity
 * period allow it, records their trigger times and posts one notification for the first hit after
 * sorting. All of this runs only when a map read reflectively from a static field contains the key
 * LBS. The notification opens WelcomePageActivity with extras that name BackPressActivity as the
 * target and carry the hit's ids and a NotifyMessage whose target depends on the geo type. Any
 * Throwable is rethrown unchecked through rethrow.
 */
package app.ui;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.torlanix.WelcomePageActivity;
import com.torlanix.data.model.NotifyMessage;
import com.torlanix.data.model.o2o.O2OLBSGeoModel;
import com.torlanix.data.model.o2o.O2OLBSGeoModelDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class GeofenceIntentService extends IntentService {

    /**
     * The class name is also the worker thread name given to IntentService.
     */
    private static final String className = GeofenceIntentService.class.getName();

    private ResourceHolder geoStore;

    public GeofenceIntentService() {
        super(className);

        this.geoStore = new ResourceHolder();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            AppUtils.trace();
            GeofencingEvent event = GeofencingEvent.fromIntent(intent);
            if (event == null)
                return;
            if (event.hasError()) {
                event.getErrorCode();
            } else {
                // A value of -1 returns at once, enter transitions are handled, and any other
                // transition falls through to the final trace.
                int transitionType = event.getGeofenceTransition();
                switch (transitionType) {
                case -1:
                    AppUtils.trace();
                    return;

                case Geofence.GEOFENCE_TRANSITION_ENTER:  // 判斷是否為目前在區域內
                    AppUtils.trace();
                    List<Geofence> geofenceList = event.getTriggeringGeofences();
                    // A null or empty triggering list posts nothing.
                    if(geofenceList != null && geofenceList.size() > 0) {

                        ResourceHolder geofenceHitMgr = this.geoStore;
                        List<O2OLBSGeoModel> hitLbsGeoList   = new ArrayList<O2OLBSGeoModel>();
                        O2OLbsGeoStore geoModelStore  = new O2OLbsGeoStore(
                                MainApplication.getInstance());
                        boolean              needUpdateCache = false;
                        // LBS handling depends on this map containing the key LBS; without it
                        // hitLbsGeoList stays empty and no notification is posted.
                        Map dynamicRule = (Map) ClassLookup.forName("o.\u02c9")
                                .getField("\u02ce").get(null);
                        boolean isOpenLbs = dynamicRule.containsKey("LBS");

                        if (isOpenLbs) {
                            geofenceList.size();
                            AppUtils.trace();
                            for (Geofence geo : geofenceList) {
                                if (!StringUtils.isBlank(geo.getRequestId())) {
                                    // Request ids are matched against LocationId, so they must be
                                    // numeric. A non-numeric id throws NumberFormatException,
                                    // which the outer catch rethrows, and the rest of the list is
                                    // not processed.
                                    Integer requestId = Integer.parseInt(geo.getRequestId());
                                    QueryBuilder<O2OLBSGeoModel> queryBuilder =
                                            geoModelStore.lbsGeoModelDao.queryBuilder();
                                    Property locationId = O2OLBSGeoModelDao.Properties.LocationId;
                                    // Only the first row with this location id is used; no match
                                    // skips the geofence.
                                    List<O2OLBSGeoModel> matches = queryBuilder.where(
                                            new WhereCondition.PropertyCondition(locationId, "=?",
                                                    requestId)).build().list();
                                    O2OLBSGeoModel o2oLBSModel;
                                    if (matches.size() > 0) {
                                        o2oLBSModel = matches.get(0);
                                    } else {
                                        o2oLBSModel = null;
                                    }
                                    if (o2oLBSModel != null) {
                                        GeoTriggerInfo geoTriggerInfo = new GeoTriggerInfo(
                                                o2oLBSModel);
                                        AppUtils.trace();
                                        // A hit needs three checks, in order: elapsed time
                                        // strictly greater than the delay, open now, and inside
                                        // the activity period. The && short-circuits, so later
                                        // checkers are not built once one fails. For example,
                                        // elapsedMillis 5000 with delayMillis 5000 is not a hit.
                                        needUpdateCache = geoTriggerInfo.elapsedMillis
                                                > geoTriggerInfo.delayMillis
                                                && new OpenHoursChecker(o2oLBSModel).isOpenNow()
                                                && new ActivityPeriodChecker(o2oLBSModel)
                                                        .isWithinPeriod();
                                        if (needUpdateCache)
                                            hitLbsGeoList.add(o2oLBSModel);
                                    }
                                }
                            }
                            // Trigger times are saved whenever any geofence produced a hit.
                            if (hitLbsGeoList.size() > 0) geoModelStore.updateTriggerTimes(hitLbsGeoList);
                        }

                        if (hitLbsGeoList.size() > 0) {
                            O2OLBSGeoModel firstLBSGeo;
                            if (hitLbsGeoList.size() == 1) {
                                firstLBSGeo = hitLbsGeoList.get(0);
                            } else if (hitLbsGeoList.size() > 1) {
                                // With several hits, the LbsGeoDistanceComparator order picks which one
                                // is notified.
                                Collections.sort(hitLbsGeoList, new LbsGeoDistanceComparator());
                                firstLBSGeo = hitLbsGeoList.get(0);
                            } else {
                                firstLBSGeo = new O2OLbsGeoEntry();
                            }
                            if (!(firstLBSGeo instanceof O2OLbsGeoEntry)) {
                                String lbsName = firstLBSGeo.getLbsName();
                                String locationName = firstLBSGeo.getLocationName();
                                // The analytics event uses the lbs name as its label and sets
                                // custom dimensions 1, 2 and 4: a constant value, the package name
                                // and the location name.
                                RequestFactory.sendEventWithAll("lbs_log", "receive_lbs",
                                    lbsName, new HitBuilders.EventBuilder().
                                                setCustomDimension(1, "1952").
                                                setCustomDimension(2,
                                                        MainApplication.getInstance().
                                                                getPackageName()).
                                                setCustomDimension(4, locationName).build());

                                HomeBannerNames bannerMgr = new HomeBannerNames(this);
                                String geoName = firstLBSGeo.getGeoName();
                                NotifyMessage message = new NotifyMessage();
                                // The geo type picks the NotifyMessage target: location list,
                                // coupon with its id in CustomField1, or shop home for any other
                                // value, null included.
                                if ("location".equals(firstLBSGeo.getType())) {
                                    message.TargetType = NotifyTargetType.LocationList.toString();
                                } else if ("coupon".equals(firstLBSGeo.getType())) {
                                    message.TargetType = NotifyTargetType.Coupon.toString();
                                    message.CustomField1 = String.valueOf(firstLBSGeo.getCouponId());
                                } else {
                                    message.TargetType = NotifyTargetType.ShopHome.toString();
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("com.torlanix.o2o.lbsId", firstLBSGeo.getLbsName());
                                bundle.putString("com.torlanix.o2o.locationId",
                                        firstLBSGeo.getLocationName());
                                bundle.putParcelable("com.torlanix.o2o.notify.message",
                                        message);
                                IntentRedirectBuilder intentHolder = new IntentRedirectBuilder();
                                // NEW_TASK is needed to start an activity from a service context,
                                // and CLEAR_TASK replaces the existing task.
                                intentHolder.intent = new Intent(this, WelcomePageActivity.class);
                                intentHolder.intent.setFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK |
                                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intentHolder.intent.putExtra(IntentRedirectBuilder.EXTRA_TARGET_CLASS,
                                        BackPressActivity.class);
                                intentHolder.intent.putExtras(bundle);
                                // A constant request code with FLAG_UPDATE_CURRENT reuses one
                                // PendingIntent and replaces its extras with those of the newest
                                // hit.
                                PendingIntent pi = PendingIntent
                                        .getActivity(this,
                                                1952,
                                                intentHolder.intent,
                                                PendingIntent.FLAG_UPDATE_CURRENT);
                                // The geo name fills both the content text and the ticker; the app
                                // name is the title.
                                bannerMgr.builder.setContentText(geoName);
                                bannerMgr.builder.setContentIntent(pi);
                                String text2 = firstLBSGeo.getGeoName();
                                bannerMgr.builder.setTicker(text2);
                                String text3 = this.
                                        getString(
                                                R.string.app_name);
                                bannerMgr.builder.setContentTitle(text3);
                                Notification notification = bannerMgr.builder.build();
                                NotificationManager nm = (NotificationManager) this
                                        .getSystemService(
                                                Context.NOTIFICATION_SERVICE);
                                // The notification id is constant, so a newer geofence
                                // notification replaces the previous one instead of stacking.
                                nm.notify(134217728, notification);
                            }
                        }
                    }
                    // Enter transitions return here and skip the trailing trace.
                    return;

                default:
                    break;
                }
            }
            AppUtils.trace();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows the reflection lookup's checked exceptions unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable propagates as it is; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
