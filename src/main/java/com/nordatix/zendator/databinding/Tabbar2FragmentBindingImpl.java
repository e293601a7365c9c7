/*
 * Ties one layout's view tree to a binding object: a RelativeLayout in slot 0, a SwipeDrawer, a
 * LinearLayout, two views found by id, and eleven included layouts that each bring their own child
 * binding. The two static tables tell mapBindings where each included layout sits and which slot
 * each id-located view goes into. The public constructor builds the 16-slot bindings array, and
 * the private one hands the slots to the superclass as typed fields. No expressions are bound at
 * this level, so mDirtyFlags only records that this binding or a child changed. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to all eleven children,
 * and child changes come back through onFieldChange, one bit per child.
 */
package com.nordatix.zendator.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class Tabbar2FragmentBindingImpl extends Tabbar2FragmentBinding {

    /**
     * Include table for mapBindings: for a parent slot it lists the included layout names, the
     * slots their bindings go into, and their layout resource ids, as three parallel arrays.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id table for mapBindings: each key is a view id and each value is the slot that view is
     * stored in.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 16 to match the bindings array length passed to mapBindings, so slots 0 to 15 used
        // below are all in range.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // asthma_layout is included inside the view of slot 0, the RelativeLayout, and its binding
        // is stored in slot 13.
        sIncludes.setIncludes(0, 
            new String[] {"asthma_layout"},
            new int[] {13},
            new int[] {com.nordatix.zendator.R.layout.asthma_layout});
        // tabbar2_header is included inside slot 1, the SwipeDrawer, and its binding goes to slot
        // 12.
        sIncludes.setIncludes(1, 
            new String[] {"tabbar2_header"},
            new int[] {12},
            new int[] {com.nordatix.zendator.R.layout.tabbar2_header});
        // Nine includes share parent slot 2, the LinearLayout, and the arrays line up by position:
        // crib_br_layout goes to slot 3, device_home_panel_yyc5 to slot 7 and yao_layout to slot
        // 11. Adding or moving an include means changing all three arrays and the matching cast in
        // the constructor together.
        sIncludes.setIncludes(2, 
            new String[] {"crib_br_layout", "b_crib_br_layout", "shuidai_layout", "beianp_crib_br_layout", "device_home_panel_yyc5", "crib_layout", "yyc2_crib_layout", "yzb2_crib_layout", "yao_layout"},
            new int[] {3, 4, 5, 6, 7, 8, 9, 10, 11},
            new int[] {com.nordatix.zendator.R.layout.crib_br_layout, com.nordatix.zendator.R.layout.b_crib_br_layout, com.nordatix.zendator.R.layout.shuidai_layout, com.nordatix.zendator.R.layout.beianp_crib_br_layout,
                com.nordatix.zendator.R.layout.device_home_panel_yyc5, com.nordatix.zendator.R.layout.crib_layout, com.nordatix.zendator.R.layout.yyc2_crib_layout, com.nordatix.zendator.R.layout.yzb2_crib_layout,
                com.nordatix.zendator.R.layout.yao_layout});
        // Only slots 14 and 15 are located by id, and the constructor casts them to FrameLayout
        // and View.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131363447, 14);
        sViewsWithIds.put(2131363448, 15);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Starts with every bit set so the binding reads as pending until the constructor's
     * invalidateAll narrows the flags to 0x800.
     */
    private long mDirtyFlags = -1L;

    /**
     * Builds the bindings array once from root and the two tables, then lets the private
     * constructor distribute it; bindingComponent may be null.
     */
    public Tabbar2FragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private Tabbar2FragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the count of local fields that can report changes, one per included binding,
        // matching cases 0 to 10 of onFieldChange. Each cast must match what the tables put in
        // that slot, or creating the binding throws ClassCastException.
        super(bindingComponent, root, 11
            , (com.nordatix.zendator.databinding.AsthmaLayoutBinding) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (com.nordatix.zendator.databinding.Tabbar2HeaderBinding) bindings[12]
            , (com.nordatix.zendator.databinding.YaoLayoutBinding) bindings[11]
            , (com.nordatix.zendator.databinding.BCribBrLayoutBinding) bindings[4]
            , (com.nordatix.zendator.databinding.BeianpCribBrLayoutBinding) bindings[6]
            , (com.nordatix.zendator.databinding.CribLayoutBinding) bindings[8]
            , (com.nordatix.zendator.databinding.CribBrLayoutBinding) bindings[3]
            , (com.nordatix.zendator.databinding.ShuidaiLayoutBinding) bindings[5]
            , (com.nordatix.zendator.databinding.Yyc2CribLayoutBinding) bindings[9]
            , (com.nordatix.zendator.databinding.DeviceHomePanelYyc5Binding) bindings[7]
            , (com.nordatix.zendator.databinding.Yzb2CribLayoutBinding) bindings[10]
            , (android.widget.FrameLayout) bindings[14]
            , (android.view.View) bindings[15]
            , (cn.leaqi.drawer.SwipeDrawer) bindings[1]
            );
        // Each included binding is registered as contained in this one, so a rebind it requests
        // goes through this binding.
        setContainedBinding(this.asthmaLayout);
        // Three views have their tags reset to null, matching slots 0 to 2, the only slots neither
        // table assigns.
        this.contentLayout.setTag(null);
        setContainedBinding(this.headerLayout);
        setContainedBinding(this.yaoLayout);
        setContainedBinding(this.bCribBrLayout);
        setContainedBinding(this.beianpCribBrLayout);
        setContainedBinding(this.cribLayout);
        setContainedBinding(this.cribBrLayout);
        setContainedBinding(this.shuidaiLayout);
        setContainedBinding(this.yyc2CribLayout);
        setContainedBinding(this.devicePanelYyc5);
        setContainedBinding(this.yzb2CribLayout);
        // Slot 0 is not among the superclass arguments, so this class keeps its own reference to
        // it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.drawer.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Sets the flags and marks every child dirty, so the first executeBindings pass covers the
        // whole tree.
        invalidateAll();
    }

    /**
     * Assigns bit 11 (0x800) rather than ORing it. No child handler uses that bit, and any child
     * bits already set are dropped, since every child is invalidated next anyway. requestRebind
     * then schedules one pass for the whole tree.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        cribBrLayout.invalidateAll();
        bCribBrLayout.invalidateAll();
        shuidaiLayout.invalidateAll();
        beianpCribBrLayout.invalidateAll();
        devicePanelYyc5.invalidateAll();
        cribLayout.invalidateAll();
        yyc2CribLayout.invalidateAll();
        yzb2CribLayout.invalidateAll();
        yaoLayout.invalidateAll();
        headerLayout.invalidateAll();
        asthmaLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's own flags under the lock first, then each child outside the lock in a
     * fixed order, returning at the first one still pending. It returns false only when this
     * binding and all eleven children are clean.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cribBrLayout.hasPendingBindings()) {
            return true;
        }
        if (bCribBrLayout.hasPendingBindings()) {
            return true;
        }
        if (shuidaiLayout.hasPendingBindings()) {
            return true;
        }
        if (beianpCribBrLayout.hasPendingBindings()) {
            return true;
        }
        if (devicePanelYyc5.hasPendingBindings()) {
            return true;
        }
        if (cribLayout.hasPendingBindings()) {
            return true;
        }
        if (yyc2CribLayout.hasPendingBindings()) {
            return true;
        }
        if (yzb2CribLayout.hasPendingBindings()) {
            return true;
        }
        if (yaoLayout.hasPendingBindings()) {
            return true;
        }
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        if (asthmaLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Hands the same owner, null included, to the superclass and then to all eleven children, so
     * every included layout follows one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        cribBrLayout.setLifecycleOwner(lifecycleOwner);
        bCribBrLayout.setLifecycleOwner(lifecycleOwner);
        shuidaiLayout.setLifecycleOwner(lifecycleOwner);
        beianpCribBrLayout.setLifecycleOwner(lifecycleOwner);
        devicePanelYyc5.setLifecycleOwner(lifecycleOwner);
        cribLayout.setLifecycleOwner(lifecycleOwner);
        yyc2CribLayout.setLifecycleOwner(lifecycleOwner);
        yzb2CribLayout.setLifecycleOwner(lifecycleOwner);
        yaoLayout.setLifecycleOwner(lifecycleOwner);
        headerLayout.setLifecycleOwner(lifecycleOwner);
        asthmaLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the index a child was registered under, 0 to 10, and selects the handler
     * whose bit matches the flag table at the end. For example, index 7 goes to onChangeHeader,
     * which sets 0x80. An index outside 0 to 10 returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCribLayout((com.nordatix.zendator.databinding.CribLayoutBinding) object, fieldId);
            case 1 :
                return onChangeBeianpCribBrLayout((com.nordatix.zendator.databinding.BeianpCribBrLayoutBinding) object, fieldId);
            case 2 :
                return onChangeDeviceHomePanelYyc5((com.nordatix.zendator.databinding.DeviceHomePanelYyc5Binding) object, fieldId);
            case 3 :
                return onChangeShuidaiLayout((com.nordatix.zendator.databinding.ShuidaiLayoutBinding) object, fieldId);
            case 4 :
                return onChangeYaoLayout((com.nordatix.zendator.databinding.YaoLayoutBinding) object, fieldId);
            case 5 :
                return onChangeAsthmaLayout((com.nordatix.zendator.databinding.AsthmaLayoutBinding) object, fieldId);
            case 6 :
                return onChangeCribBrLayout((com.nordatix.zendator.databinding.CribBrLayoutBinding) object, fieldId);
            case 7 :
                return onChangeHeader((com.nordatix.zendator.databinding.Tabbar2HeaderBinding) object, fieldId);
            case 8 :
                return onChangeYyc2CribLayout((com.nordatix.zendator.databinding.Yyc2CribLayoutBinding) object, fieldId);
            case 9 :
                return onChangeBCribBrLayout((com.nordatix.zendator.databinding.BCribBrLayoutBinding) object, fieldId);
            case 10 :
                return onChangeYzb2CribLayout((com.nordatix.zendator.databinding.Yzb2CribLayoutBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 is BR._all: the whole included binding changed
    private boolean onChangeCribLayout(com.nordatix.zendator.databinding.CribLayoutBinding CribLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern with bit 1 (0x2); each child handler owns a distinct bit, so no two children
     * share a flag.
     */
    private boolean onChangeBeianpCribBrLayout(com.nordatix.zendator.databinding.BeianpCribBrLayoutBinding BeianpCribBrLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceHomePanelYyc5(com.nordatix.zendator.databinding.DeviceHomePanelYyc5Binding DeviceHomePanelYyc5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShuidaiLayout(com.nordatix.zendator.databinding.ShuidaiLayoutBinding ShuidaiLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeYaoLayout(com.nordatix.zendator.databinding.YaoLayoutBinding YaoLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAsthmaLayout(com.nordatix.zendator.databinding.AsthmaLayoutBinding AsthmaLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCribBrLayout(com.nordatix.zendator.databinding.CribBrLayoutBinding CribBrLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7: if the flags were 0x800 after invalidateAll, a header change makes them 0x880, which
     * keeps hasPendingBindings true until executeBindings zeroes them.
     */
    private boolean onChangeHeader(com.nordatix.zendator.databinding.Tabbar2HeaderBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeYyc2CribLayout(com.nordatix.zendator.databinding.Yyc2CribLayoutBinding Yyc2CribLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBCribBrLayout(com.nordatix.zendator.databinding.BCribBrLayoutBinding BCribBrLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10 (0x400) is the highest child bit, and bit 11 is left to invalidateAll.
     */
    private boolean onChangeYzb2CribLayout(com.nordatix.zendator.databinding.Yzb2CribLayoutBinding Yzb2CribLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Zeroes all twelve bits before running the children, since no bit selects work of its own
     * here. Each executeBindingsOn call then lets one child run its own pending bindings, in the
     * same order invalidateAll uses.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(cribBrLayout);
        androidx.databinding.ViewDataBinding.executeBindingsOn(bCribBrLayout);
        androidx.databinding.ViewDataBinding.executeBindingsOn(shuidaiLayout);
        androidx.databinding.ViewDataBinding.executeBindingsOn(beianpCribBrLayout);
        androidx.databinding.ViewDataBinding.executeBindingsOn(devicePanelYyc5);
        androidx.databinding.ViewDataBinding.executeBindingsOn(cribLayout);
        androidx.databinding.ViewDataBinding.executeBindingsOn(yyc2CribLayout);
        androidx.databinding.ViewDataBinding.executeBindingsOn(yzb2CribLayout);
        androidx.databinding.ViewDataBinding.executeBindingsOn(yaoLayout);
        androidx.databinding.ViewDataBinding.executeBindingsOn(headerLayout);
        androidx.databinding.ViewDataBinding.executeBindingsOn(asthmaLayout);
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): cribLayout
        flag 1 (0x2L): beianpCribBrLayout
        flag 2 (0x4L): devicePanelYyc5
        flag 3 (0x8L): shuidaiLayout
        flag 4 (0x10L): yaoLayout
        flag 5 (0x20L): asthmaLayout
        flag 6 (0x40L): cribBrLayout
        flag 7 (0x80L): headerLayout
        flag 8 (0x100L): yyc2CribLayout
        flag 9 (0x200L): bCribBrLayout
        flag 10 (0x400L): yzb2CribLayout
        flag 11 (0x800L): null
    flag mapping end*/
}
