/*
 * Orders PhpLocationItem values by straight-line distance from an origin point, so a sort with it
 * puts the nearest locations first. Each compare parses both items' coordinate strings and
 * measures them against the origin with Location.distanceBetween. Either constructor sets the
 * origin through setOrigin.
 */
package app.ui;

import android.location.Location;

import com.torlanix.data.model.php.PhpLocationElement;
import com.torlanix.data.model.php.PhpLocationItem;

import java.util.Comparator;

/**
 * A utility for sorting PhpLocationItem for their distance to current
 * location (coordinate).
 * 
 * @see java.util.Comparator
 * @see android.location.Location#distanceBetween
 */
public final class DistanceComparator implements Comparator<PhpLocationItem> {

	/**
	 * The no-argument constructor copies these coordinates into its own Origin, so comparators
	 * never share this instance.
	 */
	private static final Origin DEFAULT_ORIGIN = new Origin();
	
	static {
		DEFAULT_ORIGIN.latitude = 25.038141;
		DEFAULT_ORIGIN.longitude = 121.550246;
	}
	
	static final class Origin {
		double latitude, longitude;
	};
	
	private Origin origin;
	
	/**
	 * Double.parseDouble throws NullPointerException on a null coordinate string and
	 * NumberFormatException on a non-numeric one; result[0] gets the distance in meters, and the
	 * other slots get bearings.
	 */
	private float[] distanceTo(PhpLocationElement o) {
		float[] result = new float[3];
		Location.distanceBetween(
				Double.parseDouble(o.latitude), Double.parseDouble(o.longitude), 
			
				this.origin.latitude, this.origin.longitude, 
				result);
		return result;
	}
	
	public DistanceComparator() {
		setOrigin(DEFAULT_ORIGIN.latitude, DEFAULT_ORIGIN.longitude);
	}

	public DistanceComparator(double latitude, double longitude) {
		setOrigin(latitude, longitude);
	}
	
	/**
	 * Creates the Origin on the first call and reuses it afterwards, so a later call moves the
	 * origin for subsequent compares.
	 */
	void setOrigin(double latitude, double longitude) {
		if(this.origin == null) {
			this.origin = new Origin();
		}
		this.origin.latitude = latitude;
		this.origin.longitude = longitude;
	}
	
	@Override
	public final int compare(PhpLocationItem itemA, PhpLocationItem itemB) {
		PhpLocationElement a = itemA.location;
		PhpLocationElement b = itemB.location;
		
		float[] aDistance = distanceTo(a);
		float[] bDistance = distanceTo(b);
		
	     if ((aDistance == null || aDistance.length ==0) && (bDistance == null ||bDistance.length ==0) ) {
	    	 return 0;
	     } else if((aDistance == null || aDistance.length ==0) && (bDistance != null || bDistance.length !=0) ) {
		     return -1;
	     } else if((aDistance != null || aDistance.length !=0) && (bDistance == null|| bDistance.length ==0)) {
		     return 1;
	     }
	     // Only the meter distance decides the order: 120 m for A against 450 m for B returns -1,
	     // so A sorts first.
	     if (aDistance[0] < bDistance[0]) 
	        return -1;
	     else if (aDistance[0] > bDistance[0])
	        return 1;
	     else {
	         return 0;
	     }
	}
}
