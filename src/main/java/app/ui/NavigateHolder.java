package app.ui;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * Runs a task-returning continuation; the completer (completionSource) gets the outcome of the
 * returned task (copied by TaskContinuation), or null if no task was returned.
 */
class NavigateHolder implements Runnable {
    /**
     * Runs the outcome copy on whatever thread completes the returned task, with no hand-off to
     * another executor.
     */
    private static final Executor IMMEDIATE = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    final CancellationToken source;
    final Task.Completer completionSource;
    private final Continuation continuation;
    private final Task task;

    NavigateHolder(CancellationToken source, Task.Completer completionSource, Continuation continuation, Task task) {
        this.source = source;
        this.completionSource = completionSource;
        this.continuation = continuation;
        this.task = task;
    }

    @Override
    public void run() {
        // Cancellation is checked once, before the continuation runs. A cancel requested after
        // this point does not stop the continuation here.
        if (source != null && source.isCancellationRequested()) {
            completionSource.trySetCancelled();
            return;
        }
        try {
            Task result = (Task) continuation.then(task);
            // A continuation that returns no task counts as success with a null result.
            if (result == null) {
                completionSource.trySetResult(null);
            } else {
                result.continueWith(new TaskContinuation(this), IMMEDIATE, null);
            }
        } catch (CancellationException e) {
            completionSource.trySetCancelled();
        } catch (Exception e) {
            completionSource.trySetError(e);
        }
    }
}
