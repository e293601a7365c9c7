/*
 * Holds the survey_act views as public final fields, so screen code can reach them without
 * findViewById calls. The generated SurveyActBindingImpl finds each view and passes it into the
 * protected constructor, which assigns every field once. After that the references never change.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nordatix.zendator.app.view.CountProgressView;

/**
 * Binding for layout survey_act: the views that the code reaches, as final fields.
 */
public abstract class SurveyActBinding extends ViewDataBinding {

    @NonNull
    public final Button btnDone;

    @NonNull
    public final Button btnPrevious;

    @NonNull
    public final ImageView ivBack;

    /**
     * A custom view class from the app's own view package, not a platform widget.
     */
    @NonNull
    public final CountProgressView progressView;

    /**
     * Only a RecyclerView reference; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout resultLayout;

    @NonNull
    public final LinearLayout secondResultLayout;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View statusBarView;

    @NonNull
    public final LinearLayout surveyLayout;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvQuestion;

    @NonNull
    public final TextView tvQuestionCount;

    @NonNull
    public final TextView tvQuestionIndex;

    @NonNull
    public final TextView tvResultTitle;

    @NonNull
    public final TextView tvSecondContent;

    @NonNull
    public final TextView tvSecondDescription;

    @NonNull
    public final TextView tvSecondSuggestion;

    @NonNull
    public final TextView tvSuggestion;

    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters arrive positionally from SurveyActBindingImpl, in the same order as the field
     * declarations. Many share a type (thirteen are TextViews), so reordering one side without the
     * other compiles but binds views to the wrong fields.
     */
    protected SurveyActBinding(Object bindingComponent, View root, int localFieldCount
            , Button btnDone
            , Button btnPrevious
            , ImageView ivBack
            , CountProgressView progressView
            , RecyclerView recyclerView
            , LinearLayout resultLayout
            , LinearLayout secondResultLayout
            , View statusBarView
            , LinearLayout surveyLayout
            , TextView tvContent
            , TextView tvDescription
            , TextView tvHint
            , TextView tvQuestion
            , TextView tvQuestionCount
            , TextView tvQuestionIndex
            , TextView tvResultTitle
            , TextView tvSecondContent
            , TextView tvSecondDescription
            , TextView tvSecondSuggestion
            , TextView tvSuggestion
            , TextView tvTitle
    ) {
        // localFieldCount sizes the superclass's table of observed fields. The subclass passes 0
        // because nothing is observed.
        super(bindingComponent, root, localFieldCount);
        this.btnDone = btnDone;
        this.btnPrevious = btnPrevious;
        this.ivBack = ivBack;
        this.progressView = progressView;
        this.recyclerView = recyclerView;
        this.resultLayout = resultLayout;
        this.secondResultLayout = secondResultLayout;
        this.statusBarView = statusBarView;
        this.surveyLayout = surveyLayout;
        this.tvContent = tvContent;
        this.tvDescription = tvDescription;
        this.tvHint = tvHint;
        this.tvQuestion = tvQuestion;
        this.tvQuestionCount = tvQuestionCount;
        this.tvQuestionIndex = tvQuestionIndex;
        this.tvResultTitle = tvResultTitle;
        this.tvSecondContent = tvSecondContent;
        this.tvSecondDescription = tvSecondDescription;
        this.tvSecondSuggestion = tvSecondSuggestion;
        this.tvSuggestion = tvSuggestion;
        this.tvTitle = tvTitle;
    }
}
