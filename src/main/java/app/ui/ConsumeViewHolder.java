/*
 * Holds the icon-and-text view of one consume row, looked up once for MemberConsumeInfoAdapter to
 * bind.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ConsumeViewHolder extends RecyclerView.ViewHolder
{
	IconTextView consumeView;

	public ConsumeViewHolder(View itemView)
	{
		super(itemView);
		consumeView = (IconTextView) itemView.findViewById(R.id.shop_consume_item);
	}
}
