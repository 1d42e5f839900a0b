package app.ui;

import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * Expands and collapses side bar groups: the children of an expanded row are inserted into the
 * side bar's list right below it, and removed again when it collapses.
 */
final class CategoryExpandListener implements SideBarAdapter.ChooseListener {

    private SideBarFragment fragment;

    CategoryExpandListener(SideBarFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Collapses the row at position: its size children below it are removed.
     */
    @Override
    public final void onItemSelected(int position, int size) {
        List<SideBarItem> items = this.fragment.items;
        // Out-of-range positions are ignored rather than throwing.
        if (position < 0 || position >= items.size()) {
            return;
        }
        items.get(position).setExpend(false);
        // Stops when the list runs out. Example: position 3, size 4, six rows removes only the 2
        // rows after the parent.
        for (int i = 0; i < size && position + 1 < items.size(); i++) {
            items.remove(position + 1);
        }
        this.fragment.adapter.notifyDataSetChanged();
    }

    /**
     * Expands the row at position: its children are inserted below it.
     */
    @Override
    public final void onChildrenShown(int position, List<? extends SideBarItem> children,
            RecyclerView.ViewHolder holder) {
        List<SideBarItem> items = this.fragment.items;
        if (position < 0 || position >= items.size() || children == null) {
            return;
        }
        items.get(position).setExpend(true);
        // Inserted right after the parent, so a later collapse with the same count removes exactly
        // these rows.
        items.addAll(position + 1, children);
        this.fragment.adapter.notifyDataSetChanged();
        if (this.fragment.recyclerView != null) {
            // Scrolls to the parent so it stays in view after the insert.
            this.fragment.recyclerView.scrollToPosition(position);
        }
    }
}
