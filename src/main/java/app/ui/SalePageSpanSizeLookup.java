/*
 * Sets grid span sizes by view type: ad-with-text, sale page and ranking items take 3, main-body
 * products take 2, and every other type takes 6.
 */
package app.ui;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

public final class SalePageSpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{
    public RecyclerView.Adapter adapter;

    @Override
    public final int getSpanSize(int position)
    {
        // The adapter is a public field set from outside; until it is assigned, every cell gets
        // span 1.
        if (adapter == null)
            return 1;
        int viewType = adapter.getItemViewType(position);
        if (viewType == R.id.nysdk_homepage_layout_ad_with_text || viewType == R.id.nysdk_homepage_layout_sale_page || viewType == R.id.nysdk_homepage_layout_sale_ranking)
            return 3;
        if (viewType == R.id.nysdk_homepage_layout_main_body_product)
            return 2;
        return 6;
    }
}
