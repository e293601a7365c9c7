/*
 * Exposes three buttons and a progress bar as public final fields, assigned once by the protected
 * constructor that TestActBindingImpl calls with slots 1 to 4.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout test_act: the views that the code reaches, as final fields.
 */
public abstract class TestActBinding extends ViewDataBinding {

    @NonNull
    public final Button btnPauseAll;

    @NonNull
    public final Button btnStart;

    @NonNull
    public final Button btnUpload;

    @NonNull
    public final ProgressBar progressBar;

    protected TestActBinding(Object bindingComponent, View root, int localFieldCount
            , Button btnPauseAll
            , Button btnStart
            , Button btnUpload
            , ProgressBar progressBar
    ) {
        // localFieldCount goes to ViewDataBinding first; the subclass passes 0, so no observables
        // are watched.
        super(bindingComponent, root, localFieldCount);
        this.btnPauseAll = btnPauseAll;
        this.btnStart = btnStart;
        this.btnUpload = btnUpload;
        this.progressBar = progressBar;
    }
}
