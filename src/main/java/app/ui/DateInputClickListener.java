/*
 * Click listener for MemberZoneForm date fields. It reads the clicked EditText and posts a
 * MemberzoneSettingDatePickerEvent on the default EventBus, carrying the field and the year, month
 * and day parsed from its text; whichever subscriber handles that event opens the picker.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;

import com.torlanix.event.MemberzoneSettingDatePickerEvent;

final class DateInputClickListener implements View.OnClickListener {
    private MemberZoneForm fragment;

    DateInputClickListener(MemberZoneForm fragment) {
        this.fragment = fragment;
    }

    /**
     * Event Listener For Date Picker Click.
     */
    @Override
    public final void onClick(View view) {
        // The clicked view must be an EditText; any other view throws ClassCastException.
        EditText editText = (EditText) view;
        // An empty field posts 0/0/0 so the picker opens without a preset date.
        if (editText.getText() == null || editText.getText().toString().isEmpty()) {
            final EventBus eventBus = EventBus.getDefault();
            eventBus.post(new MemberzoneSettingDatePickerEvent(editText,
                    0, 0, 0));
            return;
        }

        // Expects "year-month-day" like "1990-05-12"; any other number of parts falls back to
        // 0/0/0, and parts that are not numbers throw.
        String[] dateString = editText.getText().toString().split("-");
        if (dateString.length != 3) {
            final EventBus eventBus = EventBus.getDefault();
            eventBus.post(new MemberzoneSettingDatePickerEvent(editText,
                    0, 0, 0));
        } else {
            final EventBus eventBus = EventBus.getDefault();
            // The three parts are passed in order, so "1990-05-12" posts 1990, 5 and 12, because
            // Integer.valueOf drops the leading zero.
            eventBus.post(new MemberzoneSettingDatePickerEvent(editText,
                    Integer.valueOf(dateString[0]),
                    Integer.valueOf(dateString[1]),
                    Integer.valueOf(dateString[2])));
        }
    }
}
