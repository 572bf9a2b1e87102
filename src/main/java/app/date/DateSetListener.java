/*
 * The dialog calls onDateSet with the chosen day. The listener writes that day into the Calendar
 * it shares with the registration screen, then formats that same Calendar for display.
 */
package app.date;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.DateFormat;
import java.util.Calendar;

import app.databinding.RegisterBinding;

/**
 * Puts the picked date of birth into the registration form's calendar and shows it in the date
 * field, in the long format that the date picker's opener parses back.
 */
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final RegisterBinding binding;

    public DateSetListener(Calendar calendar, RegisterBinding binding) {
        this.calendar = calendar;
        this.binding = binding;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // month is zero-based, as Calendar.set expects, so 2000, 0, 15 gives 15 January 2000; the
        // time-of-day fields keep their earlier values.
        calendar.set(year, month, dayOfMonth);
        binding.dateOfBirth.setText(DateFormat.getDateInstance(DateFormat.LONG).format(calendar.getTime()));
    }
}
