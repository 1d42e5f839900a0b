/*
 * Turns a tap on a SKU option into a row update: the view's tag becomes the row's property name,
 * the row is marked clicked, and refresh rebuilds it.
 */
package app.ui;

import android.view.View;

/**
 * Selects the tapped SKU button of its row and refreshes the row, which refreshes the selection
 * of the screen and the rows after it.
 */
final class SkuPropertyClickListener implements SkuClickListener {
    private SalePageActivity2 activity;

    private SkuFlowLayout layout;

    SkuPropertyClickListener(SalePageActivity2 activity, SkuFlowLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        // Disabled options return at once, so an unavailable option cannot become the selection.
        if (!view.isEnabled()) {
            return;
        }
        // The tag must be set on every option view, since toString is called on it directly.
        this.layout.setPropName(view.getTag().toString());
        this.layout.setClicked(true);
        this.layout.refresh();
    }
}
