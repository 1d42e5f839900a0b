package app.ui;

import android.animation.Animator;
import android.widget.RelativeLayout;

/**
 * Runs after the show animation ends: the footer sits below the shown detail panel again and the
 * panel's controls take taps again.
 */
final class ShowAnimatorListener implements Animator.AnimatorListener {

    private BrandingPanel panel;

    ShowAnimatorListener(BrandingPanel panel) {
        this.panel = panel;
    }

    /**
     * Start, cancel and repeat need no work. All restoring happens in onAnimationEnd.
     */
    @Override
    public final void onAnimationStart(Animator animator) { }

    @Override
    public final void onAnimationEnd(Animator animator) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.panel.footerPanel.getLayoutParams();
        // Undoes the pull-up the hide listener applied.
        lp.bottomMargin = 0;
        this.panel.footerPanel.setLayoutParams(lp);
        // The controls are re-enabled only here, after the show animation has finished.
        this.panel.checkBox.setEnabled(true);
        this.panel.rootView.setEnabled(true);
    }

    @Override
    public final void onAnimationCancel(Animator animator) { }

    @Override
    public final void onAnimationRepeat(Animator animator) { }
}
