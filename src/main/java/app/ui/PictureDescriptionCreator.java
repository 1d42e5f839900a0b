/*
 * Parcelable creator that rebuilds LargePicturePagerActivity.PictureDescription objects from a
 * Parcel.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.product.LargePicturePagerActivity;

/**
 * Creates PictureDescription instances and arrays from a Parcel.
 */
public final class PictureDescriptionCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel in) {
        return new LargePicturePagerActivity.PictureDescription(in);

    }

    @Override
    public final Object[] newArray(int size) {

        // The array has the element type PictureDescription rather than Object, so casting the
        // result to that array type succeeds.
        return new LargePicturePagerActivity.PictureDescription[size];
    }
}
