/*
 * Navigates to the holder's currently selected item, passing its navigate name, its bundle and the
 * selected position.
 */
package app.ui;

import android.view.View;

final class MultiChildClickListener implements View.OnClickListener {
    private SideBarAdapter.MultiChildHolder holder;
    
    MultiChildClickListener(SideBarAdapter.MultiChildHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // selectedPosition is read at click time, so a later selection change decides which item
        // is used.
        this.holder.navigationListener.navigate(this.holder.items6.get(this.holder.selectedPosition).getNavigateName(), this.holder.items6.get(this.holder.selectedPosition).getBundle(), this.holder.selectedPosition);
    }
}
