/*
 * Runs after a Task finishes: it checks the cancellation token, calls the continuation with the
 * finished task, and settles the completer as cancelled, with the continuation's result, or with
 * the thrown error.
 */
package app.ui;

import java.util.concurrent.CancellationException;

/** Runs a continuation on a finished task and completes the completer with its outcome. */
class ContinuationRunnable implements Runnable {
    private final CancellationToken cancellationToken;
    private final Task.Completer completer;
    private final Continuation continuation;
    private final Task task;

    ContinuationRunnable(CancellationToken cancellationToken, Task.Completer completer, Continuation continuation, Task task) {
        this.cancellationToken = cancellationToken;
        this.completer = completer;
        this.continuation = continuation;
        this.task = task;
    }

    @Override
    public void run() {
        // A null token means nothing can cancel the continuation before it runs.
        if (cancellationToken != null && cancellationToken.isCancellationRequested()) {
            completer.trySetCancelled();
            return;
        }
        try {
            // A CancellationException from the continuation cancels the outcome instead of failing
            // it; any other exception becomes the error.
            completer.trySetResult(continuation.then(task));
        } catch (CancellationException e) {
            completer.trySetCancelled();
        } catch (Exception e) {
            completer.trySetError(e);
        }
    }
}
