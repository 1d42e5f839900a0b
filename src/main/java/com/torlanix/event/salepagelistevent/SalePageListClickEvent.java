package com.torlanix.event.salepagelistevent;

import android.widget.ImageView;

import com.torlanix.data.model.salepage.SalePageShort;

/**
 * Posted when an item of a sale page list is tapped; carries the sale page, its picture view and
 * the item index.
 */
public class SalePageListClickEvent {
    private SalePageShort mSalePageShort;
    private ImageView mImageView;
    private int mIndex;

    public SalePageListClickEvent(SalePageShort salePageShort, ImageView imageView, int index) {
        mSalePageShort = salePageShort;
        mImageView = imageView;
        // The index is stored as given and not checked against any list. The sale page and the
        // view are the poster's objects, not copies.
        mIndex = index;
    }

    public SalePageShort getSalePageShort() {
        return mSalePageShort;
    }

    public int getIndex() {
        return mIndex;
    }
}
