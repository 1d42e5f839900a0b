/*
 * The raw Comparator casts both arguments to O2OLBSGeoModel inside compare, so a list holding any
 * other type fails with ClassCastException during sorting. Each comparison parses both entries'
 * coordinate strings, builds a Location for each and measures each one against the stored device
 * location with Location.distanceBetween. Nothing is cached between calls, so every comparison
 * parses again.
 */
package app.ui;

import android.location.Location;

import com.torlanix.data.model.o2o.O2OLBSGeoModel;

import java.util.Comparator;

/**
 * Orders O2OLBSGeoModel entries by straight-line distance from the device location, nearest first;
 * entries at equal distance compare as 0.
 */
public final class LbsGeoDistanceComparator
  implements Comparator
{
  /**
   * Read once at construction, so a comparator keeps sorting against the location it saw when
   * created.
   */
  private Location location = GmsLocationHelper.getInstance(MainApplication.getInstance()).getLocation();
  
  @Override
  public final int compare(Object paramObject1, Object paramObject2)
  {
    // Latitude and longitude arrive as strings; a null or non-numeric value throws out of compare
    // and aborts the sort.
    double d1 = Double.parseDouble(((O2OLBSGeoModel)paramObject1).getLatitude());
    double d2 = Double.parseDouble(((O2OLBSGeoModel)paramObject1).getLongitude());
    // The parameter is reused to hold the built Location; the parsed coordinates were already
    // copied into d1 and d2.
    paramObject1 = new Location("gps");
    ((Location)paramObject1).setLatitude(d1);
    ((Location)paramObject1).setLongitude(d2);
    // d1 and d2 are reused for the second entry once the first Location has its values.
    d1 = Double.parseDouble(((O2OLBSGeoModel)paramObject2).getLatitude());
    d2 = Double.parseDouble(((O2OLBSGeoModel)paramObject2).getLongitude());
    paramObject2 = new Location("gps");
    ((Location)paramObject2).setLatitude(d1);
    ((Location)paramObject2).setLongitude(d2);
    // Both distances are measured against the same saved location, so the comparison stays
    // consistent within one sort.
    float[] arrayOfFloat1 = computeDistance((Location)paramObject1, this.location);
    float[] arrayOfFloat2 = computeDistance((Location)paramObject2, this.location);
    // Example: distances of 120.5 m and 340 m give -1, so the first entry sorts ahead.
    if (arrayOfFloat1[0] < arrayOfFloat2[0]) {
      return -1;
    }
    if (arrayOfFloat1[0] > arrayOfFloat2[0]) {
      return 1;
    }
    return 0;
  }
  
  /**
   * Returns a one-element array because Location.distanceBetween writes the distance in metres
   * into results[0].
   */
  private static float[] computeDistance(Location paramLocation1, Location paramLocation2)
  {
    Double localDouble1 = Double.valueOf(paramLocation1.getLatitude());
    Double localDouble2 = Double.valueOf(paramLocation1.getLongitude());
    Double localDouble3 = Double.valueOf(paramLocation2.getLatitude());
    Double localDouble4 = Double.valueOf(paramLocation2.getLongitude());
    float[] arrayOfFloat = new float[1];
    // Boxing to Double and back leaves the values unchanged; results[0] receives the distance in
    // metres.
    Location.distanceBetween(localDouble1.doubleValue(), localDouble2.doubleValue(), localDouble3.doubleValue(), localDouble4.doubleValue(), arrayOfFloat);
    return arrayOfFloat;
  }
}
