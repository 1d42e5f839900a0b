/*
 * Click listener that passes every click on its view to BrandingPanel.toggleDetailPanel for the
 * panel it was built with; the clicked view itself is ignored.
 */
package app.ui;

import android.view.View;

/**
 * Forwards clicks to BrandingPanel's own click handling.
 */
final class CheckBoxToggleClickListener implements View.OnClickListener
{
    private BrandingPanel owner;

    CheckBoxToggleClickListener(BrandingPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
        BrandingPanel.toggleDetailPanel(owner);
    }
}
