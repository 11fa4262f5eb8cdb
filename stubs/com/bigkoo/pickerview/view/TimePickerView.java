// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView: packages com.bigkoo.pickerview and
// com.contrarywind), which is not served here. Written from its callers in the app.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Wheels for year, month, day, hour, minute and second (those switched on by the type array),
 * kept inside the range date. Submit reports the shown time with milliseconds at 0; fields
 * without a wheel keep the value of the initial date.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final Calendar start;
    private final Calendar end;
    private Calendar current;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? (Calendar) options.startDate.clone() : Calendar.getInstance();
        if (options.startDate == null) {
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        end = options.endDate != null ? (Calendar) options.endDate.clone() : Calendar.getInstance();
        if (options.endDate == null) {
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        start.getTimeInMillis();
        end.getTimeInMillis();
        setDate(options.date);

        for (int i = 0; i < FIELDS.length; i++) {
            final int index = i;
            // Each wheel in this stub is a platform NumberPicker, whereas Android-PickerView
            // builds its time wheels from its own WheelView.
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setFormatter(value -> (index == 1 ? value + 1 : value) + UNITS[index]);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged(index, newVal));
            wheels[i] = wheel;
            if (options.type == null || (i < options.type.length && options.type[i])) {
                wheelContainer.addView(wheel, new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        refreshWheels();
    }

    /** Shows the given time, or now when null, moved inside the range. */
    public void setDate(Calendar date) {
        current = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        current.set(Calendar.MILLISECOND, 0);
        clamp();
        if (wheels[0] != null) {
            refreshWheels();
        }
    }

    private void onWheelChanged(int index, int value) {
        if (index == 2) {
            current.set(Calendar.DAY_OF_MONTH, value);
        } else {
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(FIELDS[index], value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        clamp();
        refreshWheels();
    }

    private void clamp() {
        if (current.before(start)) {
            current = (Calendar) start.clone();
        } else if (current.after(end)) {
            current = (Calendar) end.clone();
        }
    }

    private boolean samePrefix(Calendar other, int count) {
        for (int i = 0; i < count; i++) {
            if (current.get(FIELDS[i]) != other.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }

    private void refreshWheels() {
        for (int i = 0; i < FIELDS.length; i++) {
            int min = samePrefix(start, i) ? start.get(FIELDS[i]) : current.getActualMinimum(FIELDS[i]);
            int max = samePrefix(end, i) ? end.get(FIELDS[i]) : current.getActualMaximum(FIELDS[i]);
            NumberPicker wheel = wheels[i];
            wheel.setMinValue(Math.min(min, max));
            wheel.setMaxValue(max);
            wheel.setValue(current.get(FIELDS[i]));
            wheel.setWrapSelectorWheel(false);
        }
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(current.getTime(), v);
        }
    }
}
