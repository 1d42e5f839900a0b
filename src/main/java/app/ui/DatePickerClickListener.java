/*
 * Dialog button handler for VipMemberInfoFragment that opens a date picker preset to the year,
 * month and day carried by a MemberzoneSettingDatePickerEvent, tied to the event's edit text.
 */
package app.ui;

import android.content.DialogInterface;

import com.torlanix.event.MemberzoneSettingDatePickerEvent;

final class DatePickerClickListener implements DialogInterface.OnClickListener {
    private MemberzoneSettingDatePickerEvent event;
    private VipMemberInfoFragment fragment;

    DatePickerClickListener(VipMemberInfoFragment vipMemberInfoFragment, MemberzoneSettingDatePickerEvent memberzoneSettingDatePickerEvent) {
        this.fragment = vipMemberInfoFragment;
        this.event = memberzoneSettingDatePickerEvent;
    }

    /**
     * Every button index opens the picker, because which is not read.
     */
    public final void onClick(DialogInterface dialog, int which) {
        DatePickerFragment datePickerFragment2 = DatePickerFragment.newInstance(this.event.getYear(), this.event.getMonth(), this.event.getDay());
        datePickerFragment2.dateEditText = this.event.getEditText();
        // Shown through the fragment's manager under the tag datePicker.
        datePickerFragment2.show(this.fragment.getFragmentManager(), "datePicker");
    }
}
