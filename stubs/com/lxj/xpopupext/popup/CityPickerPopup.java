/* Stand-in for the XPopupExt library (com.lxj.xpopupext), which no registry serves: written from the app's call sites. */
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.bean.CityBean;
import com.lxj.xpopupext.listener.CityPickerListener;

import java.util.ArrayList;
import java.util.List;

/** A bottom sheet with three wheels, province -> city -> area, over the tree it is given. */
public class CityPickerPopup extends BottomPopupView {
    private final List<CityBean> provinces;
    private CityPickerListener listener;
    private final NumberPicker[] wheels = new NumberPicker[3];

    public CityPickerPopup(@NonNull Context context, List<CityBean> provinces) {
        super(context);
        // The region tree comes from the caller, and a null list becomes an empty one, so confirm
        // then reports nothing and only closes the sheet; XPopupExt's own city picker loads its
        // bundled region data itself instead.
        this.provinces = provinces != null ? provinces : new ArrayList<>();
    }

    public CityPickerPopup setCityPickerListener(CityPickerListener listener) {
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
            CityBean[] chosen = chosen();
            CityBean last = chosen[2] != null ? chosen[2] : chosen[1] != null ? chosen[1] : chosen[0];
            if (listener != null && last != null) {
                listener.onCityConfirm(name(chosen[0]), name(chosen[1]), name(chosen[2]), last.getCode(), v);
            }
            dismiss();
        });
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < 3; i++) {
            wheels[i] = new NumberPicker(getContext());
            wheels[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            final int level = i;
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                fill(level + 1);
                CityBean[] chosen = chosen();
                if (listener != null) {
                    listener.onCityChange(name(chosen[0]), name(chosen[1]), name(chosen[2]));
                }
            });
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        fill(0);
        sheet.addView(row);
    }

    /** Loads the wheels from the given level down with the children of the choice above them. */
    private void fill(int level) {
        for (int i = level; i < 3; i++) {
            List<CityBean> items = items(i);
            NumberPicker wheel = wheels[i];
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(Math.max(0, items.size() - 1));
            if (!items.isEmpty()) {
                String[] names = new String[items.size()];
                for (int k = 0; k < names.length; k++) {
                    names[k] = items.get(k).getName();
                }
                wheel.setDisplayedValues(names);
            }
            wheel.setValue(0);
        }
    }

    private List<CityBean> items(int level) {
        List<CityBean> items = provinces;
        for (int i = 0; i < level; i++) {
            int index = wheels[i].getValue();
            if (items == null || index >= items.size()) {
                return new ArrayList<>();
            }
            items = items.get(index).getChildren();
        }
        return items != null ? items : new ArrayList<>();
    }

    private CityBean[] chosen() {
        CityBean[] chosen = new CityBean[3];
        for (int i = 0; i < 3; i++) {
            List<CityBean> items = items(i);
            int index = wheels[i].getValue();
            chosen[i] = index < items.size() ? items.get(index) : null;
        }
        return chosen;
    }

    private static String name(CityBean bean) {
        return bean != null ? bean.getName() : "";
    }
}
