package app.ui;

import android.content.DialogInterface;

/**
 * The positive button of the calendar prompt adds the sale start to the calendar.
 */
final class CalendarConfirmListener implements DialogInterface.OnClickListener {
    private CalendarSaleListener listener;

    CalendarConfirmListener(CalendarSaleListener calendarSaleListener) {
        this.listener = calendarSaleListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.listener.onCalendarConfirmed();
    }
}
