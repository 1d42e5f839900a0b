/*
 * Draws an optional foreground drawable over the image, read from index 0 of the
 * AppResStyles.NYforeground styleable. The drawable is sized to the whole view on measure and on
 * size change. It receives the view's drawable state and touch hotspot, and verifyDrawable
 * registers it so its own invalidations redraw the view. Each override skips it when it is null.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ForegroundImageView extends ImageView
{
    private ForegroundDelegate foreground;

    public ForegroundImageView(Context context)
    {
        this(context, null);
    }

    public ForegroundImageView(Context context, AttributeSet attrs) 
    {
        this(context, attrs, 0);
    }

    public ForegroundImageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        // Passing defStyleAttr lets a theme style supply the foreground. The TypedArray is
        // recycled as soon as index 0 has been read.
        TypedArray a = context.obtainStyledAttributes(attrs, AppResStyles.NYforeground, defStyleAttr, 0);

        this.foreground = ForegroundDelegate.create(
                a.getDrawable(0), this);
        a.recycle();
    }

    @Override
    public void draw(Canvas canvas)
    {
        // Drawing after super.draw puts the foreground over the image and the background.
        super.draw(canvas);
        if (this.foreground.drawable != null)
        {
            this.foreground.drawable.draw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.foreground.drawable != null)
        {
            this.foreground.drawable.setBounds(0, 0, w, h);
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.foreground.drawable != null)
        {
            // Bounds follow the measured size here, and onSizeChanged resets them when the
            // laid-out size changes.
            this.foreground.drawable.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
            invalidate();
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who)
    {
        // Without this check, invalidateSelf calls from the foreground, such as state or ripple
        // animation frames, would not redraw this view.
        return super.verifyDrawable(who) || who == this.foreground.drawable;
    }

    @Override
    public void jumpDrawablesToCurrentState()
    {
        super.jumpDrawablesToCurrentState();
        if (this.foreground.drawable != null)
        {
            this.foreground.drawable.jumpToCurrentState();
        }
    }

    @Override
    protected void drawableStateChanged()
    {
        super.drawableStateChanged();
        if (this.foreground.drawable != null && this.foreground.drawable.isStateful())
        {
            // Copies pressed, focused and other states to the foreground so a state-list drawable
            // changes along with the view.
            this.foreground.drawable.setState(getDrawableState());
        }
    }

    @Override
    public void drawableHotspotChanged(float x, float y)
    {
        super.drawableHotspotChanged(x, y);
        // Drawable.setHotspot exists only from API 21, hence the version check.
        if (this.foreground.drawable != null && Build.VERSION.SDK_INT >= 21)
        {
            this.foreground.drawable.setHotspot(x, y);
        }
    }
}
