package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView holder that finds the PromoteView in the item layout and wires the adapter's
 * listener to it once, at creation.
 */
public final class PromoteViewHolder extends RecyclerView.ViewHolder {
    PromoteView promoteView;

    public PromoteViewHolder(View itemView, PromotionAdapter.Listener listener) {
        super(itemView);
        // The item layout must contain promote_view, or the next line fails on null.
        promoteView = (PromoteView) itemView.findViewById(R.id.promote_view);
        promoteView.setOnPromoteItemClickListener(listener);
    }
}
