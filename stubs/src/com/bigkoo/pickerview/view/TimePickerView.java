// Stand-in for Android-PickerView (com.bigkoo.pickerview.view): a date/time picker with one wheel per chosen field, kept inside the range.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Calendar selected = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final int[] minimums = new int[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        if (options.date != null) selected.setTimeInMillis(options.date.getTimeInMillis());
        for (int i = 0; i < 6; i++) {
            if (i >= options.type.length || !options.type[i]) continue;
            final int index = i;
            wheels[i] = addWheel();
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                set(FIELDS[index], minimums[index] + newVal);
                refresh();
                if (mPickerOptions.timeSelectChangeListener != null)
                    mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(selected.getTime());
            });
        }
        refresh();
    }

    /** Sets one field without letting a too-large day roll into the next month. */
    private void set(int field, int value) {
        int day = selected.get(Calendar.DAY_OF_MONTH);
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(field, value);
        if (field != Calendar.DAY_OF_MONTH)
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /** Clamps each field, from the year down, to what the range allows, and refills the wheels. */
    private void refresh() {
        Calendar start = mPickerOptions.startDate;
        Calendar end = mPickerOptions.endDate;
        boolean atStart = start != null, atEnd = end != null;
        for (int i = 0; i < 6; i++) {
            int field = FIELDS[i];
            int min = atStart ? start.get(field) : field == Calendar.YEAR ? 1900 : selected.getActualMinimum(field);
            int max = atEnd ? end.get(field) : field == Calendar.YEAR ? 2100 : selected.getActualMaximum(field);
            if (field == Calendar.DAY_OF_MONTH) max = Math.min(max, selected.getActualMaximum(field));
            if (max < min) max = min;
            int value = Math.max(min, Math.min(max, selected.get(field)));
            if (value != selected.get(field)) set(field, value);
            atStart = atStart && value == start.get(field);
            atEnd = atEnd && value == end.get(field);
            minimums[i] = min;
            if (wheels[i] != null) {
                String[] values = new String[max - min + 1];
                int shown = field == Calendar.MONTH ? 1 : 0;
                for (int v = min; v <= max; v++) values[v - min] = (v + shown) + mPickerOptions.labels[i];
                setValues(wheels[i], values, value - min);
            }
        }
    }

    @Override
    protected void returnData(View submit) {
        // The Date here keeps the millisecond part of the initial calendar. The library rebuilds
        // the date by parsing the wheels' text to whole seconds, so its milliseconds are 0.
        if (mPickerOptions.timeSelectListener != null)
            mPickerOptions.timeSelectListener.onTimeSelect(selected.getTime(), submit);
    }
}
