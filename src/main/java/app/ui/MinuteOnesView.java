/*
 * Minute ones digit of CountDownView. When it reaches its last number, it flips the minute tens
 * digit, the last link of the carry chain.
 */
package app.ui;

import android.content.Context;

final class MinuteOnesView extends FlipNumberView
{
    private CountDownView countDownView;

    MinuteOnesView(CountDownView parentView, Context context){
        super(context);
        countDownView = parentView;
    }

    @Override
    public final void onLastNumberReached()
    {
    	countDownView.minuteTensView.flipToNext();
    }
}
