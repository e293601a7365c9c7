/*
 * Draws up to two height series as a line chart: a solid green primary and a dashed grey
 * secondary. setData stores the lists and invalidates. onDraw pools all usable heights to get a
 * padded y range, draws four grid lines with value labels, and plots secondary first so primary
 * sits on top. Both series and the x labels share one x spacing based on the longer list, so equal
 * indices line up. Year labels come from the primary list, or from the secondary when primary is
 * empty.
 */
package zendator.app.device.teen1510;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.nordatix.zendator.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import zendator.util.Tools;

public class Teen1510HeightProjectionChartView extends View {
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Never null: setData swaps empty lists in for null arguments, so onDraw can call size and
     * isEmpty freely.
     */
    private List<TeenGrowthDevelopmentBean.TeenHeightProjectionPointBean> primaryPoints = new ArrayList<>();
    private List<TeenGrowthDevelopmentBean.TeenHeightProjectionPointBean> secondaryPoints = new ArrayList<>();
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Teen1510HeightProjectionChartView(Context context) {
        super(context);
        initPaints();
    }

    public Teen1510HeightProjectionChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    /**
     * Appends each non-null height to out, skipping null lists, null points and points without
     * heightCm; onDraw pools both series this way.
     */
    private static void collectHeights(List<TeenGrowthDevelopmentBean.TeenHeightProjectionPointBean> pts, List<Float> out) {
        if (pts == null) {
            return;
        }
        for (TeenGrowthDevelopmentBean.TeenHeightProjectionPointBean p : pts) {
            if (p != null && p.heightCm != null) {
                out.add(p.heightCm.floatValue());
            }
        }
    }

