/*
 * Keeps a row of TextView tabs in step with a ViewPager in both directions. setViewPager registers
 * the single PageListener and builds the tabs through notifyDataSetChanged. Each tab's TabClick
 * moves the pager, and the pager's onPageSelected calls selectTab to restyle the tabs and scroll
 * them, then forwards the event. Tabs exist only after setViewPager, and TabClick reads the
 * viewPager field when it is tapped.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Scrollable row of tab titles bound to a ViewPager: one tab per page title, the current page's
 * tab selected; a tap moves the pager (and tells the custom tab listener), and the pager's page
 * changes are passed on to the listener set with setOnPageChangeListener.
 */
public class TabStripView extends HorizontalScrollView {

    /**
     * Child index equals page position; selectTab, getTabAt and TabClick all depend on that.
     */
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    /**
     * It is read on every callback, so it can be set before or after setViewPager.
     */
    private ViewPager.OnPageChangeListener delegateListener;
    private View.OnClickListener customTabClickListener;
    /**
     * A single instance, so the same object can be removed from a previous pager.
     */
    private final PageListener pageListener = new PageListener();

    public TabStripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the container to the strip's width, so weighted tabs share the
        // full width when they fit.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        this.tabsContainer = new LinearLayout(context);
        this.tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(this.tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCustomTabClickListener(View.OnClickListener listener) {
        this.customTabClickListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegateListener = listener;
    }

    /**
     * Binds the strip to the pager and builds the tabs from the pager adapter's page titles.
     */
    public void setViewPager(ViewPager pager) {
        // Detaching from the old pager stops its page changes from restyling these tabs.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this.pageListener);
        }
        this.viewPager = pager;
        pager.addOnPageChangeListener(this.pageListener);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the adapter's titles.
     */
    public void notifyDataSetChanged() {
        // Cleared first, so with no pager or no adapter the strip is left empty.
        this.tabsContainer.removeAllViews();
        if (this.viewPager == null || this.viewPager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = this.viewPager.getAdapter();
        // 12dp in pixels; at density 2.0 this gives 24px of side padding and 12px above and below.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title != null ? title : "");
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            tab.setFocusable(true);
            tab.setOnClickListener(new TabClick(i));
            // Width 0 with weight 1 gives every tab an equal share of the row.
            this.tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Marks the pager's current page at once; without this, no tab looks selected until the
        // first page change.
        selectTab(this.viewPager.getCurrentItem());
    }

    /**
     * Number of tabs shown.
     */
    public int getTabCount() {
        return this.tabsContainer.getChildCount();
    }

    /**
     * The tab view at this position.
     */
    public View getTabAt(int position) {
        return this.tabsContainer.getChildAt(position);
    }

    /**
     * For a position with no tab, every tab is unselected and no scroll happens, because
     * getChildAt returns null.
     */
    private void selectTab(int position) {
        for (int i = 0; i < this.tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) this.tabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTextColor(selected ? Color.BLACK : Color.GRAY);
        }
        View current = this.tabsContainer.getChildAt(position);
        if (current != null) {
            // Scrolls so the tab is centred: a tab 100 wide at left 500 in a strip 400 wide gives
            // 500 - 150 = 350, and tabs near the start clamp to 0.
            smoothScrollTo(Math.max(0, current.getLeft() - (getWidth() - current.getWidth()) / 2), 0);
        }
    }

    private final class TabClick implements View.OnClickListener {
        private final int position;

        TabClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The custom listener gets the tapped tab view before the pager is moved.
            if (customTabClickListener != null) {
                customTabClickListener.onClick(view);
            }
            // Tabs are not restyled here; when the page changes, the pager calls onPageSelected,
            // which does it.
            viewPager.setCurrentItem(this.position);
        }
    }

    private final class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (delegateListener != null) {
                delegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Restyles first, so the delegate already sees the new tab as selected.
            selectTab(position);
            if (delegateListener != null) {
                delegateListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegateListener != null) {
                delegateListener.onPageScrollStateChanged(state);
            }
        }
    }
}
