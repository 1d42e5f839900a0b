package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torlanix.memberzone.models.MemberConsumeInfo;

import java.util.ArrayList;

/**
 * Rows of the consume record list (MemberConsumeAdapter): FIR_TYPE the total with its update
 * date, SEC_TYPE the online / in-store totals (the "other" total opens the per-channel list), and
 * THI_TYPE one custom rule.
 */
public abstract class MemberConsumeHolder extends RecyclerView.ViewHolder {
    TextView titleView;
    TextView valueView;
    TextView noteView;

    MemberConsumeHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.member_consume_title);
        valueView = (TextView) itemView.findViewById(R.id.member_consume_value);
        noteView = (TextView) itemView.findViewById(R.id.member_consume_note);
    }

    public abstract void bind(MemberConsumeInfo info, Context context, ArrayList<MemberConsumeInfo> extras);

    final void bindTexts(MemberConsumeInfo info) {
        titleView.setText(info.title);
        valueView.setText(info.value);
        if (info.note != null) {
            noteView.setText(info.note);
            noteView.setVisibility(View.VISIBLE);
        } else {
            noteView.setVisibility(View.GONE);
        }
    }

    public static final class FirstTypeHolder extends MemberConsumeHolder {
        public FirstTypeHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(MemberConsumeInfo info, Context context, ArrayList<MemberConsumeInfo> extras) {
            bindTexts(info);
        }
    }

    public static final class SecondTypeHolder extends MemberConsumeHolder {
        public SecondTypeHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(final MemberConsumeInfo info, final Context context, final ArrayList<MemberConsumeInfo> extras) {
            bindTexts(info);
            if (info.isOther && extras != null && !extras.isEmpty()) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("memberzone.other.comsume.data", extras);
                        ScreenLauncher.buildActivityRedirect(MemberConsumeInfoFragment.class, bundle)
                                .start((FragmentActivity) context);
                    }
                });
            } else {
                itemView.setOnClickListener(null);
            }
        }
    }

    public static final class ThirdTypeHolder extends MemberConsumeHolder {
        public ThirdTypeHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(MemberConsumeInfo info, Context context, ArrayList<MemberConsumeInfo> extras) {
            bindTexts(info);
        }
    }
}
