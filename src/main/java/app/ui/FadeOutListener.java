package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the zoom bar when its fade-out has run to the end (not when it was cancelled by a new
 * touch).
 */
final class FadeOutListener extends AnimatorListenerAdapter {
    private ProductPlusWebActivity.FadeMessageHandler handler;

    /**
     * An Animator calls onAnimationEnd after onAnimationCancel as well, so this flag keeps a
     * cancelled fade from hiding the bar.
     */
    private boolean cancelled;

    FadeOutListener(ProductPlusWebActivity.FadeMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!this.cancelled) {
            this.handler.target.setVisibility(View.GONE);
        }
    }
}
