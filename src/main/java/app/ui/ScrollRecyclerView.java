package app.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that keeps references to its scroll listener and its sticky header touch handler so
 * other code can reach them.
 */
public class ScrollRecyclerView extends RecyclerView {

    public RecyclerView.OnScrollListener scrollListener;
    private String url;
    private StickyHeaderTouchHandler touchListener;
    private BottomBar bottomButton;

    public ScrollRecyclerView(Context context) {
        super(context);
    }

    public ScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void addOnItemTouchListener(OnItemTouchListener listener) {
        // Only a StickyHeaderTouchHandler is remembered, and a later one replaces the earlier.
        // Every listener is still registered with the superclass.
        if(listener instanceof StickyHeaderTouchHandler) {
            this.touchListener = (StickyHeaderTouchHandler)listener;
        }
        super.addOnItemTouchListener(listener);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        super.setOnScrollListener(listener);
        this.scrollListener = listener;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public final int computeScrollOffset() {
        return super.computeVerticalScrollOffset();
    }

    public void setBottomButton(BottomBar button) {
        this.bottomButton = button;
    }

    /**
     * The toPosition argument is ignored and the target is always position 0. The flag is cleared
     * right after the smooth scroll is requested, not when the scroll finishes. A layout manager
     * that is not a ScrollToTopGridLayoutManager throws ClassCastException.
     */
    public final void scrollToTop(int toPosition) {
        ScrollToTopGridLayoutManager layout = ((ScrollToTopGridLayoutManager) getLayoutManager());
        layout.scrollingToTop = true;
        smoothScrollToPosition(0);
        layout.scrollingToTop = false;
    }

}
