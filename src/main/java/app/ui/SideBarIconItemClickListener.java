/*
 * Forwards a click on a sidebar icon row to the holder's navigationListener, with the name, bundle
 * and index of the item at lastPosition, read when the click happens.
 */
package app.ui;

import android.view.View;

final class SideBarIconItemClickListener
        implements View.OnClickListener
{
    private SideBarAdapter.IconHolder holder;

    SideBarIconItemClickListener(SideBarAdapter.IconHolder iconHolder)
    {
        holder = iconHolder;
    }

    @Override
    public final void onClick(View paramView)
    {
        holder.navigationListener.navigate(holder.items.get(holder.lastPosition).getNavigateName(), holder.items.get(holder.lastPosition).getBundle(), holder.lastPosition);
    }
}
