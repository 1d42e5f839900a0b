/*
 * Shows one countdown digit as a split-flap card made of four stacked image views: a static top, a
 * static bottom, and a flipping copy of each half. Digit images are cut into a top and a bottom
 * half. setTopNumber shows a digit at once, while setNumber only stages the halves of the next
 * digit. flipToNext stages the next lower digit and starts flipDownAnimation, whose listener
 * chains into flipUpAnimation so the two halves turn one after the other. Subclasses implement
 * onLastNumberReached, which runs when the digit is 0 and the hook is enabled.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * This class is an custom view that flip the number as an animation
 * 
 */

public abstract class FlipNumberView extends RelativeLayout 
{
	/**
	 * flipToNext decrements this value. Values outside 0..9 load no bitmap, so the staged images
	 * stay as they were.
	 */
	private int currentNumber;

	/**
	 * Package-private so the two flip listeners can swap these images and bitmaps directly.
	 */
	ImageView topFlipImage;
	ImageView bottomCardImage;
	ImageView topFlipImageSecond;
	ImageView bottomFlipImage;
	Bitmap topBitmap;
	Bitmap nextTopBitmap;
	Bitmap pendingBottomBitmap;
	Bitmap nextBottomBitmap;

	private Flip3DAnimation flipDownAnimation;
	Flip3DAnimation flipUpAnimation;
	
	public int defaultNumber;
	/**
	 * Digit staged after onLastNumberReached when the count passes 0 with the hook enabled.
	 */
	public int hookNumber;
	private boolean hookEnabled;
	

	public FlipNumberView(Context context) 
	{
		super(context);
		initViews(context);
	}

	public FlipNumberView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		initViews(context);
	}

	public FlipNumberView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) 
	{

		LayoutInflater layoutInflater = LayoutInflater.from(context);
		// Inflated without a parent and then attached with addView, making the card layout a child
		// of this RelativeLayout.
		View view = layoutInflater.inflate(R.layout.card, null);


		topFlipImage = (ImageView) view.findViewById(R.id.top_flip_image);
		bottomCardImage = (ImageView) view.findViewById(R.id.bottom_card);
		topFlipImageSecond = (ImageView) view.findViewById(R.id.top_flip_image_second);
		bottomFlipImage = (ImageView) view.findViewById(R.id.bottom_flip_image);

		Bitmap source = BitmapFactory.decodeResource(getResources(), R.drawable.countdown_0);
		Bitmap[] topAndBottomParts = BitmapSplitter.splitBitmap(source, source.getHeight() / 2, source.getWidth());
		source.recycle();
		
		// All four images start on digit 0. topBitmap holds the current top half for the next
		// flip-down.
		topBitmap = topAndBottomParts[0];
		topFlipImage.setImageBitmap(topAndBottomParts[0]);
		bottomCardImage.setImageBitmap(topAndBottomParts[1]);
		bottomCardImage.setVisibility(View.VISIBLE);
		
		topFlipImageSecond.setImageBitmap(topAndBottomParts[0]);
		bottomFlipImage.setImageBitmap(topAndBottomParts[1]);

		addView(view);
		invalidate();

		// The top half turns from 0 to 90 degrees with acceleration in 200 ms, then the bottom
		// half turns from 90 to 0 with deceleration. One flip therefore takes about 400 ms.
		flipDownAnimation = new Flip3DAnimation(0, 90, 0.0f, 100, 0, false);
		flipDownAnimation.setInterpolator(new AccelerateInterpolator());
		flipDownAnimation.setDuration(200);
		flipDownAnimation.setAnimationListener(new FlipAnimationListener(this));

		flipUpAnimation = new Flip3DAnimation(90, 0, 0.0f, 0, 0, false);
		flipUpAnimation.setInterpolator(new DecelerateInterpolator());
		flipUpAnimation.setDuration(200);
		flipUpAnimation.setAnimationListener(new FlipBackAnimationListener(this));
	}

	/**
	 * Set the counter to the selected number
	 * 
	 */
	public final void setTopNumber(int current)
	{
		// A digit outside 0..9 gives null, which leaves all images and currentNumber unchanged;
		// invalidate still runs.
		Bitmap source = loadNumberBitmap(current);
		
		if (source != null) 
		{
			Bitmap[] topAndBottomParts = BitmapSplitter.splitBitmap(source, source.getHeight() / 2, source.getWidth());
			source.recycle();
			topFlipImage.setImageBitmap(topAndBottomParts[0]);
			bottomCardImage.setImageBitmap(topAndBottomParts[1]);
			
			topFlipImageSecond.setImageBitmap(topAndBottomParts[0]);
			bottomFlipImage.setImageBitmap(topAndBottomParts[1]);
			
			topBitmap = topAndBottomParts[0];
			currentNumber = current;
		}
		
		invalidate();	
	}
	
	/**
	 * Set the next number to be filp up
	 * 
	 */
	public void setNumber(int current)
	{
		Bitmap source = loadNumberBitmap(current);
		
		if (source != null) 
		{
			Bitmap[] topAndBottomParts = BitmapSplitter.splitBitmap(source, source.getHeight() / 2, source.getWidth());
			source.recycle();
			
			nextTopBitmap = topAndBottomParts[0];
			nextBottomBitmap = topAndBottomParts[1];
			
			// Updating currentNumber while staging means the next flipToNext counts down from the
			// staged digit.
			currentNumber = current;
		}
		
		invalidate();	
	}
	
	private Bitmap loadNumberBitmap(int current)
	{
		Bitmap source = null;
		
		// Each digit 0 to 9 maps to its own drawable; any other value returns null.
		switch (current) 
		{
			case 0:
				source = BitmapFactory.decodeResource(getResources(), R.drawable.countdown_0);
				break;

			case 1:
				source = BitmapFactory.decodeResource(getResources(), R.drawable.countdown_1);
				break;	
				
			case 2:
				source = BitmapFactory.decodeResource(getResources(), R.drawable.countdown_2);
				break;
				
			case 3:
				source = BitmapFactory.decodeResource(getResources(), R.drawable.countdown_3);
				break;
				
			case 4:
				source = BitmapFactory.decodeResource(getResources(), R.drawable.countdown_4);
				break;
				
			case 5:
				source = BitmapFactory.decodeResource(getResources(), R.drawable.countdown_5);
				break;
				
			case 6:
				source = BitmapFactory.decodeResource(getResources(), R.drawable.countdown_6);
				break;
				
			case 7:
				source = BitmapFactory.decodeResource(getResources(), R.drawable.countdown_7);
				break;
				
			case 8:
				source = BitmapFactory.decodeResource(getResources(), R.drawable.countdown_8);
				break;
				
			case 9:
				source = BitmapFactory.decodeResource(getResources(), R.drawable.countdown_9);
				break;

			default:
				break;
		}
		
		return source;
	}
	
	public abstract void onLastNumberReached();
	
	public void setHook(boolean enabled)
	{
		hookEnabled = enabled;
	}
	
	public final void flipToNext()
	{
		// Example: with the hook on and currentNumber 0, the subclass callback runs and hookNumber
		// (say 9) is staged, so the count wraps. With the hook off, 0 becomes -1 and nothing new
		// is staged.
		if (currentNumber == 0 && hookEnabled)
		{
			onLastNumberReached();
			setNumber(hookNumber);
		}
		else
		{
			--currentNumber;
			setNumber(currentNumber);	
		}
			
		// Only the top flip starts here; FlipAnimationListener starts the bottom flip when this
		// one ends.
		topFlipImageSecond.startAnimation(flipDownAnimation);
	}
}
