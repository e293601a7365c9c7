/*
 * Stand-in for FlowListView of lib_search_history (com.yxlh), which no registry serves.
 * Only the members the app calls.
 */
package com.yxlh.lib_search_history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right in rows that wrap at its width. While folded, only the
 * first FOLD_LINES rows show. After the adapter's views are rebuilt and measured, the listener
 * hears whether they need more rows than that, the fold state, the index of the last item on the
 * last folded row and the width left over on that row.
 */
public class FlowListView extends ViewGroup {
    public interface OnFoldChangedListener {
        void onFoldChange(boolean canFold, boolean fold, int index, int surplusWidth);
    }

    private static final int FOLD_LINES = 2;

    protected boolean fold = true;
    protected FlowAdapter flowAdapter;
    private OnFoldChangedListener onFoldChangedListener;
    private final List<View> itemViews = new ArrayList<>();
    private boolean foldCheckPending;
    private int widest;

    public FlowListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(FlowAdapter adapter) {
        flowAdapter = adapter;
        adapter.flowListView = this;
        updateView();
    }

    public void setOnFoldChangedListener(OnFoldChangedListener listener) {
        onFoldChangedListener = listener;
    }

    /** Rebuilds the children from the adapter. */
    public void updateView() {
        removeAllViews();
        itemViews.clear();
        if (flowAdapter != null) {
            for (int i = 0; i < flowAdapter.getCount(); i++) {
                View view = flowAdapter.getView(i, this);
                itemViews.add(view);
                addView(view);
            }
        }
        foldCheckPending = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int maxWidth = bounded ? MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight()
                : Integer.MAX_VALUE;
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        if (foldCheckPending && bounded) {
            foldCheckPending = false;
            checkFold(maxWidth);
        }
        int height = placeChildren(maxWidth, false);
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        placeChildren(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /** Walks the children row by row, laying them out if asked; returns the height of the shown rows. */
    private int placeChildren(int maxWidth, boolean layout) {
        int x = 0;
        int y = 0;
        int line = 1;
        int lineHeight = 0;
        widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                line++;
                y += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            if (fold && line > FOLD_LINES) {
                if (layout) {
                    child.layout(0, 0, 0, 0);
                }
                continue;
            }
            if (layout) {
                child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            }
            x += w;
            lineHeight = Math.max(lineHeight, h);
            widest = Math.max(widest, x);
        }
        return y + lineHeight;
    }

    private void checkFold(int maxWidth) {
        int x = 0;
        int line = 1;
        int index = -1;
        int surplusWidth = maxWidth;
        boolean canFold = false;
        for (int i = 0; i < itemViews.size(); i++) {
            int w = itemViews.get(i).getMeasuredWidth();
            if (x > 0 && x + w > maxWidth) {
                line++;
                x = 0;
            }
            if (line > FOLD_LINES) {
                canFold = true;
                break;
            }
            x += w;
            index = i;
            surplusWidth = maxWidth - x;
        }
        if (onFoldChangedListener != null) {
            boolean foldable = canFold;
            int lastIndex = index;
            int surplus = surplusWidth;
            post(() -> onFoldChangedListener.onFoldChange(foldable, fold, lastIndex, surplus));
        }
    }
}
