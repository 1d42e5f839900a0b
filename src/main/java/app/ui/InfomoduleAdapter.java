/*
 * Backs a RecyclerView with a list of ShareContent entries, where each entry's view type picks the
 * layout and holder class in onCreateViewHolder. Banner holders get the adapter as their
 * OnIndexSelectedListener, so a page change lands in onSelected and is kept in currentPage.
 * onBindViewHolder reapplies that page whenever a banner is rebound, which keeps a recycled banner
 * on the page the user left. Both banner kinds share one currentPage.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torlanix.data.model.infomodule.InfomoduleCommonDetailDataItemListModel;
import com.torlanix.data.model.php.PhpInfomoduleItemElement;

import java.util.ArrayList;

public final class InfomoduleAdapter extends RecyclerView.Adapter implements OnIndexSelectedListener {

    /**
     * Callback given to product holders (view types 5 and 10) for a tapped element.
     */
    interface PhpItemListener {
        void onItemSelected(PhpInfomoduleItemElement element);
    }

    /**
     * Adds an overload for common-detail item models, so one listener object can serve both
     * element kinds.
     */
    interface CommonItemListener extends PhpItemListener {
        void onItemSelected(InfomoduleCommonDetailDataItemListModel element);
    }

    /**
     * Filled directly by the owning fragment; list index i is adapter position i, so the adapter
     * must be notified after any change.
     */
    ArrayList<ShareContent> items = new ArrayList<>();
    /**
     * Read only when a type 5 or 10 holder is created, so a later replacement does not reach
     * holders already built.
     */
    PhpItemListener itemListener;
    private int currentPage;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RecyclerViewHolders baseItemHolder = (RecyclerViewHolders) viewHolder;
        baseItemHolder.bind(items.get(position), position);

        if (baseItemHolder instanceof RecyclerViewHolders.BannerHolder) {
            RecyclerViewHolders.BannerHolder bannerHolder = (RecyclerViewHolders.BannerHolder) baseItemHolder;
            // Restores the page last reported through onSelected; a holder without a pager is left
            // as bound.
            if (bannerHolder.pager != null) {
                bannerHolder.pager.setCurrentItem(currentPage);
            }
        }

        if (baseItemHolder instanceof RecyclerViewHolders.ShopBannerHolder) {
            RecyclerViewHolders.ShopBannerHolder shopBannerHolder = (RecyclerViewHolders.ShopBannerHolder) baseItemHolder;
            if (shopBannerHolder.pager != null) {
                shopBannerHolder.pager.setCurrentItem(currentPage);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Types 1 and 7, 2 and 8, 3 and 9, 5 and 10, and 6 and 11 share a layout but get different
        // holder classes.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_c_html, parent, false);
            return new RecyclerViewHolders.WebContentHolder(view);
        }

        if (viewType == 2) {
            View view = inflater.inflate(R.layout.item_c_banner, parent, false);
            return new RecyclerViewHolders.BannerHolder(view, this);
        }

        if (viewType == 3) {
            View view = inflater.inflate(R.layout.item_web_view_video, parent, false);
            return new RecyclerViewHolders.WebViewVideoHolder(view);
        }

        if (viewType == 5) {
            View view = inflater.inflate(R.layout.item_c_particle, parent, false);
            return new RecyclerViewHolders.ProductItemHolder(view, itemListener);
        }

        if (viewType == 4) {
            View view = inflater.inflate(R.layout.item_simple_text, parent, false);
            return new RecyclerViewHolders.SimpleTextHolder(view);
        }

        if (viewType == 6) {
            View view = inflater.inflate(R.layout.item_ad_placeholder, parent, false);
            return new RecyclerViewHolders.PlaceholderHolder(view);
        }

        if (viewType == 7) {
            View view = inflater.inflate(R.layout.item_c_html, parent, false);
            return new RecyclerViewHolders.ShopWebContentHolder(view);
        }

        if (viewType == 8) {
            View view = inflater.inflate(R.layout.item_c_banner, parent, false);
            return new RecyclerViewHolders.ShopBannerHolder(view, this);
        }

        if (viewType == 9) {
            View view = inflater.inflate(R.layout.item_web_view_video, parent, false);
            return new RecyclerViewHolders.ShopVideoHolder(view);
        }

        if (viewType == 11) {
            View view = inflater.inflate(R.layout.item_ad_placeholder, parent, false);
            return new RecyclerViewHolders.TextButtonHolder(view);
        }

        if (viewType == 10) {
            View view = inflater.inflate(R.layout.item_c_particle, parent, false);
            return new RecyclerViewHolders.InfomoduleProductHolder(view, itemListener);
        }

        // Any other view type yields null, so every value an item's getViewType returns must be
        // one of those above.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onSelected(int index) {
        // Nothing is rebound here; the stored page takes effect the next time a banner holder is
        // bound.
        currentPage = index;
    }

    /**
     * Linear scan returning the first position with that type, or -1 when none matches; e.g. types
     * [2,4,5,5] with viewType 5 give 2.
     */
    public int findPositionByViewType(int viewType) {
        for (int i = 0; i < getItemCount(); i++) {
            if (items.get(i).getViewType() == viewType) {
                return i;
            }
        }

        return -1;
    }
}
