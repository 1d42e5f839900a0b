/*
 * Finishes the flip cycle that FlipAnimationListener begins. While the bottom half flips up, it
 * shows the next bottom half. At the end, it copies that half onto the static bottom card, hides
 * the flipping image and records the new top as the current one.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

final class FlipBackAnimationListener implements Animation.AnimationListener
{
    private FlipNumberView host;

    FlipBackAnimationListener(FlipNumberView host) 
    {
        this.host = host;
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        this.host.bottomCardImage.setImageBitmap(this.host.pendingBottomBitmap);
        this.host.bottomFlipImage.setVisibility(View.INVISIBLE);       
        // Recorded so the next flip-down starts from the digit now on screen.
        this.host.topBitmap = this.host.nextTopBitmap;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationStart(Animation animation)
    {
        this.host.bottomFlipImage.setImageBitmap(this.host.nextBottomBitmap);
        this.host.pendingBottomBitmap = this.host.nextBottomBitmap;
    }
}
