/*
 * Holds the seventeen views of bed_set_act that code reads by id: one caption TextView, one
 * Button, three plain Views and twelve LinearLayouts for panels, rows, header and footer. The
 * subclass casts each one from the array built by mapBindings and passes it to the protected
 * constructor. That constructor stores every one once, after handing the root and the
 * observed-field count to ViewDataBinding.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout bed_set_act: the views that the code reaches, as final fields.
 */
public abstract class BedSetActBinding extends ViewDataBinding {

    @NonNull
    public final TextView captionText;

    @NonNull
    public final LinearLayout fifthPanel;

    /**
     * Typed as View, so callers get only the View API on the dividers unless they cast.
     */
    @NonNull
    public final View firstDivider;

    @NonNull
    public final LinearLayout firstPanel;

    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final LinearLayout footerPanel;

    @NonNull
    public final LinearLayout fourthPanel;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final Button moreButton;

    @NonNull
    public final View secondDivider;

    @NonNull
    public final LinearLayout secondPanel;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final LinearLayout seventhPanel;

    @NonNull
    public final LinearLayout sixthPanel;

    @NonNull
    public final View thirdDivider;

    @NonNull
    public final LinearLayout thirdPanel;

    @NonNull
    public final LinearLayout thirdRow;

    /**
     * Parameters follow the alphabetical order of the ids, which is also the slot order 1 to 17 in
     * the subclass. Twelve share the LinearLayout type, so a swapped pair would still compile and
     * bind the wrong view.
     */
    protected BedSetActBinding(Object bindingComponent, View root, int localFieldCount
            , TextView captionText
            , LinearLayout fifthPanel
            , View firstDivider
            , LinearLayout firstPanel
            , LinearLayout firstRow
            , LinearLayout footerPanel
            , LinearLayout fourthPanel
            , LinearLayout headerLayout
            , Button moreButton
            , View secondDivider
            , LinearLayout secondPanel
            , LinearLayout secondRow
            , LinearLayout seventhPanel
            , LinearLayout sixthPanel
            , View thirdDivider
            , LinearLayout thirdPanel
            , LinearLayout thirdRow
    ) {
        // localFieldCount is the number of observed fields ViewDataBinding tracks, and the
        // subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.captionText = captionText;
        this.fifthPanel = fifthPanel;
        this.firstDivider = firstDivider;
        this.firstPanel = firstPanel;
        this.firstRow = firstRow;
        this.footerPanel = footerPanel;
        this.fourthPanel = fourthPanel;
        this.headerLayout = headerLayout;
        this.moreButton = moreButton;
        this.secondDivider = secondDivider;
        this.secondPanel = secondPanel;
        this.secondRow = secondRow;
        this.seventhPanel = seventhPanel;
        this.sixthPanel = sixthPanel;
        this.thirdDivider = thirdDivider;
        this.thirdPanel = thirdPanel;
        this.thirdRow = thirdRow;
    }
}
