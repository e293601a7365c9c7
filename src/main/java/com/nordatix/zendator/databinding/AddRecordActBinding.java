/*
 * Holds typed references to the 63 views of a record entry form, as public final fields. They
 * include radio options and a RadioGroup, a material TextInputLayout with its edit text, nine
 * numbered input fields beside seven labels, option and item rows, two RecyclerViews and a submit
 * button. A subclass resolves the views and passes them by position to the constructor, which
 * initialises ViewDataBinding and then stores each one. No listeners, text or checked state are
 * set here; the class only keeps the references.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract, so an instance exists only through a subclass that has resolved every view.
 */
public abstract class AddRecordActBinding extends ViewDataBinding {


    /**
     * Stored like every other view. As a public final field it can be read by callers but never
     * reassigned.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The six radio buttons and radioGroup are separate references. Nothing here places the
     * buttons in the group or reads which one is checked.
     */
    @NonNull
    public final RadioButton radioOption1;

    @NonNull
    public final RadioButton radioOption2;

    @NonNull
    public final RadioButton radioOption3;

    @NonNull
    public final RadioButton radioOption4;

    @NonNull
    public final RadioButton radioOption5;

    @NonNull
    public final RadioButton radioOption6;

    /**
     * TextInputEditText and TextInputLayout are the Material components types. The layout's hint
     * and error display work with the edit text nested inside it, but this class only holds both
     * references.
     */
    @NonNull
    public final TextInputEditText inputTextEdit;

    /**
     * Inputs and labels are interleaved irregularly, for example inputField3, inputLabel2,
     * inputField4, inputField5, inputLabel3. Names alone do not show which label sits beside which
     * field.
     */
    @NonNull
    public final EditText inputField1;

    @NonNull
    public final EditText inputField2;

    @NonNull
    public final TextView inputLabel1;

    @NonNull
    public final EditText inputField3;

    @NonNull
    public final TextView inputLabel2;

    @NonNull
    public final EditText inputField4;

    @NonNull
    public final EditText inputField5;

    @NonNull
    public final TextView inputLabel3;

    @NonNull
    public final TextView inputLabel4;

    @NonNull
    public final EditText inputField6;

    @NonNull
    public final TextView inputLabel5;

    @NonNull
    public final EditText inputField7;

    @NonNull
    public final TextView inputLabel6;

    @NonNull
    public final EditText inputField8;

    @NonNull
    public final EditText inputField9;

    @NonNull
    public final TextView inputLabel7;

    @NonNull
    public final LinearLayout optionLayout1;

    @NonNull
    public final LinearLayout optionLayout2;

    @NonNull
    public final LinearLayout optionLayout3;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final LinearLayout optionLayout4;

    @NonNull
    public final ImageView iconImage1;

    @NonNull
    public final ImageView iconImage2;

    @NonNull
    public final LinearLayout optionLayout5;

    /**
     * A plain View with no behaviour attached here.
     */
    @NonNull
    public final View separator;

    /**
     * Ten item rows share one type, so only argument position tells them apart.
     */
    @NonNull
    public final LinearLayout itemLayout1;

    @NonNull
    public final LinearLayout itemLayout2;

    @NonNull
    public final LinearLayout itemLayout3;

    @NonNull
    public final LinearLayout itemLayout4;

    @NonNull
    public final LinearLayout itemLayout5;

    @NonNull
    public final LinearLayout itemLayout6;

    @NonNull
    public final LinearLayout itemLayout7;

    @NonNull
    public final LinearLayout itemLayout8;

    @NonNull
    public final LinearLayout itemLayout9;

    @NonNull
    public final LinearLayout itemLayout10;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final RadioGroup radioGroup;

    /**
     * Each RecyclerView stays empty until an adapter and a layout manager are attached to it.
     */
    @NonNull
    public final RecyclerView listRecyclerView1;

    @NonNull
    public final RecyclerView listRecyclerView2;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final TextView valueText1;

    @NonNull
    public final TextView valueText2;

    @NonNull
    public final TextView valueText3;

    /**
     * valueEdit is editable, while the valueText fields on either side are TextViews.
     */
    @NonNull
    public final EditText valueEdit;

    @NonNull
    public final TextView valueText4;

    @NonNull
    public final TextView valueText5;

    @NonNull
    public final TextView valueText6;

    @NonNull
    public final TextView valueText7;

    @NonNull
    public final TextView valueText8;

    @NonNull
    public final TextView valueText9;

    @NonNull
    public final LinearLayout bottomLayout1;

    @NonNull
    public final LinearLayout bottomLayout2;

    @NonNull
    public final LinearLayout bottomLayout3;

