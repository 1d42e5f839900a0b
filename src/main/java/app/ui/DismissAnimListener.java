package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Marks the SKU selection as finishing when its dismiss animation starts, so a second back press
 * does not start another one.
 */
final class DismissAnimListener extends AnimatorListenerAdapter {
    private SalePageActivity2 activity;

    DismissAnimListener(SalePageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // The flag is set when the animation starts, not when it ends, so it is already on for the
        // whole dismiss animation.
        this.activity.isFinishing = true;
    }
}
