/*
 * Square ImageView sized like the other padded squares: the side equals the offered width less
 * both horizontal paddings, so 720 px with 24 px on each side gives 672 square.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PaddedSquareImageView2 extends ImageView {

	public PaddedSquareImageView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		float allPadding = this.getPaddingLeft() + this.getPaddingRight();

		int w = Math.round((float)MeasureSpec.getSize(widthMeasureSpec) - allPadding);

		setMeasuredDimension(w, w);
	}



}
