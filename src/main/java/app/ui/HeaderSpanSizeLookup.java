/*
 * Grid span lookup that gives positions 0 through 5 the full row width and every later position a
 * single span. With a span count of 2, position 3 gets 2 and position 6 gets 1.
 */
package app.ui;

import android.support.v7.widget.GridLayoutManager;

final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private SalePageActivity activity;
    private ScrollToTopGridLayoutManager layoutManager;

    HeaderSpanSizeLookup(SalePageActivity salePageActivity, ScrollToTopGridLayoutManager gridLayoutManager) {
        this.activity = salePageActivity;
        this.layoutManager = gridLayoutManager;
    }

    @Override
    public final int getSpanSize(int i) {
        return (i < 6) ? layoutManager.getSpanCount() : 1;
    }
}
