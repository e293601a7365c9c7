/* Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: written from the app's call sites. */
package com.lxj.xpopup.enums;

/** Side a drawer popup comes from. */
public enum PopupPosition {
    Left, Right
}
