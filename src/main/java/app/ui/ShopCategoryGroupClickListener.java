/*
 * Handles a tap on one group row of the sidebar's expandable category list. The adapter's
 * selectedGroup and selectedCategoryId fields serve as state shared by every group's listener. A
 * group without children records its category id and posts a category event. Any other group is
 * toggled, so that at most one group is expanded and this row's indicator view is visible only
 * while its group is open.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

/**
 * Click on a sidebar category group; leaf groups select the category, and groups with children act
 * as a single-open accordion.
 */
final class ShopCategoryGroupClickListener implements android.view.View.OnClickListener
{

    private SideBarCategoryAdapter adapter;
    /**
     * The position is fixed when the listener is created and indexes both the list's groups and
     * adapter.categoryData.categories.
     */
    private int groupPosition;
    /**
     * Shown when this group expands and hidden when it collapses.
     */
    private TextView indicatorView;

    ShopCategoryGroupClickListener(SideBarCategoryAdapter adapter1, int i, TextView textview)
    {
        adapter = adapter1;
        groupPosition = i;
        indicatorView = textview;
    }

    @Override
    public final void onClick(View view)
    {
        // A group with no children is a leaf category, so it is selected directly instead of
        // expanding.
        if(adapter.getChildrenCount(groupPosition) == 0)
        {
            // The id is stored on the adapter before the event is posted, so the adapter already
            // holds it whenever the event goes out.
            adapter.selectedCategoryId = adapter.categoryData.categories.get(groupPosition).category.ShopCategory_Id;
            SideBarCategoryAdapter.postCategoryEvent(adapter.selectedCategoryId);
            return;
        }
        if(adapter.listView.isGroupExpanded(groupPosition))
        {
            adapter.listView.collapseGroup(groupPosition);
            indicatorView.setVisibility(View.GONE);
            // -1 means no group is open; the next expand then skips the collapse step.
            adapter.selectedGroup = -1;
            return;
        }
        // Only one group stays open: the previously opened group is closed before this one
        // expands.
        if(adapter.selectedGroup != -1)
            adapter.listView.collapseGroup(adapter.selectedGroup);
        adapter.listView.expandGroup(groupPosition);
        // Offset 0 scrolls so that the row at this position sits at the top edge of the list.
        adapter.listView.smoothScrollToPositionFromTop(groupPosition, 0);
        // 0 is View.VISIBLE and 8 (above) is View.GONE; the indicator tracks the expanded state.
        indicatorView.setVisibility(View.VISIBLE);
        // Recorded so that a later tap on a different group knows which group to collapse first.
        adapter.selectedGroup = groupPosition;
    }
}
