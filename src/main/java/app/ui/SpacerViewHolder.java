package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Empty cell that fills the second column after an odd number of gifts (view type 5).
 */
public final class SpacerViewHolder extends RecyclerView.ViewHolder {

    /**
     * The holder has no state and nothing to bind.
     */
    SpacerViewHolder(View itemView) {
        super(itemView);
    }
}
