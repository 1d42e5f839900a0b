package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

/**
 * Base of the touch listeners for sticky section headers: keeps the list and its header cache;
 * subclasses decide which touches they claim and whom they tell.
 */
public abstract class BaseHeaderTouchListener implements RecyclerView.OnItemTouchListener {

    /**
     * The list this listener was built for. The callbacks also receive the list that delivered the
     * event.
     */
    protected final ScrollRecyclerView recyclerView;

    protected final SectionHeaderHelper headerHelper;

    public BaseHeaderTouchListener(ScrollRecyclerView recyclerView, SectionHeaderHelper headerHelper) {
        this.recyclerView = recyclerView;
        this.headerHelper = headerHelper;
    }

    public abstract void setListener(TouchCallback callback);

    @Override
    public abstract boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent);

    /**
     * Empty. A subclass that claims touches in onInterceptTouchEvent handles them there or
     * overrides this.
     */
    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public abstract void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
}
