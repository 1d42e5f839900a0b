/*
 * Forwards a click on a header item to the holder's category callback, passing that item's count
 * and listener.
 */
package app.ui;

import android.view.View;

final class SelectionClickListener implements View.OnClickListener {

    private SelectionCallbackHolder holder;
    private PromotionItem.ActivityHeaderItem value;

    SelectionClickListener(PromotionItem.ActivityHeaderItem value, SelectionCallbackHolder holder) {
        this.value = value;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // The callback is read at click time, so it may be set after construction; a null callback
        // skips the call.
        if (holder.listener != null) {
            holder.listener.onCategoryClick(value.itemCount, value.listener);
        }
    }
}
