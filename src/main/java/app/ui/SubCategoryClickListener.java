/*
 * Handles a tap on a child category row. It takes the category id at the stored group and child
 * indexes in the adapter's data, stores it as the adapter's selection and posts a category event
 * with it.
 */
package app.ui;

import android.view.View;

import com.torlanix.sidebar.models.SideBarShopCategory;

final class SubCategoryClickListener implements android.view.View.OnClickListener
{

    private SideBarCategoryAdapter adapter;
    private int groupIndex;
    private int childIndex;

    SubCategoryClickListener(SideBarCategoryAdapter adapter1, int i, int j)
    {
        adapter = adapter1;
        groupIndex = i;
        childIndex = j;
    }

    @Override
    public final void onClick(View view)
    {
        adapter.selectedCategoryId = ((SideBarShopCategory) adapter.categoryData.categories.get(groupIndex).getNextList().get(childIndex)).category.ShopCategory_Id;
        SideBarCategoryAdapter.postCategoryEvent(adapter.selectedCategoryId);
    }
}
