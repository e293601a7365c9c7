/*
 * Draws a translucent band across the chart's full content width between two y-axis values, on top
 * of the grid lines painted by the MPAndroidChart YAxisRenderer it extends.
 */
package nordatix.zendator.asthma.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.renderer.YAxisRenderer;

import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class SleepRangeRenderer extends YAxisRenderer {

    /**
     * Both limits are unboxed when they are converted to pixels, so neither may be null once
     * rendering starts.
     */
    private final Integer upperLimit;
    private final Integer lowerLimit;

    public SleepRangeRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans, Integer upperLimit, Integer lowerLimit) {
        super(viewPortHandler, yAxis, trans);
        this.upperLimit = upperLimit;
        this.lowerLimit = lowerLimit;
    }

    @Override
    public void renderGridLines(Canvas canvas) {
        // The fill is drawn after super.renderGridLines, so it lies over whatever the base class painted.
        super.renderGridLines(canvas);

        // 在上下限之间绘制半透明填充区域
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#405B8FF9")); // 要绘制的颜色

        // Only the y pixel is used; the x value of 0 has no effect on where the band lies.
        float top = (float) mTrans.getPixelForValues(0, lowerLimit).y;
        float bottom = (float) mTrans.getPixelForValues(0, upperLimit).y;
        canvas.drawRect(mViewPortHandler.contentLeft(), top, mViewPortHandler.contentRight(), bottom, paint);
    }

}
