package com.torlanix.data.model.salepage;

import java.util.ArrayList;

/**
 * Reply of the sale page data by ids API.
 */
public class SalePageListByIds {
    /**
     * This class does not implement Parcelable, so it cannot be written into a Parcel.
     */
    public ArrayList<SalePageShort> SalepageList;

    public SalePageListByIds() {}
}
