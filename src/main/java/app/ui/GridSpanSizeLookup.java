/*
 * Makes the item at position 0 span the whole row when the host has a header picture. Every other
 * item takes the layout's span count minus the host's spanCount plus one. Example: 6 spans and
 * spanCount 3 give each item 4 spans.
 */
package app.ui;

import android.support.v7.widget.GridLayoutManager;

final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{
    private HeaderRecyclerView host;
    
    GridSpanSizeLookup(HeaderRecyclerView host) 
    {
        this.host = host;
    }
    
    @Override
    public final int getSpanSize(int position)
    {
        if (host.hasHeaderPicture && position == 0)
            return ((GridLayoutManager)host.getLayoutManager()).getSpanCount(); 
        else
            return ((GridLayoutManager)host.getLayoutManager()).getSpanCount() - host.spanCount + 1;
    }
}
