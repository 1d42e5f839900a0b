/*
 * Fills a flipper section with tag rows for a sale page. Usable e-coupons come first, then the
 * sorted promotions. Each row carries a click action: coupon rows open the coupon's detail and
 * promotion rows open a page by promotion id. The chosen coupons and promotions stay in the public
 * fields after populateTags runs.
 */
package app.ui;

import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.promotion.Promotion;
import com.torlanix.data.model.salepage.SalePageData;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.collections.CollectionUtils;

public final class SalePageTagsPopulator {
	public ECouponTypeFilter tagSection;
	public ArrayList<Promotion> promotions;
	public ArrayList<ECouponDetail> ecoupons;

	/**
	 * Returns null for null input. Otherwise it returns the coupons accepted by
	 * ECouponTypePredicate; CollectionUtils.select builds a new ArrayList, which is why the cast
	 * holds.
	 */
	public final ArrayList<ECouponDetail> filterUsableECoupons(ArrayList<ECouponDetail> eCouponDetails) {
        if (eCouponDetails != null) {
            ArrayList<ECouponDetail> ll = new ArrayList<ECouponDetail>();
            ll.addAll(eCouponDetails);
            return (ArrayList<ECouponDetail>)CollectionUtils.select(ll, new ECouponTypePredicate(this));
        }
        return null;
    }

	public final void populateTags(IndicatorFlipper section, SalePageData salePageData, SalePageActivity salePageActivity) {
		this.tagSection = new ECouponTypeFilter();
		section.removeAllViews();
		section.setIndicatorGravity(IndicatorFlipper.IndicatorGravity.NONE);
		this.ecoupons = new ArrayList<ECouponDetail>();
		// Only the first coupon group is used. If that group's list is null, ecoupons becomes null
		// and no coupon rows are added.
		if (salePageData.ECoupons != null && !(salePageData.ECoupons.size() <= 0)) {
			this.ecoupons = filterUsableECoupons(salePageData.ECoupons.get(0).ECouponList);
		}
		this.promotions = PromotionUtils.sortPromotions(salePageData.Promotions);
		// Coupon rows are added before the promotion loop, so they always appear above promotion
		// rows.
		if (this.ecoupons != null && this.ecoupons.size() > 0) {
			int eCouponSize = this.ecoupons.size();
			for (int i = 0; i < eCouponSize; i++) {
				TagTitleRow tagTitleRow = new TagTitleRow(salePageActivity);
				tagTitleRow.setTagColors(R.color.orange, R.color.blue);
				tagTitleRow.setTagText("\u6298\u50f9\u5238");
				tagTitleRow.setTagTextColor(R.color.white);
				tagTitleRow.setTitleTextColor(R.color.black_two);
				tagTitleRow.setRightArrowImage(R.drawable.group_arrow);
				tagTitleRow.setTitle(this.ecoupons.get(i).EcouponWording);
				tagTitleRow.setClickStrategy(new AdClickAction.ECouponDetailAction(salePageActivity, this.ecoupons.get(i)));
				section.addView(tagTitleRow);
			}
		}
		if (this.promotions != null && this.promotions.size() > 0) {
			Iterator<Promotion> it = this.promotions.iterator();
			while (it.hasNext()) {
				Promotion promotion = it.next();
				TagTitleRow tagTitleRow = new TagTitleRow(salePageActivity);

				// The tag label comes from the promotion's condition and discount types rather
				// than a fixed text.
				String tag = PromotionUtils.getPromotionTypeName(
						promotion.PromotionConditionType,
						promotion.PromotionConditionDiscountType);
				
				tagTitleRow.setTagColors(R.color.orange, R.color.blue);
				tagTitleRow.setTagText(tag);
				tagTitleRow.setTagTextColor(R.color.white);
				tagTitleRow.setTitleTextColor(R.color.black_two);
				tagTitleRow.setTitle(promotion.Title);
				tagTitleRow.setClickStrategy(new AdClickAction.OpenPageAction(salePageActivity, promotion.Id));
				section.addView(tagTitleRow);
			}
		}
	}
}
