/*
 * Keeps a sale page header's page counter and fade handler in step with its ViewPager.
 */
package app.ui;

import android.support.v4.view.ViewPager;

final class IndicatorPageListener implements ViewPager.OnPageChangeListener
{
    private SalePageHeaderViewHolder owner;

    IndicatorPageListener( SalePageHeaderViewHolder holder )
    {
        this.owner = holder;
    }

    @Override
    public final void onPageScrolled( final int position, final float positionOffset, final int positionOffsetPixels )
    {

    }

    @Override
    public final void onPageSelected( final int position )
    {
        if ( owner.pageIndexText != null )
        {
            // Shows a 1-based position over the adapter's count. For example, position 2 of 5
            // pages gives "3/5".
            owner.pageIndexText.setText( ( position + 1 ) + "/" + owner.pager.getAdapter().getCount() );
        }
    }

    @Override
    public final void onPageScrollStateChanged( final int state )
    {
        // Message 0 is sent when scrolling settles to idle, and message 1 while dragging or
        // settling; the owner's handler decides what each does.
        if ( state == ViewPager.SCROLL_STATE_IDLE )
        {
            owner.fadeHandler.sendEmptyMessage( 0 );
        }
        else
        {
            owner.fadeHandler.sendEmptyMessage( 1 );
        }
    }
}
