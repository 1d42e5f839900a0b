package app.ui;

import android.view.View;

/**
 * Forwards clicks to BrandingPanel's own click handling.
 */
final class RefreshClickListener2 implements View.OnClickListener
{
    private BrandingPanel owner;

    RefreshClickListener2(BrandingPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
        BrandingPanel.toggleDetailPanel(owner);
    }
}
