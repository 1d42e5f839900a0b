/*
 * Mutable holder pairing an integer state, which starts at 1, with an anchor view.
 */
package app.ui;

import android.view.View;

public final class ViewState {
	public int state = 1;
	public View anchorView;
}
