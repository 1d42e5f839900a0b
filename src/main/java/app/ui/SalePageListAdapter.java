/*
 * Adapts the sale page list for AnimatedAdapter. Each item's layout resource id doubles as its
 * view type, and createHolder maps that id back to an inflated layout and matching holder class.
 * getItems returns the adapter's own list, not a copy.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public final class SalePageListAdapter extends AnimatedAdapter
{
    private ArrayList<ViewTypeItem> items = new ArrayList<>();

    public SalePageListAdapter(RecyclerView recyclerView)
    {
        super(recyclerView);
    }

    @Override
    protected final int getViewType(int position)
    {
        // The returned id must equal one of the R.id constants checked in createHolder, or the
        // item gets the default holder.
        return items.get(position).getLayoutResId();
    }

    @Override
    protected final List<ViewTypeItem> getItems()
    {
        return this.items;
    }

    @Override
    protected final AnimatedAdapter.BindingViewHolder createHolder(ViewGroup parent, int layoutResId)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Each branch pairs a view type id with its inflated layout and holder class. Some share
        // layout R.layout.sale_page_list_item but bind through different holders.
        if (layoutResId == R.id.nysdk_homepage_layout_main_banner)
        {
            View view = inflater.inflate(R.layout.viewholder_ad_banner, parent, false);
            // The cast needs the layout's root view to be an ImageView; any other root throws
            // ClassCastException when the holder is created.
            return new AdBannerViewHolder<>((ImageView) view);
        }
        else if (layoutResId == R.id.nysdk_homepage_layout_main_body_ad)
        {
            View view = inflater.inflate(R.layout.viewholder_ad_main_body_banner, parent, false);
            return new AdBannerViewHolder<>((ImageView) view);
        }
        else if (layoutResId == R.id.nysdk_homepage_layout_main_body_product)
        {
            View view = inflater.inflate(R.layout.sale_page_list_item, parent, false);
            return new AdProductViewHolder<>(view);
        }
        else if (layoutResId == R.id.nysdk_homepage_layout_ad_with_text)
        {
            View view = inflater.inflate(R.layout.viewholder_ad_image, parent, false);
            return new AdImageViewHolder<>((ImageView) view);
        }
        else if (layoutResId == R.id.nysdk_homepage_layout_blank_text)
        {
            View view = inflater.inflate(R.layout.viewholder_ad_text, parent, false);
            return new AdTextViewHolder<>(view);
        }
        else if (layoutResId == R.id.base_row_ninemessage_list_item)
        {
            // The info-module row reuses the section item layout rather than a sale page layout.
            View view = inflater.inflate(R.layout.home_section_item, parent, false);
            return new InfoModuleViewHolder<>(view);
        }
        else if (layoutResId == R.id.nysdk_homepage_layout_sale_ranking)
        {
            View view = inflater.inflate(R.layout.sale_page_list_item, parent, false);
            return new SaleRankingViewHolder<>(view);
        }
        else if (layoutResId == R.id.nysdk_sidebar_resource_item)
        {
            View view = inflater.inflate(R.layout.home_section_title, parent, false);
            return new ShelfTitleViewHolder<>(view);
        }

        // Any id without a branch, including R.id.nysdk_homepage_layout_sale_page, falls through
        // to a SalePageViewHolder on the shared list item layout.
        View view = inflater.inflate(R.layout.sale_page_list_item, parent, false);
        return new SalePageViewHolder<>(view);
    }
}
