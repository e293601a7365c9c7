/*
 * Gives typed access to the thirty-nine views of adult_profile_act, each kept in a public final
 * field set once by the protected constructor. The views fall into groups by name: a title and
 * status bar area, back, save and delete views, text inputs for name, height, weight and waist,
 * rows for birthday, sex and device with their texts, and yes/no choices for disease, drinking and
 * smoking. AdultProfileActBindingImpl supplies every view after looking it up by id.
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
 * Binding for layout adult_profile_act: the views that the code reaches, as final fields.
 */
public abstract class AdultProfileActBinding extends ViewDataBinding {

    /**
     * Declared as plain View, as are backView, deleteView, saveView and statusBarView, so only
     * View methods such as click listeners and visibility are available without a cast.
     */
    @NonNull
    public final View addDiseaseView;

    @NonNull
    public final View backView;

    @NonNull
    public final LinearLayout birthdayLayout;

    @NonNull
    public final TextView birthdayText;

    @NonNull
    public final View deleteView;

    @NonNull
    public final LinearLayout deviceLayout;

    @NonNull
    public final TextView deviceText;

    /**
     * A LinearLayout named for the disease list; it is distinct from the yes and no views below,
     * which each come as a Button, a Check layout and a Layout.
     */
    @NonNull
    public final LinearLayout diseaseListLayout;

    /**
     * Disease, drinking and smoking each have a No and a Yes group of three fields, a Button, a
     * Check LinearLayout and a Layout LinearLayout, giving eighteen such fields in all.
     */
    @NonNull
    public final Button diseaseNoButton;

    @NonNull
    public final LinearLayout diseaseNoCheck;

    @NonNull
    public final LinearLayout diseaseNoLayout;

    @NonNull
    public final Button diseaseYesButton;

    @NonNull
    public final LinearLayout diseaseYesCheck;

    @NonNull
    public final LinearLayout diseaseYesLayout;

    @NonNull
    public final Button drinkingNoButton;

    @NonNull
    public final LinearLayout drinkingNoCheck;

    @NonNull
    public final LinearLayout drinkingNoLayout;

    /**
     * Drinking and smoking, unlike disease, also carry a Years pair: a LinearLayout with a
     * TextView.
     */
    @NonNull
    public final LinearLayout drinkingYearsLayout;

    @NonNull
    public final TextView drinkingYearsText;

    @NonNull
    public final Button drinkingYesButton;

    @NonNull
    public final LinearLayout drinkingYesCheck;

    @NonNull
    public final LinearLayout drinkingYesLayout;

    /**
     * The four EditText fields are heightEdit, nameEdit, waistEdit and weightEdit; this binding
     * stores no text of its own, so any value lives only in these views.
     */
    @NonNull
    public final EditText heightEdit;

    @NonNull
    public final EditText nameEdit;

    @NonNull
    public final View saveView;

    /**
     * Birthday, sex and device each come as a LinearLayout field and a TextView field with the
     * same prefix.
     */
    @NonNull
    public final LinearLayout sexLayout;

    @NonNull
    public final TextView sexText;

    @NonNull
    public final Button smokingNoButton;

    @NonNull
    public final LinearLayout smokingNoCheck;

    @NonNull
    public final LinearLayout smokingNoLayout;

    @NonNull
    public final LinearLayout smokingYearsLayout;

    @NonNull
    public final TextView smokingYearsText;

    @NonNull
    public final Button smokingYesButton;

    @NonNull
    public final LinearLayout smokingYesCheck;

    @NonNull
    public final LinearLayout smokingYesLayout;

    @NonNull
    public final View statusBarView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final EditText waistEdit;

    @NonNull
    public final EditText weightEdit;

    /**
     * Takes the thirty-nine views in alphabetical order of field name, the same order as slots 1
     * to 39 in AdultProfileActBindingImpl; swapping two arguments of the same type would still
     * compile but bind the wrong view.
     */
    protected AdultProfileActBinding(Object bindingComponent, View root, int localFieldCount
            , View addDiseaseView
            , View backView
            , LinearLayout birthdayLayout
            , TextView birthdayText
            , View deleteView
            , LinearLayout deviceLayout
            , TextView deviceText
            , LinearLayout diseaseListLayout
            , Button diseaseNoButton
            , LinearLayout diseaseNoCheck
            , LinearLayout diseaseNoLayout
            , Button diseaseYesButton
            , LinearLayout diseaseYesCheck
            , LinearLayout diseaseYesLayout
            , Button drinkingNoButton
            , LinearLayout drinkingNoCheck
            , LinearLayout drinkingNoLayout
            , LinearLayout drinkingYearsLayout
            , TextView drinkingYearsText
            , Button drinkingYesButton
            , LinearLayout drinkingYesCheck
            , LinearLayout drinkingYesLayout
            , EditText heightEdit
            , EditText nameEdit
            , View saveView
            , LinearLayout sexLayout
            , TextView sexText
            , Button smokingNoButton
            , LinearLayout smokingNoCheck
            , LinearLayout smokingNoLayout
            , LinearLayout smokingYearsLayout
            , TextView smokingYearsText
            , Button smokingYesButton
            , LinearLayout smokingYesCheck
            , LinearLayout smokingYesLayout
            , View statusBarView
            , TextView titleText
            , EditText waistEdit
            , EditText weightEdit
    ) {
        // The base constructor runs first and keeps the root view and binding component; the
        // fields are then assigned once each and cannot change later.
        super(bindingComponent, root, localFieldCount);
        this.addDiseaseView = addDiseaseView;
        this.backView = backView;
        this.birthdayLayout = birthdayLayout;
        this.birthdayText = birthdayText;
        this.deleteView = deleteView;
        this.deviceLayout = deviceLayout;
        this.deviceText = deviceText;
        this.diseaseListLayout = diseaseListLayout;
        this.diseaseNoButton = diseaseNoButton;
        this.diseaseNoCheck = diseaseNoCheck;
        this.diseaseNoLayout = diseaseNoLayout;
        this.diseaseYesButton = diseaseYesButton;
        this.diseaseYesCheck = diseaseYesCheck;
        this.diseaseYesLayout = diseaseYesLayout;
        this.drinkingNoButton = drinkingNoButton;
        this.drinkingNoCheck = drinkingNoCheck;
        this.drinkingNoLayout = drinkingNoLayout;
        this.drinkingYearsLayout = drinkingYearsLayout;
        this.drinkingYearsText = drinkingYearsText;
        this.drinkingYesButton = drinkingYesButton;
        this.drinkingYesCheck = drinkingYesCheck;
        this.drinkingYesLayout = drinkingYesLayout;
        this.heightEdit = heightEdit;
        this.nameEdit = nameEdit;
        this.saveView = saveView;
        this.sexLayout = sexLayout;
        this.sexText = sexText;
        this.smokingNoButton = smokingNoButton;
        this.smokingNoCheck = smokingNoCheck;
        this.smokingNoLayout = smokingNoLayout;
        this.smokingYearsLayout = smokingYearsLayout;
        this.smokingYearsText = smokingYearsText;
        this.smokingYesButton = smokingYesButton;
        this.smokingYesCheck = smokingYesCheck;
        this.smokingYesLayout = smokingYesLayout;
        this.statusBarView = statusBarView;
        this.titleText = titleText;
        this.waistEdit = waistEdit;
        this.weightEdit = weightEdit;
    }
}
