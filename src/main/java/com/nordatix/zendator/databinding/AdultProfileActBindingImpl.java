/*
 * Turns an inflated adult_profile_act view tree into a binding. The static table maps thirty-nine
 * view ids to slots 1 to 39, mapBindings fills a forty-slot array from the tree, and the private
 * constructor casts each slot to the type of its base field, keeping slot 0 as the root
 * LinearLayout. The remaining methods keep a single dirty flag under the object's lock; because
 * the layout has no variables and no observed fields, a rebind just clears that flag.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout adult_profile_act: maps its views by id; it has no variables.
 */
public class AdultProfileActBindingImpl extends AdultProfileActBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots follow the alphabetical field order of AdultProfileActBinding; for example
        // R.id.heightEdit is put at 23, so bindings[23] is cast to EditText and passed as
        // heightEdit, the twenty-third view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.addDiseaseView, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.backView, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.birthdayLayout, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.birthdayText, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.deleteView, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.deviceLayout, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.deviceText, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.diseaseListLayout, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.diseaseNoButton, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.diseaseNoCheck, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.diseaseNoLayout, 11);
        sViewsWithIds.put(com.nordatix.zendator.R.id.diseaseYesButton, 12);
        sViewsWithIds.put(com.nordatix.zendator.R.id.diseaseYesCheck, 13);
        sViewsWithIds.put(com.nordatix.zendator.R.id.diseaseYesLayout, 14);
        sViewsWithIds.put(com.nordatix.zendator.R.id.drinkingNoButton, 15);
        sViewsWithIds.put(com.nordatix.zendator.R.id.drinkingNoCheck, 16);
        sViewsWithIds.put(com.nordatix.zendator.R.id.drinkingNoLayout, 17);
        sViewsWithIds.put(com.nordatix.zendator.R.id.drinkingYearsLayout, 18);
        sViewsWithIds.put(com.nordatix.zendator.R.id.drinkingYearsText, 19);
        sViewsWithIds.put(com.nordatix.zendator.R.id.drinkingYesButton, 20);
        sViewsWithIds.put(com.nordatix.zendator.R.id.drinkingYesCheck, 21);
        sViewsWithIds.put(com.nordatix.zendator.R.id.drinkingYesLayout, 22);
        sViewsWithIds.put(com.nordatix.zendator.R.id.heightEdit, 23);
        sViewsWithIds.put(com.nordatix.zendator.R.id.nameEdit, 24);
        sViewsWithIds.put(com.nordatix.zendator.R.id.saveView, 25);
        sViewsWithIds.put(com.nordatix.zendator.R.id.sexLayout, 26);
        sViewsWithIds.put(com.nordatix.zendator.R.id.sexText, 27);
        sViewsWithIds.put(com.nordatix.zendator.R.id.smokingNoButton, 28);
        sViewsWithIds.put(com.nordatix.zendator.R.id.smokingNoCheck, 29);
        sViewsWithIds.put(com.nordatix.zendator.R.id.smokingNoLayout, 30);
        sViewsWithIds.put(com.nordatix.zendator.R.id.smokingYearsLayout, 31);
        sViewsWithIds.put(com.nordatix.zendator.R.id.smokingYearsText, 32);
        sViewsWithIds.put(com.nordatix.zendator.R.id.smokingYesButton, 33);
        sViewsWithIds.put(com.nordatix.zendator.R.id.smokingYesCheck, 34);
        sViewsWithIds.put(com.nordatix.zendator.R.id.smokingYesLayout, 35);
        sViewsWithIds.put(com.nordatix.zendator.R.id.statusBarView, 36);
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleText, 37);
        sViewsWithIds.put(com.nordatix.zendator.R.id.waistEdit, 38);
        sViewsWithIds.put(com.nordatix.zendator.R.id.weightEdit, 39);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with 0x1, and
     * executeBindings later sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public AdultProfileActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Forty slots: one per id in the table plus slot 0, which holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }

    private AdultProfileActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing observable is tracked, which is why onFieldChange can
        // return false for any call.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (View) bindings[2]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[4]
                , (View) bindings[5]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[7]
                , (LinearLayout) bindings[8]
                , (Button) bindings[9]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[11]
                , (Button) bindings[12]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[14]
                , (Button) bindings[15]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[18]
                , (TextView) bindings[19]
                , (Button) bindings[20]
                , (LinearLayout) bindings[21]
                , (LinearLayout) bindings[22]
                , (EditText) bindings[23]
                , (EditText) bindings[24]
                , (View) bindings[25]
                , (LinearLayout) bindings[26]
                , (TextView) bindings[27]
                , (Button) bindings[28]
                , (LinearLayout) bindings[29]
                , (LinearLayout) bindings[30]
                , (LinearLayout) bindings[31]
                , (TextView) bindings[32]
                , (Button) bindings[33]
                , (LinearLayout) bindings[34]
                , (LinearLayout) bindings[35]
                , (View) bindings[36]
                , (TextView) bindings[37]
                , (EditText) bindings[38]
                , (EditText) bindings[39]
        );
        // A root that is not a LinearLayout fails this cast with a ClassCastException.
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared first, then setRootTag stores this binding on the root so it
        // can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty and requests a rebind, which later reaches executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called after the flag is set and outside the lock, so the scheduled pass sees the dirty
        // state.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set, that is from construction or invalidateAll until
        // executeBindings has run.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and ignores the value; there are no variables to store.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag; with no variables there are no expressions to write into the
        // views.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
