/*
 * Holds typed references to eight views of the archives_gender_act layout as public final fields:
 * a Button, two TextViews and five LinearLayouts. ArchivesGenderActBindingImpl finds the views and
 * passes them to the protected constructor, which assigns each field once. Callers then use the
 * fields directly.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout archives_gender_act: the views that the code reaches, as final fields.
 */
public abstract class ArchivesGenderActBinding extends ViewDataBinding {

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final LinearLayout femaleLayout;

    @NonNull
    public final TextView femaleText;

    @NonNull
    public final LinearLayout genderCard;

    @NonNull
    public final LinearLayout maleCard;

    @NonNull
    public final TextView maleText;

    @NonNull
    public final LinearLayout otherCard;

    @NonNull
    public final LinearLayout otherLayout;

    /**
     * Five parameters are LinearLayout, so their order must match the subclass's casts exactly. A
     * swap such as maleCard with otherCard would compile but bind the wrong view.
     */
    protected ArchivesGenderActBinding(Object bindingComponent, View root, int localFieldCount
            , Button confirmButton
            , LinearLayout femaleLayout
            , TextView femaleText
            , LinearLayout genderCard
            , LinearLayout maleCard
            , TextView maleText
            , LinearLayout otherCard
            , LinearLayout otherLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.femaleLayout = femaleLayout;
        this.femaleText = femaleText;
        this.genderCard = genderCard;
        this.maleCard = maleCard;
        this.maleText = maleText;
        this.otherCard = otherCard;
        this.otherLayout = otherLayout;
    }
}
