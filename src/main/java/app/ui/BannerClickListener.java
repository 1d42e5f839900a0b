/*
 * Handles a click on a home banner. It sends a tracking event, reads the LayoutTemplateData stored
 * as the clicked view's tag, and opens that template from the owning fragment's activity.
 */
package app.ui;

import android.view.View;

import com.torlanix.data.model.layout.LayoutTemplateData;

final class BannerClickListener implements View.OnClickListener
{
    private HomeFragment owner;

    BannerClickListener( HomeFragment fragment )
    {
        this.owner = fragment;
    }

    @Override
    public final void onClick( View targetObject )
    {
        RequestFactory.sendEvent( "\u9996\u9801\u7248\u4f4d", "ad_click", "\u8f2a\u64ad\u770b\u677f" );
        // The tag must hold a LayoutTemplateData, or this cast throws ClassCastException.
        final LayoutTemplateData theObject = ( LayoutTemplateData ) targetObject.getTag();
        ScreenLauncher.launchLayoutTemplate( owner.getActivity(), 1952, theObject );
    }
}
