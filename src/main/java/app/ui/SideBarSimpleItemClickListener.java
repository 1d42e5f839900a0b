/*
 * Every click sends the items2 entry at the holder's lastPosition to its navigationListener,
 * passing that index as the position argument.
 */
package app.ui;

import android.view.View;

/**
 * Opens the simple side bar item at the holder's lastPosition, read at click time.
 */
final class SideBarSimpleItemClickListener implements View.OnClickListener {
    private SideBarAdapter.SimpleItemHolder holder;
    
    SideBarSimpleItemClickListener(SideBarAdapter.SimpleItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // lastPosition must be a valid index into items2 when the click fires, or get throws.
        this.holder.navigationListener.navigate(this.holder.items2.get(this.holder.lastPosition).getNavigateName(), this.holder.items2.get(this.holder.lastPosition).getBundle(), this.holder.lastPosition);
    }

}
