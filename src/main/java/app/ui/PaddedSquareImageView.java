/*
 * Square ImageView whose side is the offered width minus left and right padding; the offered
 * height is ignored. A 1080 px width with 16 px padding on each side measures 1048 by 1048.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PaddedSquareImageView extends ImageView {

	public PaddedSquareImageView(Context context) {
		super(context);
	}

	public PaddedSquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		float allPadding = this.getPaddingLeft() + this.getPaddingRight();

		int w = Math.round((float)MeasureSpec.getSize(widthMeasureSpec) - allPadding);

		setMeasuredDimension(w, w);
	}



}
