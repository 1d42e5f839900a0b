/*
 * Reports a tap on the member card's barcode by sending one tracking event with a fixed category,
 * action and label.
 */
package app.ui;

import android.view.View;

final class BarcodeClickListener
        implements View.OnClickListener
{
    private VipMemberCardView memberView;

    BarcodeClickListener( VipMemberCardView memberView )
    {
        this.memberView = memberView;
    }

    @Override
    public final void onClick( final View theView )
    {
        final String event = "ui_action";
        RequestFactory.sendEvent( event, "location_member", "barcode點擊偵測" );
    }
}
