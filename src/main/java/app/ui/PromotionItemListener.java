/*
 * Carries out the adapter's Listener callbacks for a PromotionDetailFragment. Each callback gets
 * the fragment's activity when the tap happens and starts a navigation from it. A category tap
 * opens a category list, and a gift-list tap opens a content redirect with the category id and
 * sale list. A gift tap logs an event and then opens the gift detail activity. Sale-page taps are
 * ignored when the fragment came from the shopping cart, and reload is passed on to
 * PromotionDetailFragment.reload.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.torlanix.data.model.salepage.SalePageShort;

import java.util.ArrayList;

/**
 * Turns taps on promotion items into navigation from the owning PromotionDetailFragment's activity.
 */
final class PromotionItemListener implements PromotionAdapter.Listener {
	private PromotionDetailFragment fragment;
	PromotionItemListener(PromotionDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onCategoryClick(int categoryId, ListMode displayType) {
		final FragmentActivity context = this.fragment.getActivity();
		ScreenLauncher.buildCategoryList(categoryId, displayType).start(context);
	}

	@Override
	public final void onFreeGiftListClick(int categoryId, ArrayList<SalePageShort> saleList) {
		final FragmentActivity context = this.fragment.getActivity();
		Bundle args = new Bundle();
		// These key strings must match the names the target fragment reads back from its
		// arguments.
		args.putInt("com.torlanix.category.freegiftsalepalgelistfragment.categoryid", categoryId);
		args.putParcelableArrayList("com.torlanix.category.freegiftsalepalgelistfragment.data", saleList);
		ContentRedirect b = new ContentRedirect();
		b.targetClass = FreeGiftSalePageListFragment.class;
		b.action = "com.torlanix.CONTENT_REDIRECT";
		b.enterAnim = R.anim.page_out_back;
		b.exitAnim = R.anim.page_in_back;
		b.arguments = args;
		b.start(context);
	}
	
	@Override
	public final void onFreeGiftClick(int freeGiftSalePageId) {
		// The event is sent before navigation starts, so it is logged even if starting the
		// activity fails.
		RequestFactory.sendEvent("ui_action", "btn_press", "滿額贈活動頁_贈品詳細");

		final FragmentActivity context = this.fragment.getActivity();
		
		Bundle args = new Bundle();
		args.putInt("com.torlanix.promote.freeGiftSalePageId", freeGiftSalePageId);
		
		StartActivityNavigator b = new StartActivityNavigator();
		b.enterAnim = R.anim.page_out_back;
		b.exitAnim = R.anim.page_in_back;
		b.activityClass = FreeGiftDetailActivity.class;
		b.extras = args;
		b.start(context);
	}

	@Override
	public final void onSalePageClick(SalePageShort s) {
		// When the fragment was opened from the shopping cart, sale-page taps do nothing.
		if (!this.fragment.fromShoppingCart) {
			ScreenLauncher.startCategoryActivity(
					this.fragment.getActivity(), 
					s.SalePageId, -1, CategoryType.Shop);
		}
	}

	@Override
	public final void onReload() {
		PromotionDetailFragment.reload(this.fragment, true);
	}
			
}
