/*
 * Feeds a RecyclerView of sale-page sections. Each section is a SectionItem: its itemType picks
 * the view holder, and its itemData is passed to that holder's bindData. Callers append empty
 * sections with addItem or addItems, fill them later through getItems or getItemsOfType and
 * setItemData, and then notify the adapter. Every holder receives one shared HeaderData that
 * carries the image pager adapter and a content string, so setImagePagerAdapterData and
 * setHeaderData reach holders that already exist without rebinding them. Item ids are positions,
 * so an id only stays with its section while nothing is inserted or removed ahead of it.
 */
package app.ui;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torlanix.data.model.salepage.SalePageImage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class HomeSectionAdapter extends RecyclerView.Adapter{

    /**
     * List index i is bound to adapter position i, so the order of addItem calls is the order
     * shown on screen.
     */
    List<SectionItem> items = Collections.synchronizedList(new ArrayList<SectionItem>());
    ScrollRecyclerView recyclerView;
    ImagePagerAdapter pagerAdapter;
    FavoriteCheckBox.OnWishlistResultListener headerListener;
    HeaderData headerData = new HeaderData();
    /**
     * Holders are kept per view type, but only type 2 is ever stored, so every later request for
     * type 2 gets that same holder back.
     */
    private HashMap<Integer, BaseSectionViewHolder> viewHolderCache = new HashMap<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // A cached holder is returned as it is, and createView is not run for it again.
        if (viewHolderCache.containsKey(type)) {
            return viewHolderCache.get(type);
        } else {
            BaseSectionViewHolder holder;
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            // Types 1 to 6 and 8 each get their own layout. Type 7, 0 and any other value fall
            // through to the context menu item holder.
            if (type == 1) {
                holder = new SalePageHeaderViewHolder(viewGroup.getContext(), inflater.inflate(R.layout.sale_page_view2, viewGroup, false));
                holder.setItem(recyclerView);
                SalePageHeaderViewHolder headerHolder = (SalePageHeaderViewHolder)holder;
                // The wishlist listener is only wired into a header holder created after
                // setHeaderListener; a later call does not reach a holder that already exists.
                if (headerListener != null) {
                    if (headerHolder.tabs != null) {
                        headerHolder.tabs.setExternalOnClickListener(headerListener);
                    }
                }
            } else if (type == 2) {
                holder = new WebContentViewHolder(viewGroup.getContext(), inflater.inflate(R.layout.web_content, viewGroup, false));
                // The web content holder is created once and reused
                viewHolderCache.put(type, holder);
            } else if (type == 3) {
                holder = new SalePageCategoryViewHolder(viewGroup.getContext(), inflater.inflate(R.layout.sale_page_category_view, viewGroup, false));
            } else if (type == 4) {
                holder = new RecommendedSalePageViewHolder(viewGroup.getContext(), inflater.inflate(R.layout.sale_page_view3, viewGroup, false));
            } else if (type == 5) {
                holder = new SectionViewHolder(viewGroup.getContext(), inflater.inflate(R.layout.sales_page_section_heading, viewGroup, false));
            } else if (type == 6){
                holder = new PlaceholderViewHolder(viewGroup.getContext(), inflater.inflate(R.layout.sales_page_section_placeholder, viewGroup, false));
            } else if (type == 8) {
                holder = new ContextMenuView(viewGroup.getContext(), inflater.inflate(R.layout.section_item_context_menu, viewGroup, false));
            } else {
                holder = new ContextMenuItemView(viewGroup.getContext(), inflater.inflate(R.layout.context_menu_item, viewGroup, false));
            }
            holder.setItem(recyclerView);
            // The holder receives the shared headerData, so later changes to the pager images or
            // the content string show up in it.
            return holder.createView(viewGroup, type, headerData);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((BaseSectionViewHolder) viewHolder).bindData(items.get(position).itemData, position);
    }

    /**
     * The activity becomes the pager's context, which LargePictureClickListener later casts back
     * to SalePageActivity.
     */
    public HomeSectionAdapter(SalePageActivity activity, ScrollRecyclerView recyclerView) {
        super();
        this.recyclerView = recyclerView;
        // Stable ids are backed by getItemId returning the position.
        setHasStableIds(true);
        pagerAdapter = new ImagePagerAdapter(activity);
        // One blank SalePageImage gives the header a page before real images arrive;
        // setImagePagerAdapterData replaces it.
        pagerAdapter.images.add(new SalePageImage());
        pagerAdapter.notifyDataSetChanged();
        headerData.adapter = pagerAdapter;
    }

    /**
     * Appends one section of the given type, without data until setItemData is called.
     */
    public final void addItem(int type) {
        SectionItem item = new SectionItem();
        item.itemType = type;
        items.add(item);
    }

    /**
     * A count of zero or less adds nothing. Neither this method nor addItem notifies the adapter,
     * so the caller has to.
     */
    public final void addItems(int type, int count) {
        for (int i = 0; i < count; i++) {
            addItem(type);
        }
    }

    public final List<SectionItem> getItems() {
        return items;
    }

    /**
     * Listener given to the favourite heart of the price header when its holder is created.
     */
    public final void setHeaderListener(FavoriteCheckBox.OnWishlistResultListener listener) {
        this.headerListener = listener;
    }

    /**
     * Description content that the web content section loads when it is created.
     */
    public final void setHeaderData(String content) {
        headerData.title = content;
    }

    /**
     * Replaces the header pager's pictures.
     */
    public final void setImagePagerAdapterData(ArrayList<SalePageImage> images) {
        // Passing null empties the pager to zero pages, which also drops the blank placeholder.
        pagerAdapter.images.clear();
        if (images != null) {
            pagerAdapter.images.addAll(images);
        }
        pagerAdapter.notifyDataSetChanged();
    }

    public final void removeItemsOfType(int type) {
        List<SectionItem> temp = Collections.synchronizedList(new ArrayList<SectionItem>());
        for(SectionItem item : items) {
            if(item.itemType == 2) {
                temp.add(item);
            }
        }
        // Matches are collected first and removed afterwards, because removing while the for-each
        // loop runs would throw ConcurrentModificationException.
        items.removeAll(temp);
        notifyDataSetChanged();
    }

    public final List<SectionItem> getItemsOfType(int type) {
        // The returned list is new, but it holds the adapter's own SectionItem objects, so
        // setItemData on them changes what the adapter binds.
        List<SectionItem> temp = Collections.synchronizedList(new ArrayList<SectionItem>());
        for(SectionItem item : items) {
            if(item.itemType == type) {
                temp.add(item);
            }
        }
        return temp;
    }

    /**
     * Returns true when any section has type 2, the type that onCreateViewHolder maps to the web
     * content holder.
     */
    public final boolean hasItemOfType() {
        for(SectionItem item : items) {
            if(item.itemType == 2) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        // On an empty list this returns 0, which onCreateViewHolder maps to the context menu item
        // holder.
        if (items == null || items.size() == 0) {
            return 0;
        }
        return items.get(position).itemType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static final class SectionItem {
        public int itemType;
        public Object itemData;

        public final void setItemData(Object itemData) {
            this.itemData = itemData;
        }
    }

    /**
     * Pager whose pages show the images list. Each page shows one picture and opens the
     * full-screen picture pager when tapped.
     */
    public static final class ImagePagerAdapter extends PagerAdapter {
        Context context;
        ArrayList<SalePageImage> images = new ArrayList<>();
        public ImagePagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public final int getCount() {
            return images.size();
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // If the container's tag holds a View, that same view is returned for every position
            // and nothing new is added to the container.
            View v = (View) container.getTag();
            if (v == null) {
                v = LayoutInflater.from(context).inflate(R.layout.large_view_item, container, false);
                // The listener keeps this position, so a tap opens the picture pager at the tapped
                // image.
                v.setOnClickListener(new LargePictureClickListener(this, position));
                ImageView itemView = (ImageView) v.findViewById(R.id.large_view_item);
                ImageLoader.getInstance().displayImage("http:" + images.get(position).PicUrl + ".png", itemView);
                container.addView(v, 0);
            }
            return v;
        }

        @Override
        public final boolean isViewFromObject(View arg0, Object arg1) {
            // The key object returned by instantiateItem is the page view itself, so equality
            // decides whether a view belongs to a page.
            return arg0.equals(arg1);
        }

        /**
         * No pager state is restored, and saveState returns null, so nothing is kept across
         * configuration changes.
         */
        @Override
        public final void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public final Parcelable saveState() {
            return null;
        }

        @Override
        public final int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged,
            // so replaced images appear at once.
            return POSITION_NONE;
        }

    }

    /**
     * One instance is shared by all holders through createView: adapter feeds the header pager,
     * and title is the web content string.
     */
    public static final class HeaderData {
        public ImagePagerAdapter adapter;
        public String title;
    }
}
