/*
 * Seconds ones digit of CountDownView, flipped once per tick. When it reaches its last number, it
 * carries into the seconds tens digit.
 */
package app.ui;

import android.content.Context;

final class SecondOnesView extends FlipNumberView
{
	private CountDownView countDownView;

    SecondOnesView(CountDownView parentView, Context context){
        super(context);
        countDownView = parentView;
    }

    @Override
    public final void onLastNumberReached()
    {
    	countDownView.secondTensView.flipToNext();
    }
}
