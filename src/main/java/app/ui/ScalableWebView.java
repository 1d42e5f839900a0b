/*
 * WebView that can be told about an enclosing ScrollRecyclerView and asks it to lay out again
 * after a successful zoom, so the list can react to the page's new size. The zoom, layout and
 * animation-end callbacks each also call AppUtils.logEvent.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ScalableWebView
        extends WebView
{
    /**
     * Stays null until setRecyclerView is called. Zooming before then only zooms the page.
     */
    private ScrollRecyclerView recyclerView;

    public ScalableWebView( final Context context )
    {
        super(context);
    }

    public ScalableWebView( final Context context, final AttributeSet attrs )
    {
        super(context, attrs);
    }

    public ScalableWebView( final Context context, final AttributeSet attrs, final int defStyle )
    {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean zoomIn()
    {
        boolean success = super.zoomIn();
        AppUtils.logEvent();
        // When the zoom fails, for example because the page is already at its limit, super returns
        // false and the relayout is skipped.
        if ((success) && (recyclerView != null))
            this.recyclerView.requestLayout();
        return success;
    }

    @Override
    public boolean zoomOut()
    {
        boolean success = super.zoomOut();
        AppUtils.logEvent();
        if ((success) && (recyclerView != null))
            this.recyclerView.requestLayout();
        return success;
    }

    /**
     * Lets the holder of this view link it to its list, so both zoom methods can request a new
     * layout.
     */
    public void setRecyclerView(final ScrollRecyclerView recyclerView)
    {
        this.recyclerView = recyclerView;
    }

    @Override
    protected void onAnimationEnd()
    {
        super.onAnimationEnd();
        AppUtils.logEvent();
    }

    @Override
    protected void onLayout( boolean changed, int l, int t, int r, int b )
    {
        super.onLayout(changed, l, t, r, b);
        AppUtils.logEvent();
    }
}
