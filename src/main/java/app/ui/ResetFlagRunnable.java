/*
 * A Runnable that, when run, sets the held PendingStateHolder's pending field to false.
 */
package app.ui;

final class ResetFlagRunnable implements Runnable {
    private PendingStateHolder target;

    ResetFlagRunnable(PendingStateHolder holder) {
        this.target = holder;
    }

    @Override
    public final void run() {
        target.pending = false;
    }
}
