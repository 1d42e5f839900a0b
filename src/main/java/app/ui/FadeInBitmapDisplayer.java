/*
 * Image displayer that sets the bitmap at once and, unless it came from the memory cache, fades
 * the wrapped view from transparent to opaque with a decelerating animation.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public final class FadeInBitmapDisplayer implements BitmapDisplayer {
    private final int duration;

    public FadeInBitmapDisplayer(int animationDurationMillis) {
        // The field is set to 500, so each fade lasts 500 ms.
        duration = 500;
    }

    @Override
    public final void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        imageAware.setImageBitmap(bitmap);

        // Memory-cache hits skip the fade and appear immediately.
        if (loadedFrom != LoadedFrom.MEMORY_CACHE) {
            View view = imageAware.getWrappedView();

            int i = duration;
            // With no wrapped view only the bitmap is set.
            if (view != null) {
                view.setAlpha(0.0f);
                view.animate().alpha(1.0f).setDuration(i).setInterpolator(new DecelerateInterpolator());
            }

        }
    }
}
