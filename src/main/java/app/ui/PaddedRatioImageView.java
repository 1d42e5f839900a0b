/*
 * ImageView whose width is the offered width minus horizontal padding and whose height is that
 * width divided by 2.56. For example, 1000 px minus 20+20 padding measures 960 by 375. The offered
 * height is ignored.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PaddedRatioImageView extends ImageView {

	public PaddedRatioImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float allPadding = this.getPaddingLeft() + this.getPaddingRight();
		
		int w = Math.round((float)MeasureSpec.getSize(widthMeasureSpec) - allPadding);
		int h = Math.round((float) w / 2.56f);
		setMeasuredDimension(w, h);
	}

}