    //构造函数
    protected AddRecordActBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout rootLayout
            , RadioButton radioOption1
            , RadioButton radioOption2
            , RadioButton radioOption3
            , RadioButton radioOption4
            , RadioButton radioOption5
            , RadioButton radioOption6
            , TextInputEditText inputTextEdit
            , EditText inputField1
            , EditText inputField2
            , TextView inputLabel1
            , EditText inputField3
            , TextView inputLabel2
            , EditText inputField4
            , EditText inputField5
            , TextView inputLabel3
            , TextView inputLabel4
            , EditText inputField6
            , TextView inputLabel5
            , EditText inputField7
            , TextView inputLabel6
            , EditText inputField8
            , EditText inputField9
            , TextView inputLabel7
            , LinearLayout optionLayout1
            , LinearLayout optionLayout2
            , LinearLayout optionLayout3
            , ImageButton closeButton
            , LinearLayout optionLayout4
            , ImageView iconImage1
            , ImageView iconImage2
            , LinearLayout optionLayout5
            , View separator
            , LinearLayout itemLayout1
            , LinearLayout itemLayout2
            , LinearLayout itemLayout3
            , LinearLayout itemLayout4
            , LinearLayout itemLayout5
            , LinearLayout itemLayout6
            , LinearLayout itemLayout7
            , LinearLayout itemLayout8
            , LinearLayout itemLayout9
            , LinearLayout itemLayout10
            , Button submitButton
            , TextInputLayout inputLayout
            , RadioGroup radioGroup
            , RecyclerView listRecyclerView1
            , RecyclerView listRecyclerView2
            , LinearLayout footerLayout
            , RelativeLayout headerLayout
            , TextView valueText1
            , TextView valueText2
            , TextView valueText3
            , EditText valueEdit
            , TextView valueText4
            , TextView valueText5
            , TextView valueText6
            , TextView valueText7
            , TextView valueText8
            , TextView valueText9
            , LinearLayout bottomLayout1
            , LinearLayout bottomLayout2
            , LinearLayout bottomLayout3
    ) {
        // ViewDataBinding must be initialised before the fields are written. Each final field is
        // then assigned exactly once.
        super(bindingComponent, root, localFieldCount);
        // Arguments bind by position, and subtypes compile in base-type slots. EditText extends
        // TextView and RadioGroup extends LinearLayout, so an input field passed where a label is
        // expected, or the radio group passed into an item row's slot, compiles and silently wires
        // the wrong view.
        this.rootLayout = rootLayout;
        this.radioOption1 = radioOption1;
        this.radioOption2 = radioOption2;
        this.radioOption3 = radioOption3;
        this.radioOption4 = radioOption4;
        this.radioOption5 = radioOption5;
        this.radioOption6 = radioOption6;
        this.inputTextEdit = inputTextEdit;
        this.inputField1 = inputField1;
        this.inputField2 = inputField2;
        this.inputLabel1 = inputLabel1;
        this.inputField3 = inputField3;
        this.inputLabel2 = inputLabel2;
        this.inputField4 = inputField4;
        this.inputField5 = inputField5;
        this.inputLabel3 = inputLabel3;
        this.inputLabel4 = inputLabel4;
        this.inputField6 = inputField6;
        this.inputLabel5 = inputLabel5;
        this.inputField7 = inputField7;
        this.inputLabel6 = inputLabel6;
        this.inputField8 = inputField8;
        this.inputField9 = inputField9;
        this.inputLabel7 = inputLabel7;
        this.optionLayout1 = optionLayout1;
        this.optionLayout2 = optionLayout2;
        this.optionLayout3 = optionLayout3;
        this.closeButton = closeButton;
        this.optionLayout4 = optionLayout4;
        this.iconImage1 = iconImage1;
        this.iconImage2 = iconImage2;
        this.optionLayout5 = optionLayout5;
        this.separator = separator;
        this.itemLayout1 = itemLayout1;
        this.itemLayout2 = itemLayout2;
        this.itemLayout3 = itemLayout3;
        this.itemLayout4 = itemLayout4;
        this.itemLayout5 = itemLayout5;
        this.itemLayout6 = itemLayout6;
        this.itemLayout7 = itemLayout7;
        this.itemLayout8 = itemLayout8;
        this.itemLayout9 = itemLayout9;
        this.itemLayout10 = itemLayout10;
        this.submitButton = submitButton;
        this.inputLayout = inputLayout;
        this.radioGroup = radioGroup;
        this.listRecyclerView1 = listRecyclerView1;
        this.listRecyclerView2 = listRecyclerView2;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        // The valueText, valueEdit and bottom layout assignments follow the same parameter order.
        // Any reorder in a subclass call must keep all 63 positions aligned.
        this.valueText1 = valueText1;
        this.valueText2 = valueText2;
        this.valueText3 = valueText3;
        this.valueEdit = valueEdit;
        this.valueText4 = valueText4;
        this.valueText5 = valueText5;
        this.valueText6 = valueText6;
        this.valueText7 = valueText7;
        this.valueText8 = valueText8;
        this.valueText9 = valueText9;
        this.bottomLayout1 = bottomLayout1;
        this.bottomLayout2 = bottomLayout2;
        this.bottomLayout3 = bottomLayout3;
    }

}
