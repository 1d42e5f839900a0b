/*
 * Callback pair, called on entering and on leaving a state.
 */
package app.ui;

public interface StateListener2 {
	void onStateEntered();

	void onStateExited();
}
