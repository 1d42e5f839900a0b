/*
 * Shows a date picker dialog and writes the chosen date into an optional EditText. newInstance
 * stores a 1-based year, month and day in the arguments only when all three are non-zero.
 * onCreateDialog reads each part back, converts the month to Calendar's 0-based form, and falls
 * back to today for any part that is missing. onDateSet converts the month back and formats an
 * unpadded year-month-day string. The caller must assign dateEditText before a date is set, or the
 * result is dropped.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Calendar;

public final class DatePickerFragment extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {

    /**
     * These keys are shared by newInstance and onCreateDialog. Renaming one side alone makes the
     * dialog always open on today.
     */
    private static String yearKey = "datepickerfragment.bundle.year";
    private static String monthKey = "datepickerfragment.bundle.month";
    private static String dayKey = "datepickerfragment.bundle.day";

    /**
     * 給予 Fragment 一個默認的日期，不傳的話就是 the current date
     */
    public static DatePickerFragment newInstance(int year, int month, int day) {
        DatePickerFragment f = new DatePickerFragment();

        // Zero in any part means no default is given. For example, a month of 0 stores no
        // arguments at all, and the dialog opens on today.
        if (year != 0 && month != 0 && day != 0) {
            Bundle args = new Bundle();
            args.putInt(yearKey, year);
            args.putInt(monthKey, month);
            args.putInt(dayKey, day);
            f.setArguments(args);
        }

        return f;
    }

    /**
     * This field is public and set by the caller. If it is null, the picked date is shown nowhere.
     */
    public EditText dateEditText;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int year;
        int month;
        int day;


        final Calendar c = Calendar.getInstance();

        final int currentYear = c.get(Calendar.YEAR);
        final int currentMonth = c.get(Calendar.MONTH);
        final int currentDay = c.get(Calendar.DAY_OF_MONTH);

        // Each part is checked separately, but newInstance always writes all three parts or none.
        if (getArguments() != null && getArguments().containsKey(yearKey)) {
            year = getArguments().getInt(yearKey);
        } else {
            year = currentYear;
        }

        if (getArguments() != null && getArguments().containsKey(monthKey)) {
            // The stored month is 1-based, while Calendar.MONTH is 0-based.
            month = getArguments().getInt(monthKey) - 1;
        } else {
            month = currentMonth;
        }

        if (getArguments() != null && getArguments().containsKey(dayKey)) {
            day = getArguments().getInt(dayKey);
        } else {
            day = currentDay;
        }

        // Create a new instance of TitledDatePickerDialog and return it
        return new TitledDatePickerDialog(this, getActivity(), this, year, month, day);

    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The picker's month is 0-based, hence the +1, and no part is zero-padded. For example,
        // month index 0 and day 7 give "-1-7" after the year.
        String dateText  = String.valueOf(year) + "-" + String.valueOf(month + 1) + "-" + String.valueOf(day);
        if (dateEditText != null) {
            dateEditText.setText(dateText);
        }
    }

}
