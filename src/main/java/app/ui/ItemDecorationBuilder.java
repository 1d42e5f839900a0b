/*
 * Fluent builder whose setters only store values, and build() wires them together. adapter must be
 * set before build(), and recyclerView must also be set when a touch handler is given. The
 * decoration it returns uses tabAdapter item ids to decide which rows carry a strip. It uses the
 * helper to measure the strip and to tell whether a row starts its group. Data changes in the
 * adapter reach the helper as cache clears.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Builds the sale page's sticky header decoration: the tab strip of the TabAdapter is drawn above
 * the first section of its group and stays pinned under the action bar while that group scrolls
 * by. build() also registers the touch handler for taps on the pinned strip and clears the header
 * cache when the sections change.
 */
public final class ItemDecorationBuilder {

    private HomeSectionAdapter adapter;

    private ScrollRecyclerView recyclerView;

    private TabAdapter tabAdapter;

    private boolean overlay;

    /**
     * The lowest y the strip is drawn at. With 150, the pinned strip stays at y 150 even after its
     * section has scrolled higher.
     */
    private int actionBarHeight;

    private SectionHeaderHelper stickyHelper;

    private StickyHeaderTouchHandler touchHandler;

    private TouchCallback touchListener;

    public final ItemDecorationBuilder setAdapter(HomeSectionAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public final ItemDecorationBuilder setRecyclerView(ScrollRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    /**
     * overlay: whether the strip is drawn over the first section of its group instead of above it.
     */
    public final ItemDecorationBuilder setTabAdapter(TabAdapter tabAdapter, boolean overlay) {
        this.tabAdapter = tabAdapter;
        this.overlay = overlay;
        return this;
    }

    public final ItemDecorationBuilder setActionBarHeight(int actionBarHeight) {
        this.actionBarHeight = actionBarHeight;
        return this;
    }

    public final ItemDecorationBuilder setStickyHelper(SectionHeaderHelper stickyHelper) {
        this.stickyHelper = stickyHelper;
        return this;
    }

    public final ItemDecorationBuilder setTouchHandler(StickyHeaderTouchHandler touchHandler) {
        this.touchHandler = touchHandler;
        return this;
    }

    public final ItemDecorationBuilder setTouchListener(TouchCallback touchListener) {
        this.touchListener = touchListener;
        return this;
    }

    public final RecyclerView.ItemDecoration build() {
        final SectionHeaderHelper helper = this.stickyHelper;
        // Each change, insert and remove clears the helper's cache, so a header measured for old
        // data is not drawn again. Moves are not observed.
        this.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                helper.clearCache();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                helper.clearCache();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                helper.clearCache();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                helper.clearCache();
            }
        });
        // Without a touch handler, no item touch listener is added and touchListener goes unused.
        if (this.touchHandler != null) {
            this.touchHandler.setListener(this.touchListener);
            this.recyclerView.addOnItemTouchListener(this.touchHandler);
        }
        // The decoration gets the helper captured above, so a later setStickyHelper call does not
        // affect it.
        return new StickyHeaderDecoration(this.tabAdapter, helper, this.overlay, this.actionBarHeight);
    }

    /**
     * Draws the tab strip of the group under the first visible sections.
     */
    static final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
        private final TabAdapter tabAdapter;

        private final SectionHeaderHelper helper;

        private final boolean overlay;

        private final int actionBarHeight;

        StickyHeaderDecoration(TabAdapter tabAdapter, SectionHeaderHelper helper, boolean overlay, int actionBarHeight) {
            this.tabAdapter = tabAdapter;
            this.helper = helper;
            this.overlay = overlay;
            this.actionBarHeight = actionBarHeight;
        }

        /**
         * A row carries a strip only when it is bound to an adapter position and tabAdapter
         * reports a nonzero id for that position.
         */
        private boolean hasHeader(RecyclerView.ViewHolder holder) {
            int position = holder.getAdapterPosition();
            return position != RecyclerView.NO_POSITION && this.tabAdapter.getItemId(position) != 0;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
            // Space is reserved only in non-overlay mode and only above a group's first row. For
            // example, a 120-pixel strip pushes that row down by 120.
            if (!this.overlay && hasHeader(holder) && this.helper.isFirstInGroup(holder)) {
                outRect.set(0, this.helper.getHeaderHeight(holder), 0, 0);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }

        @Override
        public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            // Children are scanned in child order, and only the first one with a header is drawn:
            // every pass through the body ends in continue or return.
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
                if (!hasHeader(holder)) {
                    continue;
                }
                View header = this.helper.measureHeaderView(holder);
                if (header == null) {
                    // A null measurement ends the whole drawing pass rather than trying later
                    // children.
                    return;
                }
                // On a group's first row the strip sits just above it (or on it in overlay mode):
                // top 400 with height 120 gives 280. On any other row it starts at 0. With an
                // action bar of 150, 280 stays, while 0 or 80 becomes 150.
                int top = this.helper.isFirstInGroup(holder)
                        ? child.getTop() - (this.overlay ? 0 : header.getHeight())
                        : 0;
                // Pinned just under the action bar once its section has scrolled up to it.
                top = Math.max(top, this.actionBarHeight);
                // Save and restore keep the translation from affecting later drawing on the same
                // canvas.
                canvas.save();
                canvas.translate(0, top);
                header.draw(canvas);
                canvas.restore();
                return;
            }
        }
    }
}
