/*
 * Exposes ten views of an inflated layout as final fields: a back Button, a confirm Button, six
 * CheckBoxes, a TextView and a contrarywind WheelView. After the ViewDataBinding constructor runs,
 * each field is assigned once from its parameter. The CheckBox parameters follow the alphabetical
 * order of their names, so checkBoxFifth comes before checkBoxFirst and checkBoxSixth before
 * checkBoxThird. Callers pass slots in this same order, and a swap among them would compile while
 * binding the wrong box.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.contrarywind.view.WheelView;

/**
 * Binding for layout start_move_end_act: the views that the code reaches, as final fields.
 */
public abstract class StartMoveEndActBinding extends ViewDataBinding {

    @NonNull
    public final Button backButton;

    @NonNull
    public final CheckBox checkBoxFifth;

    @NonNull
    public final CheckBox checkBoxFirst;

    @NonNull
    public final CheckBox checkBoxFourth;

    @NonNull
    public final CheckBox checkBoxSecond;

    @NonNull
    public final CheckBox checkBoxSixth;

    @NonNull
    public final CheckBox checkBoxThird;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final TextView titleBar;

    @NonNull
    public final WheelView wheelView;

    protected StartMoveEndActBinding(Object bindingComponent, View root, int localFieldCount
            , Button backButton
            , CheckBox checkBoxFifth
            , CheckBox checkBoxFirst
            , CheckBox checkBoxFourth
            , CheckBox checkBoxSecond
            , CheckBox checkBoxSixth
            , CheckBox checkBoxThird
            , Button confirmButton
            , TextView titleBar
            , WheelView wheelView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.checkBoxFifth = checkBoxFifth;
        this.checkBoxFirst = checkBoxFirst;
        this.checkBoxFourth = checkBoxFourth;
        this.checkBoxSecond = checkBoxSecond;
        this.checkBoxSixth = checkBoxSixth;
        this.checkBoxThird = checkBoxThird;
        this.confirmButton = confirmButton;
        this.titleBar = titleBar;
        this.wheelView = wheelView;
    }
}
