/*
 * Animator listener that finishes the given activity once the dismiss animation has played.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Closes the SKU selection without a window transition when its dismiss animation ends.
 */
final class FinishAfterDismissAnimListener extends AnimatorListenerAdapter {
    private SalePageActivity2 activity;

    FinishAfterDismissAnimListener(SalePageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.activity.finish();
        // Passing 0, 0 after finish turns off the window animation, so no second animation plays
        // after the dismiss one.
        this.activity.overridePendingTransition(0, 0);
    }
}
