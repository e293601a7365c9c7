/* Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: written from the app's call sites. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/** A titled list of items in the middle of the window; a tap reports the item and dismisses. */
public class CenterListPopupView extends CenterPopupView {
    CharSequence title;
    String[] data;
    OnSelectListener selectListener;

    public CenterListPopupView(@NonNull Context context) {
        super(context);
    }

    public CenterListPopupView setStringData(CharSequence title, String[] data) {
        this.title = title;
        this.data = data;
        return this;
    }

    public CenterListPopupView setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        getPopupContentView().addView(buildList(this, title, data, null, selectListener));
    }

    static LinearLayout buildList(BasePopupView popup, CharSequence title, String[] data, int[] iconIds,
                                  OnSelectListener listener) {
        Context c = popup.getContext();
        int pad = Math.round(14 * c.getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(c);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(title)) {
            TextView t = new TextView(c);
            t.setText(title);
            t.setTextSize(17);
            t.setPadding(pad, pad, pad, pad);
            list.addView(t);
        }
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView item = new TextView(c);
            item.setText(data[i]);
            item.setTextSize(15);
            item.setTextColor(Color.rgb(0x33, 0x33, 0x33));
            item.setPadding(pad, pad, pad, pad);
            if (iconIds != null && i < iconIds.length) {
                item.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                item.setCompoundDrawablePadding(pad / 2);
            }
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSelect(position, data[position]);
                }
                // Always dismisses in this stub; XPopup leaves the list open when its autoDismiss
                // setting is off.
                popup.dismiss();
            });
            list.addView(item);
        }
        return list;
    }
}
