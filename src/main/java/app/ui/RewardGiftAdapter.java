/*
 * Lists reward gifts against the user's point balance. Each row shows name, point cost and image.
 * A gift costing at most userPoints gets a redeem label, the row's own background, no lock and a
 * click listener that forwards it to the GiftSelectListener. Any other gift gets a shortage label,
 * a bordered background, a lock icon and no listener. Both branches set every view they touch, so
 * a recycled row never keeps the other state.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.reward.RewardPointGiftList;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class RewardGiftAdapter extends RecyclerView.Adapter<RewardGiftAdapter.GiftViewHolder> {

    int                       userPoints;
    private List<RewardPointGiftList> gifts = new ArrayList<>();
    private GiftSelectListener listener;

    public interface GiftSelectListener {
        void onGiftClick(RewardPointGiftList item);
    }

    public static final class GiftViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView  name;
        TextView  points;
        TextView  statusText;
        Drawable  statusBackground;
        ImageView lockIcon;

        public GiftViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.item_gift_image);
            name = (TextView) itemView.findViewById(R.id.item_gift_name);
            points = (TextView) itemView.findViewById(R.id.item_gift_points);
            statusText = (TextView) itemView.findViewById(R.id.title_txt);
            // The layout's own background is kept so the affordable branch can restore it on a row
            // last shown as locked.
            statusBackground = statusText.getBackground();
            lockIcon = (ImageView) itemView.findViewById(R.id.lock_iv);
        }
    }

    @Override
    public final void onBindViewHolder(GiftViewHolder holder, int position) {
        RewardPointGiftList   gift     = gifts.get(position);
        int    points   = userPoints;
        GiftSelectListener selector = listener;

        holder.name.setText(gift.getName());
        TextView pointsView = holder.points;
        String pointText = String.valueOf(gift.getPoint());
        pointsView.setText(pointText + "點");
        // Only the scheme is prepended, so getImageUrl must return a scheme-relative URL that
        // starts with //.
        ImageLoader.getInstance().displayImage("http:" + gift.getImageUrl(), holder.image);
        // Equal counts as affordable: with 500 points a 500-point gift is redeemable, a 501-point
        // gift is locked.
        if (gift.getPoint() <= points) {
            holder.statusText.setText("點贈品立即兌換");
            holder.statusText.setBackgroundDrawable(holder.statusBackground);
            holder.lockIcon.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new GiftClickListener(holder, selector, gift));
        } else {
            holder.statusText.setText("點數不足，無法兌換");
            // This background is set only for locked gifts; the affordable branch puts the row's
            // own background back on a recycled row.
            holder.statusText.setBackgroundResource(R.drawable.bg_border_round_corner);
            holder.lockIcon.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public final GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reward_gift, parent, false);
        return new GiftViewHolder(view);
    }

    /**
     * The given list replaces the empty default as it is, and the activity serves as the selection
     * listener.
     */
    public RewardGiftAdapter(ArrayList<RewardPointGiftList> gifts, int userPoints, RewardGiftListActivity activity) {
        this.gifts = gifts;
        this.userPoints = userPoints;
        listener = activity;
    }

    @Override
    public final int getItemCount() {
        return gifts.size();
    }

}
