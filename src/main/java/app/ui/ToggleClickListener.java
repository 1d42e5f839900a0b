package app.ui;

import android.view.View;

/**
 * Tap on the branding panel's bar: shows or hides its detail panel.
 */
final class ToggleClickListener implements View.OnClickListener {

    private BrandingPanel panel;

    ToggleClickListener(BrandingPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        // Each tap calls the panel's static toggle for the panel given at construction.
        BrandingPanel.toggleDetailPanel(this.panel);
    }
}
