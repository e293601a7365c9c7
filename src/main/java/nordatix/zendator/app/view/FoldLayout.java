/*
 * A flow layout of tags that adds its own fold and unfold buttons. The parent reports its fold
 * state through a listener, and setFoldState stores that state and rebuilds the buttons through
 * refreshChildren. updateView also calls refreshChildren, so the buttons are put back after each
 * relayout. Clicking a button flips the inherited fold flag and asks the adapter to rebuild.
 */
package nordatix.zendator.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.yxlh.lib_search_history.FlowListView;

import com.nordatix.zendator.R;
import zendator.util.Tools;

/**
 * Foldable flow layout
 */
public class FoldLayout extends FlowListView {
    private View foldView;
    private View unfoldView;
    private boolean expanded;
    private boolean foldable;
    private int foldStart;
    private int foldEnd;

    public FoldLayout(Context context) {
        this(context, null);
    }

    public FoldLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FoldLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The buttons are inflated with no parent, so they are not attached here. refreshChildren
        // adds them, and Tools.measureWidth sizes them.
        foldView = LayoutInflater.from(context).inflate(R.layout.item_hashtag_fold, null);
        unfoldView = LayoutInflater.from(context).inflate(R.layout.item_hashtag_unfold, null);
        // A foldView click sets fold to false, an unfoldView click sets fold to true, and both then
        // call flowAdapter.notifyDataChanged().
        foldView.setOnClickListener(this::collapse);
        unfoldView.setOnClickListener(this::expand);
        // The parent reports its fold state through this listener, and the values land in the four
        // fields above.
        setOnFoldChangedListener(this::setFoldState);
    }

    private void collapse(View view) {
        fold = false;
        flowAdapter.notifyDataChanged();
    }

    private void expand(View view) {
        fold = true;
        flowAdapter.notifyDataChanged();
    }

    private void setFoldState(boolean expanded, boolean foldable, int foldStart, int foldEnd) {
        this.expanded = expanded;
        this.foldable = foldable;
        this.foldStart = foldStart;
        this.foldEnd = foldEnd;
        refreshChildren();
    }

    private void refreshChildren() {
        // Both buttons are detached first, so neither can be attached twice. When expanded is
        // false, neither one is added back.
        Tools.removeFromParent(foldView);
        Tools.removeFromParent(unfoldView);
        if (expanded) {
            addView(unfoldView);
            // When foldable is true, the fold button is inserted at findFoldIndex and the unfold
            // button stays at the end. Otherwise only the unfold button remains, again at the end.
            if (foldable) {
                Tools.removeFromParent(foldView);
                int index = findFoldIndex(foldStart, foldEnd);
                addView(foldView, index);
            } else {
                Tools.removeFromParent(unfoldView);
                addView(unfoldView);
            }
        }
    }

    /**
     * 计算折叠按钮的插入位置
     *
     * @param start 起始子 View 下标
     * @param end   剩余宽度，小于折叠按钮宽度时向前腾出空间
     * @return 插入位置
     */
    private int findFoldIndex(int start, int end) {
        int foldWidth = Tools.measureWidth(foldView);
        int index = start;
        // If the space left is too small, the loop walks backward, subtracting child widths until
        // the button fits. With foldWidth 80, end 30 and children of width 50 and 40 going back
        // from start, 80-50=30 and 30-40=-10, so index is start-1.
        if (end < foldWidth) {
            int remainedWidth = foldWidth;
            for (int i = index; i >= 0; i--) {
                View child = getChildAt(i);
                int childWidth = Tools.measureWidth(child);
                remainedWidth -= childWidth;
                if (remainedWidth <= 0) {
                    index = i;
                    break;
                }
            }
        } else {
            // When the space left fits the button, it goes right after the start child.
            index++;
        }
        return index;
    }

    @Override
    public void updateView() {
        super.updateView();
        // refreshChildren re-attaches the buttons after super.updateView() has run.
        refreshChildren();
    }
}
