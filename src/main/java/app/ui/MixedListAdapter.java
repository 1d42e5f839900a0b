/*
 * RecyclerView adapter over a list of AdapterItem. Each item's own view type chooses the layout: 0
 * gives a banner holder and any other value a gift item holder. Binding casts the holder to
 * RewardDetailViewHolder and passes it the item and its position.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class MixedListAdapter extends RecyclerView.Adapter {
    /**
     * Package-private and filled by callers directly, so they must call the adapter's notify
     * methods after changing it.
     */
    ArrayList<AdapterItem> items = new ArrayList();

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((RewardDetailViewHolder) viewHolder).bind(this.items.get(i), i);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        switch (i) {
            case 0:
                return new RewardDetailViewHolder.BannerViewHolder(from.inflate(R.layout.reward_detail_header_banner, viewGroup, false));
            case 1:
                return new RewardDetailViewHolder.GiftViewHolder(from.inflate(R.layout.reward_detail_gift_item, viewGroup, false));
            default:
                return new RewardDetailViewHolder.GiftViewHolder(from.inflate(R.layout.reward_detail_gift_item, viewGroup, false));
        }
    }

    @Override
    public final int getItemViewType(int i) {
        // The value returned here is the one onCreateViewHolder receives in its switch.
        return this.items.get(i).getItemViewType();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
