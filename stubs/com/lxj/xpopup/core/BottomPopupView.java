/* Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: written from the app's call sites. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

/** A sheet along the bottom of the window, full width unless the popup gives a width. */
public class BottomPopupView extends BasePopupView {
    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    LayoutParams implLayoutParams(int width, int height) {
        return new LayoutParams(getPopupWidth() > 0 ? width : LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM);
    }
}
