/*
 * Reads and writes FlipNumberView's package-private image views and bitmaps directly. setNumber
 * must have staged nextTopBitmap before flipDownAnimation starts.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * Swaps the card images while the top half flips down, then starts the flip of the bottom half.
 */
final class FlipAnimationListener implements Animation.AnimationListener
{
    private FlipNumberView host;

    FlipAnimationListener(FlipNumberView host) 
    {
        this.host = host;
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        this.host.topFlipImageSecond.setImageBitmap(this.host.nextTopBitmap);
        this.host.topFlipImageSecond.setVisibility(View.INVISIBLE);
        this.host.bottomFlipImage.setVisibility(View.VISIBLE);
        // Starting flipUpAnimation here chains the bottom half's flip to the end of the top half's
        // flip.
        this.host.bottomFlipImage.startAnimation(this.host.flipUpAnimation);    
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationStart(Animation animation)
    {
        // The flipping copy shows the old top so it appears to fall away, while the static top
        // already shows the next digit underneath.
        this.host.topFlipImageSecond.setImageBitmap(this.host.topBitmap);
        this.host.topFlipImage.setImageBitmap(this.host.nextTopBitmap);           
        this.host.topFlipImageSecond.setVisibility(View.VISIBLE);    
    }
}
