/*
 * Runs on the Timer's thread and only posts messages: 0 while the owner's startTime is positive,
 * and 1 once it is not. The owner's handler does the view work.
 */
package app.ui;

import java.util.TimerTask;

public final class ScrollTimerTask extends TimerTask
{
    private CountDownView owner;
    
    public ScrollTimerTask(CountDownView owner)
    {
        this.owner = owner;
    }
    
    @Override
    public final void run() 
    {
        if (this.owner.startTime > 0)
            this.owner.handler.sendEmptyMessage(0);
        else
            this.owner.handler.sendEmptyMessage(1);
    }
}
