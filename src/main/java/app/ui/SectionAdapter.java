/*
 * The contract SectionHeaderHelper calls: item ids, where adjacent rows with equal ids form one
 * group, plus creating, binding and invalidating header views.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;

public interface SectionAdapter {

	long getItemId(int position);

	ViewHolder findViewHolder(RecyclerView parent, long itemId);

	BaseSectionViewHolder createHeaderAdapter(RecyclerView mRecyclerView);

	void invalidateHeaders();

	void bindHeader(ViewHolder holder, int position, long itemId);
}
