/*
 * Draws a sleep chart: a legend row, then bars laid out left to right in list order, over dashed
 * row dividers. Each bar is as wide as its share of the total minutes and sits in a row chosen by
 * its type. Touching the view selects the segment under the finger, and until the finger lifts
 * onDraw adds a dashed cursor, a dot and a minutes label for it. onDraw stores chartTop, which
 * onMeasure adds to five bar heights to get the view's height; before the first draw that value is
 * 0.
 */
package nordatix.zendator.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;

import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import com.nordatix.zendator.R;

public class SleepView extends View {
    /**
     * One span of the night. Segments carry no start time, so a segment's position comes only from
     * the durations of the segments before it.
     */
    public static class SleepSegment{
        //时长 单位：分钟
        int duration;
        //状态类型 0-清醒，1-浅度睡眠，2-深度睡眠，3-快速眼动
        int type;
        //为 true 时在首行绘制整块色块
        boolean awake;

        public SleepSegment(int type, int duration, boolean awake) {
            this.type = type;
            this.duration = duration;
            this.awake = awake;
        }
    }
    /**
     * Draws the legend squares and texts, and also the full-row bars of awake segments.
     */
    private Paint legendPaint;
    private Paint gridPaint;
    /**
     * Bar paints indexed by segment type and filled in init; a segment's type must be 0 to 5 for
     * its lookup in onDraw.
     */
    private List<Paint> segmentPaints;
    private List<SleepSegment> segments;
    //睡眠状态条高度
    private float barHeight;
    private float cornerRadius;
    private Paint cursorPaint;
    private Paint labelPaint;
    private Paint dotPaint;
    /**
     * Top of the first bar row in pixels, set in onDraw below the legend.
     */
    private int chartTop;
    private float touchX = -1; // 手指触摸点的x
    /**
     * Index into segments of the touched segment, or -1 when nothing is selected; onDraw draws the
     * cursor only when this and touchX are both set.
     */
    private int selectedIndex = -1; // 选中的段的索引

    public SleepView(Context context) {
        super(context);
        legendPaint = null;
        gridPaint = null;
        segmentPaints = null;
        segments = new ArrayList<>();
        barHeight = 0;
        cornerRadius = 0;
        chartTop = 0;
        touchX = -1;
        selectedIndex = -1; // 选中的段的索引
        init();
    }

