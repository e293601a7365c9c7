/*
 * Builds the ai_sleep_act binding from an inflated root. ViewDataBinding.mapBindings places every
 * view whose id is listed in sViewsWithIds into a numbered slot of an array. The private
 * constructor casts each slot to its view type and passes it up to AiSleepActBinding, so slot
 * numbers and cast order must agree. There are no variables or observed fields, so mDirtyFlags
 * only tracks the single rebind: invalidateAll sets it and requests a rebind, and executeBindings
 * clears it.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.flyco.tablayout.CommonTabLayout;
import nordatix.zendator.app.view.CircleProgress;

/**
 * Binding for layout ai_sleep_act: maps its views by id; it has no variables.
 */
public class AiSleepActBindingImpl extends AiSleepActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each of the 17 view ids to a slot from 1 to 17, because slot 0 belongs to the root.
        // The private constructor reads the same numbers. For example, R.id.circleProgress maps to
        // slot 3, so bindings[3] is cast to CircleProgress and ends up in the circleProgress
        // field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.actionText, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.backButton, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.circleProgress, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.coverImage, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.lightLayout, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.musicLayout, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.sceneLayout, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.sceneList, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.sleepAnimation, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.songText, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.startButton, 11);
        sViewsWithIds.put(com.nordatix.zendator.R.id.stateText, 12);
        sViewsWithIds.put(com.nordatix.zendator.R.id.timeTabLayout, 13);
        sViewsWithIds.put(com.nordatix.zendator.R.id.timeText, 14);
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleBar, 15);
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleText, 16);
        sViewsWithIds.put(com.nordatix.zendator.R.id.typeImage, 17);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public AiSleepActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length of 18 is the root slot plus 17 mapped ids. Any id that is not found in
        // the inflated tree leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private AiSleepActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (Button) bindings[2]
                , (CircleProgress) bindings[3]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7]
                , (RecyclerView) bindings[8]
                , (LottieAnimationView) bindings[9]
                , (TextView) bindings[10]
                , (Button) bindings[11]
                , (TextView) bindings[12]
                , (CommonTabLayout) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (ImageView) bindings[17]
        );
        // Slot 0 must be a LinearLayout, or the cast throws ClassCastException. The root's tag is
        // then cleared, and setRootTag stores this binding on the root view so ViewDataBinding can
        // look it up from that view.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 0x1 marks the one rebind this layout has; with no variables, there are no
            // other bits to set.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
