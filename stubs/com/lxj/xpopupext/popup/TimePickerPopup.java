/* Stand-in for the XPopupExt library (com.lxj.xpopupext), which no registry serves: written from the app's call sites. */
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.listener.TimePickerListener;

import java.util.Calendar;
import java.util.Date;

/** A bottom sheet with one wheel per field of the mode (year, month, day, hour, minute). */
public class TimePickerPopup extends BottomPopupView {
    public enum Mode {
        YMD(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH),
        YM(Calendar.YEAR, Calendar.MONTH),
        YMDHM(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE),
        HM(Calendar.HOUR_OF_DAY, Calendar.MINUTE);

        final int[] fields;

        Mode(int... fields) {
            this.fields = fields;
        }
    }

    private Mode mode = Mode.YMD;
    private boolean showLabel = true;
    private Calendar date = Calendar.getInstance();
    private Calendar start;
    private Calendar end;
    private TimePickerListener listener;
    private NumberPicker[] wheels;

    public TimePickerPopup(@NonNull Context context) {
        super(context);
    }

    public TimePickerPopup setMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    public TimePickerPopup setShowLabel(boolean showLabel) {
        this.showLabel = showLabel;
        return this;
    }

    public TimePickerPopup setDefaultDate(Calendar date) {
        if (date != null) {
            this.date = (Calendar) date.clone();
        }
        return this;
    }

    public TimePickerPopup setDateRange(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    public TimePickerPopup setTimePickerListener(TimePickerListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout sheet = CommonPickerPopup.sheet(this, "", v -> {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        }, v -> {
            if (listener != null) {
                listener.onTimeConfirm(clamp().getTime(), v);
            }
            dismiss();
        });
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER);
        int pad = Math.round(4 * getResources().getDisplayMetrics().density);
        wheels = new NumberPicker[mode.fields.length];
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = new NumberPicker(getContext());
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            if (showLabel) {
                row.addView(CommonPickerPopup.label(getContext(), label(mode.fields[i]), pad));
            }
            final int field = mode.fields[i];
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                int day = date.get(Calendar.DAY_OF_MONTH);
                date.set(Calendar.DAY_OF_MONTH, 1);
                date.set(field, field == Calendar.MONTH ? newVal - 1 : newVal);
                if (field != Calendar.DAY_OF_MONTH) {
                    date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
                }
                refresh();
                if (listener != null) {
                    listener.onTimeChanged(date.getTime());
                }
            });
        }
        clamp();
        refresh();
        sheet.addView(row);
    }

    /** Keeps the date inside the range and sets each wheel's bounds and value from it. */
    private void refresh() {
        for (int i = 0; i < wheels.length; i++) {
            int field = mode.fields[i];
            int min;
            int max;
            if (field == Calendar.YEAR) {
                min = start != null ? start.get(Calendar.YEAR) : date.get(Calendar.YEAR) - 100;
                max = end != null ? end.get(Calendar.YEAR) : date.get(Calendar.YEAR) + 100;
            } else if (field == Calendar.MONTH) {
                min = 1;
                max = 12;
            } else {
                min = date.getActualMinimum(field);
                max = date.getActualMaximum(field);
            }
            wheels[i].setMinValue(min);
            wheels[i].setMaxValue(max);
            wheels[i].setValue(field == Calendar.MONTH ? date.get(field) + 1 : date.get(field));
        }
    }

    private Calendar clamp() {
        // In this stub, setDateRange bounds only the year wheel, so a month or day outside the
        // range can be shown until confirm. This clamp then snaps the date to the nearer range
        // end. XPopupExt's wheels stop at the range ends instead.
        if (start != null && date.before(start)) {
            date = (Calendar) start.clone();
        }
        if (end != null && date.after(end)) {
            date = (Calendar) end.clone();
        }
        return date;
    }

    private static String label(int field) {
        switch (field) {
            case Calendar.YEAR:
                return "年";
            case Calendar.MONTH:
                return "月";
            case Calendar.DAY_OF_MONTH:
                return "日";
            case Calendar.HOUR_OF_DAY:
                return "时";
            default:
                return "分";
        }
    }
}
