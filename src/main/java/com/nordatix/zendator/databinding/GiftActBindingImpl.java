/*
 * Builds the binding for gift_act. mapBindings fills a 19-slot array from the view tree, with the
 * root LinearLayout at 0 and eighteen id-mapped views at 1 to 18. The private constructor casts
 * every slot and passes them to GiftActBinding in parameter order, then sets up the root and
 * requests a rebind. The layout has no variables or observable fields, so the bind pass only
 * clears mDirtyFlags.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout gift_act: maps its views by id; it has no variables.
 */
public class GiftActBindingImpl extends GiftActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices run from 1 to 18 in the same order as the parent constructor's parameters. For
        // example, cardSecretEdit is put at 4 and read back from bindings[4] as the EditText for
        // that parameter.
        sViewsWithIds.put(com.nordatix.zendator.R.id.backButton, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.cardLayout, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.cardNoEdit, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.cardSecretEdit, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.exchangeButton, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.goodsButton, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.goodsImage, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.goodsName, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.inputLayout, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.modeButton, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.promptLayout, 11);
        sViewsWithIds.put(com.nordatix.zendator.R.id.resultLayout, 12);
        sViewsWithIds.put(com.nordatix.zendator.R.id.scrollView, 13);
        sViewsWithIds.put(com.nordatix.zendator.R.id.skuName, 14);
        sViewsWithIds.put(com.nordatix.zendator.R.id.statusImage, 15);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tipSubtitle, 16);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tipTitle, 17);
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleBar, 18);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public GiftActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the root slot plus the eighteen ids above. Adding an id to the table without
        // raising this count would put its index outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private GiftActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the widget class in the layout. bindings[10] is modeButton and is
        // cast to Button, and a slot whose id is missing from the tree passes null.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (LinearLayout) bindings[2]
                , (EditText) bindings[3]
                , (EditText) bindings[4]
                , (Button) bindings[5]
                , (Button) bindings[6]
                , (ImageView) bindings[7]
                , (TextView) bindings[8]
                , (LinearLayout) bindings[9]
                , (Button) bindings[10]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[12]
                , (ScrollView) bindings[13]
                , (TextView) bindings[14]
                , (ImageView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[18]
        );
        // Slot 0 is always the root that mapBindings was given, so this is the same view as root.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout's own tag on the root, and the next call then makes the root point to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the first requested rebind sees every field already set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets a single bit. hasPendingBindings only checks that the flag is non-zero, so any
            // set bit counts as pending.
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
        // Stores nothing: the value is dropped and true is returned for every variableId.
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
