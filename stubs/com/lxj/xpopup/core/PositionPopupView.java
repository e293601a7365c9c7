/* Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: written from the app's call sites. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

/** A popup at the top of the window, moved by offsetX/offsetY, centred with isCenterHorizontal. */
public class PositionPopupView extends BasePopupView {
    public PositionPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    LayoutParams implLayoutParams(int width, int height) {
        int h = popupInfo.isCenterHorizontal ? Gravity.CENTER_HORIZONTAL : Gravity.START;
        LayoutParams lp = new LayoutParams(width, height, Gravity.TOP | h);
        lp.leftMargin = popupInfo.offsetX;
        lp.topMargin = popupInfo.offsetY;
        return lp;
    }
}
