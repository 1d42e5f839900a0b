/*
 * Callback receiving the selected sale page summary and its list position.
 */
package app.ui;

import com.torlanix.data.model.salepage.SalePageShort;

public interface OnSalePageSelectedListener {
    void onItemSelected(SalePageShort salePageShort, int position);
}
