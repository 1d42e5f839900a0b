package app.ui;

/**
 * A flag that marks something as pending until ResetFlagRunnable clears it.
 */
final class PendingStateHolder {
    /**
     * Defaults to false, so a new holder is not pending.
     */
    boolean pending;
}
