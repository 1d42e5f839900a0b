/*
 * Drives a sticky header. getItemId sorts positions into header groups, findViewHolder finds a
 * visible row of a group, and createHeaderAdapter builds the tab strip view with one equal-width
 * TextView per tab. setItems must be called before any row maps to group 1. The toolbar field must
 * be set before createHeaderAdapter, because it is handed to the header holder then.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlanix.product.productplus.stickytab.StickyTab;

import java.util.List;

/**
 * Sticky header adapter of the sale page: the price section (type 1) stands alone, every section
 * after it shares one group whose header is the tab strip (a StickyTab with one tab per
 * CategoryTab) that sticks under the toolbar and scrolls the list to the chosen section.
 */
public final class TabAdapter implements SectionAdapter {

    private final SalePageActivity activity;

    private final ScrollRecyclerView recyclerView;

    private final List<SalePageActivity.CategoryTab> tabs;

    private List<HomeSectionAdapter.SectionItem> items;

    /**
     * Public and set from outside. It is read only when the header is created, so a later change
     * does not reach an existing header.
     */
    public Toolbar toolbar;

    public TabAdapter(SalePageActivity activity, ScrollRecyclerView recyclerView, List<SalePageActivity.CategoryTab> tabs) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.tabs = tabs;
    }

    /**
     * The sections shown; until they are set no section has the tab strip.
     */
    public final void setItems(List<HomeSectionAdapter.SectionItem> items) {
        this.items = items;
    }

    /**
     * Group of the section: 0 for the price section (no tab strip), 1 for the sections under the
     * tab strip.
     */
    @Override
    public final long getItemId(int position) {
        // Out-of-range positions and a null list fall into group 0, so they never get the tab
        // strip. Example: item types 1, 2, 3 give ids 0, 1, 1.
        if (this.items == null || position < 0 || position >= this.items.size()
                || this.items.get(position).itemType == 1) {
            return 0;
        }
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder findViewHolder(RecyclerView parent, long itemId) {
        // Scans only the attached children, so the result is null when no row of the group is on
        // screen, and the first match in child order wins.
        for (int i = 0; i < parent.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(parent.getChildAt(i));
            int position = holder.getAdapterPosition();
            // Rows with NO_POSITION are removed or not yet laid out, so they are skipped rather
            // than matched to a group.
            if (position != RecyclerView.NO_POSITION && getItemId(position) == itemId) {
                return holder;
            }
        }
        return null;
    }

    @Override
    public final BaseSectionViewHolder createHeaderAdapter(RecyclerView recyclerView) {
        StickyTab stickyTab = new StickyTab(this.activity, null);
        stickyTab.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // One blank TextView per tab, with no text set here. Width 0 with weight 1 makes the tabs
        // split the strip evenly.
        for (int i = 0; i < this.tabs.size(); i++) {
            TextView tabView = new TextView(this.activity);
            tabView.setGravity(Gravity.CENTER);
            // Only vertical padding, 12dp above and below, converted to pixels for the current
            // density.
            tabView.setPadding(0, AppUtils.dpToPx(12f), 0, AppUtils.dpToPx(12f));
            stickyTab.addView(tabView, new android.widget.LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        return new StickyTabViewHolder(this.activity, stickyTab, this.recyclerView, this.tabs, this.toolbar);
    }

    @Override
    public final void invalidateHeaders() {
    }

    @Override
    public final void bindHeader(RecyclerView.ViewHolder holder, int position, long itemId) {
        ((BaseSectionViewHolder) holder).bindData(null, position);
    }
}
