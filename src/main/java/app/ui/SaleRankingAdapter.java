/*
 * Adapter for the sale ranking grid: each row shows a product image, title, price, a favorite
 * checkbox and, for the top positions, a rank badge from a resource icon array. The hosting
 * fragment fills items directly and sets listener. Each holder's click listener, made once per
 * holder, reaches back into this adapter. favorites is exposed so the fragment can read stored
 * favorite ids.
 */
package app.ui;

import android.content.res.TypedArray;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public final class SaleRankingAdapter extends RecyclerView.Adapter<SaleRankingAdapter.ProductViewHolder> {

    ProductClickListener listener;

    public interface ProductClickListener {
        void onProductClick(SaleRankingGrid.SaleRankingItem item);
    }

    ArrayList<SaleRankingGrid.SaleRankingItem> items = new ArrayList<>();

    private ImageLoader imageLoader = ImageLoader.getInstance();

    private TypedArray icons;

    private final int iconCount;

    FacebookEvents favorites;

    /**
     * Inner rather than static so the click listener can be handed the enclosing adapter.
     */
    public final class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        ImageView rankIcon;
        TextView price;
        FavoriteCheckBox favoriteButton;

        public ProductViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.item_product_image);
            title = (TextView) itemView.findViewById(R.id.item_product_title);
            rankIcon = (ImageView) itemView.findViewById(R.id.item_ranking_ico);
            price = (TextView) itemView.findViewById(R.id.item_product_price);
            favoriteButton = (FavoriteCheckBox) itemView.findViewById(R.id.favorite_cb);

            itemView.setOnClickListener(new SaleRankingProductClickListener(this, SaleRankingAdapter.this));
        }
    }

    public SaleRankingAdapter(FragmentActivity activity) {
        favorites = new FacebookEvents(activity);

        // Rank icons load once; iconCount caps how many top positions get a badge.
        icons = activity.getResources().obtainTypedArray(R.array.product_ranking_icons);
        iconCount = icons.length();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(ProductViewHolder holder, int position) {
        SaleRankingGrid.SaleRankingItem item = items.get(position);

        // 圖片
        imageLoader.displayImage("http:" + item.getPicUrl(), holder.image);

        // 標題
        holder.title.setText(item.getSalePageTitle());

        // 價格
        TextView priceView = holder.price;
        // The formatted price is cut to 6 characters by truncateTo, then prefixed with a dollar
        // sign.
        priceView.setText("$"
                + StringUtils.truncateTo(StringUtils.formatPrice(item.getPrice()), 6));

        // The favorite checkbox is reset on each bind because holders are reused for other
        // products.
        holder.favoriteButton.setVisibility(View.VISIBLE);
        holder.favoriteButton.setMode(0);
        holder.favoriteButton.setCheckedWithId(item.getSalePageId(), false);

        // With 3 icons, positions 0 to 2 show their badge and position 3 onward hide it, so a
        // recycled row never keeps an old badge.
        if (position < iconCount) {
            holder.rankIcon.setVisibility(View.VISIBLE);
            holder.rankIcon.setImageDrawable(icons.getDrawable(position));
        }
        else {
            holder.rankIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public final ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sale_ranking, parent, false);
        return new ProductViewHolder(view);
    }

}
