/*
 * Shows member consumption entries as rows, one ConsumeViewHolder each. Each row's icon is chosen
 * by entry type, and its text is the label followed by the amount.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torlanix.memberzone.models.MemberConsumeInfo;

import java.util.List;

public final class MemberConsumeInfoAdapter extends RecyclerView.Adapter
{
	/**
	 * Kept as given, not copied, so outside changes show once the adapter is notified.
	 */
	private List<MemberConsumeInfo> consumeList;

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
	{
		ConsumeViewHolder holder = (ConsumeViewHolder)viewHolder;
		MemberConsumeInfo item = consumeList.get(i);

		// Only the exact type "location" gets the shop icon; every other type gets the chat icon.
		// A null type throws here.
		if (item.type.equals("location")) {
			holder.consumeView.setIcon(R.drawable.ic_shop);
		} else {
			holder.consumeView.setIcon(R.drawable.ic_chat);
		}
		// Label and amount are joined with no separator, so a label "Spent " with amount 120 gives
		// "Spent 120".
		holder.consumeView.setShopConsume(item.label + item.amount);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
	{
		LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
		View itemView = layoutInflater.inflate(R.layout.list_item_consume_amount, viewGroup, false);
		return new ConsumeViewHolder(itemView);
	}

	public MemberConsumeInfoAdapter(List<MemberConsumeInfo> consumeList)
	{
		this.consumeList = consumeList;
	}

	@Override
	public final int getItemCount()
	{
		return consumeList.size();
	}
}
