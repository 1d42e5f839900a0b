package app.ui;

/**
 * Sale-start reminder of a sale page that has not started selling: asks first, then opens the
 * calendar.
 */
interface SaleCalendarListener {
    void showCalendarConfirm();

    /**
     * Called after the user accepts the prompt from showCalendarConfirm.
     */
    void onCalendarConfirmed();
}
