/*
 * A text view that holds a prebuilt AnimatorSet that scales the view itself. Every constructor
 * sets the same defaults and then calls setAnimation, which picks a bouncing pop-in or a
 * shrink-out from the mode field. The set is built here but never started, so callers must start
 * animatorSet. After changing mode, duration or interpolator, callers must call setAnimation again
 * for a new set to reflect the change.
 */
package app.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

public class AnimatedTextView extends TextView {
	
	/**
	 * Replaced with a new set on every setAnimation call, so a reference taken earlier keeps the
	 * old set.
	 */
	public AnimatorSet animatorSet;
	public AccelerateDecelerateInterpolator interpolator;
	public static int DEFAULT_DURATION = 800;
	public static int DEFAULT_DELAY = 500;
	public int duration;
	/**
	 * Compared only with MODE_FLAG; any other value, MODE_SCALE included, selects the shrink
	 * branch.
	 */
	public int mode;
	public int startDelay;
	
	private static int MODE_FLAG = 0;
	public static int MODE_SCALE = 1;
	
	public AnimatedTextView(Context context) {
		super(context);
		interpolator = new AccelerateDecelerateInterpolator();
		duration = DEFAULT_DURATION;
		mode = MODE_FLAG;
		startDelay = 0;
		setAnimation();
	}

	public AnimatedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		interpolator = new AccelerateDecelerateInterpolator();
		duration = DEFAULT_DURATION;
		mode = MODE_FLAG;
		startDelay = 0;
		setAnimation();
	}

	public AnimatedTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		interpolator = new AccelerateDecelerateInterpolator();
		duration = DEFAULT_DURATION;
		mode = MODE_FLAG;
		startDelay = 0;
		setAnimation();
	}

	public void setAnimation()
	{
		
		if(mode == MODE_FLAG){
			animatorSet = new AnimatorSet();
			animatorSet.setDuration(duration);
			animatorSet.setInterpolator(interpolator);
			animatorSet.setStartDelay(0L);
			// ObjectAnimator spreads the six values evenly over the duration, so at the default
			// 800 ms each step lasts 160 ms. Alpha stays at 1 while the scale overshoots and
			// settles at 1.
			animatorSet.playTogether(
					ObjectAnimator.ofFloat(this, "alpha", new float[] {1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F}),
					ObjectAnimator.ofFloat(this, "ScaleX", new float[]{0.0F, 1.3F, 0.7F, 1.15F, 0.9F, 1.0F}),
					ObjectAnimator.ofFloat(this, "ScaleY", new float[]{0.0F, 1.3F, 0.7F, 1.15F, 0.9F, 1.0F})
			);
		}else{
			animatorSet = new AnimatorSet();
			animatorSet.setDuration(duration);
			animatorSet.setInterpolator(interpolator);
			animatorSet.setStartDelay(0L);
			// Shrink-out: both scale axes go from 1 to 0 across the whole duration, with alpha
			// held at 1.
			animatorSet.playTogether(
					ObjectAnimator.ofFloat(this, "alpha", new float[] {1.0F, 1.0F}),
					ObjectAnimator.ofFloat(this, "ScaleX", new float[]{1.0F, 0.0F}),
					ObjectAnimator.ofFloat(this, "ScaleY", new float[]{1.0F, 0.0F})
			);
		}
		
	}
	
}
