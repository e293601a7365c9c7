/* Stand-in for the XPopupExt library (com.lxj.xpopupext), which no registry serves: written from the app's call sites. */
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.listener.CommonPickerListener;

import java.util.ArrayList;
import java.util.List;

/** A bottom sheet with a title, cancel / confirm, and one wheel of text items. */
public class CommonPickerPopup extends BottomPopupView {
    private List<String> data = new ArrayList<>();
    private int currentItem;
    private String title = "";
    private CommonPickerListener listener;
    private NumberPicker wheel;

    public CommonPickerPopup(@NonNull Context context) {
        super(context);
    }

    public CommonPickerPopup setPickerData(List<String> data) {
        this.data = data;
        return this;
    }

    public CommonPickerPopup setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        return this;
    }

    public CommonPickerPopup setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonPickerPopup setCommonPickerListener(CommonPickerListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout sheet = sheet(this, title, v -> {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        }, v -> {
            int index = wheel.getValue();
            if (listener != null && index < data.size()) {
                listener.onItemSelected(index, data.get(index));
            }
            dismiss();
        });
        // The stub builds its wheels from Android's NumberPicker rather than the library's own
        // wheel view, so look and scrolling differ. With no data the wheel stays at 0..0, and
        // confirm calls no listener.
        wheel = new NumberPicker(getContext());
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (!data.isEmpty()) {
            wheel.setMaxValue(data.size() - 1);
            wheel.setDisplayedValues(data.toArray(new String[0]));
            wheel.setValue(Math.max(0, Math.min(currentItem, data.size() - 1)));
        }
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER);
        row.addView(wheel);
        sheet.addView(row);
    }

    /** A white sheet with the title bar (cancel, title, confirm) already in it, added to the popup. */
    static LinearLayout sheet(BottomPopupView popup, String title, View.OnClickListener onCancel,
                              View.OnClickListener onConfirm) {
        Context c = popup.getContext();
        int pad = Math.round(14 * c.getResources().getDisplayMetrics().density);
        LinearLayout sheet = new LinearLayout(c);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(c);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = label(c, "取消", pad);
        cancel.setOnClickListener(onCancel);
        TextView titleView = label(c, title, pad);
        titleView.setGravity(Gravity.CENTER);
        TextView confirm = label(c, "确定", pad);
        confirm.setTextColor(Color.rgb(0x1E, 0x88, 0xE5));
        confirm.setOnClickListener(onConfirm);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        sheet.addView(bar);
        popup.getPopupContentView().addView(sheet);
        return sheet;
    }

    static TextView label(Context c, String text, int pad) {
        TextView t = new TextView(c);
        t.setText(text);
        t.setTextSize(16);
        t.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        t.setPadding(pad, pad, pad, pad);
        return t;
    }
}
