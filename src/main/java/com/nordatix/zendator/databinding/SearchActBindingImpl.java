/*
 * Builds the search_act binding from an already inflated view tree. The public constructor has the
 * data binding library collect views into an array, using the static id table to choose each
 * view's slot. The private constructor then casts the slots and passes them to the parent. There
 * are no layout variables, so the dirty flag only records whether a rebind was requested:
 * invalidateAll sets it and schedules a pass, and executeBindings clears it and updates no view.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for layout search_act: maps its views by id; it has no variables.
 */
public class SearchActBindingImpl extends SearchActBinding {

    /**
     * Null because nothing is included from other layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is kept for the root view. The ten ids fill slots 1 to 10 in the same
        // alphabetical order the constructor casts them. For example, etSearch goes to slot 1,
        // which is read as the EditText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.etSearch, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.ivBack, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.ivClear, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.ivDeleteHistory, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.llHistory, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.llResult, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.refreshLayout, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.rvHistory, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.rvResult, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleBar, 10);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set and becomes 0x1 when the constructor calls invalidateAll. It is
     * accessed only under this object's monitor.
     */
    private long mDirtyFlags = -1L;

    public SearchActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 11 is one root plus ten mapped ids. Adding an id to the table means
        // raising this number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SearchActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast requires the view with that id to have the cast type, or construction throws
        // ClassCastException. Zero is passed because no fields are observed.
        super(bindingComponent, root, 0
                , (EditText) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (SmartRefreshLayout) bindings[7]
                , (RecyclerView) bindings[8]
                , (RecyclerView) bindings[9]
                , (TextView) bindings[10]
        );
        // The root must be a LinearLayout. Its tag is cleared, and setRootTag records this binding
        // on root so the binding can be retrieved from the view.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests one initial pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The flag is set under the lock, and the pass is scheduled after the lock is released.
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
        // Every variable id is accepted and its value discarded, because the layout declares none.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a change report never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass just resets the flag to zero. That makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
}
