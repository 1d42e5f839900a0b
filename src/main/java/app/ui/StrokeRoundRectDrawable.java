/*
 * Outlines the whole canvas with a rounded rectangle in one color and stroke width, ignoring alpha
 * and color filter calls.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class StrokeRoundRectDrawable extends Drawable
{
    private int color;
    private float radiusX;
    private float radiusY;
    private float strokeWidth;

    public StrokeRoundRectDrawable(int color, float radiusX, float radiusY, float strokeWidth) 
    {
        this.color = color;
        this.radiusY = radiusY;
        this.radiusX = 15;
        this.strokeWidth = strokeWidth;        
    }

    @Override
    public final void setAlpha(int alpha) {}

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {}

    @Override
    public final int getOpacity()
    {
        // 0 is PixelFormat.UNKNOWN.
        return 0;
    }

    @Override
    public final void draw(Canvas canvas)
    {
        // The rectangle runs from 0,0 to the canvas edges. A stroke is centred on its path, so the
        // outer half of the stroke falls outside the canvas and is clipped.
        RectF rect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        
        Paint paint = new Paint();   
        paint.setColor(this.color);  
        paint.setStyle(Paint.Style.STROKE);  
        paint.setAntiAlias(true);    
        paint.setStrokeWidth(strokeWidth);

        canvas.drawRoundRect(rect, this.radiusX, this.radiusY, paint);  
    }
}
