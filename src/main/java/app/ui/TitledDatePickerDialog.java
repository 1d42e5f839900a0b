/*
 * DatePickerDialog that opens at the given year, month and day. It reports the chosen date to the
 * second fragment argument, which acts as the date-set listener, and keeps the first fragment as
 * owner. Both title paths pass one constant string. onDateChanged lets the base class handle the
 * change first and then sets the title again, because DatePickerDialog can retitle itself when the
 * date changes.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.support.v4.app.FragmentActivity;
import android.widget.DatePicker;

final class TitledDatePickerDialog
        extends DatePickerDialog
{
    private DatePickerFragment owner;

    TitledDatePickerDialog(DatePickerFragment paramDatePickerFragment1, FragmentActivity fragmentActivity, DatePickerFragment paramDatePickerFragment2, int paramInt1, int paramInt2, int paramInt3)
    {
        // The month argument is zero-based, as DatePickerDialog expects.
        super(fragmentActivity, paramDatePickerFragment2, paramInt1, paramInt2, paramInt3);
        owner = paramDatePickerFragment1;
    }

    @Override
    public final void onDateChanged(DatePicker datePicker, int paramInt1, int paramInt2, int paramInt3)
    {
        super.onDateChanged(datePicker, paramInt1, paramInt2, paramInt3);
        owner.getResources();
        setTitle("\u65e5\u671f\u8a2d\u5b9a");
    }

    // Always shows the fixed title instead of the picked date
    @Override
    public final void setTitle(CharSequence charSequence)
    {
        owner.getResources();
        super.setTitle("\u65e5\u671f\u8a2d\u5b9a");
    }
}
