/*
 * Recreates StickyTab.SavedState objects from a Parcel and allocates typed arrays of them, as the
 * Parcelable framework requires.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.product.productplus.stickytab.StickyTab;

public final class SavedStateCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    return new StickyTab.SavedState(parcel, (byte) 0);
  }

  @Override
  public final Object[] newArray(int size) {
    return new StickyTab.SavedState[size];
  }
}
