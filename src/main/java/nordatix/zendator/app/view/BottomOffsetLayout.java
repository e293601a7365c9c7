package nordatix.zendator.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A column whose content ends the given offset above its bottom edge.
 */
public class BottomOffsetLayout
        extends LinearLayout {

        public BottomOffsetLayout(Context context,
                                  AttributeSet attrs) {
                super(context,attrs);
        }

        public void setBottomOffset(int offset) {
                setPadding(getPaddingLeft(),getPaddingTop(),getPaddingRight(),offset);
        }
}
