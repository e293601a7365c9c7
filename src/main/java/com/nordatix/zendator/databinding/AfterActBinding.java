/*
 * Exposes the ten views of after_act (two images, two buttons, an EditText, a TextView title and
 * four LinearLayout sections) as public final fields. They are assigned once by the protected
 * constructor, which AfterActBindingImpl calls with views found by id; the base ViewDataBinding
 * keeps the root and binding component.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout after_act: the views that the code reaches, as final fields.
 */
public abstract class AfterActBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final Button backButton;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final LinearLayout footerLayout;

    /**
     * The one text input in this layout; the binding keeps no copy of what is typed into it.
     */
    @NonNull
    public final EditText inputText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout topLayout;

    /**
     * Parameter order matches the field order and the slot order of AfterActBindingImpl; arguments
     * are stored as given.
     */
    protected AfterActBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView avatarImage
            , Button backButton
            , LinearLayout bottomLayout
            , Button confirmButton
            , LinearLayout contentLayout
            , ImageView coverImage
            , LinearLayout footerLayout
            , EditText inputText
            , TextView titleText
            , LinearLayout topLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.backButton = backButton;
        this.bottomLayout = bottomLayout;
        this.confirmButton = confirmButton;
        this.contentLayout = contentLayout;
        this.coverImage = coverImage;
        this.footerLayout = footerLayout;
        this.inputText = inputText;
        this.titleText = titleText;
        this.topLayout = topLayout;
    }
}
