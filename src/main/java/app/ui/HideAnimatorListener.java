/*
 * Completes the branding panel's hide animation. Only the end callback acts: it hides the detail
 * view, pulls the footer up by setting its margin from the detail view's height, and re-enables
 * the checkbox and root view.
 */
package app.ui;

import android.animation.Animator;
import android.view.View;
import android.widget.RelativeLayout;

final class HideAnimatorListener implements Animator.AnimatorListener {

    private BrandingPanel panel;

    HideAnimatorListener(BrandingPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onAnimationStart(Animator animator) { }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.panel.detailPanel.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.panel.footerPanel.getLayoutParams();
        // INVISIBLE keeps the view's size, so its height is still valid here; a height of 180
        // gives a margin of -180.
        lp.bottomMargin = -this.panel.detailPanel.getHeight();
        this.panel.footerPanel.setLayoutParams(lp);
        this.panel.checkBox.setEnabled(true);
        this.panel.rootView.setEnabled(true);
    }

    @Override
    public final void onAnimationCancel(Animator animator) { }

    @Override
    public final void onAnimationRepeat(Animator animator) { }
}
