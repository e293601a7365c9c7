/*
 * Builds the survey_act binding. The public constructor calls mapBindings with the static id table
 * to collect the root and 21 named views into a 22-slot array. The private constructor casts each
 * slot to its declared type and passes it to SurveyActBinding, then tags the root with this
 * binding and marks it dirty. There are no variables, so the rebind cycle only sets and clears one
 * flag.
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

import nordatix.zendator.app.view.CountProgressView;

/**
 * Binding for layout survey_act: maps its views by id; it has no variables.
 */
public class SurveyActBindingImpl extends SurveyActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot. For example, btnDone's id maps to 1, so bindings[1] is cast to
        // Button and lands in the btnDone field.
        sViewsWithIds.put(com.nordatix.zendator.R.id.btnDone, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.btnPrevious, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.ivBack, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.progressView, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.recyclerView, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.resultLayout, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.secondResultLayout, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.statusBarView, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.surveyLayout, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvContent, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvDescription, 11);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvHint, 12);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvQuestion, 13);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvQuestionCount, 14);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvQuestionIndex, 15);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvResultTitle, 16);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvSecondContent, 17);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvSecondDescription, 18);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvSecondSuggestion, 19);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvSuggestion, 20);
        // Slots run from 1 to 21; slot 0 holds the root, which is read below as mboundView0.
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvTitle, 21);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 sets every bit, so a pending rebind is reported from the start.
     */
    private long mDirtyFlags = -1L;

    public SurveyActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is one more than the highest slot, 21; a smaller count would leave no room for
        // tvTitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private SurveyActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The View cast for bindings[8] accepts any view type. The other casts throw
        // ClassCastException if the layout's view has a different class.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (Button) bindings[2]
                , (ImageView) bindings[3]
                , (CountProgressView) bindings[4]
                , (RecyclerView) bindings[5]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7]
                , (View) bindings[8]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[18]
                , (TextView) bindings[19]
                , (TextView) bindings[20]
                , (TextView) bindings[21]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules a rebind through requestRebind.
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
        // Reports success for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to 0 makes hasPendingBindings return false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
