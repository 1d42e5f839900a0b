/*
 * Layout whose child TextViews act as category tabs for a scrolling product list. setRecyclerView
 * wires it to a ScrollRecyclerView once, then labels each child from the tab items and gives each
 * one a click listener. As the list scrolls, the inner ScrollListener finds the list item under an
 * anchor line below the action bar and marks the matching tab selected. It also pauses image
 * loading while the list moves. The static accessors expose private state to the external click
 * listener, and the scrolled tab index is kept through instance-state save and restore.
 */
package com.torlanix.product.productplus.stickytab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import app.ui.MainApplication;
import app.ui.AppUtils;
import app.ui.SalePageActivity;
import app.ui.SavedStateCreator;
import app.ui.ScrollRecyclerView;
import app.ui.StickyTabClickListener;
import app.ui.TabPagerActivity;

public class StickyTab extends LinearLayout {
    private final int minTabs = 1;
    /**
     * Created with the view and handed to the recycler's scroll handler in setRecyclerView.
     */
    private ScrollListener scrollListener = new ScrollListener();
    private ScrollRecyclerView recyclerAdapter;
    /**
     * Written by setSelectedPosition from the click listener and read back through
     * getSelectedPosition. It is separate from position, which tracks the tab chosen by scrolling.
     */
    private int selectedPosition;
    private List<SalePageActivity.CategoryTab> tabItems;
    private Toolbar toolbar;
    private int tabCount;
    /**
     * Tab index last selected by scrolling, 0 to 2; this is the value kept in SavedState.
     */
    private int position;
    private Paint paint;
    private int actionBarHeight;

    // 供外部的點擊事件存取內部狀態
    public static int setSelectedPosition(StickyTab tab, int selectedPosition) {
        // Returns the stored value, so a caller can assign it and use it in one expression.
        tab.selectedPosition = selectedPosition;
        return selectedPosition;
    }

    public static List getTabItems(StickyTab tab) {
        return tab.tabItems;
    }

    public static ScrollRecyclerView getRecyclerView(StickyTab tab) {
        return tab.recyclerAdapter;
    }

    public static int getSelectedPosition(StickyTab tab) {
        return tab.selectedPosition;
    }

    public static ScrollListener getScrollListener(StickyTab tab) {
        return tab.scrollListener;
    }

    public static Toolbar getToolbar(StickyTab tab) {
        return tab.toolbar;
    }

    /**
     * Skips initPaint, so paint stays null and actionBarHeight stays 0 for a view built this way.
     */
    public StickyTab(final Context context) {
        super(context);
    }

    public StickyTab(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        initPaint(context);
    }

    public StickyTab(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        initPaint(context);
    }

    private void initPaint(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1.0f);

        TypedValue tv = new TypedValue();
        // actionBarHeight is set only when the theme defines actionBarSize; otherwise it keeps 0.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
        {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
    }

    public void setRecyclerView(ScrollRecyclerView recyclerView, List<SalePageActivity.CategoryTab> tabItems, Toolbar toolbar) {
        // Only the first call wires anything. Later calls return at once and keep the first list,
        // toolbar and tab items.
        if (recyclerAdapter != null) {
            return;
        }
        this.toolbar = toolbar;
        recyclerAdapter = recyclerView;
        ((SalePageActivity.ScrollHandler) recyclerAdapter.scrollListener).delegate = scrollListener;
        this.tabItems = tabItems;
        updateTabs();
    }

    /**
     * Needs a TextView child at every index from 0 to item count minus one; a missing child makes
     * getChildAt return null and setText throw. Children beyond the item count keep their old
     * text.
     */
    public final void updateTabs() {
        int count = tabItems.size();
        tabCount = count;

        int position =  0;
        for (SalePageActivity.CategoryTab item : tabItems) {
            TextView view2 = (TextView) getChildAt(position++);
            view2.setText(item.title);
            // position has already been incremented, so position - 1 is this item's own index; the
            // first item gets 0.
            view2.setOnClickListener(new StickyTabClickListener(this, position -1 , item));
        }

    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isInEditMode()) {
            return;
        }

        if (!isInEditMode() && tabCount != 0) {
            return;
        }
    }

    @Override
    public void onRestoreInstanceState(final Parcelable state) {
        // The state must be the SavedState built by onSaveInstanceState, or the cast fails. Only
        // the stored index is put back before a relayout is requested.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        position = savedState.position;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.position = position;
        return savedState;
    }

    public static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new SavedStateCreator();

        int position;

        /**
         * The byte argument is ignored; this delegates to the Parcel constructor.
         */
        public SavedState(final Parcel in, final byte b) {
            this(in);
        }

        public SavedState(final Parcelable superState) {
            super(superState);
        }

        /**
         * Reads in the same order writeToParcel writes: the superclass state first, then position.
         */
        private SavedState(final Parcel in) {
            super(in);
            position = in.readInt();
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(position);
        }
    }


    /**
     * Scroll callbacks for the list. onScrolled picks the tab for the item under the anchor line,
     * and onScrollStateChanged pauses or resumes image loading.
     */
    public final class ScrollListener extends RecyclerView.OnScrollListener {
        private StickyTab owner;
        // 設為 true 時，下一次停止捲動只重設這個 flag
        public boolean suppressNextIdle = false;


        private ScrollListener() {
            super();
            this.owner = StickyTab.this;
        }

        @Override
        public final void onScrolled(final RecyclerView recyclerView, final int sx, final int sy) {
            super.onScrolled(recyclerView, sx, sy);

            // Scans every adapter position and skips those with no laid-out view or a hidden view,
            // so only visible items are tested.
            int childCount = recyclerView.getLayoutManager().getItemCount();

            for(int i = 0; i < childCount ; i++){

                int index;
                View view = recyclerView.getLayoutManager().findViewByPosition(i);

                if(view == null){
                    continue;
                }

                if (!view.isShown()) {
                    continue;
                }

                int top = view.getTop();
                int buttom = view.getBottom();

                // The anchor is the action-bar height plus half the base margin. The first item
                // whose top is at or above it and whose bottom is below it is the match.
                int anchor = TabPagerActivity.TabPagerAdapter.TabInfo.getActionBarHeight() + MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.sale_page_base_margin_half);

                // Example: with an anchor of 120, an item spanning 100 to 300 matches; at adapter
                // position 4 it maps to tab 1, positions 0 to 2 map to tab 0, and 5 or more map to
                // tab 2.
                if (anchor >= top && anchor < buttom) {

                    AppUtils.notifyTabChanged();

                    // 第一個 toggle 從 i= 0 到 i = 2
                    if (i < 3){
                        index = 0;
                    } else if (i < 5) {
                        index = 1;
                    } else {
                        index = 2;
                    }



                    // All tabs are cleared first so exactly one stays selected; getChildAt(index)
                    // needs at least index + 1 children.
                    for(int iTab = 0; iTab < owner.getChildCount(); iTab++) {
                        owner.getChildAt(iTab).setSelected(false);
                    }
                    owner.getChildAt(index).setSelected(true);

                    position = index;

                    // Returns after the first match, so later items under the anchor are ignored.
                    return;
                }

            }
        }

        @Override
        public final void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Image loading resumes on every idle, even when the suppress flag below is
                // consumed.
                ImageLoader.getInstance().resume();

                if (suppressNextIdle) {
                    suppressNextIdle = false;
                    return;
                }

            } else {
                // Any state other than idle, such as dragging or settling, pauses image loading
                // until the next idle.
                ImageLoader.getInstance().pause();
            }
        }
    }
}
