/*
 * A ViewPager whose height can follow its first child instead of the parent. Width comes from the
 * normal ViewPager measure, and the child is then measured again with the pager's own specs.
 */
package app.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class WrapHeightViewPager extends ViewPager {
	
	public WrapHeightViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		View child = getChildAt(0);
		if(child!=null)
			child.measure(widthMeasureSpec, heightMeasureSpec);

		int w = this.getMeasuredWidth();
		int mode = MeasureSpec.getMode(heightMeasureSpec);
		int height = 0;

		// An exact height wins. Otherwise the child's height is used, capped under AT_MOST, so a
		// 1200 px child with an AT_MOST 800 spec gives 800. With no child, the height is 0.
		if (mode == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		} else {
			// wrap content
			if(child!=null)
				height = child.getMeasuredHeight();

			if (mode == MeasureSpec.AT_MOST) {
				height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
			}
		}
		setMeasuredDimension(w, height);

	}



}
