package com.torlanix.event;

import android.widget.EditText;

/**
 * Asks for a date picker preset to the given date, writing into the given edit text.
 */
public class MemberzoneSettingDatePickerEvent {
    private EditText mEditText;
    private int mYear;
    private int mMonth;
    private int mDay;

    public MemberzoneSettingDatePickerEvent(EditText editText, int year, int month, int day) {
        // Keeps the EditText itself, so the event holds on to its screen's view while it lives.
        mEditText = editText;
        mYear = year;
        // Year, month and day are passed on unchecked.
        mMonth = month;
        mDay = day;
    }

    public EditText getEditText() {
        return mEditText;
    }

    public int getYear() {
        return mYear;
    }

    public int getMonth() {
        return mMonth;
    }

    public int getDay() {
        return mDay;
    }
}
