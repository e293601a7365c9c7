package nordatix.zendator.asthma.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;

import h2.t_2;

import j2.g_2;
import j2.j_2;

public class SleepRangeRenderer extends t_2 {

    private final Integer upperLimit;
    private final Integer lowerLimit;

    public SleepRangeRenderer(j_2 viewPortHandler, YAxis yAxis, g_2 trans, Integer upperLimit, Integer lowerLimit) {
        super(viewPortHandler, yAxis, trans);
        this.upperLimit = upperLimit;
        this.lowerLimit = lowerLimit;
    }

    @Override
    public void k(Canvas canvas) {
        // The fill is drawn after super.k, so it lies over whatever the base class painted.
        super.k(canvas);

        // 在上下限之间绘制半透明填充区域
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        // ARGB hex: an alpha of 0x40 is 64 of 255, about a quarter opaque.
        paint.setColor(Color.parseColor("#405B8FF9")); // 要绘制的颜色

        // Both limits are unboxed here, so a null limit throws.
        float top = (float) c.e(0, lowerLimit).d;
        float bottom = (float) c.e(0, upperLimit).d;
        canvas.drawRect(a_4.h(), top, a_4.i(), bottom, paint);
    }

}
