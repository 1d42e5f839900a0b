/*
 * ImageView that sets its own size from the width spec: width is the spec size minus horizontal
 * padding, and height is that width times 5/16. The height spec is ignored.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PaddedRatio16x5ImageView extends ImageView {

	public PaddedRatio16x5ImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float allPadding = this.getPaddingLeft() + this.getPaddingRight();
		
		// With a 1000 px spec and 20 px padding on each side, w is 960.
		int w = Math.round((float)MeasureSpec.getSize(widthMeasureSpec) - allPadding);
		// The height is the inner width divided by 3.2. For example, an inner width of 960 gives
		// 300.
		int h = Math.round((float) w / 3.2f);
		setMeasuredDimension(w, h);
	}

}