    public SleepView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        legendPaint = null;
        gridPaint = null;
        segmentPaints = null;
        segments = new ArrayList<>();
        barHeight = 0;
        cornerRadius = 0;
        chartTop = 0;
        touchX = -1;
        selectedIndex = -1; // 选中的段的索引
        init();
    }

    public SleepView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        legendPaint = null;
        gridPaint = null;
        segmentPaints = null;
        segments = new ArrayList<>();
        barHeight = 0;
        cornerRadius = 0;
        chartTop = 0;
        touchX = -1;
        selectedIndex = -1; // 选中的段的索引
        init();
    }

    private void addPaint(int color) {
        Paint segmentPaint = new Paint();
        segmentPaint.setAntiAlias(true); //防止边缘的锯齿
        segmentPaint.setDither(true); // 防抖动
        segmentPaint.setLinearText(false); // 避免里面出现矢量文本
        // Stroke width uses barHeight, so init must set barHeight before the first addPaint call.
        segmentPaint.setStrokeWidth(barHeight); //设置画笔的粗细也就是笔触长度
        segmentPaint.setColor(getResources().getColor(color));
        segmentPaints.add(segmentPaint);
    }

    private void init() {
        // Sizes must come first: addPaint reads barHeight, and the row maths in onDraw uses both
        // values.
        barHeight = ConvertUtils.dp2px(35);
        cornerRadius = ConvertUtils.dp2px(4); // 圆角半径
        //文字画笔设置
        legendPaint = new Paint();
        legendPaint.setAntiAlias(true);
        legendPaint.setDither(true);
        legendPaint.setLinearText(false);
        //绘制灰色虚线画笔
        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(getResources().getColor(R.color.color_ffcccccc));
        gridPaint.setStrokeWidth(2);
        gridPaint.setStyle(Paint.Style.STROKE);
        //画线段（虚线）
        gridPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
        //各状态段的画笔
        segmentPaints = new ArrayList<>();
        // Paints are added in type order, so the list index equals the type: 0 to 3 match the
        // legend colors, and 4 and 5 share the same color.
        addPaint(R.color.color_33666bff);
        addPaint(R.color.color_e7efff);
        addPaint(R.color.color_e3e3e3);
        addPaint(R.color.color_68cb7d);
        addPaint(R.color.color_fe7777);
        addPaint(R.color.color_fe7777);
        // 初始化用于绘制点击时的虚线、圆点和文本的画笔
        cursorPaint = new Paint();
        cursorPaint.setColor(getResources().getColor(R.color.color_666666));
        cursorPaint.setStrokeWidth(ConvertUtils.dp2px(1));
        cursorPaint.setStyle(Paint.Style.STROKE);
        //画线段（虚线)
        cursorPaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(getResources().getColor(R.color.color_666666));
        //字体
        labelPaint.setTextSize(ConvertUtils.dp2px(12));
        dotPaint = new Paint();
        dotPaint.setColor(getResources().getColor(R.color.color_666666));
        dotPaint.setAntiAlias(true);
    }

    //睡眠段总时间
    private int getTotalSleepDuration() {
        int duration = 0;
        for (SleepSegment segment : segments) {
            duration += segment.duration;
        }
        return duration;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int totalSleepDuration = getTotalSleepDuration();
        float radius = ConvertUtils.dp2px(5);
        //文字画笔设置
        float textStartX  = ConvertUtils.dp2px(20);
        legendPaint.setTextSize(Utils.convertDpToPixel(12));
        legendPaint.setColor(getResources().getColor(R.color.color_333333));
        //图例
        String[] labels = {
                "清醒","浅度睡眠","深度睡眠","快速眼动"
        };
        int[] colors = {
                getResources().getColor(R.color.color_33666bff),
                getResources().getColor(R.color.color_e7efff),
                getResources().getColor(R.color.color_e3e3e3),
                getResources().getColor(R.color.color_68cb7d)
        };
        float legendSize = 12.0f; // 图例大小
        float x  = textStartX;
        // The legend sits half a bar below the top. Its 12-pixel squares end on the text baseline,
        // each text starts 20 pixels after its square, and each entry advances by the label width
        // plus 20 dp.
        float textY = barHeight / 2f;
        for (int i = 0; i < colors.length; i++) {
            legendPaint.setColor(colors[i]);
            canvas.drawRect(x, textY-legendSize, x+legendSize, textY, legendPaint);
            legendPaint.setColor(getResources().getColor(R.color.color_333333));
            canvas.drawText(labels[i], x + 20.0f, textY, legendPaint);
            x += legendPaint.measureText(labels[i]) + textStartX;
        }
        float textSpacing = ConvertUtils.dp2px(10);
        // For example, with barHeight 105 px and textSpacing 30 px, chartTop is 52.5 + 30,
        // truncated to 82.
        chartTop = (int) (textY + textSpacing);
        //初始化起始点
        float startX = 0;
        for (SleepSegment segment : segments) {
            // Width is proportional to minutes: with 480 minutes in total, a 120-minute segment on
            // a 1000 px wide view spans 250 px.
            float endX = startX + (segment.duration / (float) totalSleepDuration) * getWidth();
            // 判断绘制方式
            if(segment.awake){
                legendPaint.setColor(getResources().getColor(R.color.color_fe7777));
                canvas.drawRoundRect(startX, chartTop, endX, chartTop + barHeight, radius, radius, legendPaint);
            }else{
                //类别（0-5）
                Paint paint = segmentPaints.get(segment.type);
                // The row index is the type. The bar spans type*barHeight to (type+1)*barHeight
                // below chartTop, inset by cornerRadius at top and bottom, so type 2 with
                // barHeight 105 and cornerRadius 12 runs from chartTop+222 to chartTop+303.
                canvas.drawRoundRect(startX, chartTop + segment.type * barHeight + cornerRadius, endX, chartTop + barHeight *(segment.type+1) - cornerRadius, radius, radius, paint);
            }
            startX = endX;
        }
        // 如果有选中的段，绘制虚线、圆点和文本
        if (touchX != -1 && selectedIndex != -1) {
            SleepSegment segment = segments.get(selectedIndex);
            float segmentCenterX = 0;
            float segmentStartX = 0;
            // 计算选中段的起点
            for (int i = 0; i < selectedIndex; i++) {
                // Repeats the layout's sum of earlier widths so the cursor lines up with the bar
                // drawn above.
                segmentStartX += (segments.get(i).duration/ (float) getTotalSleepDuration()) * getWidth();
            }
            segmentCenterX = ((segment.duration / (float) getTotalSleepDuration()) * getWidth()) / 2 + segmentStartX;
            // 绘制虚线
            canvas.drawLine(segmentCenterX, chartTop, segmentCenterX, getHeight(), cursorPaint);
            // 绘制圆点
            float y = chartTop + segment.type * barHeight + barHeight / 2;
            // The dot sits at the vertical middle of the row matching the segment's type and has a
            // 2 dp radius.
            float radius1 = ConvertUtils.dp2px(2);
            canvas.drawCircle(segmentCenterX, y, radius1, dotPaint);
            // 绘制文本
            String label =segment.duration +"分钟";
            float textWidth = labelPaint.measureText(label);
            float labelY = y - radius1 - ConvertUtils.dp2px(6);
            float textX;
            // The label goes right of the dot on the left half of the view and left of it on the
            // right half, 6 dp from the dot's edge.
            if (segmentCenterX < getWidth() / 2) {
                textX = segmentCenterX + radius1 + ConvertUtils.dp2px(6);
            } else {
                textX = segmentCenterX - textWidth - radius1 - ConvertUtils.dp2px(6);
            }
            canvas.drawText(label, textX, labelY, labelPaint);
        }
        // 绘制4条灰色虚线
        legendPaint.setColor(getResources().getColor(R.color.color_ffcccccc)); // 灰色线段
        // The four dividers mark the row boundaries at one to four bar heights below chartTop.
        canvas.drawLine(0, chartTop + barHeight, getWidth(), chartTop + barHeight, gridPaint);
        canvas.drawLine(0, chartTop + barHeight*2, getWidth(), chartTop + barHeight*2, gridPaint);
        canvas.drawLine(0, chartTop + barHeight*3, getWidth(), chartTop + barHeight*3, gridPaint);
        canvas.drawLine(0, chartTop + barHeight*4, getWidth(), chartTop + barHeight*4, gridPaint);

    }
    /**
     * 明确控件大小的方法
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度
        int height = (int) (chartTop+barHeight * 5);
        // 重新设置控件高度
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // DOWN and MOVE both re-run the hit test, so dragging moves the selection; UP and CANCEL
        // clear it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                touchX = event.getX();
                selectedIndex = getSegmentIndex(touchX);
                invalidate();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 手指抬起
                touchX = -1;
                selectedIndex = -1;
                invalidate();
                break;
        }
        // Returning true for every event keeps the gesture stream coming, which the MOVE and UP
        // handling depends on.
        return true;
    }

    /**
     * Returns the first segment whose span contains x, checked as distance from its centre being
     * at most half its width. A point on a shared edge picks the earlier segment, and a point past
     * the last bar gives -1.
     */
    private int getSegmentIndex(float x) {
        float segmentStartX = 0;
        for (int i = 0; i < segments.size(); i++) {
            SleepSegment segment = segments.get(i);
            float segmentWidth = (segment.duration / (float) getTotalSleepDuration()) * getWidth();
            if (Math.abs(x - (segmentStartX + segmentWidth / 2)) <= segmentWidth / 2) {
                return i;
            }
            segmentStartX += segmentWidth;
        }
        return -1;
    }
    /**
     * Keeps the caller's list itself rather than a copy and only redraws, so later changes to that
     * list show on the next draw.
     */
    public  void setSleepSegments(List<SleepSegment> segments){
        this.segments = segments;
        invalidate();
    }
}
