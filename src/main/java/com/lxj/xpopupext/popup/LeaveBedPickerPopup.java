package com.lxj.xpopupext.popup;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.nordatix.zendator.R;

import listener.LeaveBedPickerListener;

/**
 * The app's leave-bed time window picker: a mode wheel (all day or custom) and a start and an end
 * wheel of whole hours, which only a custom window uses. All day hands on "00:00" for both.
 */
public class LeaveBedPickerPopup extends BottomPopupView {
    private final String[] modes;
    private int mode;
    private int startHour;
    private int endHour;
    private LeaveBedPickerListener listener;
    private NumberPicker modeWheel;
    private NumberPicker startWheel;
    private NumberPicker endWheel;

    public LeaveBedPickerPopup(@NonNull Context context, String locale) {
        super(context);
        boolean chinese = locale == null || locale.startsWith("zh");
        modes = new String[]{chinese ? context.getString(R.string.全天) : "All Day", chinese ? "自定义" : "Custom"};
    }

    /** Mode 0 opens on all day, mode 1 on the given start and end hours. */
    public LeaveBedPickerPopup setDefaultTime(int mode, int startHour, int endHour) {
        this.mode = mode;
        this.startHour = startHour;
        this.endHour = endHour;
        return this;
    }

    public LeaveBedPickerPopup setLeaveBedPickerListener(LeaveBedPickerListener listener) {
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
                listener.onConfirm(modes[modeWheel.getValue()], start(), end(), v);
            }
            dismiss();
        });
        LinearLayout row = DialoguePickerPopup.row(getContext());
        NumberPicker.OnValueChangeListener changed = (picker, oldVal, newVal) -> {
            refresh();
            if (listener != null) {
                listener.onTimeChanged(modes[modeWheel.getValue()], start(), end());
            }
        };
        modeWheel = DialoguePickerPopup.wheel(row, modes, mode, changed);
        startWheel = DialoguePickerPopup.wheel(row, DialoguePickerPopup.HOURS, startHour, changed);
        endWheel = DialoguePickerPopup.wheel(row, DialoguePickerPopup.HOURS, endHour, changed);
        refresh();
        sheet.addView(row);
    }

    /** The hour wheels take part only in a custom window. */
    private void refresh() {
        boolean custom = modeWheel.getValue() == 1;
        startWheel.setEnabled(custom);
        endWheel.setEnabled(custom);
    }

    private String start() {
        return modeWheel.getValue() == 1 ? DialoguePickerPopup.HOURS[startWheel.getValue()] : "00:00";
    }

    private String end() {
        return modeWheel.getValue() == 1 ? DialoguePickerPopup.HOURS[endWheel.getValue()] : "00:00";
    }
}
