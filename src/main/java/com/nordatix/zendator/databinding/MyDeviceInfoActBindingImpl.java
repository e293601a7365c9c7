/*
 * Binds my_device_info_act, a layout that includes four others, by mapping an eight-slot array and
 * linking the four child bindings to this one. Slots 1 to 4 receive the included bindings, slots 5
 * to 7 the id-bearing views, and slot 0 the root, kept privately. Invalidation, pending checks,
 * the lifecycle owner and execution each pass from this parent to the four children, so calling
 * them on the parent drives the whole tree.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout my_device_info_act: maps its views by id and its included layouts; it has no variables.
 */
public class MyDeviceInfoActBindingImpl extends MyDeviceInfoActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(8);
        // Registers the four includes as children of slot 6, the h view. Each include name gets
        // binding slot 1 to 4 and its layout resource, in the same order across the three arrays.
        sIncludes.setIncludes(6,
            new String[] {"child_device_info", "bed_child_device_info", "bigbed_child_device_info", "child_device_wristband"},
            new int[] {1, 2, 3, 4},
            new int[] {com.nordatix.zendator.R.layout.child_device_info, com.nordatix.zendator.R.layout.bed_child_device_info, com.nordatix.zendator.R.layout.bigbed_child_device_info, com.nordatix.zendator.R.layout.child_device_wristband});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.e, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.h, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.i, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public MyDeviceInfoActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MyDeviceInfoActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 4, one per included binding, so onFieldChange uses bits 0 to 3
        // and leaves bit 4 (0x10) for invalidateAll.
        super(bindingComponent, root, 4
                , (ChildDeviceInfoBinding) bindings[1]
                , (BedChildDeviceInfoBinding) bindings[2]
                , (BigbedChildDeviceInfoBinding) bindings[3]
                , (ChildDeviceWristbandBinding) bindings[4]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[7]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // h contains the included layouts, so its tag is cleared along with the root's.
        this.h.setTag(null);
        // Makes this binding the parent of each child, so a child's rebind requests go through the
        // parent.
        setContainedBinding(this.a);
        setContainedBinding(this.b);
        setContainedBinding(this.c);
        setContainedBinding(this.d);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 sits one bit above the four child bits and marks a full rebind; each child is
            // then invalidated too.
            mDirtyFlags = 0x10L;
        }
        a.invalidateAll();
        b.invalidateAll();
        c.invalidateAll();
        d.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked only once the parent's own flag is clear; any child with pending work makes the
        // whole binding pending.
        if (a.hasPendingBindings()) {
            return true;
        }
        if (b.hasPendingBindings()) {
            return true;
        }
        if (c.hasPendingBindings()) {
            return true;
        }
        if (d.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        a.setLifecycleOwner(lifecycleOwner);
        b.setLifecycleOwner(lifecycleOwner);
        c.setLifecycleOwner(lifecycleOwner);
        d.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field i is included binding i; id 0 (BR._all) marks it changed.
        if (fieldId == 0) {
            synchronized (this) {
                // Example: local field 2 sets 1L << 2 = 0x4 and leaves the 0x10 full-rebind bit
                // untouched.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The parent clears its own flag first, then runs each child's pending bindings in the
        // order a, b, c, d.
        executeBindingsOn(a);
        executeBindingsOn(b);
        executeBindingsOn(c);
        executeBindingsOn(d);
    }
}
