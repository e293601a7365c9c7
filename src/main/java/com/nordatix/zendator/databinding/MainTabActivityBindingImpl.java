/*
 * Builds the main tab binding. mapBindings gathers the RelativeLayout root and five id-mapped
 * views into a six-slot array. The private constructor casts each slot and passes it to
 * MainTabActivityBinding. No variables are bound, so invalidateAll only marks the binding dirty
 * and requests a rebind. executeBindings later clears the mark without touching any view, and flag
 * access is synchronized.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

/**
 * Binding for layout main_tab_activity: maps its views by id; it has no variables.
 */
public class MainTabActivityBindingImpl extends MainTabActivityBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Resource ids with underscores, such as container_framelayout, feed fields named in
        // camelCase in the parent class. The slot number, not the name, decides which field
        // receives the view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.navigationView, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.container_framelayout, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.contentFrame, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.iv_ai_grow_icon, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tv_my_message, 5);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public MainTabActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 covers the root slot plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MainTabActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (PageNavigationView) bindings[1]
                , (FrameLayout) bindings[2]
                , (FrameLayout) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[5]
        );
        // Unlike the other layouts here, this root is a RelativeLayout, so the cast must change if
        // the layout's root element changes.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which here only clears the flag set just above.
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
