package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Uses for displaying SKU of sale product.
 */
public class SkuFlowLayout extends LinearLayout implements SalePageSkuHelper.SkuSelectionNotifier {
    private LinearLayout currentRow;

    public SkuItemAdapter adapter;

    private int remainingWidth;
    private int maxRowWidth;

    public SkuFlowLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final WindowManager wm = (WindowManager) new ContextHolder(context).context
            .getSystemService(Context.WINDOW_SERVICE);
        final Display display = wm.getDefaultDisplay();
        // The row width comes from the screen width, not this layout's measured width, so it is
        // fixed when the view is constructed.
        this.maxRowWidth = (display.getWidth() - AppUtils.dpToPx(20.0F));
        // Starting full makes the first addItem call overflow and create the first row, so
        // currentRow is never null when a button is added.
        this.remainingWidth = this.maxRowWidth;

        this.context = context;
    }

    public SkuFlowLayout(final Context context) {
        super(context);
        final WindowManager wm = (WindowManager) (new ContextHolder(context).context
            .getSystemService(Context.WINDOW_SERVICE));
        final Display display = wm.getDefaultDisplay();
        this.maxRowWidth = (display.getWidth() - AppUtils.dpToPx(20.0F));
        this.remainingWidth = this.maxRowWidth;

        this.context = context;
    }

    public void setAdapter(final SkuItemAdapter adapter) {
        this.adapter = adapter;
    }

    private LinearLayout createRow() {
        final LinearLayout row = new LinearLayout(this.context);
        row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                                             LayoutParams.MATCH_PARENT));
        row.setOrientation(LinearLayout.HORIZONTAL);
        return row;
    }

    /**
     * Add a sale product SKU Button to flow layout.
     * {@link SkuItemAdapter#createItemView(LayoutInflater, int)} is needed for
     * implementing the SKU button style.
     */
    public final void addItem(final LayoutInflater inflater, final int pos,
                              final SkuClickListener l) {
        final int lrPadding = 15;
        final int itemWidth = this.adapter.getItemWidth() + lrPadding; // Also
                                                                   // add right
                                                                   // and left
                                                                   // padding.
        final Button button = this.adapter.createItemView(inflater, pos);
        button.setOnClickListener(l);

        boolean overflow = false;
        // Example: with maxRowWidth 700 and items 100 + 15 = 115 wide, six buttons fill 690 and
        // the seventh starts a new row.
        if ((this.remainingWidth + itemWidth) > this.maxRowWidth) {
            overflow = true;
        }

        if (overflow) {
            // The new row starts at 0 and the item width is added below.
            this.remainingWidth = 0;
            this.currentRow = createRow();
            this.addView(this.currentRow);
        }

        this.remainingWidth += itemWidth;
        this.currentRow.addView(button);
        this.adapter.onItemAdded(button);
    }

    public String propName;

    /**
     * Update propName, the tag of the selected SKU button of this layout.
     *
     * @param propName
     *            the tag of the selected button
     */
    public void setPropName(final String propName) {
        this.propName = propName;
    }

    /**
     * Rows are the child ViewGroups; every button in them is unselected.
     */
    private void clearSelection() {
        for (int i = 0; i < getChildCount(); ++i) {
            final View rowView = getChildAt(i);
            if (rowView instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) rowView).getChildCount(); ++j) {
                    ((ViewGroup) rowView).getChildAt(j).setSelected(false);
                }
            }
        }
    }

    private SalePageSkuHelper.SkuSelectionNotifier nextNotifier;

    /**
     * Sets the notifier of the next SKU flow layout, which is refreshed after
     * this layout has been refreshed.
     */
    @Override
    public void setNextNotifier(final SalePageSkuHelper.SkuSelectionNotifier notifier) {
        this.nextNotifier = notifier;
    }

    private SalePageSkuHelper.SkuSelectionCallback callback;
    private boolean              clicked;
    private Context              context;

    /**
     * Set true to indicate the SKU flow layout is clicked, so the next refresh
     * only restores the selection instead of choosing the first available SKU.
     */
    public void setClicked(final boolean clicked) {
        this.clicked = clicked;
    }

    /**
     * Refreshes the selection and enabled state of the SKU buttons.
     * <p>
     * After a click the selected button is restored; otherwise the first
     * available button is selected. Then the callback is notified and the next
     * SKU flow layout is refreshed.
     */
    @Override
    public final void refresh() {
        clearSelection();

        if (this.clicked) {
            this.clicked = false;
            for (final View view : this.adapter.getItems()) {
                final String next = this.propName;
                if (this.nextNotifier == null) {
                    final String selectedKey = this.callback.getSelectedProperties();
                    // The selected key ends with this layout's tag; the chosen button is the one
                    // whose whole tag equals propName.
                    if (selectedKey.endsWith(next) && view.getTag().toString().equals(next)) {
                        view.setSelected(true);
                        break;
                    }
                } else {
                    if (view.getTag().toString().equals(next)) {
                        view.setSelected(true);
                        break;
                    }
                }
            }

        } else {

            String sId = null;
            boolean firstFitFound = false;

            for (final View view : this.adapter.getItems()) {
                if (this.nextNotifier == null) {
                    this.setPropName(view.getTag().toString());
                    final String propSet = this.callback.getSelectedProperties();
                    final SalePageSkuHelper helper = SkuFlowLayout.this.skuHelper;
                    AppUtils.init();
                    // A key missing from skuCounts is passed as -1, and a result of 0 or less
                    // disables the button.
                    final int value = helper.getStock(helper.idByPropertyName.get(propSet) != null
                            ? helper.idByPropertyName.get(propSet).intValue() : -1);
                    if (value <= 0) {
                        view.setSelected(false);
                        view.setEnabled(false);
                    } else {
                        view.setEnabled(true);
                        if (!firstFitFound) {
                            firstFitFound = true;
                            view.setSelected(true);
                            sId = view.getTag().toString();
                        }
                    }
                } else {// select the first enabled view
                    // Layouts with a next notifier select the first enabled button and leave the
                    // others unchanged.
                    if (firstFitFound || !view.isEnabled()) {
                        continue;
                    }
                    firstFitFound = true;
                    view.setSelected(true);
                    view.setEnabled(true);
                    this.setPropName(view.getTag().toString());
                    break;
                }
            }

            // Probing set propName to each tag in turn, so it is set back to the first available
            // one; if none is available it keeps the last tag probed.
            if ((this.nextNotifier == null) && firstFitFound) {
                this.setPropName(sId);
            }
        }
        // The next layout is refreshed after the callback, so its state depends on this layout's
        // propName.
        this.callback.refreshSelection();
        if (this.nextNotifier != null) {
            this.nextNotifier.refresh();
        }
    }

    private SalePageSkuHelper skuHelper;

    public void setSalePageSKUHelper(final SalePageSkuHelper salePageSKUHelper) {
        this.skuHelper = salePageSKUHelper;
    }

    public void setCallback(final SalePageSkuHelper.SkuSelectionCallback skuSelectionCallback) {
        this.callback = skuSelectionCallback;
    }
}
