/*
 * Click handler that calls AppUtils.showInfo with no arguments, so neither the clicked view nor
 * the sale page is passed on.
 */
package app.ui;

import android.view.View;

final class ShowInfoClickListener implements View.OnClickListener {
    private SalePageActivity activity;


    ShowInfoClickListener(SalePageActivity salePageActivity) {
        this.activity = salePageActivity;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.showInfo();
    }
}
