/* Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: written from the app's call sites. */
package com.lxj.xpopup.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/** A list of items (with optional icons) below the view given to atView. */
public class AttachListPopupView extends AttachPopupView {
    String[] data;
    int[] iconIds;
    OnSelectListener selectListener;

    public AttachListPopupView(@NonNull Context context) {
        super(context);
    }

    public AttachListPopupView setStringData(String[] data, int[] iconIds) {
        this.data = data;
        this.iconIds = iconIds;
        return this;
    }

    public AttachListPopupView setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        getPopupContentView().addView(CenterListPopupView.buildList(this, null, data, iconIds, selectListener));
    }
}
