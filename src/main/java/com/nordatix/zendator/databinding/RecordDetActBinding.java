/*
 * Holds nineteen typed references to the views of a record detail screen. These are the author
 * avatar and names, title and content text, time labels, a star icon with its count, a picture
 * list and a single picture view, an edit input, a delete container and a value row. The subclass
 * finds each view and passes it to the protected constructor, which stores it once in a public
 * final field. No data is held and no binding logic runs here.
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
 * Binding for layout record_det_act: the views that the code reaches, as final fields.
 */
public abstract class RecordDetActBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView babyNameText;

    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView colorText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView createTimeText;

    @NonNull
    public final LinearLayout delete;

    @NonNull
    public final EditText edit;

    @NonNull
    public final TextView nickNameText;

    @NonNull
    public final TextView pastTimeText;

    @NonNull
    public final RecyclerView pictureList;

    @NonNull
    public final TextView recordNameText;

    @NonNull
    public final TextView recordValueText;

    @NonNull
    public final ImageView singlePicture;

    @NonNull
    public final TextView starCountText;

    @NonNull
    public final ImageView starImage;

    @NonNull
    public final TextView titleBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout valueContainer;

    /**
     * The views arrive in the alphabetical order of their ids, and the subclass slots follow that
     * order. Runs of same-typed TextView parameters mean a reorder still compiles but crosses
     * fields.
     */
    protected RecordDetActBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView avatarImage
            , TextView babyNameText
            , ImageView back
            , TextView colorText
            , TextView contentText
            , TextView createTimeText
            , LinearLayout delete
            , EditText edit
            , TextView nickNameText
            , TextView pastTimeText
            , RecyclerView pictureList
            , TextView recordNameText
            , TextView recordValueText
            , ImageView singlePicture
            , TextView starCountText
            , ImageView starImage
            , TextView titleBar
            , TextView titleText
            , LinearLayout valueContainer
    ) {
        // The subclass passes 0 as localFieldCount, so the base class tracks no observable fields.
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.babyNameText = babyNameText;
        this.back = back;
        this.colorText = colorText;
        this.contentText = contentText;
        this.createTimeText = createTimeText;
        this.delete = delete;
        this.edit = edit;
        this.nickNameText = nickNameText;
        this.pastTimeText = pastTimeText;
        this.pictureList = pictureList;
        this.recordNameText = recordNameText;
        this.recordValueText = recordValueText;
        this.singlePicture = singlePicture;
        this.starCountText = starCountText;
        this.starImage = starImage;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.valueContainer = valueContainer;
    }
}
