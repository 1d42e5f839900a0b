package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.salepage.SalePageShort;

/**
 * RecyclerView holder that the adapter binds by position, or by position and sale page; each
 * subclass overrides the form its adapter calls.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Fills the views for the row at position; nothing by default.
     */
    public void bind(int position) {
    }

    /**
     * Fills the views with the sale page of the row at position; nothing by default.
     */
    public void bind(SalePageShort item, int position) {
    }

    /**
     * Fills picture, title and price of a sale page row of layout salepage_list_item_cp.
     */
    static void bindSalePage(View itemView, ImageView picView, SalePageShort item) {
        ImageLoader.getInstance().displayImage("http:" + item.PicUrl, picView);
        ((TextView) itemView.findViewById(R.id.salepage_list_item_cp_title_txt)).setText(item.Title);
        ((TextView) itemView.findViewById(R.id.salepage_list_item_cp_price_txt))
                .setText("$" + StringUtils.truncateTo(StringUtils.formatPrice(item.Price), 6));
    }

    /**
     * Sale page cell of the large-picture layout (one column).
     */
    public static final class ItemHolder extends BaseViewHolder {
        SalePageShort shopId;
        ImageView pageId;

        public ItemHolder(View itemView) {
            super(itemView);
            pageId = (ImageView) itemView.findViewById(R.id.salepage_list_item_cp_pic_img);
        }

        @Override
        public final void bind(SalePageShort item, int position) {
            shopId = item;
            bindSalePage(itemView, pageId, item);
            itemView.setOnClickListener(new SalePageLargePictureClickListener(this, position));
        }
    }

    /**
     * Sale page cell of the small-picture layout (two columns).
     */
    public static final class RankingHolder extends BaseViewHolder {
        SalePageShort pageId;
        ImageView shopId;

        public RankingHolder(View itemView) {
            super(itemView);
            shopId = (ImageView) itemView.findViewById(R.id.salepage_list_item_cp_pic_img);
        }

        @Override
        public final void bind(SalePageShort item, int position) {
            pageId = item;
            bindSalePage(itemView, shopId, item);
            itemView.setOnClickListener(new SalePageRankingClickListener(this, position));
        }
    }

    /**
     * Sale page row of the list layout.
     */
    public static final class ListItem extends BaseViewHolder {
        SalePageShort salePage;
        ImageView salePageKey;

        public ListItem(View itemView) {
            super(itemView);
            salePageKey = (ImageView) itemView.findViewById(R.id.salepage_list_item_cp_pic_img);
        }

        @Override
        public final void bind(SalePageShort item, int position) {
            salePage = item;
            bindSalePage(itemView, salePageKey, item);
            itemView.setOnClickListener(new SalePageListClickListener(this, position));
        }
    }

    /**
     * Header picture above the sale pages (the category's first layout template); a tap posts the
     * template through HeadClickListener.
     */
    public static final class HeadItem extends BaseViewHolder {
        final Content content = new Content();
        private final ImageView pictureView;

        public HeadItem(ImageView pictureView) {
            super(pictureView);
            this.pictureView = pictureView;
            pictureView.setOnClickListener(new HeadClickListener(this));
        }

        /**
         * Shows the template's picture.
         */
        public final void bind(LayoutTemplateData template) {
            content.layoutTemplateData = template;
            if (template.PicturePath != null && template.PicturePath.FullUrl != null) {
                ImageLoader.getInstance().displayImage("http:" + template.PicturePath.FullUrl, pictureView);
            }
        }

        /**
         * What the header shows: its layout template.
         */
        static final class Content {
            LayoutTemplateData layoutTemplateData;
        }
    }
}
