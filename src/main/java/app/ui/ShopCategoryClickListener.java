/*
 * Click handler for one side-bar category row. It stores that row's shop category id as the
 * adapter's selection and posts a category event with it.
 */
package app.ui;

import android.view.View;

final class ShopCategoryClickListener implements View.OnClickListener {

    private SideBarCategoryAdapter owner;
    private int position;

    ShopCategoryClickListener(SideBarCategoryAdapter theOwner, int position) {
        this.owner = theOwner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The position is fixed when the listener is built, so it must still index the adapter's
        // category list at click time.
        owner.selectedCategoryId = this.owner.categoryData.categories.get(position).category.ShopCategory_Id;
        SideBarCategoryAdapter.postCategoryEvent(owner.selectedCategoryId);
    }

}
