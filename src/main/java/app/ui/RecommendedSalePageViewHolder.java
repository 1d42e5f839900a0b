/*
 * Grid cell for a recommended sale page. The constructor finds the image, title, price and
 * favorite views and puts one shared click listener on the whole cell. bindData sets column
 * padding from the position and fills image, title, dollar price and favorite state from the
 * item's shortItem. It tags the cell with the item so the click listener can find it, and the base
 * bindData runs last.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.salepage.SalePageShort;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Grid cell for a sale page item with image, title, price and favorite toggle.
 */
public final class RecommendedSalePageViewHolder extends BaseSectionViewHolder {
    private ImageView         picture;
    private TextView          titleText;
    private TextView          priceText;
    private FavoriteCheckBox  favoriteButton;
    /**
     * Built with this holder, so the listener can read the holder's context when the cell is
     * tapped.
     */
    private RecommendedSalePageClickListener clickListener = new RecommendedSalePageClickListener(this);

    public RecommendedSalePageViewHolder(final Context context, final View view) {
        super(context, view);
        picture = (ImageView) view.findViewById(R.id.list_item_salepage_product_image);
        titleText = (TextView) view.findViewById(R.id.list_item_salepage_product_title);
        priceText = (TextView) view.findViewById(R.id.list_item_salepage_product_price);
        favoriteButton = (FavoriteCheckBox) view.findViewById(R.id.list_item_salepage_product_favorite);
        view.setOnClickListener(clickListener);
    }

    @Override
    public final void bindData( final Object data, final int position )
    {
        // Padding sizes converted from dp by AppUtils.dpToPx on every bind.
        final int sp4 = AppUtils.dpToPx( 4.0f );
        final int sp8 = AppUtils.dpToPx( 8.0f );

        final View view = this.itemView;
        // Even positions are left-column cells with a wider left margin, and odd ones the right
        // column, so the gap between columns is 4 + 4 dp.
        if (position % 2 == 0) {
            // Position 0 gets 8 dp on the left and 4 on the right; position 1 gets 4 on the left
            // and 8 on the right.
            view.setPadding(sp8, sp8, sp4, sp8);
        } else {
            view.setPadding(sp4, sp8, sp8, sp8);
        }

        // A null item or shortItem leaves the cell content unchanged, but the padding is still
        // applied.
        final SalePageActivity.SalePageShortItem salePageItem = ( SalePageActivity.SalePageShortItem ) data;
        if ( salePageItem != null )
        {
            SalePageShort sps = salePageItem.shortItem;
            if ( sps != null )
            {
                // Overwrites viewType with the adapter position.
                salePageItem.viewType = position;
                // The click listener reads this tag to find the item to open.
                this.itemView.setTag( salePageItem );
                // Only the scheme is added, so PicUrl is expected to start with two slashes; a
                // null PicUrl gives the text http:null.
                final String imageUrl = "http:" + sps.PicUrl;
                ImageLoader.getInstance().displayImage( imageUrl, this.picture );
                this.titleText.setText( sps.Title );
                final TextView theView = this.priceText;
                String priceNumber = StringUtils.formatPrice( sps.Price );
                final String priceValue = "$" + priceNumber;
                theView.setText(priceValue);
                // Mode 0 is set on every bind, so a recycled cell never keeps a mode from an
                // earlier item.
                this.favoriteButton.setMode( 0 );
                // The favorite state is keyed by sale page id, and the same id is stored as the
                // checkbox tag.
                this.favoriteButton.setCheckedWithId( sps.SalePageId, false );
                final FavoriteCheckBox theCheckbox = this.favoriteButton;
                final int id = sps.SalePageId;
                final Integer obj = id;
                // The checkbox tag is an Integer, so code that reads it must cast to Integer.
                theCheckbox.setTag( obj );
            }
        }
        // Called last, after the cell is filled.
        super.bindData(data, position);
    }
}