    private void initPaints() {
        gridPaint.setColor(0xFFEAEAEA);
        gridPaint.setStrokeWidth(0.5f);

        // textPaint draws the y-axis values and the empty-data message; labelPaint, set up the
        // same, draws the x-axis year labels.
        textPaint.setColor(0xFF64748B);//Color.rgb(100, 116, 139)
        textPaint.setTextSize(Tools.dpToPx(getContext(),9));
        labelPaint.setColor(0xFF64748B);//Color.rgb(100, 116, 139)
        labelPaint.setTextSize(Tools.dpToPx(getContext(),9));



        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(Tools.dpToPx(getContext(),2));


        dotPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStyle(Paint.Style.FILL);
    }
    /**
     * Draws one series as a path through its points, then a 3 dp dot on each. Color and dash are
     * set per call, since both series share linePaint.
     */
    private void drawCurve(Canvas canvas, RectF plot,
                           List<TeenGrowthDevelopmentBean.TeenHeightProjectionPointBean> pts,
                           int color, boolean dashed, float yMin, float yMax) {
        // The size check counts entries, null ones included, so a list of two with one null still
        // draws a single dot.
        if (pts == null || pts.size() < 2) {
            return;
        }
        linePaint.setColor(color);
        if (dashed) {
            linePaint.setPathEffect(new DashPathEffect(new float[]{Tools.dpToPx(getContext(),4), Tools.dpToPx(getContext(),4)}, 0f));
        } else {
            linePaint.setPathEffect(null);
        }
        Path path = new Path();
        boolean started = false;
        for (int i = 0; i < pts.size(); i++) {
            TeenGrowthDevelopmentBean.TeenHeightProjectionPointBean p = pts.get(i);
            // A skipped point keeps its index slot on the x axis, and the path joins straight
            // across the gap to the next valid point.
            if (p == null || p.heightCm == null) {
                continue;
            }
            // Each series is spread over the longer count, the same one the x labels use, so a
            // given index lines up across both curves and the labels.
            float x = xPosition(i, Math.max(primaryPoints.size(), secondaryPoints.size()), plot);
            float y = yPosition(p.heightCm.floatValue(), yMin, yMax, plot);
            if (!started) {
                started = true;
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, linePaint);
        // Clears the dash so the paint is left solid after this call.
        linePaint.setPathEffect(null);
        for (int i = 0; i < pts.size(); i++) {
            TeenGrowthDevelopmentBean.TeenHeightProjectionPointBean p = pts.get(i);
            if (p == null || p.heightCm == null) {
                continue;
            }
            float x = xPosition(i, Math.max(primaryPoints.size(), secondaryPoints.size()), plot);
            float y = yPosition(p.heightCm.floatValue(), yMin, yMax, plot);
            float rr = Tools.dpToPx(getContext(),3);
            dotPaint.setColor(color);
            canvas.drawCircle(x, y, rr, dotPaint);
        }
    }

    /**
     * Spreads indices evenly from plot.left to plot.right. With total 5 and a 300 px wide plot,
     * index 2 lands at left + 150; a single slot is centered.
     */
    private float xPosition(int index, int total, RectF plot) {
        if (total <= 1) {
            return plot.centerX();
        }
        return plot.left + (index / (float) (total - 1)) * plot.width();
    }

    /**
     * Maps yMin to plot.bottom and yMax to plot.top. With yMin 147 and yMax 173, a height of 160
     * normalizes to 0.5 and lands at the vertical middle.
     */
    private float yPosition(float value, float yMin, float yMax, RectF plot) {
        float range = yMax - yMin;
        float normalized = (value - yMin) / range;
        return plot.bottom - normalized * plot.height();
    }

    public void setData(List<TeenGrowthDevelopmentBean.TeenHeightProjectionPointBean> primary,
                        List<TeenGrowthDevelopmentBean.TeenHeightProjectionPointBean> secondary) {
        // The lists are kept by reference, so later changes to them show on the next redraw.
        primaryPoints = primary != null ? primary : new ArrayList<>();
        secondaryPoints = secondary != null ? secondary : new ArrayList<>();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The longer series sets the x spacing for both curves and the labels.
        int totalCount = Math.max(primaryPoints.size(), secondaryPoints.size());

        // Labels come from one list only. If primary is shorter than secondary, only primary's
        // count of labels is drawn.
        List<TeenGrowthDevelopmentBean.TeenHeightProjectionPointBean> basePoints = primaryPoints.isEmpty() ? secondaryPoints : primaryPoints;
        List<String> xLabels = new ArrayList<>();
        for (TeenGrowthDevelopmentBean.TeenHeightProjectionPointBean p : basePoints) {
            xLabels.add(p != null && p.yearLabel != null ? p.yearLabel.trim() : "");
        }

        // With no points at all, a message from R.string.k2872 is drawn at mid-height, 12 dp from
        // the left, and nothing else.
        if (totalCount <= 0) {
            canvas.drawText(
                    getContext().getString(R.string.k2872),
                    Tools.dpToPx(getContext(),12), getHeight() / 2f, textPaint);
            return;
        }

        List<Float> heights = new ArrayList<>();
        collectHeights(primaryPoints, heights);
        collectHeights(secondaryPoints, heights);
        float minVal = Float.MAX_VALUE;
        float maxVal = Float.MIN_VALUE;
        for (Float h : heights) {
            minVal = Math.min(minVal, h);
            maxVal = Math.max(maxVal, h);
        }
        // If every point lacks a height, the method returns before drawing anything, not even the
        // grid.
        if (heights.isEmpty()) {
            return;
        }
        float paddingY = 3f;
        // Pads the pooled range by 3 cm on each side; heights 150 to 170 give an axis from 147 to
        // 173.
        float yMin = minVal - paddingY;
        float yMax = maxVal + paddingY;
        if (yMin >= yMax) {
            yMin -= 1f;
            yMax += 1f;
        }

        float leftPadding = Tools.dpToPx(getContext(),38);
        float rightPadding = Tools.dpToPx(getContext(),18);
        float topPadding = Tools.dpToPx(getContext(),8);
        float bottomPadding = Tools.dpToPx(getContext(),28);
        // The left padding leaves room for the y-axis values, and the bottom padding for the year
        // labels.
        RectF plot = new RectF(leftPadding, topPadding, getWidth() - rightPadding, getHeight() - bottomPadding);

            // Four evenly spaced lines: plot top, one third, two thirds and bottom.
            for (int i = 0; i < 4; i++) {
                float y = plot.top + (i / 3f) * plot.height();
                canvas.drawLine(plot.left, y, plot.right, y, gridPaint);
            }
        for (int i = 0; i < 4; i++) {
            float y = plot.top + (i / 3f) * plot.height();
            // Steps from yMax down to yMin; for 147 to 173 the labels read 173, 164, 156 and 147
            // after rounding to whole numbers.
            float val = yMax - (i / 3f) * (yMax - yMin);
            canvas.drawText(String.format(Locale.CHINA, "%.0f", val), Tools.dpToPx(getContext(),4), y + Tools.dpToPx(getContext(),3), textPaint);
        }

        //灰色虚线：secondaryPoints
        drawCurve(canvas, plot, secondaryPoints, Color.argb(255, 140, 140, 140), true, yMin, yMax);
        //绿色实线：primaryPoints
        drawCurve(canvas, plot, primaryPoints, Color.rgb(16, 185, 129), false, yMin, yMax);


        float labelBottom = plot.bottom;


        float labelY = labelBottom + Tools.dpToPx(getContext(),14); // 向下偏移一点，避免文字贴着绘图区
        float minLabelX = Tools.dpToPx(getContext(),2); // 左右不要贴边，预留一点空间

        // Labels are placed with totalCount, the same spacing xPosition gives the curves, so each
        // label sits under its points.
        for (int i = 0; i < Math.min(totalCount, xLabels.size()); i++) {
            float x = xPosition(i, totalCount, plot);
            String label = xLabels.get(i);
            // 测量文本宽度，保证左右都不超出边界
            float labelWidth = labelPaint.measureText(label);
            // Centers the label on x but keeps it 2 dp inside both edges. With a width of 400, a
            // label 40 wide and x of 390, the centered 370 is pulled back to 358.
            float drawLabelX = Math.min(getWidth() - labelWidth - minLabelX, Math.max(minLabelX, x - labelWidth / 2));
            canvas.drawText(label, drawLabelX, labelY, labelPaint);
        }


    }

}
