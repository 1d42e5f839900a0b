/*
 * List item pairing a sale ranking record with an icon drawable, reporting
 * R.id.nysdk_homepage_layout_sale_ranking as its layout resource id.
 */
package app.ui;

import android.graphics.drawable.Drawable;

import com.torlanix.data.model.ranking.SaleRankingData;

public final class SaleRankingItem<T extends SaleRankingData> implements ViewTypeItem<SaleRankingData> {
    public Drawable icon;
    public SaleRankingData data;

    public SaleRankingItem(T rankingData, Drawable drawable) {
        this.data = rankingData;
        this.icon = drawable;
    }

    @Override
    public final int getLayoutResId() {
        return R.id.nysdk_homepage_layout_sale_ranking;
    }
}
