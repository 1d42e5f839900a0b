package com.torlanix.category.newcategory;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.event.SalePageHeadClickEvent;

import java.util.ArrayList;

import app.ui.BaseViewHolder;
import app.ui.EventBus;
import app.ui.R;

/**
 * Sale pages of a category, a search or the browse history, optionally below one header picture
 * (the category's first layout template). layoutMode is the chosen layout (0 large, 1 small,
 * 2 list), each drawn by its own holder; the span itself is set on the list view. Tapping a sale page posts a
 * SalePageListClickEvent, tapping the header a SalePageHeadClickEvent.
 */
public final class SalePageCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Negative, so it can never equal a layoutMode value of 0, 1 or 2.
     */
    private static final int TYPE_HEADER = -1;

    /**
     * Callers change this list directly, and the adapter never notifies on its own. Call
     * notifyDataSetChanged after changing it or layoutMode.
     */
    public ArrayList<SalePageShort> salePages = new ArrayList<SalePageShort>();
    /**
     * Also the view type of every sale page row. Any value other than 0 or 2 falls through to
     * RankingHolder.
     */
    public int layoutMode = 1;
    private LayoutTemplateData headerTemplate;

    public SalePageCategoryAdapter() {
    }

    /**
     * Shows the template's picture as the first cell.
     */
    public final void setHeaderTemplate(LayoutTemplateData template) {
        this.headerTemplate = template;
        notifyDataSetChanged();
    }

    /**
     * Either 0 or 1. Every sale page position is shifted by this count.
     */
    private int headerCount() {
        return headerTemplate != null ? 1 : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // With a header, position 0 is the header and every later position is a sale page.
        return position < headerCount() ? TYPE_HEADER : layoutMode;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Fills the width and lets the height follow the picture's aspect ratio.
            imageView.setAdjustViewBounds(true);
            return new HeaderHolder(imageView);
        }
        // All three sale page holders inflate the same layout and differ only in the holder class.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.salepage_list_item_cp, parent, false);
        if (viewType == 0) {
            return new BaseViewHolder.ItemHolder(itemView);
        } else if (viewType == 2) {
            return new BaseViewHolder.ListItem(itemView);
        }
        return new BaseViewHolder.RankingHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header binds its template rather than a sale page, so it must return before the
        // index shift below.
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).bind(headerTemplate);
            return;
        }
        // Example: with a header, position 3 binds salePages.get(2) with index 2. Without one, it
        // binds salePages.get(3).
        int index = position - headerCount();
        ((BaseViewHolder) holder).bind(salePages.get(index), index);
    }

    @Override
    public final int getItemCount() {
        // An empty list with a header still shows one cell, the picture.
        return headerCount() + salePages.size();
    }

    /**
     * The header picture; a tap opens the template's target.
     */
    static final class HeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView imageView;
        private LayoutTemplateData template;

        HeaderHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
            imageView.setOnClickListener(this);
        }

        final void bind(LayoutTemplateData data) {
            this.template = data;
            // With no picture URL, the image view is left unchanged.
            if (data.PicturePath != null && data.PicturePath.FullUrl != null) {
                // FullUrl is appended directly after "http:", so it is expected to begin with
                // "//".
                ImageLoader.getInstance().displayImage("http:" + data.PicturePath.FullUrl, imageView);
            }
        }

        @Override
        public final void onClick(View v) {
            // Posts whichever template was bound last to this holder.
            EventBus.getDefault().post(new SalePageHeadClickEvent(template));
        }
    }
}
