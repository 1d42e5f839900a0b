/*
 * Feeds a RecyclerView from a list of ListState items, choosing a header, content or footer layout
 * per item and binding each through RewardPointGridViewHolder.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class ItemAdapter extends RecyclerView.Adapter {
    /**
     * Filled by code in this package; the adapter never notifies on its own, so whoever edits the
     * list must call a notify method.
     */
    ArrayList<ListState> items = new ArrayList<ListState>();

    /**
     * The cast requires every holder from onCreateViewHolder to be a RewardPointGridViewHolder;
     * the item and its position are passed to bind.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RewardPointGridViewHolder)holder).bind(items.get(position), position);
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // View type 0 gives the header, 1 content and 2 footer; any other value also falls back to
        // content.
        switch (viewType) {
            case 0: {
                View v = inflater.inflate(R.layout.list_header, parent, false);
                return new RewardPointGridViewHolder.HeaderViewHolder(v);
            }
            case 1: {
                View v = inflater.inflate(R.layout.list_content, parent, false);
                return new RewardPointGridViewHolder.ContentViewHolder(v);
            }
            case 2: {
                View v = inflater.inflate(R.layout.list_footer, parent, false);
                return new RewardPointGridViewHolder.FooterViewHolder(v);
            }
            default: {
                View v = inflater.inflate(R.layout.list_content, parent, false);
                return new RewardPointGridViewHolder.ContentViewHolder(v);
            }
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // The type comes from each item's getCount, so an item returning 2 is shown with the
        // footer layout.
        return items.get(position).getCount();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
