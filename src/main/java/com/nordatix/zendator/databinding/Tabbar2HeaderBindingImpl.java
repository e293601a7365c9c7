/*
 * Binds a header layout made of a RelativeLayout in slot 0, 29 views found by id in slots 4 to 32,
 * two more views whose tags are cleared, and one included item_sleep_chat layout whose binding is
 * lHeader. mapBindings fills a 33-slot array from the two static tables, and the private
 * constructor passes the slots to the superclass. Rebinding only tracks lHeader and forwards to
 * it. A change in lHeader sets bit 0 through onFieldChange, and executeBindings clears the flags
 * and runs lHeader's pending bindings.
 */
package com.nordatix.zendator.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class Tabbar2HeaderBindingImpl extends Tabbar2HeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 33 like the bindings array; the single include sits inside the view of slot 1, and
        // its binding is stored in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(1, 
            new String[] {"item_sleep_chat"},
            new int[] {3},
            new int[] {com.nordatix.zendator.R.layout.item_sleep_chat});
        // Keys are view ids and values are their slots, running 4 to 32 without gaps, so the
        // highest slot plus one gives the array size 33.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362695, 4);
        sViewsWithIds.put(2131362436, 5);
        sViewsWithIds.put(2131362541, 6);
        sViewsWithIds.put(2131363192, 7);
        sViewsWithIds.put(2131364189, 8);
        sViewsWithIds.put(2131364017, 9);
        sViewsWithIds.put(2131364459, 10);
        sViewsWithIds.put(2131362802, 11);
        sViewsWithIds.put(2131364260, 12);
        sViewsWithIds.put(2131364259, 13);
        sViewsWithIds.put(2131362764, 14);
        sViewsWithIds.put(2131364071, 15);
        sViewsWithIds.put(2131363972, 16);
        sViewsWithIds.put(2131364250, 17);
        sViewsWithIds.put(2131364249, 18);
        sViewsWithIds.put(2131362011, 19);
        sViewsWithIds.put(2131363122, 20);
        sViewsWithIds.put(2131362944, 21);
        sViewsWithIds.put(2131362648, 22);
        sViewsWithIds.put(2131363055, 23);
        sViewsWithIds.put(2131362706, 24);
        sViewsWithIds.put(2131363078, 25);
        sViewsWithIds.put(2131362713, 26);
        sViewsWithIds.put(2131362925, 27);
        sViewsWithIds.put(2131362633, 28);
        sViewsWithIds.put(2131363085, 29);
        sViewsWithIds.put(2131363205, 30);
        sViewsWithIds.put(2131362773, 31);
        sViewsWithIds.put(2131364476, 32);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * -1 keeps the binding pending until the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public Tabbar2HeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private Tabbar2HeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single local field, lHeader, matching the one case in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[19]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (com.nordatix.zendator.databinding.ItemSleepChatBinding) bindings[3]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[32]
            );
        this.headerFrame.setTag(null);
        // Registers lHeader as contained here so its rebind requests go through this binding.
        setContainedBinding(this.lHeader);
        this.sleepChatLayout.setTag(null);
        // Slot 0 is not among the superclass arguments, so this class keeps its own reference to
        // reset its tag.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns bit 1 (0x2), which drops any lHeader bit already set, since lHeader is invalidated
     * right after and requestRebind covers both.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        lHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (lHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        lHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLHeader((com.nordatix.zendator.databinding.ItemSleepChatBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 is BR._all: the whole included binding changed
    private boolean onChangeLHeader(com.nordatix.zendator.databinding.ItemSleepChatBinding LHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(lHeader);
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): lHeader
        flag 1 (0x2L): null
    flag mapping end*/
}
