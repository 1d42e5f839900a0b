/*
 * Drives the sale page's add-to-calendar flow. showCalendarConfirm builds a question dialog whose
 * positive button, through CalendarConfirmListener, calls back onCalendarConfirmed. That method
 * records the sale page id in shared preferences and then asks SalePageActivity to add the sale
 * start to the calendar.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

final class CalendarSaleListener implements SaleCalendarListener {
    final SalePageActivity activity;

    CalendarSaleListener(SalePageActivity salePageActivity) {
        this.activity = salePageActivity;
    }

    @Override
    public final void showCalendarConfirm() {
        QuestionDialogFragment.Builder builder = new QuestionDialogFragment.Builder(activity);
        builder.messageStr = builder.activity.getString(R.string.sale_page_calendar_question);
        CalendarConfirmListener calendarConfirmListener = new CalendarConfirmListener(this);
        builder.positiveStr = builder.activity.getString(R.string.sale_page_calendar);
        builder.positiveListener = calendarConfirmListener;
        builder.negativeStr = builder.activity.getString(R.string.sale_page_calendar_already);
        // The negative button is given no listener, so no callback of this class runs for it.
        builder.negativeListener = null;
        builder.show();
    }

    @Override
    public final void onCalendarConfirmed() {
        SharedPreferences sharedPreferences = this.activity.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE);
        // The stored set is copied into a new HashSet before it is changed, because a set returned
        // by getStringSet must not be modified in place.
        Set hashSet = new HashSet(sharedPreferences.getStringSet("calendaredSalePageIds", new HashSet()));
        // The analytics event is sent only the first time a page id is recorded; the calendar
        // entry below is added on every confirmation.
        if (!hashSet.contains(String.valueOf(this.activity.bottomBar.salePage.data.Id))) {
            hashSet.add(String.valueOf(this.activity.bottomBar.salePage.data.Id));
            sharedPreferences.edit().putStringSet("calendaredSalePageIds", hashSet).apply();
            RequestFactory.sendEvent("ui_action", "btn_press", "開賣時通知我");
        }
        SalePageActivity.addSellingStartToCalendar(this.activity, this.activity.bottomBar.salePage);
    }
}
