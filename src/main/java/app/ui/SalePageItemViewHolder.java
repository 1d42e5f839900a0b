/*
 * RecyclerView row holder for a sale-page item. It looks up the image, title, subtitle, favorite
 * checkbox and add-to-cart button once by id when created, so binding code reuses them instead of
 * searching the view again. It also keeps the adapter listener passed in.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder for a sale page item row.
 */
public final class SalePageItemViewHolder extends RecyclerView.ViewHolder {
    PromotionAdapter.Listener listener;
    ImageView image;
    TextView title;
    TextView subtitle;
    FavoriteCheckBox badge;
    AddToCartButton actionButton;

    public SalePageItemViewHolder(View itemView, PromotionAdapter.Listener listener) {
        super(itemView);
        this.image = (ImageView) itemView.findViewById(R.id.prm_market_image);
        this.title = (TextView) itemView.findViewById(R.id.prm_market_title);
        this.subtitle = (TextView) itemView.findViewById(R.id.prm_market_subtitle);
        this.badge = (FavoriteCheckBox) itemView.findViewById(R.id.prm_market_favorite);
        this.actionButton = (AddToCartButton) itemView.findViewById(R.id.prm_market_add_to_cart);
        this.listener = listener;
    }
}
