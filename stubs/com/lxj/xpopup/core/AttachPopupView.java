/* Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: written from the app's call sites. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

/** A popup just below the view given to atView. */
public class AttachPopupView extends BasePopupView {
    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    LayoutParams implLayoutParams(int width, int height) {
        int[] at = new int[2];
        if (popupInfo.atView != null) {
            popupInfo.atView.getLocationInWindow(at);
            at[1] += popupInfo.atView.getHeight();
        }
        int h = popupInfo.isCenterHorizontal ? Gravity.CENTER_HORIZONTAL : Gravity.START;
        LayoutParams lp = new LayoutParams(width, height, Gravity.TOP | h);
        lp.leftMargin = popupInfo.isCenterHorizontal ? popupInfo.offsetX : at[0] + popupInfo.offsetX;
        lp.topMargin = at[1] + popupInfo.offsetY;
        return lp;
    }
}
