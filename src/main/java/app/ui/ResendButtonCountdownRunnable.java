/*
 * Runs the resend-code countdown on a VerifyCodeFragment. Each run shows the remaining seconds
 * from the fragment's CountdownHandler and reposts itself on that handler one second later. Once
 * the count drops below zero, it restores the resend label, enables the button and resets the
 * count for the next countdown.
 */
package app.ui;

final class ResendButtonCountdownRunnable implements Runnable {
  private VerifyCodeFragment activity;

  ResendButtonCountdownRunnable(VerifyCodeFragment activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    // The countdown shows the number first and then checks it, so 0 is displayed before the reset.
    activity.resendButton.setText(activity.getString(R.string.login_resend_countdown, new Object[]{Integer.valueOf(
        activity.resendTimer.remainingSeconds)}));
    // Below zero, the button is re-enabled and remainingSeconds goes back to durationMillis/1000,
    // for example 60000 ms gives 60.
    boolean expired = activity.resendTimer.remainingSeconds < 0;
    if(!expired) {
      // Reposted every second. tick runs after the post, so the next run sees the new count.
      activity.resendTimer.postDelayed(this, 1000L);
      activity.resendTimer.tick();
    } else {
      activity.resendButton.setText(activity.getString(R.string.login_resend));
      activity.resendButton.setEnabled(true);
      VerifyCodeFragment.CountdownHandler handler = activity.resendTimer;
      handler.remainingSeconds = handler.durationMillis / 1000;
      // Removing callbacks drops any copy of this runnable still queued on the handler once the
      // countdown has finished.
      activity.resendTimer.removeCallbacks(this);
    }

  }
}
