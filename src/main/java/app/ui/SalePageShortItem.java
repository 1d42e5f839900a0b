/*
 * List item that wraps a sale page and the tag of its source. It reports a fixed id as its layout
 * for view-type selection.
 */
package app.ui;

import com.torlanix.data.model.salepage.SalePageShort;

public final class SalePageShortItem<T extends SalePageShort> implements ViewTypeItem<SalePageShort> {

    public SalePageShort salePage;
    public String sourceTag;

    public SalePageShortItem(T shortItem, String sourceTag) {
        this.salePage = shortItem;
        this.sourceTag = sourceTag;
    }

    @Override
    public int getLayoutResId() {
        // Every instance returns the same id, whatever salePage holds.
        return R.id.nysdk_homepage_layout_sale_page;
    }

}
