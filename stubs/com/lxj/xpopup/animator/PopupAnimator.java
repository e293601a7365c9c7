/* Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: written from the app's call sites. */
package com.lxj.xpopup.animator;

/** Show/dismiss animation of a popup; the stand-in shows and dismisses popups at once, so it has no built-in one. */
public abstract class PopupAnimator {
}
