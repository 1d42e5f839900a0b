/*
 * Draws an open chevron pointing right as a 3 px anti-aliased stroke in the constructor's color,
 * centred vertically on the canvas clip.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

public final class ChevronDrawable extends Drawable
{
    private int color;

    public ChevronDrawable(int color) 
    {
        this.color = color;
    }

    /**
     * Alpha and color filter are ignored, so the stroke color comes only from the constructor.
     */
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
        // fill the canvas with a transparent color
        Paint paint = new Paint();
        paint.setColor(0);
        canvas.drawPaint(paint);
        paint.setStrokeWidth(3);
        paint.setColor(this.color);  
        paint.setStyle(Paint.Style.STROKE);  
        paint.setAntiAlias(true);    
        int v = 15;
        // The tip sits 14 px in from the left at mid-height, and each arm starts at x 0, 15 px
        // above or below it. Example: clip bottom 60 gives the points (0,15), (14,30), (0,45).
        Point p1 = new Point(14, Math.max(canvas.getClipBounds().bottom / 2, 0));
        Point p2 = new Point(0, Math.max(canvas.getClipBounds().bottom / 2 - v, 0));
        Point p3 = new Point(0, Math.max(canvas.getClipBounds().bottom / 2 + v, 0));
        Path path = new Path(); 
        path.moveTo(p2.x, p2.y);
        path.lineTo(p1.x, p1.y);
        path.lineTo(p3.x, p3.y);
        canvas.drawPath(path, paint);
    }
}
