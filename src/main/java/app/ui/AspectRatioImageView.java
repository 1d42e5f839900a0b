/*
 * Measures an image view so its height follows a width-to-height ratio. The width is the parent's
 * offered size minus horizontal padding, and the height is that width divided by the ratio.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * An ImageView that keeps the aspect ratio of its drawable when it is measured.
 * 
 */
public final class AspectRatioImageView extends ImageView
{	
	/**
	 * Height in dp that replaces the drawable's own height when computing the ratio. 0 means use
	 * the drawable's intrinsic height, and 0 is what the XML constructor leaves it at.
	 */
	private int aspectRatio;

    public AspectRatioImageView(FragmentActivity fragmentActivity, int param)
    {
    	super(fragmentActivity);
    	aspectRatio = param;
    }

	public AspectRatioImageView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
    	float ratio = 0.0f;
    	Drawable drawable = getDrawable();
    	
    	if (drawable == null)
    	{
    		// With no drawable the view collapses to 0x0 instead of taking the parent's width.
    		setMeasuredDimension(0, 0);
    		return;
        }
    	
        if (aspectRatio == 0)
        {
            // use the drawable's own width and height
        	int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight(); 
            
            intrinsicWidth = AppUtils.dpToPx(intrinsicWidth);
            intrinsicHeight = AppUtils.dpToPx(intrinsicHeight);
            
            // Both sides go through the same dp conversion, so a 200x100 drawable gives a ratio of
            // about 2.0. A 300 px slot then measures 300x150.
            ratio = (float)intrinsicWidth / (float)intrinsicHeight;
        }
        else
        {   
            int intrinsicWidth = AppUtils.dpToPx(drawable.getIntrinsicWidth());
            int intrinsicHeight = aspectRatio;
            // The fixed height is converted like the width, so the ratio stays in consistent
            // units.
            intrinsicHeight = AppUtils.dpToPx(intrinsicHeight);  
            
            ratio = (float)intrinsicWidth / (float)intrinsicHeight;
        }

        int padding = getPaddingLeft() + getPaddingRight();
        int desiredWidth = View.MeasureSpec.getSize(widthMeasureSpec) - padding;
        // desiredWidth is already an int, so only the division result is actually rounded to the
        // nearest pixel.
        int desiredHeight = Math.round(Math.round(desiredWidth) / ratio);
        setMeasuredDimension(Math.round(desiredWidth), desiredHeight);
    }
}
