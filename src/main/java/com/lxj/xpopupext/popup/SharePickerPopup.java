/*
 * Bottom sheet with a three-entry mode wheel and two hour wheels opening at 08:00 and 20:00. The
 * hour wheels are enabled only while custom is selected. Confirm gives the listener the labels
 * first, with empty times unless the mode is custom, and then the raw indexes as text.
 */
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.nordatix.zendator.R;

import listener.SharePickerListener;

/**
 * The app's guard-time picker for a shared device: a mode wheel (off, all, custom) and a start and
 * an end wheel of whole hours, which only the custom mode hands on.
 */
public class SharePickerPopup extends BottomPopupView {
    /**
     * Index of the custom entry in modes; entries 0 and 1 are off and all.
     */
    private static final int CUSTOM = 2;
    private final String[] modes;
    private SharePickerListener listener;
    private NumberPicker modeWheel;
    private NumberPicker startWheel;
    private NumberPicker endWheel;

    public SharePickerPopup(@NonNull Context context, String locale) {
        super(context);
        // A null locale counts as Chinese.
        boolean chinese = locale == null || locale.startsWith("zh");
        modes = new String[]{context.getString(R.string.home_device_bind_off),
                context.getString(R.string.home_device_bind_all), chinese ? "自定义" : "Custom"};
    }

    public SharePickerPopup setSharePickerListener(SharePickerListener listener) {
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
            int mode = modeWheel.getValue();
            boolean custom = mode == CUSTOM;
            if (listener != null) {
                // For example, custom with the wheels at 8 and 20 gives "08:00" and "20:00"; off
                // and all give "" for both times.
                listener.onSelected(modes[mode], custom ? DialoguePickerPopup.HOURS[startWheel.getValue()] : "",
                        custom ? DialoguePickerPopup.HOURS[endWheel.getValue()] : "", v);
                // Indexes as text, such as "2", "8", "20". Unlike onSelected, the hour indexes are
                // sent whatever the mode.
                listener.onCodeSelected(String.valueOf(mode), String.valueOf(startWheel.getValue()),
                        String.valueOf(endWheel.getValue()));
            }
            dismiss();
        });
        LinearLayout row = DialoguePickerPopup.row(getContext());
        // Only the mode wheel listens, to toggle the hour wheels; hour values reach the listener
        // only on confirm.
        modeWheel = DialoguePickerPopup.wheel(row, modes, 0, (picker, oldVal, newVal) -> refresh());
        startWheel = DialoguePickerPopup.wheel(row, DialoguePickerPopup.HOURS, 8, null);
        endWheel = DialoguePickerPopup.wheel(row, DialoguePickerPopup.HOURS, 20, null);
        // Run once after building, so the hour wheels start disabled while the mode wheel sits at
        // off.
        refresh();
        sheet.addView(row);
    }

    private void refresh() {
        boolean custom = modeWheel.getValue() == CUSTOM;
        startWheel.setEnabled(custom);
        endWheel.setEnabled(custom);
    }
}
