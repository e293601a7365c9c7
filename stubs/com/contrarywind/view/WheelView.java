/*
 * Stand-in for Android-PickerView's wheelview (com.contrarywind), which no registry serves.
 * Only the members the app calls.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Vertical wheel of text items: the selected item sits in the middle between two divider lines,
 * dragging turns the wheel, and the item it settles on is reported.
 */
public class WheelView extends View {
    /**
     * Items are drawn with String.valueOf, whereas the library shows getPickerViewText() for items
     * that implement IPickerViewData.
     */
    public enum DividerType {
        FILL, WRAP, CIRCLE
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int visibleCount = 7;
    private boolean alphaGradient;
    private boolean cyclic;
    private boolean centerLabel = true;
    private float textSize;
    private float lineSpacingMultiplier = 1.6f;
    private int dividerColor = 0xFFD5D5D5;
    private DividerType dividerType = DividerType.FILL;
    private int textColorOut = 0xFFA8A8A8;
    private int textColorCenter = 0xFF2A2A2A;
    private int currentItem;
    private float downY;
    private float offset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 16 * getResources().getDisplayMetrics().scaledDensity;
    }

    public void setItemsVisibleCount(int count) {
        visibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        textSize = size * getResources().getDisplayMetrics().scaledDensity;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
    }

    public void setDividerType(DividerType type) {
        dividerType = type;
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        requestLayout();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
    }

    /** Whether a label is shown only beside the centre item; the stand-in draws no labels. */
    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
    }

    public void setCurrentItem(int index) {
        currentItem = index;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    private float itemHeight() {
        return textSize * lineSpacingMultiplier;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * visibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        int count = count();
        int half = visibleCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic && count > 0) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight - offset;
            float distance = Math.abs(y - centerY) / (half * itemHeight);
            paint.setColor(i == 0 && offset == 0 ? textColorCenter : textColorOut);
            paint.setAlpha(alphaGradient ? (int) (255 * Math.max(0f, 1f - distance)) : 255);
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, baseline, paint);
        }
        paint.setAlpha(255);
        paint.setColor(dividerColor);
        float top = centerY - itemHeight / 2;
        float bottom = centerY + itemHeight / 2;
        float left = 0;
        float right = getWidth();
        if (dividerType == DividerType.WRAP) {
            float width = paint.measureText(count > 0 ? String.valueOf(adapter.getItem(currentItem)) : "");
            left = (getWidth() - width) / 2f - textSize;
            right = (getWidth() + width) / 2f + textSize;
        }
        if (dividerType == DividerType.CIRCLE) {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(getWidth() / 2f, centerY, itemHeight / 2, paint);
            paint.setStyle(Paint.Style.FILL);
        } else {
            canvas.drawLine(left, top, right, top, paint);
            canvas.drawLine(left, bottom, right, bottom, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = downY - event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the wheel jumps straight to the nearest item, with no fling or smooth
                // scroll, whereas the library keeps turning with inertia and animates into place
                // before it reports the item.
                int steps = Math.round(offset / itemHeight());
                if (steps == 0 && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A tap on an item above or below the centre turns the wheel to it.
                    steps = Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                }
                offset = 0;
                select(currentItem + steps);
                return true;
            default:
                return true;
        }
    }

    private void select(int index) {
        int count = count();
        if (count == 0) {
            return;
        }
        index = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
        currentItem = index;
        invalidate();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(index);
        }
    }
}
