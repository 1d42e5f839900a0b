package app.ui;

import android.view.View;

/**
 * Forwards clicks to BottomPanel's own click handling.
 */
final class RefreshClickListener2 implements View.OnClickListener
{
    private BottomPanel owner;

    RefreshClickListener2(BottomPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
        BottomPanel.access$4100(owner);
    }
}
