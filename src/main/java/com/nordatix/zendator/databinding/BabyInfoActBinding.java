/*
 * Holds the eleven views of baby_info_act that code reads by id as public final fields: three
 * EditTexts, three TextViews and five LinearLayouts, so callers reach them without findViewById.
 * The subclass casts them from the array built by mapBindings and passes them to the protected
 * constructor. That constructor stores each one once, after handing the root and the
 * observed-field count to ViewDataBinding.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout baby_info_act: the views that the code reaches, as final fields.
 */
public abstract class BabyInfoActBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout fileLayoutPlaceholder;

    @NonNull
    public final LinearLayout firstSection;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final EditText numberInput;

    @NonNull
    public final EditText remarkInput;

    @NonNull
    public final LinearLayout secondSection;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LinearLayout thirdSection;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    /**
     * Parameters follow the alphabetical order of the ids, which is also the order in which the
     * subclass casts slots 1 to 11. Several share a type, so swapping two of them would still
     * compile and bind the wrong view to a field.
     */
    protected BabyInfoActBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout fileLayoutPlaceholder
            , LinearLayout firstSection
            , LinearLayout headerLayout
            , EditText nameInput
            , EditText numberInput
            , EditText remarkInput
            , LinearLayout secondSection
            , TextView subtitleText
            , LinearLayout thirdSection
            , TextView titleText
            , TextView valueText
    ) {
        // The subclass passes 0 for localFieldCount, since this layout has no observed fields.
        super(bindingComponent, root, localFieldCount);
        this.fileLayoutPlaceholder = fileLayoutPlaceholder;
        this.firstSection = firstSection;
        this.headerLayout = headerLayout;
        this.nameInput = nameInput;
        this.numberInput = numberInput;
        this.remarkInput = remarkInput;
        this.secondSection = secondSection;
        this.subtitleText = subtitleText;
        this.thirdSection = thirdSection;
        this.titleText = titleText;
        this.valueText = valueText;
    }
}
