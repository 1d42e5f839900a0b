/*
 * Turns horizontal flings into banner page changes. A fling that ends more than 50 px left of its
 * start (300 to 200, for example) shows the next item; one that ends more than 50 px right shows
 * the previous item. Velocity is ignored, and the fling is always reported as consumed.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener
{
    private IndicatorFlipper banner;

    FlingGestureListener(IndicatorFlipper flipper)
    {
        banner = flipper;
    }

    public final boolean onFling(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
    {
        if (paramMotionEvent1.getX() - paramMotionEvent2.getX() > 50.0F)
            banner.showNext();
        else if (paramMotionEvent2.getX() - paramMotionEvent1.getX() > 50.0F)
            banner.showPrevious();
        return true;
    }
}
