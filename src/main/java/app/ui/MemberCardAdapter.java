package app.ui;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.torlanix.data.model.memberzone.PresentStatus;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;

import java.util.ArrayList;

/**
 * Member-card gifts (open-card and birthday presents, 1803-1805): one row per present with a button
 * that opens the coupon or e-coupon it gives; without member data the member is first asked to
 * fill in the member form. Birthday presents use BirthdayClickListener.
 */
public final class MemberCardAdapter extends RecyclerView.Adapter<MemberCardAdapter.MemberCardHolder> {
    private final FragmentActivity activity;
    private final VipMemberDataRoot cardInfo;
    private final ArrayList<PresentStatus> presents = new ArrayList<PresentStatus>();
    private final ArrayList<Boolean> birthday = new ArrayList<Boolean>();

    public MemberCardAdapter(FragmentActivity activity, VipMemberDataRoot cardInfo) {
        this.activity = activity;
        this.cardInfo = cardInfo;
    }

    /**
     * Adds a present row; presents without data are skipped.
     */
    public final void addPresent(PresentStatus present, boolean isBirthday) {
        if (present == null || present.Data == null) {
            return;
        }
        presents.add(present);
        birthday.add(isBirthday);
        notifyDataSetChanged();
    }

    @Override
    public final MemberCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_card_present, parent, false);
        return new MemberCardHolder(view, activity);
    }

    @Override
    public final void onBindViewHolder(MemberCardHolder holder, int position) {
        holder.cardResponse = presents.get(position);
        holder.cardInfo = cardInfo;
        holder.titleView.setText(holder.cardResponse.Data.Title);
        if (birthday.get(position)) {
            holder.button.setOnClickListener(new BirthdayClickListener(holder));
        } else if (cardInfo != null) {
            holder.button.setOnClickListener(new CardCouponClickListener(holder));
        } else {
            holder.button.setOnClickListener(new RegisterCardClickListener(holder));
        }
    }

    @Override
    public final int getItemCount() {
        return presents.size();
    }

    public static final class MemberCardHolder extends RecyclerView.ViewHolder {
        final FragmentActivity activity;
        final TextView titleView;
        final Button button;
        PresentStatus cardResponse;
        VipMemberDataRoot cardInfo;

        MemberCardHolder(View itemView, FragmentActivity activity) {
            super(itemView);
            this.activity = activity;
            this.titleView = (TextView) itemView.findViewById(R.id.member_card_present_title);
            this.button = (Button) itemView.findViewById(R.id.member_card_present_button);
        }
    }
}
