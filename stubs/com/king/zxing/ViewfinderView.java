// Stand-in for zxing-lite (com.king.zxing) ViewfinderView: dims the preview outside a centred square scan frame
// and draws the frame's border.
package com.king.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context) {
        super(context);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike zxing-lite's view, this draws no laser line and reads no XML attributes; the frame
     * side is fixed.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int size = (int) (Math.min(width, height) * 0.625f);
        int left = (width - size) / 2;
        int top = (height - size) / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, top, left, top + size, paint);
        canvas.drawRect(left + size, top, width, top + size, paint);
        canvas.drawRect(0, top + size, width, height, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setColor(Color.WHITE);
        canvas.drawRect(left, top, left + size, top + size, paint);
    }
}
