package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The foreground drawable of a view (ForegroundImageView), with the view as its callback so its
 * invalidations and animations reach the view; drawable is null when there is none.
 */
public final class ForegroundDelegate {

    public Drawable drawable;

    private ForegroundDelegate(Drawable drawable) {
        this.drawable = drawable;
    }

    public static ForegroundDelegate create(Drawable drawable, View view) {
        // With the view as callback, the drawable's invalidations and animations redraw that view.
        // A null drawable is allowed and just stored.
        if (drawable != null) {
            drawable.setCallback(view);
        }
        return new ForegroundDelegate(drawable);
    }
}
