/*
 * A Continuation that forwards the outcome of the task it receives: an error becomes a new failed
 * task with the same exception, cancellation becomes a new cancelled task, and otherwise the
 * wrapped continuation is chained onto the task with continueWith on Task.BACKGROUND_EXECUTOR, and
 * that chained task is returned. The error check comes before the cancellation check.
 */
package app.ui;

public class TaskContinuation2 implements Continuation {
    private Task sourceTask;
    private CancellationToken cancellationToken;
    private Continuation continuation;

    public TaskContinuation2(Task task, CancellationToken cancellationToken, Continuation continuation) {
        this.sourceTask = task;
        this.cancellationToken = cancellationToken;
        this.continuation = continuation;
    }

    @Override
    public final Object then(Task task) {
        Object monitor = null;
        if (this.cancellationToken != null) {
            monitor = this.cancellationToken.lock;
            synchronized (monitor) {
                // empty synchronized block
            }
        }
        if (task.isFaulted()) {
            return Task.forError(task.getError());
        }
        if (task.isCancelled()) {
            return Task.cancelled();
        }
        return task.continueWith(this.continuation, Task.BACKGROUND_EXECUTOR, null);
    }

    public TaskContinuation2() {
    }
}
