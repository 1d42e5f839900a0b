package app.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

/**
 * Entry animation of the SKU selection: once the panel is measured it slides up from below while
 * the dim layer fades in.
 */
final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private SalePageActivity2 activity;

    PreDrawListener(SalePageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreDraw() {
        // Removed first so the animation starts only once, on the first pre-draw after layout.
        this.activity.slidePanel.getViewTreeObserver().removeOnPreDrawListener(this);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500L);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        // Starts one panel height below its place. A 600 px panel moves from 600 to 0 over 500 ms.
        ObjectAnimator slide = ObjectAnimator.ofFloat(this.activity.slidePanel, "translationY",
                new float[]{this.activity.slidePanel.getHeight(), 0F});
        ObjectAnimator fade = ObjectAnimator.ofFloat(this.activity.dimView, "alpha", new float[]{0.0F, 1.0F});
        animatorSet.playTogether(slide, fade);
        animatorSet.start();
        // Returning true lets this frame draw.
        return true;
    }
}
