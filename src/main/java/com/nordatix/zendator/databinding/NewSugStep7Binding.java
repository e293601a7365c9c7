/*
 * Holds eight check boxes and a label text of one layout as public final fields, set once in the
 * constructor so callers read them straight off the binding. Parameters follow alphabetical field
 * order, which is why checkEighth comes first and checkThird last. A subclass must hand views over
 * in exactly that order.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout new_sug_step7: the views that the code reaches, as final fields.
 */
public abstract class NewSugStep7Binding extends ViewDataBinding {

    @NonNull
    public final CheckBox checkEighth;

    @NonNull
    public final CheckBox checkFifth;

    @NonNull
    public final CheckBox checkFirst;

    @NonNull
    public final CheckBox checkFourth;

    @NonNull
    public final CheckBox checkSecond;

    @NonNull
    public final CheckBox checkSeventh;

    @NonNull
    public final CheckBox checkSixth;

    @NonNull
    public final CheckBox checkThird;

    @NonNull
    public final TextView labelText;

    protected NewSugStep7Binding(Object bindingComponent, View root, int localFieldCount
            , CheckBox checkEighth
            , CheckBox checkFifth
            , CheckBox checkFirst
            , CheckBox checkFourth
            , CheckBox checkSecond
            , CheckBox checkSeventh
            , CheckBox checkSixth
            , CheckBox checkThird
            , TextView labelText
    ) {
        // Fields are assigned only after super returns, so they are still null while
        // ViewDataBinding's own constructor runs.
        super(bindingComponent, root, localFieldCount);
        this.checkEighth = checkEighth;
        this.checkFifth = checkFifth;
        this.checkFirst = checkFirst;
        this.checkFourth = checkFourth;
        this.checkSecond = checkSecond;
        this.checkSeventh = checkSeventh;
        this.checkSixth = checkSixth;
        this.checkThird = checkThird;
        this.labelText = labelText;
    }
}
