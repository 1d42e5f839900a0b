/*
 * Lets Android rebuild SideBarShopCategory objects and typed arrays from a Parcel through its
 * Parcel constructor.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.sidebar.models.SideBarShopCategory;

public final class SideBarShopCategoryCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel in)
	{
		return new SideBarShopCategory(in);
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new SideBarShopCategory[size];
	}
}
