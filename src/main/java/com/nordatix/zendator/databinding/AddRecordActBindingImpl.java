/*
 * Builds an AddRecordActBinding from the inflated add_record_act tree. The public constructor has
 * mapBindings fill a 64-slot array using the id table from the static block. The private
 * constructor casts every slot to its view type and passes it up: slot 0 is the ScrollView at the
 * root, and slots 1 to 63 are the views with listed ids. After tagging the root, the constructor
 * marks the binding dirty. With no variables or observed fields, the rebind that follows only
 * clears mDirtyFlags.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for layout add_record_act: maps its views by id; it has no variables.
 */
public class AddRecordActBindingImpl extends AddRecordActBinding {

    /**
     * Left null, which tells mapBindings there are no included layouts to bind.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Each id's value is its slot in the array mapBindings returns. The values run from 1 to 63
     * with no gaps or repeats, leaving 0 for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The view with id rootLayout takes slot 1 and is cast to LinearLayout. It is not the
        // binding's root, which is the ScrollView in slot 0.
        sViewsWithIds.put(com.nordatix.zendator.R.id.rootLayout, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.inputField1, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.inputField2, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.inputLabel1, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.inputField3, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.inputLabel2, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.inputField4, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.inputField5, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.inputLabel3, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.inputLabel4, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.inputField6, 11);
        sViewsWithIds.put(com.nordatix.zendator.R.id.inputLabel5, 12);
        sViewsWithIds.put(com.nordatix.zendator.R.id.inputField7, 13);
        sViewsWithIds.put(com.nordatix.zendator.R.id.inputLabel6, 14);
        sViewsWithIds.put(com.nordatix.zendator.R.id.inputField8, 15);
        sViewsWithIds.put(com.nordatix.zendator.R.id.inputField9, 16);
        sViewsWithIds.put(com.nordatix.zendator.R.id.inputLabel7, 17);
        sViewsWithIds.put(com.nordatix.zendator.R.id.optionLayout1, 18);
        sViewsWithIds.put(com.nordatix.zendator.R.id.optionLayout2, 19);
        sViewsWithIds.put(com.nordatix.zendator.R.id.optionLayout3, 20);
        sViewsWithIds.put(com.nordatix.zendator.R.id.optionLayout4, 21);
        sViewsWithIds.put(com.nordatix.zendator.R.id.iconImage1, 22);
        sViewsWithIds.put(com.nordatix.zendator.R.id.iconImage2, 23);
        sViewsWithIds.put(com.nordatix.zendator.R.id.optionLayout5, 24);
        sViewsWithIds.put(com.nordatix.zendator.R.id.separator, 25);
        sViewsWithIds.put(com.nordatix.zendator.R.id.itemLayout1, 26);
        sViewsWithIds.put(com.nordatix.zendator.R.id.itemLayout2, 27);
        sViewsWithIds.put(com.nordatix.zendator.R.id.itemLayout3, 28);
        sViewsWithIds.put(com.nordatix.zendator.R.id.itemLayout4, 29);
        sViewsWithIds.put(com.nordatix.zendator.R.id.itemLayout5, 30);
        sViewsWithIds.put(com.nordatix.zendator.R.id.itemLayout6, 31);
        sViewsWithIds.put(com.nordatix.zendator.R.id.itemLayout7, 32);
        sViewsWithIds.put(com.nordatix.zendator.R.id.itemLayout8, 33);
        sViewsWithIds.put(com.nordatix.zendator.R.id.itemLayout9, 34);
        sViewsWithIds.put(com.nordatix.zendator.R.id.itemLayout10, 35);
        sViewsWithIds.put(com.nordatix.zendator.R.id.submitButton, 36);
        sViewsWithIds.put(com.nordatix.zendator.R.id.inputLayout, 37);
        // Slot 38 holds a TextInputEditText rather than a plain EditText. It is passed as the
        // eighth view argument, ahead of slot 2.
        sViewsWithIds.put(com.nordatix.zendator.R.id.inputTextEdit, 38);
        sViewsWithIds.put(com.nordatix.zendator.R.id.radioGroup, 39);
        sViewsWithIds.put(com.nordatix.zendator.R.id.radioOption1, 40);
        sViewsWithIds.put(com.nordatix.zendator.R.id.radioOption2, 41);
        sViewsWithIds.put(com.nordatix.zendator.R.id.radioOption3, 42);
        sViewsWithIds.put(com.nordatix.zendator.R.id.radioOption4, 43);
        sViewsWithIds.put(com.nordatix.zendator.R.id.radioOption5, 44);
        sViewsWithIds.put(com.nordatix.zendator.R.id.radioOption6, 45);
        sViewsWithIds.put(com.nordatix.zendator.R.id.listRecyclerView1, 46);
        sViewsWithIds.put(com.nordatix.zendator.R.id.listRecyclerView2, 47);
        sViewsWithIds.put(com.nordatix.zendator.R.id.footerLayout, 48);
        sViewsWithIds.put(com.nordatix.zendator.R.id.headerLayout, 49);
        // closeButton's slot 50 is cast to ImageButton and passed between slots 20 and 21, so its
        // place in the table does not match its argument position.
        sViewsWithIds.put(com.nordatix.zendator.R.id.closeButton, 50);
        sViewsWithIds.put(com.nordatix.zendator.R.id.valueText1, 51);
        sViewsWithIds.put(com.nordatix.zendator.R.id.valueText2, 52);
        sViewsWithIds.put(com.nordatix.zendator.R.id.valueText3, 53);
        sViewsWithIds.put(com.nordatix.zendator.R.id.valueEdit, 54);
        sViewsWithIds.put(com.nordatix.zendator.R.id.valueText4, 55);
        sViewsWithIds.put(com.nordatix.zendator.R.id.valueText5, 56);
        sViewsWithIds.put(com.nordatix.zendator.R.id.valueText6, 57);
        sViewsWithIds.put(com.nordatix.zendator.R.id.valueText7, 58);
        sViewsWithIds.put(com.nordatix.zendator.R.id.valueText8, 59);
        sViewsWithIds.put(com.nordatix.zendator.R.id.valueText9, 60);
        sViewsWithIds.put(com.nordatix.zendator.R.id.bottomLayout1, 61);
        sViewsWithIds.put(com.nordatix.zendator.R.id.bottomLayout2, 62);
        sViewsWithIds.put(com.nordatix.zendator.R.id.bottomLayout3, 63);
    }

    /**
     * The binding's root, taken from slot 0 as a ScrollView, where the other bindings here hold a
     * LinearLayout.
     */
    @NonNull
    private final ScrollView mboundView0;
    /**
     * -1L sets every bit, so hasPendingBindings is true from construction. invalidateAll then
     * leaves only bit 0 set, and executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public AddRecordActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 64 slots: one for the root plus the 63 ids in the table. The size must stay one above
        // the largest slot number used there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }

    private AddRecordActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parameter order of the AddRecordActBinding constructor, not slot
        // order: slot 1 comes first, then the RadioButtons in slots 40 to 45, then slot 38, then
        // slots 2 to 17. Each slot from 1 to 63 is passed exactly once, and each cast must match
        // the view's type in the layout or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (RadioButton) bindings[40]
                , (RadioButton) bindings[41]
                , (RadioButton) bindings[42]
                , (RadioButton) bindings[43]
                , (RadioButton) bindings[44]
                , (RadioButton) bindings[45]
                , (TextInputEditText) bindings[38]
                , (EditText) bindings[2]
                , (EditText) bindings[3]
                , (TextView) bindings[4]
                , (EditText) bindings[5]
                , (TextView) bindings[6]
                , (EditText) bindings[7]
                , (EditText) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (EditText) bindings[11]
                , (TextView) bindings[12]
                , (EditText) bindings[13]
                , (TextView) bindings[14]
                , (EditText) bindings[15]
                , (EditText) bindings[16]
                , (TextView) bindings[17]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[19]
                , (LinearLayout) bindings[20]
                , (ImageButton) bindings[50]
                , (LinearLayout) bindings[21]
                , (ImageView) bindings[22]
                , (ImageView) bindings[23]
                , (LinearLayout) bindings[24]
                , (View) bindings[25]
                , (LinearLayout) bindings[26]
                , (LinearLayout) bindings[27]
                , (LinearLayout) bindings[28]
                , (LinearLayout) bindings[29]
                , (LinearLayout) bindings[30]
                , (LinearLayout) bindings[31]
                , (LinearLayout) bindings[32]
                , (LinearLayout) bindings[33]
                , (LinearLayout) bindings[34]
                , (LinearLayout) bindings[35]
                , (Button) bindings[36]
                , (TextInputLayout) bindings[37]
                , (RadioGroup) bindings[39]
                , (RecyclerView) bindings[46]
                , (RecyclerView) bindings[47]
                , (LinearLayout) bindings[48]
                , (RelativeLayout) bindings[49]
                , (TextView) bindings[51]
                , (TextView) bindings[52]
                , (TextView) bindings[53]
                , (EditText) bindings[54]
                , (TextView) bindings[55]
                , (TextView) bindings[56]
                , (TextView) bindings[57]
                , (TextView) bindings[58]
                , (TextView) bindings[59]
                , (TextView) bindings[60]
                , (LinearLayout) bindings[61]
                , (LinearLayout) bindings[62]
                , (LinearLayout) bindings[63]
        );
        // The cast requires the layout's outermost element to be a ScrollView.
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the root's tag now that mapBindings has used it to place the root in slot 0.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be fetched from that view later.
        setRootTag(root);
        // Leaves the binding dirty, so the first scheduled pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against the reset in executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a later pass that ends in executeBindings rather than running it inline.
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
        // Accepts any variableId and value and ignores both, since the layout declares no
        // variables; the caller always gets true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, matching the 0 passed as localFieldCount, so no change is ever
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, the pass only resets the flags, which makes hasPendingBindings
        // false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
