package app.ui;

/**
 * The cancellation token passed to ChainedTaskContinuation (its fields mirror HeaderFrameNode's,
 * with this type in the CancellationToken position).
 */
public class TaskCallback extends CancellationToken {
}
