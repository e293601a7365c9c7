/*
 * Stand-in for SplitEditText (com.king.view.splitedittext), which no registry serves.
 * Only the members the app calls.
 */
package com.king.view.splitedittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Code input drawn as a row of boxes, one character each. It reports every change and, once all
 * boxes are filled, the whole code.
 */
public class SplitEditText extends AppCompatEditText {
    /**
     * The count is fixed at six boxes; the library reads the box count and style from XML
     * attributes.
     */
    private static final int MAX_LENGTH = 6;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTextInputListener onTextInputListener;

    public interface OnTextInputListener {
        void onTextInputChanged(@NonNull String text, int length);

        void onTextInputCompleted(@NonNull String text);
    }

    public SplitEditText(Context context) {
        this(context, null);
    }

    public SplitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        setCursorVisible(false);
        setBackground(null);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        boxPaint.setColor(Color.GRAY);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onTextInputListener == null) {
                    return;
                }
                String text = s.toString();
                onTextInputListener.onTextInputChanged(text, text.length());
                if (text.length() == MAX_LENGTH) {
                    onTextInputListener.onTextInputCompleted(text);
                }
            }
        });
    }

    public void setOnTextInputListener(OnTextInputListener listener) {
        onTextInputListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = 8 * getResources().getDisplayMetrics().density;
        float box = (getWidth() - gap * (MAX_LENGTH - 1)) / MAX_LENGTH;
        float height = getHeight();
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        String text = getText() == null ? "" : getText().toString();
        float baseline = height / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = 0; i < MAX_LENGTH; i++) {
            float left = i * (box + gap);
            canvas.drawRect(left, 1, left + box, height - 1, boxPaint);
            if (i < text.length()) {
                canvas.drawText(text, i, i + 1, left + box / 2, baseline, textPaint);
            }
        }
    }
}
