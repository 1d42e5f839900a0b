/*
 * Handles clicks on a sale page's category link. It logs a UI analytics event and then opens a
 * ShopCategoryDialog for the holder's shop category.
 */
package app.ui;

import android.content.Context;
import android.view.View;

final class CategoryClickListener implements View.OnClickListener {
	
	private SalePageCategoryViewHolder holder;
	
	CategoryClickListener(SalePageCategoryViewHolder holder){
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		Context context = holder.context2;
		RequestFactory.sendEvent("ui_action", "btn_press", "商品頁_分類樹");
		// shopCategoryId is read at click time, so it matches the item most recently bound to the
		// holder.
		new ShopCategoryDialog(holder.context2, holder.shopCategoryId).showCategoryDialog();
	}

}
