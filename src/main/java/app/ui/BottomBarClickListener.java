package app.ui;

import android.view.View;

/**
 * Buttons of the sale page's bottom bar besides add-to-cart and buy-now (AddToCartButtons of their
 * own): share shares the page to Facebook, and the reminder asks to put the sale start in the
 * calendar.
 */
final class BottomBarClickListener implements View.OnClickListener {
    private SalePageActivity activity;

    BottomBarClickListener(SalePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BottomBar bottomBar = this.activity.bottomBar;
        // Clicks are ignored until a sale page with data has been set.
        if (bottomBar.salePage == null || bottomBar.salePage.data == null) {
            return;
        }
        // Compared by identity, since both buttons share this listener.
        if (view == bottomBar.shareButton) {
            this.activity.shareSalePage();
        } else if (view == bottomBar.calendarButton) {
            new CalendarSaleListener(this.activity).showCalendarConfirm();
        }
    }
}
