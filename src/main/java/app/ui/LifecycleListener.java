/*
 * Callbacks for an extra resume step and for fading out a floating button.
 */
package app.ui;

public interface LifecycleListener {
	void onResume2();
	void fadeOutFloatingButton();
}
