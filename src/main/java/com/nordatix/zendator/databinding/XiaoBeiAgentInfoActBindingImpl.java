/*
 * Assembles the binding from an inflated root. mapBindings scans the tree once, placing the root
 * in slot 0 and each of twenty-three mapped ids in slots 1 to 23, and the private constructor
 * casts those slots into the parent's fields in parameter order. The layout declares no variables,
 * so after construction only the dirty flag changes: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;


/**
 * Binding for layout xiao_bei_agent_info_act: maps its views by id; it has no variables.
 */
public class XiaoBeiAgentInfoActBindingImpl extends XiaoBeiAgentInfoActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the alphabetical order of the ids, which is also the parent's parameter
        // order. For instance, inputEdit takes 12 and is cast to EditText from bindings[12] below.
        sViewsWithIds.put(com.nordatix.zendator.R.id.addButton, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.arrowIcon, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.avatarContainer, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.backButton, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.cancelText, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.deleteButton, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.divider, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.editButton, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.emptyContainer, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.footerFrame, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.footerLeft, 11);
        sViewsWithIds.put(com.nordatix.zendator.R.id.inputEdit, 12);
        sViewsWithIds.put(com.nordatix.zendator.R.id.inputRow, 13);
        sViewsWithIds.put(com.nordatix.zendator.R.id.knowledgeRow, 14);
        sViewsWithIds.put(com.nordatix.zendator.R.id.listContainer, 15);
        sViewsWithIds.put(com.nordatix.zendator.R.id.modelRow, 16);
        sViewsWithIds.put(com.nordatix.zendator.R.id.recyclerList, 17);
        sViewsWithIds.put(com.nordatix.zendator.R.id.refreshButton, 18);
        sViewsWithIds.put(com.nordatix.zendator.R.id.saveText, 19);
        sViewsWithIds.put(com.nordatix.zendator.R.id.sectionFrame, 20);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tagContainer, 21);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tagScroll, 22);
        sViewsWithIds.put(com.nordatix.zendator.R.id.voiceRow, 23);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1L sets every bit, so a pending rebind is reported even before the constructor's own
     * invalidateAll sets the flag to 0x1L.
     */
    private long mDirtyFlags = -1L;

    public XiaoBeiAgentInfoActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the highest slot (23) plus one, so any new id needs this count raised with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private XiaoBeiAgentInfoActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts to View accept any view class, while the others throw ClassCastException if
        // the layout's view type changes.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (View) bindings[2]
                , (FrameLayout) bindings[3]
                , (Button) bindings[4]
                , (TextView) bindings[5]
                , (ImageView) bindings[6]
                , (View) bindings[7]
                , (ImageView) bindings[8]
                , (View) bindings[9]
                , (FrameLayout) bindings[10]
                , (View) bindings[11]
                , (EditText) bindings[12]
                , (LinearLayout) bindings[13]
                , (View) bindings[14]
                , (LinearLayout) bindings[15]
                , (View) bindings[16]
                , (RecyclerView) bindings[17]
                , (ImageView) bindings[18]
                , (TextView) bindings[19]
                , (FrameLayout) bindings[20]
                , (LinearLayout) bindings[21]
                , (ScrollView) bindings[22]
                , (View) bindings[23]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the root's layout tag now that mapBindings has read it.
        this.mboundView0.setTag(null);
        // Tags the root with this binding so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used, since this binding has no variables needing bits of their own.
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
        // localFieldCount is 0, so nothing is observed and every change is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expression updates any view, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
