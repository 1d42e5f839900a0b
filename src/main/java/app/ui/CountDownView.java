/*
 * Shows a minutes-and-seconds countdown built from four flip-digit views chained so that a digit
 * reaching its last number flips the next higher one: seconds ones, seconds tens, minute ones,
 * minute tens. CountDownHandler drives it on its looper. Message 0 counts down one second and
 * flips the seconds ones digit. Message 1 cancels the timer, clears the countdown flag and
 * notifies the finished callback. initViews lays out the digits once from startTime and creates
 * the Timer; this class itself posts no messages.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;
import java.util.Timer;

public class CountDownView extends LinearLayout
{
    /**
     * Holds this view only weakly; ticks reach the digits through it.
     */
    CountDownHandler handler;
    MinuteOnesView minuteOnesView;
    MinuteTensView minuteTensView;
    private SecondOnesView secondOnesView;
    SecondTensView secondTensView;
    /**
     * Remaining time in seconds; each message 0 lowers it by one.
     */
    int startTime;
    private CountDownListener finishedCallback;
    private boolean countDown;
    public Timer timer;

    public CountDownView(Context context)
    {
        super(context);
        initViews(context);
    }

    public CountDownView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context)
    {
        handler = new CountDownHandler(this);

        // The digits below are computed from this value during construction, so a later
        // setStartTime call changes only the field, not what is displayed.
        setStartTime(600);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);

        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.countdown_colon);

        // Minutes group: this RelativeLayout stacks the minute digit pair and a colon image.
        RelativeLayout layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        layout.setLayoutParams(params);

        RelativeLayout layout2 = new RelativeLayout(context);
        layout2.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));


        // One params instance is shared by both digit backgrounds and all four digit views, so
        // editing it affects every one of them.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.CENTER;

        LinearLayout layout3 = new LinearLayout(context);
        layout3.setOrientation(HORIZONTAL);
        layout3.setBackgroundResource(R.drawable.countdown_digit_bg);
        layout3.setLayoutParams(params2);

        LinearLayout layout4 = new LinearLayout(context);

        layout4.setOrientation(HORIZONTAL);
        layout4.setBackgroundResource(R.drawable.countdown_digit_bg);
        layout4.setLayoutParams(params2);


        // The tens digits get hookNumber 5 and the ones digits 9, the largest digit each position
        // of a minutes-and-seconds display can show; every digit starts from 0.
        minuteTensView = new MinuteTensView(this, context);
        minuteTensView.hookNumber = 5;
        minuteTensView.defaultNumber = 0;

        minuteOnesView = new MinuteOnesView(this, context);
        minuteOnesView.hookNumber = 9;
        minuteOnesView.defaultNumber = 0;

        minuteTensView.setGravity(Gravity.CENTER);
        minuteOnesView.setGravity(Gravity.CENTER);

        minuteTensView.setLayoutParams(params2);

        minuteOnesView.setLayoutParams(params2);

        layout3.addView(minuteTensView);

        layout3.addView(minuteOnesView);

        layout3.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params3.addRule(RelativeLayout.CENTER_VERTICAL);
        imageView.setLayoutParams(params3);
        layout.addView(layout3);
        layout.addView(imageView);

        layout.setGravity(Gravity.CENTER);
        addView(layout);


        // Children are added to this view in this order: minutes group, separator image, seconds
        // group.
        secondTensView = new SecondTensView(this, context);
        ImageView imageView2 = new ImageView(context); 
		imageView2.setImageResource(R.drawable.countdown_separator);
		addView(imageView2);

        secondTensView.hookNumber = 5;
        secondTensView.defaultNumber = 0;

        secondOnesView = new SecondOnesView(this, context);
        secondOnesView.hookNumber = 9;
        secondOnesView.defaultNumber = 0;


        ImageView imageView3 = new ImageView(context);
        imageView3.setImageResource(R.drawable.countdown_colon);

        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        params4.addRule(RelativeLayout.CENTER_VERTICAL);
        imageView3.setLayoutParams(params4);

        secondTensView.setLayoutParams(params2);
        secondOnesView.setLayoutParams(params2);

        layout4.addView(secondTensView);

        layout4.addView(secondOnesView);
        layout4.setGravity(Gravity.CENTER);

        layout2.addView(layout4);
        layout2.addView(imageView3);
        layout2.setGravity(Gravity.CENTER);
        addView(layout2);

        // Whole minutes. For the default 600 s this is 10, which takes the else branch and shows
        // tens 10 % 60 / 10 = 1 and ones 10 % 60 % 10 = 0.
        int i1 = this.startTime / 60;
        if (i1 < 10)
        {
            minuteTensView.setTopNumber(0);
            minuteOnesView.setTopNumber(i1);
            minuteTensView.setHook(false);
            minuteTensView.setHook(false);
        }
        else
        {
            minuteTensView.setHook(true);
            minuteOnesView.setHook(true);
            minuteTensView.setTopNumber(i1 % 60 / 10);
            minuteOnesView.setTopNumber(i1 % 60 % 10);
        }

        // Seconds use startTime modulo 60 in the else branch. For 600 this gives 0 and 0; for 75
        // it gives 15, shown as 1 and 5 beside minutes 0 and 1.
        int i2 = this.startTime;
        if (i2 < 10)
        {
        	secondTensView.setTopNumber(0);
            secondOnesView.setTopNumber(i2);
            secondTensView.setHook(false);
            secondOnesView.setHook(false);
        }
        else
        {
        	secondTensView.setHook(true);
            secondOnesView.setHook(true);
            secondTensView.setTopNumber(i2 % 60 / 10);
            secondOnesView.setTopNumber(i2 % 60 % 10);
        }


        // A java.util.Timer runs its own background thread from construction; message 1 cancels it
        // and clears this field.
        if (this.timer == null)
            this.timer = new Timer();
        
        this.invalidate();
    }


    public void setCountDownFinishedCallback(CountDownListener countDownListener)
    {
        this.finishedCallback = countDownListener;
    }

    public void setStartTime(int time)
    {
        this.startTime = time;
    }

    /**
     * Guarded by this view's monitor; message 1 sets it to false on the handler's thread.
     */
    public synchronized void setCountDown(boolean isCountDown)
    {
        this.countDown = isCountDown;
    }

    /**
     * A static nested class that reaches the view through a WeakReference, so messages still
     * queued do not keep a detached view reachable.
     */
    static final class CountDownHandler extends Handler
    {
        private final WeakReference<CountDownView> countDownViewRef;

        public CountDownHandler(CountDownView countDownView)
        {            
            countDownViewRef = new WeakReference<CountDownView>(countDownView);           
        }

        public final void handleMessage(Message msg)
        {
        	CountDownView countDownView = countDownViewRef.get();
            // Any what other than 0 or 1 is ignored.
            switch (msg.what)
            {
                default:
                    return;
                case 0:
                	
                	// One tick lowers the count by one and flips only the seconds ones digit;
                	// higher digits change through the onLastNumberReached chain.
                	countDownView.startTime--;
                	
                	countDownView.secondOnesView.flipToNext();
                	
                    break;
                case 1:
                    // The timer is cancelled before the callback runs, so this timer runs no
                    // further tasks once the finish is reported.
                    if (countDownView.timer != null)
                    {
                    	countDownView.timer.cancel();
                    	countDownView.timer = null;
                    }

                    countDownView.setCountDown(false);
                    countDownView.setCountDown(false);

                    // The callback is optional; with none set, the countdown just stops.
                    if (countDownView.finishedCallback != null)
                    	countDownView.finishedCallback.onCountDownFinished();
                    break;
            }
        }
    }

}
