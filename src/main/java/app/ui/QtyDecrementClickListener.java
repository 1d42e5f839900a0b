package app.ui;

import android.view.View;

/**
 * Lowers the quantity of the SKU selection by one, down to 1.
 */
final class QtyDecrementClickListener implements View.OnClickListener {
    private SalePageActivity2 host;

    QtyDecrementClickListener(SalePageActivity2 host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        String str = host.quantityView.text.getText().toString();
        // An empty field counts as 0, so nothing changes. The quantity never goes below 1.
        int qty = str.length() > 0 ? Integer.parseInt(str) : 0;
        if (qty > 1) {
            host.quantityView.setQty(qty - 1);
        }
    }
}
