/*
 * Shows a list of member consumption records, choosing one of three row layouts from each record's
 * type string. getItemViewType maps the string to 0, 1 or 2, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder hands the record, the context and the shared
 * extras list to the holder's bind method.
 */
package app.ui;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torlanix.memberzone.models.MemberConsumeInfo;

import java.util.ArrayList;

public final class MemberConsumeAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Passed unchanged to every row's bind call, alongside that row's own record.
     */
    private ArrayList<MemberConsumeInfo> extras;
    private ArrayList<MemberConsumeInfo> items;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns MemberConsumeHolder subclasses.
        MemberConsumeHolder mConsumeHolder = (MemberConsumeHolder) holder;
        MemberConsumeInfo consumeInfo = items.get(position);
        mConsumeHolder.bind(consumeInfo, context, extras);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.nyi_member_consume_item, parent, false);
                return new MemberConsumeHolder.FirstTypeHolder(view);
            case 1:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.nyi_member_consume_item_extra, parent, false);
                return new MemberConsumeHolder.SecondTypeHolder(view);
            case 2:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.nyi_member_consume_item_empty, parent, false);
                return new MemberConsumeHolder.ThirdTypeHolder(view);
            default:
                return new MemberConsumeHolder.ThirdTypeHolder(null);
        }
    }

    /**
     * Both lists are kept by reference, so later changes to them appear only after the adapter is
     * notified.
     */
    public MemberConsumeAdapter(ArrayList items, FragmentActivity context,
                                ArrayList extras) {
        this.items = items;
        this.context = context;
        this.extras = extras;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Any type other than the first two, known or not, maps to 2 and gets the empty-row
        // layout; for example a type of "XYZ" gives 2.
        if (items.get(position).type.equals("FIR_TYPE")) {
            return 0;
        } else if (items.get(position).type.equals("SEC_TYPE")) {
            return 1;
        } else if (items.get(position).type.equals("THI_TYPE")) {
            return 2;
        } else {
            return 2;
        }
    }
}
