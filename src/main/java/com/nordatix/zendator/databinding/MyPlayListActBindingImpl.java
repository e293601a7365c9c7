/*
 * Connects the views of an inflated my_play_list_act layout to the fields of MyPlayListActBinding.
 * It also keeps the data binding library's rebind bookkeeping, though the layout binds no values.
 * The public constructor runs mapBindings over the root with the id table built in the static
 * block. The private constructor then casts each slot of the resulting array to its view type for
 * the superclass. Construction ends with invalidateAll, which marks the binding dirty and asks for
 * a rebind; executeBindings later only clears that mark, so hasPendingBindings turns false once a
 * pass has run.
 */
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
import androidx.recyclerview.widget.RecyclerView;

import eightbitlab.com.blurview.BlurView;

/**
 * Binding for layout my_play_list_act: maps its views by id; it has no variables.
 */
public class MyPlayListActBindingImpl extends MyPlayListActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id maps to its slot in the array that mapBindings fills; slot 0 belongs to the
        // root, so the nine ids take slots 1 through 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.actionButton, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.backButton, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.blurView, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.footerLayout, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.headerLayout, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.recyclerView, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.roundedImage, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.scrollTitle, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.secondImage, 9);
    }

    /**
     * Starts with every bit set; the constructor's call to invalidateAll narrows it to 0x1 before
     * any bind pass reads it.
     */
    private long mDirtyFlags = -1L;

    public MyPlayListActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the array length: the root at index 0 plus nine ids. Adding an id means giving
        // it slot 10 and raising this count to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MyPlayListActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because nothing observable is watched. The casts follow the
        // superclass parameter order, and a view of another type in the layout makes its cast
        // throw ClassCastException.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (Button) bindings[1]
                , (Button) bindings[2]
                , (BlurView) bindings[3]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[5]
                , (RecyclerView) bindings[6]
                , (ImageView) bindings[7]
                , (TextView) bindings[8]
                , (ImageView) bindings[9]
        );
        // The root LinearLayout, slot 0, reaches this class through the superclass field. Its
        // plain view tag is cleared, and setRootTag then links this binding to the root view so
        // the library can find it from there.
        this.rootLayout.setTag(null);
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
        // Reports every variable id as handled and stores nothing, since there are no variables to
        // set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No values to push into views, so a bind pass only resets the flag;
            // hasPendingBindings reads false afterwards.
            mDirtyFlags = 0;
        }
    }
}
