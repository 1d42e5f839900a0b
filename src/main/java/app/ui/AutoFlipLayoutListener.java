package app.ui;

import android.view.View;

/**
 * Starts flipping after the first layout when there is more than one child,
 * stops it when there is only one, then removes itself.
 */
final class AutoFlipLayoutListener implements View.OnLayoutChangeListener {
    private IndicatorFlipper flipper;

    AutoFlipLayoutListener(final IndicatorFlipper flipper) {
        this.flipper = flipper;
    }

    @Override
    public final void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
        if (flipper.getChildCount() != 0) {
            if (flipper.getChildCount() == 1) {
                flipper.stopFlipping();
                flipper.removeOnLayoutChangeListener(this);
            } else {
                flipper.startFlipping();
                flipper.removeOnLayoutChangeListener(this);
            }
        }
    }
}
