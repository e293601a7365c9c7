/*
 * Holds nine typed references to the views of a publish screen: two text inputs, a cover image, an
 * image list, text views and two container layouts. The subclass finds each view and passes it to
 * the protected constructor, which stores it in a public final field for callers to use in place
 * of id lookups.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for layout publish_act: the views that the code reaches, as final fields.
 */
public abstract class PublishActBinding extends ViewDataBinding {

    @NonNull
    public final ImageView buttonBack;

    @NonNull
    public final EditText editContent;

    @NonNull
    public final EditText editInput;

    @NonNull
    public final ImageView imageCover;

    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final RecyclerView recyclerImages;

    @NonNull
    public final TextView textSubmit;

    @NonNull
    public final TextView textTitle;

    /**
     * The parameter order must match the subclass's casts. editContent and editInput are both
     * EditText, so swapping them would compile and silently cross the two fields.
     */
    protected PublishActBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView buttonBack
            , EditText editContent
            , EditText editInput
            , ImageView imageCover
            , LinearLayout layoutBottom
            , LinearLayout layoutContent
            , RecyclerView recyclerImages
            , TextView textSubmit
            , TextView textTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.buttonBack = buttonBack;
        this.editContent = editContent;
        this.editInput = editInput;
        this.imageCover = imageCover;
        this.layoutBottom = layoutBottom;
        this.layoutContent = layoutContent;
        this.recyclerImages = recyclerImages;
        this.textSubmit = textSubmit;
        this.textTitle = textTitle;
    }
}
