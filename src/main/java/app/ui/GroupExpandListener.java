/*
 * Resizes the category dialog whenever a group in its expandable list expands, by calling
 * ShopCategoryDialog.resizeDialog with the list, adapter, anchor view and window given at
 * construction.
 */
package app.ui;

import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;

final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    private ShopCategoryDialog owner;
    private ExpandableListView listView;
    private SideBarCategoryAdapter helper;
    private View anchorView;
    private Window window;

    GroupExpandListener(ShopCategoryDialog owner, ExpandableListView listView, SideBarCategoryAdapter helper, View anchorView, Window window) {
        this.owner = owner;
        this.listView = listView;
        this.helper = helper;
        this.anchorView = anchorView;
        this.window = window;
    }

    @Override
    public final void onGroupExpand(int groupPosition) {
        // The expanded group's position is forwarded as the last argument; the collapse listener
        // sends -1 there instead.
        this.owner.resizeDialog(this.owner.context, this.listView, this.helper, this.anchorView, this.window, groupPosition);
    }
}
