package nordatix.zendator.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * One item of the bottom tab bar: an icon over a title. Checking the item swaps the icon for its
 * checked one and the title colour for the checked colour.
 */
public class CustomTabItemView extends BaseTabItem {
    private final ImageView icon;
    private final TextView title;
    private int defaultIcon;
    private int checkedIcon;
    private int defaultTextColor = Color.GRAY;
    private int checkedTextColor = Color.BLACK;
    private boolean checked;

    public CustomTabItemView(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        column.addView(icon, new LinearLayout.LayoutParams(SizeUtils.dp2px(24), SizeUtils.dp2px(24)));
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        title.setGravity(Gravity.CENTER);
        column.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * An empty text leaves the item as an icon alone, as for the bar's centre button.
     */
    public void setData(int icon, int checkedIcon, String text) {
        this.defaultIcon = icon;
        this.checkedIcon = checkedIcon;
        title.setText(text);
        title.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
        refresh();
    }

    public void setTextDefaultColor(int color) {
        this.defaultTextColor = color;
        refresh();
    }

    public void setTextCheckedColor(int color) {
        this.checkedTextColor = color;
        refresh();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        refresh();
    }

    private void refresh() {
        icon.setImageResource(checked ? checkedIcon : defaultIcon);
        title.setTextColor(checked ? checkedTextColor : defaultTextColor);
    }
}
