/*
 * A ViewPager that reports any nested ViewPager other than itself as scrollable, so its drag check
 * leaves swipes to the inner pager. All other views keep the default scrollability test.
 */
package app.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class NestedViewPager extends ViewPager {

	public NestedViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	protected boolean canScroll(View v, boolean directionRtl, int d, int x, int y) {
		if(v!=this && (v instanceof ViewPager) ){
			return true;
		}
		return super.canScroll(v, directionRtl, d, x, y);
	}

}
