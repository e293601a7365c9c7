/*
 * Turns an inflated web_act tree into a WebActBinding. sViewsWithIds numbers thirteen ids,
 * mapBindings collects the matching views into a fourteen-slot array with the root at 0, and the
 * private constructor casts each slot to its declared type and passes it up. mDirtyFlags, guarded
 * by this object's lock, marks a pending rebind: invalidateAll sets it to 1 and requests a pass,
 * and executeBindings, with no variables or observed fields, resets it to 0.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout web_act: maps its views by id; it has no variables.
 */
public class WebActBindingImpl extends WebActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Slot numbers run 1 to 13 and are read back by the casts in the private constructor, so the
     * two must change together.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.backButton, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.headerLayout, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleView, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.liveControls, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.liveExtraButton, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.liveStatus, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.playbackButton, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.progressBar, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.rotateButton, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.screenshotButton, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.signalIcon, 11);
        sViewsWithIds.put(com.nordatix.zendator.R.id.signalText, 12);
        sViewsWithIds.put(com.nordatix.zendator.R.id.webView, 13);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public WebActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: 13 ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private WebActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[13] must be a WebView and bindings[8] a ProgressBar; a view of another class
        // under those ids makes the cast throw ClassCastException.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[4]
                , (Button) bindings[5]
                , (LinearLayout) bindings[6]
                , (Button) bindings[7]
                , (ProgressBar) bindings[8]
                , (Button) bindings[9]
                , (Button) bindings[10]
                , (ImageView) bindings[11]
                , (TextView) bindings[12]
                , (WebView) bindings[13]
        );
        // The root is kept as a LinearLayout, so the layout's top view must be one.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a pass pending, so the first executeBindings runs and clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing the value; the layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
