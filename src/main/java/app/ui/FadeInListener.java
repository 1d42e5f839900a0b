/*
 * Animator listener that makes the fade handler's target view visible at the moment a fade-in
 * starts; it keeps no state of its own.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Shows the zoom bar when its fade-in starts.
 */
final class FadeInListener extends AnimatorListenerAdapter {
    private ProductPlusWebActivity.FadeMessageHandler handler;

    FadeInListener(ProductPlusWebActivity.FadeMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // Showing the view on start rather than on end means the fade-in runs on a shown view
        // instead of one left GONE.
        this.handler.target.setVisibility(View.VISIBLE);
    }
}
