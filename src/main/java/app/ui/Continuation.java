package app.ui;

/** Work run after a Task completes; receives the completed task. */
public interface Continuation<TTaskResult, TContinuationResult> {
    /**
     * A thrown exception fails the resulting task; a CancellationException cancels it instead.
     */
    TContinuationResult then(Task<TTaskResult> task) throws Exception;
}
