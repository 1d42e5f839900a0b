/*
 * Span lookup that gives each RewardPointItem one column and every other item five, reading the
 * fragment's items list at each call.
 */
package app.ui;

import android.support.v7.widget.GridLayoutManager;

/**
 * Span sizes of the 5-column reward point grid: the header and footer rows take the whole width,
 * each point circle one column.
 */
final class ProductSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private RewardPointGridFragment fragment;

    ProductSpanSizeLookup(RewardPointGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        // position must be a valid index into items, or get throws.
        return this.fragment.items.get(position) instanceof RewardPointItem ? 1 : 5;
    }
}
