/*
 * Implements CartMenuActions with empty methods, for callers needing no cart menu updates.
 */
package app.ui;

public final class NoOpListener implements CartMenuActions {
	@Override
	public final void refresh() {
	}

	@Override
	public final void setMenuVisibility(boolean firstFlag, boolean secondFlag) {
	}
}
