/*
 * Holds typed references to three views of the archives_old_act layout as public final fields: two
 * LinearLayouts and a RecyclerView. ArchivesOldActBindingImpl finds the views and passes them to
 * the protected constructor, which assigns each field once.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for layout archives_old_act: the views that the code reaches, as final fields.
 */
public abstract class ArchivesOldActBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final RecyclerView recordList;

    /**
     * emptyLayout and headerLayout share a type, so their order must match the subclass's casts.
     */
    protected ArchivesOldActBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout emptyLayout
            , LinearLayout headerLayout
            , RecyclerView recordList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.headerLayout = headerLayout;
        this.recordList = recordList;
    }
}
