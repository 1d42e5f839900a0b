/*
 * Shows a list of sale pages in a RecyclerView, inflating one layout per row that
 * SalePageViewHolder fills with picture, title, price, favourite box and cart button. Callers fill
 * the list field, and the adapter reads its size and items on demand.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.salepage.SalePageShort;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public final class SalePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package-visible and changed by callers, who must notify the adapter themselves; nothing here
     * does.
     */
    ArrayList<SalePageShort> salePages = new ArrayList();

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates SalePageViewHolder.
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        baseViewHolder.bind(salePages.get(position), position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself.
        View itemView = inflater.inflate(R.layout.salepage_list_item_cp, parent, false);

        return new SalePageViewHolder(itemView);
    }

    @Override
    public final int getItemCount() {
        return salePages.size();
    }

    public static final class SalePageViewHolder extends BaseViewHolder {
        ImageView picView;
        SalePageShort salePage;
        private FavoriteCheckBox favoriteCheckBox;
        private AddToCartButton salePageButton;
        private TextView titleView;
        private TextView priceView;

        public SalePageViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.top_title);
            picView = (ImageView) itemView.findViewById(R.id.salepage_list_item_cp_pic_img);
            titleView = (TextView) itemView.findViewById(R.id.salepage_list_item_cp_title_txt);
            priceView = (TextView) itemView.findViewById(R.id.salepage_list_item_cp_price_txt);
            favoriteCheckBox = (FavoriteCheckBox) itemView.findViewById(R.id.salepage_list_item_cp_favorite_fcb);
            salePageButton = (AddToCartButton) itemView.findViewById(R.id.salepage_list_item_cp_add_to_cart_btn);
            // The cart mode is set once per holder, since a holder is reused across items.
            salePageButton.setMode(new AddToCartButton.AddToCartMode.CategoryAddToCartMode());
            favoriteCheckBox.setVisibility(View.VISIBLE);
        }

        @Override
        public final void bind(SalePageShort item, int position) {
            salePage = item;
            salePageButton.setSalePageId(item.SalePageId);
            ImageLoader imageLoader = ImageLoader.getInstance();
            // Item URLs are expected to come without a scheme, so http: is prepended.
            imageLoader.displayImage("http:" + item.PicUrl, picView);
            titleView.setText(item.Title);
            StringBuilder priceBuilder = new StringBuilder();
            // The price is formatted, passed to truncateTo with a limit of 6, then shown after a
            // dollar sign.
            String price = StringUtils.truncateTo(StringUtils.formatPrice(item.Price), 6);
            priceBuilder.append("$").append(price);
            priceView.setText(priceBuilder.toString());
            // Mode and checked state are set on every bind, so a reused holder reflects the
            // current item.
            favoriteCheckBox.setMode(0);
            favoriteCheckBox.setCheckedWithId(item.SalePageId, false);
            // A new listener on each bind ties the click to this holder and the position it was
            // bound at.
            itemView.setOnClickListener(new SalePageItemClickListener(this, position));
        }
    }
}
