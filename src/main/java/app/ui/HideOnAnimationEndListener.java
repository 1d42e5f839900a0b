/*
 * Animator callback that sets the sale page's floating button to GONE once an animation finishes,
 * so the button no longer takes layout space.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideOnAnimationEndListener extends AnimatorListenerAdapter {

    private SalePageActivity owner;

    HideOnAnimationEndListener(SalePageActivity theOwner) {
        this.owner = theOwner;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.owner.floatingButton.setVisibility(View.GONE);
    }

}
