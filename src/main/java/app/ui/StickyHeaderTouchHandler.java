/*
 * Touch listener for a RecyclerView with sticky section headers that turns taps on a header into
 * callbacks. onInterceptTouchEvent feeds a GestureDetector whose inner listener, on a confirmed
 * single tap, finds the holder whose header lies under the touch and passes the measured header
 * view and the event to the registered TouchCallback. A flag set during a double tap holds back
 * the single-tap path until the second tap is released, so a double tap still yields one header
 * click. headerOffset moves down the area counted as the pinned top header.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class StickyHeaderTouchHandler extends BaseHeaderTouchListener {

    private final SectionHeaderHelper adapter;
    private final GestureDetector gestureDetector;
    /**
     * Pixels added to the header height when testing taps on the pinned top header; offset 10 with
     * height 48 gives a hit zone of y < 58.
     */
    public int headerOffset;
    /**
     * Starts false, so until it is set every touch is intercepted and nothing reaches the
     * detector.
     */
    public boolean interceptEnabled;
    private TouchCallback listener;

    public StickyHeaderTouchHandler(ScrollRecyclerView recyclerView, SectionHeaderHelper adapter) {
        super(recyclerView, adapter);
        this.adapter = adapter;
        // The detector and its listener are built once here, so the listener's RecyclerView and
        // owner stay fixed for this handler's life.
        gestureDetector = new GestureDetector(recyclerView.getContext(), new StickyHeaderTouchHandler.StickyHeaderGestureListener(recyclerView));
    }

    @Override
    public final void setListener(TouchCallback callback) {
        listener = callback;
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        if (interceptEnabled) {
            // The detector is fed only while a listener is set. SimpleOnGestureListener's onDown
            // returns false, so this is true mainly on the release of a tap that onSingleTapUp
            // finds over a header.
            return listener != null && gestureDetector.onTouchEvent(motionEvent);
        } else {
            return true;
        }
    }

    /**
     * Empty: requests from child views to stop interception are ignored.
     */
    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    final class StickyHeaderGestureListener extends GestureDetector.SimpleOnGestureListener {
        private final RecyclerView recyclerView;
        /**
         * Set by onDoubleTap and cleared on the second tap's release; while set,
         * onSingleTapConfirmed does nothing.
         */
        private boolean doubleTapped;
        private StickyHeaderTouchHandler owner;

        public StickyHeaderGestureListener(RecyclerView recyclerView) {
            owner = StickyHeaderTouchHandler.this;
            this.recyclerView = recyclerView;
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent motionEvent) {
            motionEvent.getX();
            findHolderAt(motionEvent.getY());
            DebugLog.logDebug();
            motionEvent.getX();
            RecyclerView.ViewHolder holder = findHolderAt(motionEvent.getY());
            // Returning true only over a header marks the tap as handled, which lets
            // onInterceptTouchEvent claim that release.
            return holder != null;
        }

        @Override
        public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            DebugLog.logDebug();
            // The click for a double tap is delivered later, from onDoubleTapEvent, once the flag
            // is cleared.
            if (doubleTapped) {
                return false;
            }
            motionEvent.getX();
            float y = motionEvent.getY();
            RecyclerView.ViewHolder holder = findHolderAt(y);
            boolean clickHasOccurred;
            if (holder != null) {
                // The callback gets the header view measured for the holder, not the tapped row's
                // own view.
                View headerView = owner.adapter.measureHeaderView(holder);
                owner.adapter.getItemIdAt(holder.getPosition());
                // This path runs only from detector events, which are fed only while a listener is
                // set.
                owner.listener.onTouchEvent(headerView, motionEvent);
                clickHasOccurred = true;
            } else {
                // A tap that matches no header still reports true to the detector.
                DebugLog.logDebug();
                clickHasOccurred = true;
            }
            return clickHasOccurred;
        }

        // Finds the view holder whose sticky header lies under the given y position.
        private RecyclerView.ViewHolder findHolderAt(float y) {
            // Scans attached children from last to first, stopping before index 0, which gets its
            // own pinned-header check below.
            int i = recyclerView.getChildCount() - 1;
            while (i > 0) {
                View childView = recyclerView.getChildAt(i);
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(childView);
                // A group's first row draws its header in the band just above its top, so a tap
                // hits when top - headerHeight < y < top; with top 300 and height 48, y from 253
                // to 299 matches.
                if (holder != null && StickyHeaderTouchHandler.this.adapter.isFirstInGroup(holder) && y < childView.getTop()) {
                    int headerHeight = StickyHeaderTouchHandler.this.adapter.getHeaderHeight(holder);
                    if (childView.getTop() - headerHeight < y) {
                        childView.getTop();
                        StickyHeaderTouchHandler.this.adapter.getHeaderHeight(holder);
                        holder.getPosition();
                        return holder;
                    }
                }
                --i;
            }

            // The first visible child owns the pinned header at the top, checked when it is the
            // adapter's first item or headers are enabled.
            View firstChild = recyclerView.getChildAt(0);
            if (firstChild != null) {
                RecyclerView.ViewHolder firstHolder = recyclerView.getChildViewHolder(firstChild);
                if (firstHolder != null) {
                    RecyclerView.ViewHolder secondHolder = null;
                    if (firstHolder.getPosition() == 0 || StickyHeaderTouchHandler.this.adapter.areHeadersEnabled()) {
                        // Any y below headerOffset plus the header height hits the pinned header;
                        // offset 0 and height 48 match y < 48.
                        int headerBottom = StickyHeaderTouchHandler.this.headerOffset + StickyHeaderTouchHandler.this.adapter.getHeaderHeight(firstHolder);
                        if (y < headerBottom) {
                            firstHolder.getPosition();
                            return firstHolder;
                        }

                        // For view type 1, the second child's header can take the pinned slot. It
                        // wins only when the tap is inside its band and that child's top has
                        // already moved up into it.
                        if (firstHolder.getItemViewType() == 1) {
                            View secondChild = recyclerView.getChildAt(1);
                            View secondChildView = recyclerView.getChildAt(1);
                            if (secondChildView != null) {
                                secondHolder = recyclerView.getChildViewHolder(secondChildView);
                            }

                            if (secondHolder != null) {
                                headerBottom = StickyHeaderTouchHandler.this.headerOffset + StickyHeaderTouchHandler.this.adapter.getHeaderHeight(secondHolder);
                                secondHolder.getPosition();
                                firstChild.getBottom();
                                int secondTop = secondChild.getTop();
                                if (y < headerBottom && secondTop < headerBottom) {
                                    return secondHolder;
                                }
                            }
                        }
                    }
                }
            }

            // null tells callers the tap hit no header.
            return null;
        }

        @Override
        public final boolean onDoubleTap(MotionEvent motionEvent) {
            DebugLog.logDebug();
            doubleTapped = true;
            return super.onDoubleTap(motionEvent);
        }

        @Override
        public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
            DebugLog.logDebug();
            // On the second tap's release, the flag is cleared and the tap goes through
            // onSingleTapConfirmed. Other actions take the default handling.
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_UP:
                    doubleTapped = false;
                    return onSingleTapConfirmed(motionEvent);
                default:
            }
            return super.onDoubleTapEvent(motionEvent);
        }
    }
}
