/*
 * When the detail panel is visible and the handle flag is set, a touch toggles the checkbox,
 * clears the flag, and hides both the panel and the handle.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

public final class BottomPanelTouchListener implements View.OnTouchListener {

    private BrandingPanel panel;

    public BottomPanelTouchListener(BrandingPanel panel) {
        this.panel = panel;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.panel.detailPanel.getVisibility() == View.VISIBLE && this.panel.handle.isHandle) {
            this.panel.checkBox.toggle();
            this.panel.handle.setIsHandle(false);
            this.panel.hidePanel();
            this.panel.handle.setVisibility(View.GONE);
        }
        // Returns true for every touch, so events are consumed even when nothing changes.
        return true;
    }
}
