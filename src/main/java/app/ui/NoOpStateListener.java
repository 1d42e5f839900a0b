/*
 * StateListener2 with empty state-entered and state-exited callbacks, for places where a listener
 * is required but no reaction is wanted.
 */
package app.ui;

/**
 * StateListener2 whose start and stop do nothing, for callers that need a listener.
 */
public final class NoOpStateListener implements StateListener2 {

	@Override
	public void onStateEntered() {}

	@Override
	public void onStateExited() {}
}
