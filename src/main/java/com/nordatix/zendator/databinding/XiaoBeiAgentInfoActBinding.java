/*
 * Carries twenty-three views of one screen as public final fields: buttons, image buttons, an
 * EditText, a RecyclerView, a ScrollView of tags and several containers. Several fields are typed
 * only as View, so callers get just the View API for them unless they cast. The Impl subclass
 * finds every view and passes them all to the protected constructor in one fixed order, and each
 * field is then set once.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


/**
 * Binding for layout xiao_bei_agent_info_act: the views that the code reaches, as final fields.
 */
public abstract class XiaoBeiAgentInfoActBinding extends ViewDataBinding {

    @NonNull
    public final Button addButton;

    /**
     * Declared as View, so the constructor's cast accepts any view class here and callers see only
     * the View API.
     */
    @NonNull
    public final View arrowIcon;

    @NonNull
    public final FrameLayout avatarContainer;

    @NonNull
    public final Button backButton;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final ImageView deleteButton;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView editButton;

    @NonNull
    public final View emptyContainer;

    @NonNull
    public final FrameLayout footerFrame;

    @NonNull
    public final View footerLeft;

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final LinearLayout inputRow;

    @NonNull
    public final View knowledgeRow;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final View modelRow;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final ImageView refreshButton;

    @NonNull
    public final TextView saveText;

    @NonNull
    public final FrameLayout sectionFrame;

    @NonNull
    public final LinearLayout tagContainer;

    @NonNull
    public final ScrollView tagScroll;

    @NonNull
    public final View voiceRow;

    /**
     * Parameters follow the alphabetical order of the field names, and the Impl passes slots 1 to
     * 23 in that same order. Adding a view means inserting a parameter, a field and an id entry at
     * matching positions; otherwise later views shift into the wrong fields.
     */
    protected XiaoBeiAgentInfoActBinding(Object bindingComponent, View root, int localFieldCount
            , Button addButton
            , View arrowIcon
            , FrameLayout avatarContainer
            , Button backButton
            , TextView cancelText
            , ImageView deleteButton
            , View divider
            , ImageView editButton
            , View emptyContainer
            , FrameLayout footerFrame
            , View footerLeft
            , EditText inputEdit
            , LinearLayout inputRow
            , View knowledgeRow
            , LinearLayout listContainer
            , View modelRow
            , RecyclerView recyclerList
            , ImageView refreshButton
            , TextView saveText
            , FrameLayout sectionFrame
            , LinearLayout tagContainer
            , ScrollView tagScroll
            , View voiceRow
    ) {
        // Runs before any field write; localFieldCount tells the base how many observable fields
        // it must watch.
        super(bindingComponent, root, localFieldCount);
        this.addButton = addButton;
        this.arrowIcon = arrowIcon;
        this.avatarContainer = avatarContainer;
        this.backButton = backButton;
        this.cancelText = cancelText;
        this.deleteButton = deleteButton;
        this.divider = divider;
        this.editButton = editButton;
        this.emptyContainer = emptyContainer;
        this.footerFrame = footerFrame;
        this.footerLeft = footerLeft;
        this.inputEdit = inputEdit;
        this.inputRow = inputRow;
        this.knowledgeRow = knowledgeRow;
        this.listContainer = listContainer;
        this.modelRow = modelRow;
        this.recyclerList = recyclerList;
        this.refreshButton = refreshButton;
        this.saveText = saveText;
        this.sectionFrame = sectionFrame;
        this.tagContainer = tagContainer;
        this.tagScroll = tagScroll;
        this.voiceRow = voiceRow;
    }
}
