/* Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: written from the app's call sites. */
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

/** Settings a popup is shown with, filled by XPopup.Builder. */
public class PopupInfo {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public int shadowBgColor = 0x7F000000;
    public boolean isClickThrough;
    public boolean isCenterHorizontal;
    public boolean autoOpenSoftInput;
    public boolean moveUpToKeyboard = true;
    public boolean enableDrag = true;
    public boolean hasBlurBg;
    public boolean hasStatusBarShadow;
    public boolean isDarkTheme;
    public boolean isDestroyOnDismiss;
    public boolean isViewMode;
    public int navigationBarColor;
    public View atView;
    public int offsetX;
    public int offsetY;
    public int maxWidth;
    public int popupWidth;
    public PopupAnimation popupAnimation;
    public PopupPosition popupPosition;
}
