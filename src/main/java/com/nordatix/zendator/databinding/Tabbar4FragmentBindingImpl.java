/*
 * Wires the views of a layout whose root is a NestedScrollView to typed fields. The static block
 * gives each view id a slot, mapBindings fills the slot array from the inflated tree, and the
 * private constructor casts the slots into the superclass fields. mDirtyFlags is the only mutable
 * state, and each method that touches it after construction holds this object's lock.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for layout tabbar4_fragment: maps its views by id; it has no variables.
 */
public class Tabbar4FragmentBindingImpl extends Tabbar4FragmentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids take slots 1 to 9 and slot 0 holds the root, which is why the public constructor
        // asks mapBindings for 10 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.topImage, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.contentLayout, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.panelLayout, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.roundAvatar, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleText, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.subtitleText, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.badgeImage, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.listRecycler, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.gridRecycler, 9);
    }

    @NonNull
    private final NestedScrollView mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until executeBindings first
     * clears it.
     */
    private long mDirtyFlags = -1L;

    public Tabbar4FragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private Tabbar4FragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so slot 8
        // (listRecycler) is the second argument. A view of another type at a mapped id fails its
        // cast with ClassCastException.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (RecyclerView) bindings[8]
                , (RecyclerView) bindings[9]
                , (RelativeLayout) bindings[2]
                , (ConstraintLayout) bindings[3]
                , (RoundedImageView) bindings[4]
                , (ImageView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
        );
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so the binding can later be found from root.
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
        // The local field count passed up is 0, so no observable field is watched and this always
        // returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no variables to apply, so a rebind only clears the dirty bits.
            mDirtyFlags = 0;
        }
    }
}
