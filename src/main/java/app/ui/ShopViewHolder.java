/*
 * Holds the PromotionRulesView looked up once from the row view, so binding can reuse it.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class ShopViewHolder extends RecyclerView.ViewHolder
{

    PromotionRulesView image;

    public ShopViewHolder(View view)
    {
        super(view);
        image = (PromotionRulesView)view.findViewById(0x7f0f027d);
    }
}
