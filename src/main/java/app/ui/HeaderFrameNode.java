/*
 * Continuation adapter that, when called with the finished task, passes that task, the stored
 * completer, the user's continuation, the executor and the cancellation token to
 * Task.executeContinuation.
 */
package app.ui;

import java.util.concurrent.Executor;

/** Continuation queued by Task.continueWith: runs the user's continuation once the task completes. */
class HeaderFrameNode implements Continuation {
    final Task.Completer completer;
    final Continuation continuation;
    final Executor executor;
    final CancellationToken cancellationToken;

    /**
     * owner is not kept; only the other four arguments are stored.
     */
    HeaderFrameNode(Task owner, Task.Completer completer, Continuation continuation, Executor executor, CancellationToken cancellationToken) {
        this.completer = completer;
        this.continuation = continuation;
        this.executor = executor;
        this.cancellationToken = cancellationToken;
    }

    @Override
    public Object then(Task task) {
        Task.executeContinuation(completer, continuation, task, executor, cancellationToken);
        // Always null; the outcome is left to executeContinuation and the completer it receives.
        return null;
    }
}
