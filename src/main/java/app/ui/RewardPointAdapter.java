/*
 * RecyclerView adapter that shows reward point campaigns, one reward_point_item row per entry.
 * onCreateViewHolder inflates a row and caches its views in RewardPointViewHolder.
 * onBindViewHolder fills the name, a start~end date range, an exchange-until line and an image,
 * then attaches a RewardPointClickListener that forwards the tapped entry to the fragment given to
 * the constructor. The list is held by reference, not copied, so the row count follows the list's
 * contents.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.reward.RewardPointList;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class RewardPointAdapter extends RecyclerView.Adapter {
    private List<RewardPointList> rewardPoints;
    private OnRewardPointClickListener listener;

    public RewardPointAdapter(ArrayList<RewardPointList> rewardPoints, RewardPointFragment fragment) {
        super();
        this.rewardPoints = rewardPoints;
        this.listener = fragment;
    }

    @Override
    public final int getItemCount() {
        // rewardPoints must not be null, since size() is called on it directly.
        return this.rewardPoints.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RewardPointViewHolder viewHolder = (RewardPointViewHolder)holder;
        RewardPointList rewardPoint = this.rewardPoints.get(position);
        OnRewardPointClickListener listener = this.listener;
        viewHolder.name.setText(rewardPoint.getName());
        // The range dates keep year, month and day, while the exchange end shows only month/day,
        // so an end of 86400000 ms prints as "01/02" in a UTC zone.
        viewHolder.startDate = ErrorDialogFragment.ErrorDialogBuilder.formatDate(rewardPoint.getStartDate(), "yyyy/MM/dd");
        viewHolder.endDate = ErrorDialogFragment.ErrorDialogBuilder.formatDate(rewardPoint.getEndDate(), "yyyy/MM/dd");
        viewHolder.exchangeEndDate = ErrorDialogFragment.ErrorDialogBuilder.formatDate(rewardPoint.getExchangeEndDate(), "MM/dd");
        viewHolder.dateRange.setText(viewHolder.startDate + "~" + viewHolder.endDate);
        // The formatted exchange end date fills the single placeholder of
        // reward_point_valid_until_format.
        viewHolder.exchangeText.setText(MainApplication.getInstance().getString(R.string.reward_point_valid_until_format, new Object[]{viewHolder.exchangeEndDate}));
        ImageLoader.getInstance().displayImage("http:" + rewardPoint.getImageUrl(), viewHolder.image);
        // A new click listener is made on every bind, so a reused row reports the entry it was
        // last bound to.
        viewHolder.rootView.setOnClickListener(new RewardPointClickListener(viewHolder, listener, rewardPoint));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RewardPointViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.reward_point_item, parent, false));
    }

    public interface OnRewardPointClickListener {
        void onRewardPointClick(RewardPointList rewardPoint);
    }

    public static final class RewardPointViewHolder extends RecyclerView.ViewHolder {
        /**
         * The formatted date strings are stored on the holder and used to build the displayed
         * text.
         */
        String endDate;
        String exchangeEndDate;
        ImageView image;
        TextView name;
        String startDate;
        TextView dateRange;
        TextView exchangeText;
        View rootView;

        public RewardPointViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.image = (ImageView) view.findViewById(R.id.reward_point_image);
            this.name = (TextView) view.findViewById(R.id.reward_point_name);
            this.dateRange = (TextView) view.findViewById(R.id.reward_point_date_range);
            this.exchangeText = (TextView) view.findViewById(R.id.reward_point_exchange_text);
        }
    }
}
