/*
 * Holds a one-way flag: cancel sets it, nothing clears it, and both methods read or write it under
 * the same lock.
 */
package app.ui;

/** Cancellation flag checked before a continuation runs. */
public class CancellationToken {
    final Object lock = new Object();
    private boolean cancellationRequested;

    public boolean isCancellationRequested() {
        synchronized (lock) {
            return cancellationRequested;
        }
    }

    public void cancel() {
        synchronized (lock) {
            cancellationRequested = true;
        }
    }
}
