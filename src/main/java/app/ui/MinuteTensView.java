/*
 * Minute tens digit of CountDownView. As the highest digit it ends the carry chain, so reaching
 * its last number does nothing.
 */
package app.ui;

import android.content.Context;

final class MinuteTensView extends FlipNumberView
{
    private CountDownView countDownView;

    MinuteTensView(CountDownView parentView, Context context){
        super(context);
        countDownView = parentView;
    }

    @Override
    public final void onLastNumberReached()
    {
    }
}
