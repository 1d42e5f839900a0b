/*
 * Seconds tens digit of CountDownView. When it reaches its last number, it carries one step into
 * the minute ones digit.
 */
package app.ui;

import android.content.Context;

final class SecondTensView extends FlipNumberView
{
	private CountDownView countDownView;

    SecondTensView(CountDownView parentView, Context context){
        super(context);
        countDownView = parentView;
    }

    @Override
    public final void onLastNumberReached()
    {
    	countDownView.minuteOnesView.flipToNext();
    }
}
