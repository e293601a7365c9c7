/*
 * Bottom sheet with a reminder switch above a row of day, hour and minute wheels, opened on the
 * constructor's values. Each wheel change reports the three labels. Confirm reports them with the
 * switch state, and cancel reports onCancel. Values are handed on as labels such as "08时", not as
 * numbers.
 */
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Switch;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;

import java.util.Locale;

import listener.VaccinePickerListener;

/**
 * The app's vaccine reminder picker: an on/off switch, then wheels for the day (three days
 * before, one day before, the day itself), the hour and the minute.
 */
public class VaccinePickerPopup extends BottomPopupView {
    /**
     * Day wheel entries 0 to 2; the constructor's dayIndex selects one and is clamped into this
     * range by wheel.
     */
    private static final String[] DAYS = {"前三天", "前一天", "当天"};
    /**
     * "00时" to "23时" here and "00分" to "59分" below; each index equals its hour or minute.
     */
    private static final String[] HOURS = labels(24, "时");
    private static final String[] MINUTES = labels(60, "分");

    private final boolean remindEnabled;
    private final int dayIndex;
    private final int hour;
    private final int minute;
    private VaccinePickerListener listener;
    private Switch remindSwitch;
    private NumberPicker dayWheel;
    private NumberPicker hourWheel;
    private NumberPicker minuteWheel;

    /**
     * hour and minute are wheel positions, so hour 8 opens on "08时"; out-of-range values are
     * clamped by wheel.
     */
    public VaccinePickerPopup(@NonNull Context context, boolean remindEnabled, int dayIndex, int hour, int minute) {
        super(context);
        this.remindEnabled = remindEnabled;
        this.dayIndex = dayIndex;
        this.hour = hour;
        this.minute = minute;
    }

    public VaccinePickerPopup setVaccinePickerListener(VaccinePickerListener listener) {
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
                // The switch is read only here, so toggling it alone reports nothing until
                // confirm.
                listener.onTimeConfirm(DAYS[dayWheel.getValue()], HOURS[hourWheel.getValue()],
                        MINUTES[minuteWheel.getValue()], remindSwitch.isChecked(), v);
            }
            dismiss();
        });
        // 14 dp in pixels, for example 42 px at density 3.
        int pad = Math.round(14 * getResources().getDisplayMetrics().density);
        remindSwitch = new Switch(getContext());
        remindSwitch.setText("提醒");
        remindSwitch.setPadding(pad, 0, pad, 0);
        remindSwitch.setChecked(remindEnabled);
        sheet.addView(remindSwitch);
        LinearLayout row = DialoguePickerPopup.row(getContext());
        // Only the wheels report changes; the switch has no listener.
        NumberPicker.OnValueChangeListener changed = (picker, oldVal, newVal) -> {
            if (listener != null) {
                listener.onTimeChanged(DAYS[dayWheel.getValue()], HOURS[hourWheel.getValue()],
                        MINUTES[minuteWheel.getValue()]);
            }
        };
        dayWheel = DialoguePickerPopup.wheel(row, DAYS, dayIndex, changed);
        hourWheel = DialoguePickerPopup.wheel(row, HOURS, hour, changed);
        minuteWheel = DialoguePickerPopup.wheel(row, MINUTES, minute, changed);
        sheet.addView(row);
    }

    /** "00" + unit up to count - 1, e.g. "08时". */
    private static String[] labels(int count, String unit) {
        String[] labels = new String[count];
        for (int i = 0; i < count; i++) {
            // Zero-padded to two digits under Locale.US, so the digits stay ASCII in any device
            // language; for example, 5 with "分" gives "05分".
            labels[i] = String.format(Locale.US, "%02d", i) + unit;
        }
        return labels;
    }
}
