package app.ui;

import java.util.TimerTask;

/**
 * Timer tick of a CountDownView: posts a tick (what 0) to the view's handler while seconds remain,
 * then the finish message (what 1).
 */
final class CountDownTask extends TimerTask {
    private CountDownView countDownView;

    CountDownTask(CountDownView countDownView) {
        this.countDownView = countDownView;
    }

    @Override
    public final void run() {
        // Zero or less sends the finish message, and it is sent again on every tick until the
        // timer is cancelled.
        if (countDownView.startTime > 0) {
            countDownView.handler.sendEmptyMessage(0);
        } else {
            countDownView.handler.sendEmptyMessage(1);
        }
    }
}
