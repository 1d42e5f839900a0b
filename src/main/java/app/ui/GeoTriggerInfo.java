/*
 * Computes, once at construction, the milliseconds since a geo model's trigger time and its delay
 * converted from days, so a delay of 2 gives 172800000.
 */
package app.ui;

import com.torlanix.data.model.o2o.O2OLBSGeoModel;

import java.util.Date;

final class GeoTriggerInfo
{

    long delayMillis;
    long elapsedMillis;

    public GeoTriggerInfo(O2OLBSGeoModel o2olbsgeomodel)
    {
        // Absolute difference, so a trigger time in the future also yields a positive value.
        elapsedMillis = Math.abs((new Date()).getTime() - o2olbsgeomodel.getTriggerTime().longValue());
        delayMillis = o2olbsgeomodel.getDelay().intValue() * 86400L * 1000L;
    }
}
