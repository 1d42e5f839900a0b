package app.ui;

import android.view.View;

/**
 * Buttons of the sale page's bottom bar: add-to-cart and buy-now open the SKU selection
 * (SalePageActivity2) with the matching action, share shares the page to Facebook, and the
 * reminder asks to put the sale start in the calendar.
 */
final class BottomBarClickListener implements View.OnClickListener {
    private SalePageActivity activity;

    BottomBarClickListener(SalePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BottomBar bottomBar = this.activity.bottomBar;
        if (bottomBar.salePage == null || bottomBar.salePage.data == null) {
            return;
        }
        if (view == bottomBar.addToCartButton) {
            ActivityLauncher2.startSalePage(this.activity, "com.torlanix.product.ADD_TO_CART", bottomBar.salePage.data);
        } else if (view == bottomBar.buyNowButton) {
            ActivityLauncher2.startSalePage(this.activity, "com.torlanix.product.BUY_NOW", bottomBar.salePage.data);
        } else if (view == bottomBar.shareButton) {
            this.activity.shareSalePage();
        } else if (view == bottomBar.calendarButton) {
            new CalendarSaleListener(this.activity).showCalendarConfirm();
        }
    }
}
