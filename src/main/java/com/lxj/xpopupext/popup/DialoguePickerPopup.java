/*
 * Shows a bottom sheet with a start and an end hour wheel, opening at 22:00 and 07:00. It reports
 * the period as "HH:00-HH:00" on every wheel change and on confirm; cancel reports onCancel.
 * HOURS, row and wheel are reused by the other pickers, so changing them alters those pickers too.
 */
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;

import java.util.Locale;

import picker.DialoguePickerListener;

/**
 * The app's period picker (the AI voice do-not-disturb time): a start and an end wheel of whole
 * hours. The period is handed on as "start-end", e.g. "22:00-07:00".
 */
public class DialoguePickerPopup extends BottomPopupView {
    /** "00:00" to "23:00", the values of every hour wheel of the app's pickers. */
    static final String[] HOURS = new String[24];

    static {
        // The index equals the hour, so a wheel value of 7 reads back as HOURS[7], "07:00".
        for (int i = 0; i < 24; i++) {
            HOURS[i] = String.format(Locale.US, "%02d:00", i);
        }
    }

    private int startHour = 22;
    private int endHour = 7;
    private DialoguePickerListener listener;
    private NumberPicker startWheel;
    private NumberPicker endWheel;

    public DialoguePickerPopup(@NonNull Context context) {
        super(context);
    }

    public DialoguePickerPopup setDialoguePickerListener(DialoguePickerListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The first handler cancels and the second confirms; each tells the listener first and
        // then dismisses the popup.
        LinearLayout sheet = CommonPickerPopup.sheet(this, "", v -> {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        }, v -> {
            // A wheel's value is an index into its displayed labels, so it picks the label
            // directly.
            String start = HOURS[startWheel.getValue()];
            String end = HOURS[endWheel.getValue()];
            if (listener != null) {
                listener.onPeriodConfirm(start + "-" + end, start, end, v);
            }
            dismiss();
        });
        LinearLayout row = row(getContext());
        // One listener serves both wheels and reads both current values, whichever wheel moved.
        NumberPicker.OnValueChangeListener changed = (picker, oldVal, newVal) -> {
            String start = HOURS[startWheel.getValue()];
            String end = HOURS[endWheel.getValue()];
            if (listener != null) {
                listener.onPeriodChanged(start + "-" + end, start, end);
            }
        };
        startWheel = wheel(row, HOURS, startHour, changed);
        endWheel = wheel(row, HOURS, endHour, changed);
        sheet.addView(row);
    }

    static LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        return row;
    }

    /** A wheel over the given labels at the given position, added to the row with an equal share. */
    static NumberPicker wheel(LinearLayout row, String[] values, int index,
                              NumberPicker.OnValueChangeListener changed) {
        NumberPicker wheel = new NumberPicker(row.getContext());
        // Keeps the wheel's inner text field from taking focus, so the value changes only by
        // scrolling, not by typing.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        // Out-of-range positions are clamped: 30 on the 24 hour labels opens at 23, and -1 opens
        // at 0.
        wheel.setValue(Math.max(0, Math.min(index, values.length - 1)));
        wheel.setOnValueChangedListener(changed);
        // Width 0 with weight 1 splits the row equally among all wheels added to it.
        row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }
}
