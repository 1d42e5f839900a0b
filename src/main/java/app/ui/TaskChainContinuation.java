package app.ui;

import java.util.concurrent.Executor;

/** Continuation queued by Task.continueWithTask: runs the task-returning continuation once the task completes. */
class TaskChainContinuation extends HeaderFrameNode {

    TaskChainContinuation(Task owner, Task.Completer completer, Continuation continuation, Executor executor, CancellationToken cancellationToken) {
        super(owner, completer, continuation, executor, cancellationToken);
    }

    @Override
    public Object then(Task task) {
        // The chained task's result reaches callers through the completer. The value returned here
        // is always null.
        Task.executeTaskContinuation(completer, continuation, task, executor, cancellationToken);
        return null;
    }
}
