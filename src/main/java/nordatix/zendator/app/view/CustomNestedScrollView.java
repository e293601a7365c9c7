/*
 * A NestedScrollView that lets drags that are mostly horizontal reach its children. It also
 * reports, once per gesture, when the user drags downward while the content is already at its top.
 * dispatchTouchEvent keeps lastY, pullDistance and pullTriggered across the events of one gesture,
 * and it runs its checks after the normal dispatch so the scroll position is current.
 * onInterceptTouchEvent separately compares movement against the down point to decide whether to
 * intercept. All pull tracking is skipped while no listener is set. Passing null to the setter
 * also clears the pull state.
 */
package nordatix.zendator.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * 兼容左右滑动的 NestedScrollView（原生分发时机触发下拉）。</p>
 * <ul>
 *   <li>仅当【手指下移】且 【当前未发生内容滚动】且 NestedScrollView 不能再向上滚动时，才累计下拉位移</li>
 *   <li>下移达到阈值回调一次，向上移动可回撤下拉位移，避免误判和重复触发</li>
 *   <li>ACTION_DOWN 时重置 lastY/pullDistance/pullTriggered</li>
 *   <li>移除监听时重置下拉状态</li>
 * </ul>
 * 对外接口：{@link #setOnPullDownPastTopWhileDraggingListener(PullDownListener)} 注册下拉回调
 * 交互顺序：手指在内容区上下滑动（垂直优先）→ 按 pullThreshold 累计/回撤位移 → 达阈值回调 → 手指抬起重置下拉位移
 */
@SuppressWarnings("unused")
public class CustomNestedScrollView extends NestedScrollView {

    /* ---------- 面向 Java 的回调接口 ---------- */

    /**
     * 拉动下拉回调接口
     */
    public interface PullDownListener {
        /**
         * 下拉达到触发条件时回调，仅触发一次
         */
        void onPullDownPastTop();
    }

    /* ---------- 私有字段 ---------- */

    /** 下拉回调接口 */
    private @Nullable PullDownListener pullDownListener;
    /** 按下时的手指位置及上一次的 Y 坐标 */
    private float downX, downY, lastY;
    /** 触发下拉的滑动阈值，单位：像素 */
    private float pullThreshold;
    /** 本次手势下拉累计位移 */
    private float pullDistance;
    /** 本次手势是否已触发 */
    private boolean pullTriggered;

    /* ---------- 构造 ---------- */

    public CustomNestedScrollView(Context ctx) { super(ctx); initThreshold(ctx); }
    public CustomNestedScrollView(Context ctx, AttributeSet set) { super(ctx, set); initThreshold(ctx); }
    public CustomNestedScrollView(Context ctx, AttributeSet set, int defStyle) {
        super(ctx, set, defStyle);
        initThreshold(ctx);
    }

    /** 初始化下拉阈值：32dp */
    private void initThreshold(Context ctx) {
        // For example, a density of 2.75 gives 88 px, and a density of 3 gives 96 px.
        pullThreshold = 32f * ctx.getResources().getDisplayMetrics().density;
    }

    /* ---------- 触摸事件处理 ---------- */

    /**
     * 处理手势事件
     * @param ev MotionEvent 手势事件
     * @return 事件是否已被处理
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener is read once, so every check in this event uses the same listener even if
        // the callback replaces it partway through.
        final PullDownListener listener = pullDownListener;
        final int action = ev.getActionMasked();
        if (listener != null && action == MotionEvent.ACTION_DOWN) {
            // The reset runs before super, so each new gesture starts from zero and can fire the
            // callback again.
            resetPullState();
            lastY = ev.getY();
        }
        // super runs first so that getScrollY and canScrollVertically already reflect any scroll
        // this event caused.
        boolean handled = super.dispatchTouchEvent(ev);
        if (listener != null && action == MotionEvent.ACTION_MOVE && !pullTriggered) {
            float currentY = ev.getY();
            float deltaY = currentY - lastY;
            // lastY is updated before the early returns below, so the next move is measured only
            // from this event, even on moves that add nothing.
            lastY = currentY;
            final int scrollY = getScrollY();
            // Any scroll offset means the content is not at its top. The distance gathered so far
            // is dropped, and the pull must start again.
            if (scrollY > 0) {
                pullDistance = 0f;
                return handled;
            }
            // While the view can still scroll up, pullDistance is kept rather than cleared, unlike
            // in the scrollY branch above.
            if (canScrollVertically(-1)) {
                return handled;
            }
            if (deltaY > 0f) {
                pullDistance += deltaY;
            } else if (deltaY < 0f) {
                // Upward movement takes back pull, but never below zero. With a threshold of 96,
                // moves of +60, -20 and +56 give 60, then 40, then 96, which fires.
                pullDistance = Math.max(0f, pullDistance + deltaY);
            }
            if (pullDistance >= pullThreshold) {
                // The flag is set before the callback, so the ACTION_MOVE branch is skipped for
                // the rest of the gesture until the next ACTION_DOWN.
                pullTriggered = true;
                listener.onPullDownPastTop();
            }
        }
        if (listener != null &&
                (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            // Only the distance is cleared on up or cancel. pullTriggered stays set until the next
            // ACTION_DOWN resets it.
            pullDistance = 0f;
        }
        return handled;
    }

    /**
     * 处理手势事件
     *
     * @param ev MotionEvent 手势事件
     * @return 是否拦截事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // The comparison is against the down point, not the previous event. For example,
                // dx 30 and dy 10 returns false, so the scroll view does not take over the
                // gesture.
                if (dx > dy) return false; // 水平优先，不拦截
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /* ---------- 对外接口 ---------- */

    /**
     * 设置下拉回调接口
     * @param listener 拉动下拉回调接口，传 null 取消监听
     */
    public void setOnPullDownPastTopWhileDraggingListener(@Nullable PullDownListener listener) {
        pullDownListener = listener;
        // Clearing the listener resets the distance and the flag. lastY is left as it is, since
        // the next ACTION_DOWN overwrites it once a listener is set.
        if (listener == null) {
            pullDistance = 0f;
            pullTriggered = false;
        }
    }

    /* ---------- 工具方法 ---------- */

    /** 重置下拉状态：重置下拉位移、重置下拉触发 */
    private void resetPullState() { pullDistance = 0f; pullTriggered = false;
    }
}
