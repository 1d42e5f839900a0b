/*
 * Parcelable creator that rebuilds a CipherData from a Parcel and allocates CipherData arrays when
 * Android unmarshals parcels.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.aes.CipherData;

// Define a class that implements the Parcelable.Creator<T> interface.                      
public final class CipherDataCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel in) {
		return new CipherData(in);
	}

	@Override
	public Object[] newArray(int size) {
		return new CipherData[size];
	}
}
