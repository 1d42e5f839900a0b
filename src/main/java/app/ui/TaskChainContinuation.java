package app.ui;

import java.util.concurrent.Executor;

/** Continuation queued by Task.continueWithTask: runs the task-returning continuation once the task completes. */
class TaskChainContinuation implements Continuation {
    private final Task.Completer completer;
    private final Continuation continuation;
    private final Executor executor;
    private final CancellationToken cancellationToken;

    TaskChainContinuation(Task owner, Task.Completer completer, Continuation continuation, Executor executor, CancellationToken cancellationToken) {
        this.completer = completer;
        this.continuation = continuation;
        this.executor = executor;
        this.cancellationToken = cancellationToken;
    }

    @Override
    public Object then(Task task) {
        Task.executeTaskContinuation(completer, continuation, task, executor, cancellationToken);
        return null;
    }
}
