/*
 * Drives the resend countdown on the fragment's countdownTimer handler, relabeling the resend view
 * with the remaining seconds once per second.
 */
package app.ui;

final class CountdownRunnable implements Runnable {

    private VerifyCodeFragment fragment;

    CountdownRunnable(VerifyCodeFragment ue) {
        this.fragment = ue;
    }

    @Override
    public final void run() {
        this.fragment.primaryChecksumView.setText(this.fragment.getString(R.string.token_resend) + "(" + this.fragment.countdownTimer.remainingSeconds + ")");
        // When remainingSeconds drops below zero, the view gets its plain label and the enabled
        // background and is re-enabled. The count resets to durationMillis / 1000 (60000 ms gives
        // 60), and no further post is made. Otherwise the runnable reposts itself after 1000 ms.
        boolean remainingSeconds = this.fragment.countdownTimer.remainingSeconds < 0;
        if (remainingSeconds) {
            new Throwable().getStackTrace();
            this.fragment.primaryChecksumView.setText(this.fragment.getString(R.string.token_resend));
            this.fragment.primaryChecksumView.setBackgroundResource(R.drawable.btn_login_verify);
            this.fragment.primaryChecksumView.setEnabled(true);
            VerifyCodeFragment.CountdownHandler handler = this.fragment.countdownTimer;
            handler.remainingSeconds = handler.durationMillis / 1000;
            this.fragment.countdownTimer.removeCallbacks(this);
        } else {
            new Throwable().getStackTrace();
            this.fragment.countdownTimer.postDelayed(this, 1000);
        }
        // tick() runs on every pass, including the final one after the reset.
        this.fragment.countdownTimer.tick();
    }

}
