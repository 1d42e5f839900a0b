package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torlanix.data.model.salepage.SalePageShort;

/**
 * RecyclerView holder that the adapter binds by position, or by position and sale page; each
 * subclass overrides the form its adapter calls.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Fills the views for the row at position; nothing by default.
     */
    public void bind(int position) {
    }

    /**
     * Fills the views with the sale page of the row at position; nothing by default.
     */
    public void bind(SalePageShort item, int position) {
    }
}
