package com.torlanix.event;

import com.torlanix.data.model.promotion.Promotion;

import java.util.List;

/**
 * Posted with the promotions of a sale page list; the toggle is shown when there is any.
 */
public class SalePageToggleEvent {
    private boolean mShouldSalePageToggleVisible;

    public SalePageToggleEvent(List<Promotion> promotions) {
        // Only the visibility is kept: null and an empty list both mean hidden, and one promotion
        // or more means shown.
        mShouldSalePageToggleVisible = promotions != null && promotions.size() > 0;
    }

    public boolean getShouldSalePageToggleVisible() {
        return mShouldSalePageToggleVisible;
    }
}
