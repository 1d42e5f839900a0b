package app.ui;

/**
 * StateListener2 whose start and stop do nothing, for callers that need a listener.
 */
public final class NoOpListener2 implements StateListener2 {

	@Override
	public void onStateEntered() {}

	@Override
	public void onStateExited() {}
}
