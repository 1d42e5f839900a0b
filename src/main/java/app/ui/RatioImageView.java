/*
 * ImageView whose width is the offered width and whose height is that width divided by 2.13,
 * rounded, so 1080 px gives 1080 by 507. Padding and the offered height are ignored.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RatioImageView extends ImageView {


	public RatioImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = MeasureSpec.getSize(widthMeasureSpec);
		int h = Math.round((float) w / 2.13f);
		setMeasuredDimension(w, h);
	}



}
