/*
 * Click handler for the sale page: it sets the host's dimming view background to color value 0
 * (transparent), then performs the host activity's back press.
 */
package app.ui;

import android.view.View;

final class BackgroundResetClickListener
        implements View.OnClickListener
{
    private SalePageActivity2 host;

    BackgroundResetClickListener(SalePageActivity2 salePageActivity)
    {
        host = salePageActivity;
    }

    @Override
    public final void onClick(View paramView)
    {
        View localView = host.dimView;
        host.getResources();
        localView.setBackgroundColor(0);
        host.onBackPressed();
    }
}
