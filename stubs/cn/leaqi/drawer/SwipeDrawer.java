/*
 * Stand-in for SwipeDrawer (cn.leaqi.drawer), which no registry serves. The app only uses it as
 * the container view of a layout, so it holds and lays out its children.
 */
package cn.leaqi.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Container of a drawer layout's content. */
public class SwipeDrawer extends FrameLayout {
    public SwipeDrawer(Context context) {
        super(context);
    }

    public SwipeDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
