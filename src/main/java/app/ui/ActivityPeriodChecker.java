/*
 * Checks whether the current time lies between start and end timestamps taken from a geo model at
 * construction, reparsing both strings on each call.
 */
package app.ui;

import com.torlanix.data.model.o2o.O2OLBSGeoModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;

final class ActivityPeriodChecker {

    private String startDate;
    private String endDate;

    public ActivityPeriodChecker(O2OLBSGeoModel geoModel) {
        this.startDate = geoModel.getStartDate();
        this.endDate = geoModel.getEndDate();
    }

    public final boolean isWithinPeriod() {
        // Both strings must fit this pattern; a parse failure returns false.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long startTime;
        long endTime;
        long currentTime;
        try {
            startTime = dateFormat.parse(this.startDate).getTime();
            endTime = dateFormat.parse(this.endDate).getTime();
            currentTime = System.currentTimeMillis();
            AppUtils.logDebug();
        } catch (ParseException e) {
            AppUtils.logDebug();
            e.printStackTrace();
            AppUtils.logDebug();
            return false;
        }

        // Bounds are inclusive: a time equal to start or end counts as inside.
        return (currentTime >= startTime) && (currentTime <= endTime);
    }
}
