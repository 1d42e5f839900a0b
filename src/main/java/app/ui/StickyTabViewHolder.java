/*
 * Section view holder whose item view is a StickyTab. The constructor wires the tab to the
 * scrolling list, the tab items and the toolbar once, and each bind only refreshes the tabs.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.torlanix.product.productplus.stickytab.StickyTab;

import java.util.List;

public final class StickyTabViewHolder extends BaseSectionViewHolder implements View.OnClickListener
{
    private List<SalePageActivity.CategoryTab> tabItems;
    private Toolbar 	toolbar;
    private StickyTab stickyTab;

    public StickyTabViewHolder( final Context context, final View itemView, final ScrollRecyclerView item, final List<SalePageActivity.CategoryTab> tabItems, final Toolbar toolbar )
    {
        super( context, itemView );
        // context and item are fields declared in the base holder, not in this class.
        this.context = context;
        this.item = item;
        this.toolbar = toolbar;
        this.tabItems = tabItems;
        // itemView must be a StickyTab, or this cast throws ClassCastException.
        stickyTab = (StickyTab) itemView;
        stickyTab.setRecyclerView( item, tabItems, toolbar );
    }

    @Override
    public final void bindData( final Object data, final int adapterPos )
    {
        final StickyTab theTab = this.stickyTab;
        // The bound data and adapter position are ignored; the tab rebuilds itself from the items
        // given at construction.
        theTab.updateTabs();
    }

    @Override
    public void onClick(View view)
    {
    }
}
