/*
 * The constructor reads the Builder once, builds a title, a row of NumberPicker wheels (day,
 * month, year, left to right) and the two buttons, then applies the dim and expand settings to the
 * sheet. The day wheel's range comes from the selected date's month and never changes, so
 * chosenMillis caps the day at the chosen month's length: a wheel built for January 31 and moved
 * to February 2023 gives February 28. The year wheel starts at the earlier of minDate's and the
 * selected year, and ends at maxDate's year (at least the selected year) or a century past the
 * selected year when maxDate is null. Each wheel change rewrites the title from the month name and
 * year.
 */
package datepicker;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the card date picker library that the purchases and transactions screens open (the
 * library is not on Maven Central): a bottom sheet with a wheel for each chosen part of the date
 * (0 year, 1 month, 2 day), a confirm and a cancel button. Confirming hands the chosen date, in
 * epoch milliseconds, to onConfirm.
 */
public class DateDialog extends BottomSheetDialog {
    public final NumberPicker year;
    public final NumberPicker month;
    public final NumberPicker day;
    public final TextView title;

    public DateDialog(Context context, Builder builder) {
        super(context, builder.theme != null ? builder.theme : 0);
        setCancelable(builder.cancelable);
        Calendar selected = Calendar.getInstance();
        selected.setTimeInMillis(builder.selectedDate);
        Calendar min = Calendar.getInstance();
        min.setTimeInMillis(builder.minDate);
        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(builder.maxDate != null ? builder.maxDate : builder.selectedDate);
        // Without a latest date the years run on for a century.
        int lastYear = max.get(Calendar.YEAR) + (builder.maxDate != null ? 0 : 100);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        if (builder._titleStyle != 0) {
            title.setTextAppearance(builder._titleStyle);
        }
        title.setVisibility(builder.showTitle ? TextView.VISIBLE : TextView.GONE);
        root.addView(title);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        day = wheel(context, wheels, 1, selected.getActualMaximum(Calendar.DAY_OF_MONTH), selected.get(Calendar.DAY_OF_MONTH),
                builder.showDays || builder.days.contains(2), null);
        month = wheel(context, wheels, 1, 12, selected.get(Calendar.MONTH) + 1, builder.days.contains(1),
                new DateFormatSymbols().getMonths());
        year = wheel(context, wheels, Math.min(min.get(Calendar.YEAR), selected.get(Calendar.YEAR)),
                Math.max(lastYear, selected.get(Calendar.YEAR)), selected.get(Calendar.YEAR), builder.days.contains(0), null);
        root.addView(wheels);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText(builder.cancelText);
        cancel.setOnClickListener(view -> {
            if (builder.onCancel != null) {
                builder.onCancel.invoke();
            }
            dismiss();
        });
        buttons.addView(cancel);
        Button confirm = new Button(context);
        confirm.setText(builder.confirmText);
        confirm.setOnClickListener(view -> {
            long chosen = chosenMillis();
            // A date after the latest one allowed gives the latest one.
            if (builder.maxDate != null && chosen > builder.maxDate) {
                chosen = builder.maxDate;
            }
            if (builder.onConfirm != null) {
                builder.onConfirm.invoke(chosen);
            }
            dismiss();
        });
        buttons.addView(confirm);
        root.addView(buttons);
        setContentView(root);
        showTitle();

        if (!builder.dimBackground && getWindow() != null) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        if (builder.fullScreen) {
            getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private NumberPicker wheel(Context context, LinearLayout wheels, int first, int last, int value, boolean shown,
                               String[] names) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(first);
        picker.setMaxValue(last);
        if (names != null) {
            picker.setDisplayedValues(java.util.Arrays.copyOf(names, last - first + 1));
        }
        picker.setValue(value);
        picker.setOnValueChangedListener((view, oldValue, newValue) -> showTitle());
        picker.setVisibility(shown ? NumberPicker.VISIBLE : NumberPicker.GONE);
        wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** The chosen day (the first of the month while the day wheel is hidden), at midnight. */
    public long chosenMillis() {
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(year.getValue(), month.getValue() - 1, 1);
        if (day.getVisibility() == NumberPicker.VISIBLE) {
            chosen.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        return chosen.getTimeInMillis();
    }

    private void showTitle() {
        if (month != null && year != null) {
            title.setText(month.getDisplayedValues()[month.getValue() - 1] + " " + year.getValue());
        }
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /** The dialog's settings; the screens set the fields they need. */
    public static final class Builder {
        public final Context context;
        /** The parts of the date that get a wheel: 0 year, 1 month, 2 day. */
        public List<Integer> days = java.util.Collections.emptyList();
        /** Display mode; 0, the wheels, is the only one. */
        public int mode;
        public boolean cancelable = true;
        public long minDate;
        public Long maxDate;
        public long selectedDate = System.currentTimeMillis();
        public boolean showTitle;
        public int _titleStyle;
        public Integer theme;
        public boolean showDays;
        public boolean dimBackground = true;
        public boolean fullScreen;
        public Function1<Object, ?> onConfirm;
        public String confirmText = "OK";
        public Function0<?> onCancel;
        public String cancelText = "Cancel";

        public Builder(Context context) {
            this.context = context;
        }

        public void setDays(List<Integer> days) {
            this.days = days;
        }
    }
}
