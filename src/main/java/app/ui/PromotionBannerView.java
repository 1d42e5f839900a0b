/*
 * Shows promotions as a rotating banner. initViews creates one IndicatorFlipper child and hands it
 * a view pager found in an inflated layout; setPromotions fills the flipper with one item per
 * promotion. Each item gets an icon chosen from the promotion's condition types, a rules line, a
 * start-to-end time line and a click listener that opens that promotion. Flipping starts only when
 * there are at least two items.
 */
package app.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlanix.data.model.promotion.Promotion;

import java.util.ArrayList;

public class PromotionBannerView extends RelativeLayout{

	public PromotionBannerView(Context context) {
		super(context);
		initViews();
	}

	public PromotionBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public PromotionBannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	
	private IndicatorFlipper indicatorFlipper;
	
	private void initViews(){
		// Inflated without a parent and never added to this view; it is only searched for the view
		// pager that is passed to the flipper.
		View v = LayoutInflater.from(getContext()).inflate(R.layout.salepage_promotion_banner, null);
		
		// set top indicator
		indicatorFlipper = new IndicatorFlipper(getContext());
		{
			getResources();
			indicatorFlipper.setBackgroundColor(-657931);
			indicatorFlipper.setParentViewPager((ViewPager)v.findViewById(R.id.view_pager));
			indicatorFlipper.setBackgroundResource(R.drawable.promotion_indicator_bg);
			FrameLayout.LayoutParams params4 = new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, 
					LayoutParams.WRAP_CONTENT);
			indicatorFlipper.setLayoutParams(params4);
			indicatorFlipper.setIndicatorPaddingBottom(15f);
			addView(indicatorFlipper);	
		}
	}
	
	
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}
	
	public void setPromotions(ArrayList<Promotion> list){
		// A null or empty list returns at once and leaves any items shown before.
		if(list==null || list.isEmpty()){
			return;
		}
		
		LayoutInflater inflater = LayoutInflater.from(getContext());
		
		// Earlier items are cleared first, so each call replaces the whole set instead of
		// appending.
		indicatorFlipper.removeAllViews();
		
		
		// One params instance, with 5 dp top and 8 dp bottom margins, is shared by every item
		// view.
		FrameLayout.LayoutParams params4 = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 
				LayoutParams.MATCH_PARENT);
		
		params4.setMargins(0, AppUtils.dpToPx(5), 0, AppUtils.dpToPx(8));
		
		for(Promotion promotion: list){
			View v = inflater.inflate(R.layout.salepage_promotion_item, null);
			v.setLayoutParams(params4);
			
			ImageView icon = (ImageView)v.findViewById(R.id.promotion_icon);
			TextView tv = (TextView)v.findViewById(R.id.promotion_rules);
			TextView time = (TextView)v.findViewById(R.id.promotion_time);
			
			// Total-price and total-quantity discounts share the discount icon, a total-price free
			// gift gets its own icon, and every other combination falls back to the default icon.
			if(PromotionUtils.isTotalPriceDiscount(
					promotion.PromotionConditionType, promotion.PromotionConditionDiscountType) 
					|| PromotionUtils.isTotalQtyDiscount(
							promotion.PromotionConditionType, promotion.PromotionConditionDiscountType)){
				icon.setImageResource(R.drawable.promotion_icon_discount);
			}else if("TotalPrice".equals(promotion.PromotionConditionType) && "FreeGift".equals(promotion.PromotionConditionDiscountType)){
				icon.setImageResource(R.drawable.promotion_icon_free_gift);
			}else{
				icon.setImageResource(R.drawable.promotion_icon_default);
			}
			
			{
				//set promotion rules
				StringBuilder builder = new StringBuilder("");
				getContext();
				// Rules follow a fixed prefix and are joined with "/" with no trailing separator;
				// rules A and B give the prefix followed by "A/B".
				builder.append("本區商品");
				int i=0;
				while(i<promotion.Rules.length){
					String rule = promotion.Rules[i];
					builder.append(rule);
					if(i<promotion.Rules.length-1){
						builder.append("/");
					}
					
					
					i++;
				}
				tv.setText(builder);
				
				builder = new StringBuilder("");
				
				builder.append(promotion.StartTimeText);
				builder.append("~");
				builder.append(promotion.EndTimeText);
				
				time.setText(builder.toString());
			}
			
			v.setOnClickListener(new PromotionClickListener(this, promotion));
			indicatorFlipper.addView(v);
		}
		
		// A single item stays static.
		if(indicatorFlipper.getChildCount()>1){
			indicatorFlipper.startFlipping();
		}
		
		
	}
	

}
