/*
 * Holds the nineteen views of this layout that callers use directly: three Buttons, four
 * LinearLayouts, six TextViews and six EditTexts. Each is a public final field, set once in the
 * constructor. The class is abstract, and TeenProfileActBindingImpl supplies every view from its
 * mapped slot.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout teen_profile_act: the views that the code reaches, as final fields.
 */
public abstract class TeenProfileActBinding extends ViewDataBinding {

    @NonNull
    public final Button backButton;

    @NonNull
    public final LinearLayout birthdayItem;

    @NonNull
    public final TextView birthdayText;

    @NonNull
    public final Button deleteButton;

    @NonNull
    public final LinearLayout developmentStartItem;

    @NonNull
    public final TextView developmentStartText;

    @NonNull
    public final LinearLayout deviceItem;

    @NonNull
    public final TextView deviceText;

    /**
     * The binding writes no data into this or the other EditText inputs, so any text they hold
     * comes from the layout or from code using the field.
     */
    @NonNull
    public final EditText fatherHeightInput;

    @NonNull
    public final EditText heightInput;

    @NonNull
    public final EditText motherHeightInput;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final LinearLayout sexItem;

    @NonNull
    public final TextView sexText;

    @NonNull
    public final TextView titleBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final EditText waistInput;

    @NonNull
    public final EditText weightInput;

    /**
     * Protected, so only a subclass builds it. The subclass in this package passes 0 for
     * localFieldCount and the views in parameter order, from backButton out of slot 1 to
     * weightInput out of slot 19.
     */
    protected TeenProfileActBinding(Object bindingComponent, View root, int localFieldCount
            , Button backButton
            , LinearLayout birthdayItem
            , TextView birthdayText
            , Button deleteButton
            , LinearLayout developmentStartItem
            , TextView developmentStartText
            , LinearLayout deviceItem
            , TextView deviceText
            , EditText fatherHeightInput
            , EditText heightInput
            , EditText motherHeightInput
            , EditText nameInput
            , Button saveButton
            , LinearLayout sexItem
            , TextView sexText
            , TextView titleBar
            , TextView titleText
            , EditText waistInput
            , EditText weightInput
    ) {
        // localFieldCount sizes the set of observables that ViewDataBinding can watch, and 0 here
        // means none. The fields are assigned only after this call returns.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.birthdayItem = birthdayItem;
        this.birthdayText = birthdayText;
        this.deleteButton = deleteButton;
        this.developmentStartItem = developmentStartItem;
        this.developmentStartText = developmentStartText;
        this.deviceItem = deviceItem;
        this.deviceText = deviceText;
        this.fatherHeightInput = fatherHeightInput;
        this.heightInput = heightInput;
        this.motherHeightInput = motherHeightInput;
        this.nameInput = nameInput;
        this.saveButton = saveButton;
        this.sexItem = sexItem;
        this.sexText = sexText;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.waistInput = waistInput;
        this.weightInput = weightInput;
    }
}
