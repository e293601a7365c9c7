/*
 * Stand-in for AndroidPicker 4.x WheelView (com.github.gzuliyujiang.wheelview), which no registry
 * serves. Only the members the app calls, and those its picker layouts need.
 */
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of items drawn as text, the current one in the middle on an optional curtain.
 * Dragging turns it, a tap on an item above or below the middle turns to that item, and the item
 * it settles on is reported to the OnWheelChangedListener.
 */
public class WheelView extends View {
    /**
     * Fixed at five rows, whereas the library lets setVisibleItemCount change it.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final int STATE_IDLE = 0;
    private static final int STATE_DRAGGING = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF curtainRect = new RectF();
    private final int touchSlop;
    private List<Object> data = new ArrayList<>();
    private OnWheelChangedListener listener;
    private float textSize;
    private int textColor = 0xFF888888;
    private int selectedTextColor = 0xFF333333;
    private boolean curtainEnabled;
    private int curtainColor = 0x88FFFFFF;
    private float curtainRadius;
    private int curtainCorner;
    /** Position of the wheel in items; whole numbers when it rests on an item. */
    private float scrollPosition;
    private int selectedPosition;
    private float downY;
    private float downPosition;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 15 * getResources().getDisplayMetrics().scaledDensity;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
        setDefaultPosition(selectedPosition);
        requestLayout();
    }

    public void setDefaultPosition(int position) {
        selectedPosition = clamp(position);
        scrollPosition = selectedPosition;
        invalidate();
    }

    public int getCurrentPosition() {
        return clamp(Math.round(scrollPosition));
    }

    /** The item in the middle of the wheel, or null when it has no items. */
    public Object getCurrentItem() {
        return data.isEmpty() ? null : data.get(getCurrentPosition());
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    /** Text size in pixels. */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        requestLayout();
        invalidate();
    }

    public void setCurtainEnabled(boolean curtainEnabled) {
        this.curtainEnabled = curtainEnabled;
        invalidate();
    }

    public void setCurtainColor(int curtainColor) {
        this.curtainColor = curtainColor;
        invalidate();
    }

    /** Corner radius of the curtain in pixels. */
    public void setCurtainRadius(float curtainRadius) {
        this.curtainRadius = curtainRadius;
        invalidate();
    }

    /** 0 draws the curtain with square corners; any other value rounds its corners. */
    public void setCurtainCorner(int curtainCorner) {
        this.curtainCorner = curtainCorner;
        invalidate();
    }

    private float itemHeight() {
        return textSize * 2.2f;
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(data.size() - 1, position));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSize);
        float widest = 0;
        for (Object item : data) {
            widest = Math.max(widest, paint.measureText(String.valueOf(item)));
        }
        int width = (int) (widest + 2 * textSize) + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        if (curtainEnabled) {
            paint.setColor(curtainColor);
            curtainRect.set(0, centerY - itemHeight / 2, getWidth(), centerY + itemHeight / 2);
            // Any nonzero corner value rounds all four corners, whereas the library rounds only
            // the named sides for its top, bottom, left and right corner values.
            float radius = curtainCorner == 0 ? 0 : curtainRadius;
            canvas.drawRoundRect(curtainRect, radius, radius, paint);
        }
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        int current = getCurrentPosition();
        int rows = (int) Math.ceil(getHeight() / itemHeight / 2) + 1;
        for (int index = current - rows; index <= current + rows; index++) {
            if (index < 0 || index >= data.size()) {
                continue;
            }
            float y = centerY + (index - scrollPosition) * itemHeight;
            float distance = Math.min(1f, Math.abs(y - centerY) / (rows * itemHeight));
            paint.setColor(index == current ? selectedTextColor : textColor);
            paint.setAlpha((int) (255 * (1f - distance * 0.7f)));
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            // Items are drawn with String.valueOf, whereas the library shows provideText() for
            // items that implement TextProvider.
            canvas.drawText(String.valueOf(data.get(index)), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downPosition = scrollPosition;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onWheelScrollStateChanged(this, STATE_DRAGGING);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float max = data.size() - 1;
                scrollPosition = Math.max(0, Math.min(max, downPosition + (downY - event.getY()) / itemHeight()));
                invalidate();
                if (listener != null) {
                    listener.onWheelScrolled(this, (int) (scrollPosition * itemHeight()));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the wheel snaps to the target with no fling or scroll animation, and
                // dragging is clamped to the ends with no cyclic wrap, whereas the library can
                // fling, loop and over-scroll.
                int target = getCurrentPosition();
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(event.getY() - downY) < touchSlop) {
                    target = clamp(target + Math.round((event.getY() - getHeight() / 2f) / itemHeight()));
                }
                settle(target);
                return true;
            default:
                return true;
        }
    }

    private void settle(int position) {
        scrollPosition = position;
        invalidate();
        if (listener != null) {
            listener.onWheelScrollStateChanged(this, STATE_IDLE);
        }
        if (position != selectedPosition) {
            selectedPosition = position;
            if (listener != null) {
                listener.onWheelSelected(this, position);
            }
        }
    }
}
