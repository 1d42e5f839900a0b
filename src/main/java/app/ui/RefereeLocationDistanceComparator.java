/*
 * Sorts RefereeLocationListInfo entries by their distance from an origin point. compare parses
 * each entry's latitude and longitude strings into Location objects. computeDistanceResults then
 * asks Location.distanceBetween for the distance from each one to the origin, and the two results
 * are compared. A constructor fixes the origin, either from given coordinates or from a shared
 * default point, and every later comparison on that instance uses it.
 */
package app.ui;

import android.location.Location;

import com.torlanix.data.model.referee.RefereeLocationListInfo;

import java.util.Comparator;

/**
 * Orders locations by straight-line distance from an origin, nearest first.
 */
public final class RefereeLocationDistanceComparator implements Comparator {

    /**
     * Shared by all instances, but only its values are copied into each instance's own origin, so
     * changing an instance's origin never alters this point.
     */
    private static final LatLng2 defaultPoint;

    static {
        // Origin used by the no-argument constructor.
        defaultPoint = new LatLng2((byte) 0);
        defaultPoint.latitude = 25.038141;
        defaultPoint.longitude = 121.550246;
    }

    /**
     * Assigned only through setOrigin from a constructor, so it is never null by the time compare
     * runs.
     */
    private LatLng2 origin;

    @Override
    public final int compare(Object lhs, Object rhs) {
        // The Comparator is raw and takes Object, so any element that is not a
        // RefereeLocationListInfo fails here with a ClassCastException.
        RefereeLocationListInfo first = (RefereeLocationListInfo) lhs;
        RefereeLocationListInfo second = (RefereeLocationListInfo) rhs;
        // Latitude and Longitude are strings; a null or non-numeric value throws from compare.
        double latitude = Double.parseDouble(first.Latitude);
        double longitude = Double.parseDouble(first.Longitude);
        Location firstLocation = new Location("gps");
        firstLocation.setLatitude(latitude);
        firstLocation.setLongitude(longitude);
        latitude = Double.parseDouble(second.Latitude);
        longitude = Double.parseDouble(second.Longitude);
        Location secondLocation = new Location("gps");
        secondLocation.setLatitude(latitude);
        secondLocation.setLongitude(longitude);
        // Each comparison recomputes both distances; nothing is cached between calls.
        float[] firstResults = this.computeDistanceResults(firstLocation);
        float[] secondResults = this.computeDistanceResults(secondLocation);
        // results[0] is the distance in metres; equal distances compare as 0.
        return firstResults[0] < secondResults[0] ? -1 : (firstResults[0] > secondResults[0] ? 1 : 0);
    }

    public RefereeLocationDistanceComparator() {
        setOrigin(defaultPoint.latitude, defaultPoint.longitude);
    }

    public RefereeLocationDistanceComparator(double latitude, double longitude) {
        setOrigin(latitude, longitude);
    }

    private void setOrigin(double latitude, double longitude) {
        // The origin is created on first use and overwritten in place after that.
        if (this.origin == null) {
            this.origin = new LatLng2((byte) 0);
        }

        this.origin.latitude = latitude;
        this.origin.longitude = longitude;
    }

    private float[] computeDistanceResults(Location location) {
        // The entry is the start point and the origin the end point; the distance in results[0] is
        // the same either way, and only the bearings depend on the order.
        Double latitude = location.getLatitude();
        Double longitude = location.getLongitude();
        Double originLatitude = this.origin.latitude;
        Double originLongitude = this.origin.longitude;
        // distanceBetween fills distance and bearings; three slots hold all of them.
        float[] results = new float[3];
        Location.distanceBetween(latitude, longitude, originLatitude, originLongitude, results);
        return results;
    }

    /**
     * Mutable latitude and longitude pair whose package-visible fields the comparator writes
     * directly; both start at 0.0.
     */
    static final class LatLng2 {
        double latitude;
        double longitude;

        private LatLng2() {

        }

        /**
         * Package-visible entry point to the private constructor; the byte argument is ignored.
         */
        LatLng2(byte parameter) {
            // Delegates to the private no-argument constructor; the fields stay 0.0 until the
            // caller assigns them.
            this();
        }
    }
}
