/* Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: written from the app's call sites. */
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
