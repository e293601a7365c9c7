/*
 * Keeps seven views of edit_user_info_act: the avatar image, the back button, the header and info
 * layouts, the nickname and phone inputs, and the nickname label. EditUserInfoActBindingImpl casts
 * each one from its binding array and supplies them in the order of the constructor parameters.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout edit_user_info_act: the views that the code reaches, as final fields.
 */
public abstract class EditUserInfoActBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final Button backButton;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final EditText nicknameInput;

    @NonNull
    public final TextView nicknameLabel;

    @NonNull
    public final EditText phoneInput;

    /**
     * Each parameter is stored as given into a final field, so the view objects stay fixed for the
     * life of the binding. A null passed here would reach callers through a field marked NonNull.
     */
    protected EditUserInfoActBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView avatarImage
            , Button backButton
            , LinearLayout headerLayout
            , LinearLayout infoLayout
            , EditText nicknameInput
            , TextView nicknameLabel
            , EditText phoneInput
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.backButton = backButton;
        this.headerLayout = headerLayout;
        this.infoLayout = infoLayout;
        this.nicknameInput = nicknameInput;
        this.nicknameLabel = nicknameLabel;
        this.phoneInput = phoneInput;
    }
}
