/*
 * Measures itself as a square whose side is the parent's offered width minus horizontal padding,
 * ignoring the height spec and the drawable's size.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class SquareImageView2 extends ImageView
{
    public SquareImageView2(Context context)
    {
        super(context);
    }

    public SquareImageView2(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    { 
        float margin = getPaddingLeft() + getPaddingRight();
        int desiredWidth = Math.round(View.MeasureSpec.getSize(widthMeasureSpec) - margin);
        // Example: a 400 px width spec with 10 px padding on each side gives a 380x380 view.
        int desiredHeight = Math.round(desiredWidth);
        setMeasuredDimension(desiredWidth, desiredHeight);
    }
}
