/*
 * Base row holder for sectioned RecyclerView lists: subclasses override bindData to fill the row
 * and createView to build it, after which setItem can attach the owning list.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseSectionViewHolder extends RecyclerView.ViewHolder {

    protected Context context;
    /**
     * Null until setItem is called.
     */
    protected ScrollRecyclerView item;

    public BaseSectionViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    public void bindData(Object object, int position) {

    }

    public BaseSectionViewHolder createView(ViewGroup parent, int viewType, Object extra) {
        AppUtils.ensureReady();
        return this;
    }

    public void setItem(ScrollRecyclerView item) {
        this.item = item;
    }
}
