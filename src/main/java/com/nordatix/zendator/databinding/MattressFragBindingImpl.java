package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout mattress_frag: maps its views by id; it has no variables.
 */
public class MattressFragBindingImpl extends MattressFragBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.a, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.airBagStateLayout, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.b, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.c, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.d, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.e, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.f, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.firstPressButton, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.g, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.h, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.i, 11);
        sViewsWithIds.put(com.nordatix.zendator.R.id.j, 12);
        sViewsWithIds.put(com.nordatix.zendator.R.id.k, 13);
        sViewsWithIds.put(com.nordatix.zendator.R.id.l, 14);
        sViewsWithIds.put(com.nordatix.zendator.R.id.leftSideButton, 15);
        sViewsWithIds.put(com.nordatix.zendator.R.id.legModeButton, 16);
        sViewsWithIds.put(com.nordatix.zendator.R.id.relaxModeButton, 17);
        sViewsWithIds.put(com.nordatix.zendator.R.id.rightSideButton, 18);
        sViewsWithIds.put(com.nordatix.zendator.R.id.secondPressButton, 19);
        sViewsWithIds.put(com.nordatix.zendator.R.id.sideImage, 20);
        sViewsWithIds.put(com.nordatix.zendator.R.id.sideText, 21);
        sViewsWithIds.put(com.nordatix.zendator.R.id.soothingModeButton, 22);
        sViewsWithIds.put(com.nordatix.zendator.R.id.thirdPressButton, 23);
        sViewsWithIds.put(com.nordatix.zendator.R.id.wakeModeButton, 24);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public MattressFragBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private MattressFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7]
                , (Button) bindings[8]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[13]
                , (TextView) bindings[14]
                , (Button) bindings[15]
                , (Button) bindings[16]
                , (Button) bindings[17]
                , (Button) bindings[18]
                , (Button) bindings[19]
                , (ImageView) bindings[20]
                , (TextView) bindings[21]
                , (Button) bindings[22]
                , (Button) bindings[23]
                , (Button) bindings[24]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
