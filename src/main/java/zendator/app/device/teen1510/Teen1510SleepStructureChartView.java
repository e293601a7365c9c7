/*
 * Draws one night of sleep as rounded horizontal bars on six fixed rows against an hour grid, and
 * lets the user drag a cursor over it. setData runs a static pipeline that parses the sleep
 * records, picks an anchor day, clips the records to the requested hour range and then to the span
 * covered by sleep, adds deep-sleep marker pieces, and rounds the axis to whole hours. The result
 * is stored in fields that onDraw and the touch code read. Hours use a continuous axis where times
 * before noon count past 24, so a night from 22:00 to 06:00 spans 22 to 30. isValidSleepData runs
 * the same pipeline without touching any view state.
 */
package zendator.app.device.teen1510;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Teen1510SleepStructureChartView extends View {
    // String resource ids of the row labels, top to bottom
    private static final int[] STAGE_LABEL_IDS = {
            2131821936,
            2131821755,
            2131821925,
            2131821934,
            2131821946,
            2131821984
    };
    /**
     * Shared parsers for the record timestamps and report dates; the instance fields below refer
     * to these same objects, so settings made through either name apply to both.
     */
    private static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private static final SimpleDateFormat COMPACT_DATE_FORMAT = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

    /**
     * Each stage carries the fill colour of its bars and the base colour for the touch highlight;
     * its row position comes from stageIndex, not from the enum order.
     */
    private enum Stage {
        DEEP(0xFF6366F1),
        LIGHT(0xFF7DD3FC),
        REM(0xFFEC4899),
        AWAKE(0xFFFACC15),
        LEAVE_BED(0xFFE3E3E3);

        final int color;

        Stage(int color) {
            this.color = color;
        }
    }

    /**
     * A time interval with a stage; parseSegment and clipSegment only ever create instances whose
     * end is strictly after their start.
     */
    private static class Segment {
        final Date start;
        final Date end;
        final Stage stage;

        Segment(Date start, Date end, Stage stage) {
            this.start = start;
            this.end = end;
            this.stage = stage;
        }
    }

    private final SimpleDateFormat dateTimeFormat = DATE_TIME_FORMAT;
    private final SimpleDateFormat dateFormat = DATE_FORMAT;
    private final SimpleDateFormat compactDateFormat = COMPACT_DATE_FORMAT;
    /**
     * Formats the cursor time in the tooltip; unlike the date parsers it is per instance.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint hourPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tooltipBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tooltipTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stage bars already clipped to the sleep span; setData replaces the whole list.
     */
    private final List<Segment> segments = new ArrayList<>();
    /**
     * Deep-sleep pieces inside the fixed windows; they are always drawn on row 4 in green,
     * whatever their stage.
     */
    private final List<Segment> markerSegments = new ArrayList<>();
    /**
     * Axis bounds in continuous hours; 22 to 30 means 22:00 to 06:00 the next day, and the same
     * pair is the fallback for invalid data.
     */
    private double minHour = 22;
    private double maxHour = 30;
    /**
     * Null cursor coordinates mean no cursor is shown; cursorY always holds a row centre, not the
     * raw touch position.
     */
    @Nullable
    private Float cursorX;
    @Nullable
    private Float cursorY;
    @Nullable
    private String tooltipText;
    private final RectF tooltipRect = new RectF();
    /**
     * Bar under the cursor, redrawn darker; highlightColor is set together with it by
     * highlightRectFor.
     */
    @Nullable
    private RectF highlightRect;
    private int highlightColor;
    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Midnight of the anchor day; while it is null the cursor cannot be turned into a time.
     */
    @Nullable
    private Date sleepDate;

    public Teen1510SleepStructureChartView(Context context) {
        super(context);
        initPaints();
    }

    public Teen1510SleepStructureChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    /**
     * Returns whether the data was usable, but replaces the view state either way, so invalid
     * input leaves an empty grid on the default 22 to 30 axis. The cursor is cleared because its
     * tooltip and highlight describe the old data.
     */
    public boolean setData(@Nullable TeenDailySleepBean dailyData, double startHour, double endHour) {
        ChartData chartData = buildChartData(dailyData, startHour, endHour);
        segments.clear();
        segments.addAll(chartData.segments);
        markerSegments.clear();
        markerSegments.addAll(chartData.markers);
        sleepDate = chartData.sleepDate;
        minHour = chartData.minHour;
        maxHour = chartData.maxHour;
        clearCursor();
        invalidate();
        return chartData.valid;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        RectF chartRect = new RectF();
        computeChartRect(width, height, chartRect);
        float left = chartRect.left;
        float top = chartRect.top;
        float chartWidth = chartRect.width();
        float chartHeight = chartRect.height();

        Paint.FontMetrics labelMetrics = labelPaint.getFontMetrics();
        // Moving the baseline down by a quarter of the font height roughly centres each label on
        // its row line.
        float labelOffset = (labelMetrics.descent - labelMetrics.ascent) / 4f;
        for (int i = 0; i < STAGE_LABEL_IDS.length; i++) {
            canvas.drawText(stageLabel(i), 2, stageY(i, top, chartHeight) + labelOffset, labelPaint);
        }
        for (int i = 0; i < STAGE_LABEL_IDS.length; i++) {
            float y = stageY(i, top, chartHeight);
            canvas.drawLine(left, y, left + chartWidth, y, gridPaint);
        }
        // One vertical line per whole hour; for 22 to 30 this gives 8 sections and 9 lines, and
        // the lower bound of 1 keeps the division below from dividing by zero.
        int sections = Math.max(1, (int) Math.round(maxHour - minHour));
        for (int i = 0; i <= sections; i++) {
            float x = left + chartWidth * i / sections;
            canvas.drawLine(x, top, x, top + chartHeight, gridPaint);
        }
        for (Segment segment : markerSegments) {
            drawSegment(canvas, segment, left, top, chartWidth, chartHeight, 4);
        }
        for (Segment segment : segments) {
            int stageIndex = stageIndex(segment.stage);
            if (stageIndex >= 0) {
                drawSegment(canvas, segment, left, top, chartWidth, chartHeight, stageIndex);
            }
        }
        // The highlight is the same bar shape redrawn in a darker shade on top of the original
        // bar.
        if (highlightRect != null) {
            float hlRadius = dp(15);
            highlightPaint.setColor(darkenColor(highlightColor));
            canvas.drawRoundRect(highlightRect, hlRadius, hlRadius, highlightPaint);
        }
        Float x = cursorX;
        Float y = cursorY;
        if (x != null && y != null) {
            canvas.drawLine(x, top, cursorX, top + chartHeight, cursorPaint);
            canvas.drawLine(left, y, left + chartWidth, y, cursorPaint);
        }
        if (tooltipText != null && !tooltipText.isEmpty()) {
            float radius = dp(6);
            canvas.drawRoundRect(tooltipRect, radius, radius, tooltipBackgroundPaint);
            Paint.FontMetrics metrics = tooltipTextPaint.getFontMetrics();
            // Ascent is negative, so subtracting half of ascent plus descent from the centre puts
            // the glyphs vertically centred in the box.
            float baseline = tooltipRect.centerY() - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(tooltipText, tooltipRect.centerX(), baseline, tooltipTextPaint);
        }
        drawHourLabels(canvas, left, top, chartWidth, chartHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        // Before layout there is no chart area to hit, so the event goes to the default handling.
        if (width <= 0 || height <= 0) {
            return super.onTouchEvent(event);
        }
        RectF chartRect = new RectF();
        computeChartRect(width, height, chartRect);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (chartRect.contains(x, y)) {
                    requestParentDisallowIntercept(true);
                    updateCursor(x, y, chartRect);
                } else {
                    requestParentDisallowIntercept(false);
                    clearCursor();
                }
                return true;
            case MotionEvent.ACTION_UP:
                requestParentDisallowIntercept(false);
                clearCursor();
                return true;
            case MotionEvent.ACTION_CANCEL:
                requestParentDisallowIntercept(false);
                clearCursor();
                return true;
            default:
                return true;
        }
    }

    private void clearCursor() {
        cursorX = null;
        cursorY = null;
        tooltipText = null;
        highlightRect = null;
        invalidate();
    }

    /**
     * Text sizes use scaledDensity, so they follow the user's font scale. setClickable makes the
     * view accept touch streams. The two date parsers are set non-lenient so out-of-range fields
     * fail to parse instead of rolling over; since the instance fields alias the static objects,
     * the last four lines configure the same two parsers twice.
     */
    private void initPaints() {
        setClickable(true);
        gridPaint.setColor(0xFFF0F0F0);
        gridPaint.setStrokeWidth(0.5f);
        gridPaint.setStyle(Paint.Style.STROKE);
        labelPaint.setColor(0xFF64748B);
        labelPaint.setTextSize(9 * getResources().getDisplayMetrics().scaledDensity);
        hourPaint.setColor(0x9964748B);
        hourPaint.setTextSize(8 * getResources().getDisplayMetrics().scaledDensity);
        hourPaint.setTextAlign(Paint.Align.CENTER);
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setStrokeWidth(1f);
        cursorPaint.setColor(0xE09E9E9E);
        tooltipBackgroundPaint.setStyle(Paint.Style.FILL);
        tooltipBackgroundPaint.setColor(0xEB383838);
        tooltipTextPaint.setColor(0xFFFFFFFF);
        tooltipTextPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        tooltipTextPaint.setFakeBoldText(true);
        tooltipTextPaint.setTextAlign(Paint.Align.CENTER);
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStyle(Paint.Style.FILL);
        dateFormat.setLenient(false);
        compactDateFormat.setLenient(false);
        DATE_FORMAT.setLenient(false);
        COMPACT_DATE_FORMAT.setLenient(false);
    }

    /**
     * The touch point is clamped into the chart, the row is picked from what lies under the
     * finger, and the cursor's horizontal line snaps to that row's centre. The tooltip then shows
     * the row label and the clock time at x, and the bar under the cursor, if any, becomes the
     * highlight.
     */
    private void updateCursor(float x, float y, RectF chartRect) {
        float clampedX = Math.max(chartRect.left, Math.min(chartRect.right, x));
        float clampedY = Math.max(chartRect.top, Math.min(chartRect.bottom, y));
        float chartWidth = chartRect.width();
        float chartHeight = chartRect.height();
        int stageIndex = stageAt(clampedX, clampedY, chartRect.left, chartRect.top, chartWidth, chartHeight);
        float snapY = stageY(stageIndex, chartRect.top, chartHeight);
        cursorX = clampedX;
        cursorY = snapY;
        String stageLabel = stageLabel(stageIndex);
        double hour = hourAt(clampedX, chartRect.left, chartWidth);
        // Without an anchor day no clock time can be computed, so the tooltip shows a dash and
        // nothing is highlighted.
        if (sleepDate != null) {
            Date clamped = dateAtHour(hour, sleepDate);
            String timeStr = timeFormat.format(clamped);
            highlightRect = highlightRectFor(clamped, stageIndex, chartRect.left, chartRect.top, chartWidth, chartHeight);
            tooltipText = stageLabel + "：" + timeStr;
        } else {
            highlightRect = null;
            tooltipText = stageLabel + "：—";
        }
        layoutTooltip(chartRect, clampedX, tooltipText);
        invalidate();
    }

    /**
     * The width is the text plus 8dp padding on each side, at least 44dp and at most the view
     * width minus 4. The box is centred on x but kept 2px inside the view's edges. With the chart
     * top fixed at 10px, top minus height minus 8dp is negative, so the box ends up clamped to 2px
     * from the top.
     */
    private void layoutTooltip(RectF chartRect, float x, String text) {
        float padding = dp(8);
        float contentWidth = tooltipTextPaint.measureText(text);
        float tooltipWidth = Math.min(Math.max(contentWidth + padding * 2, dp(44)), Math.max(dp(44), getWidth() - 4));
        Paint.FontMetrics metrics = tooltipTextPaint.getFontMetrics();
        float tooltipHeight = Math.max(-metrics.ascent + metrics.descent + padding * 2, dp(24));
        float left = Math.max(2, Math.min(getWidth() - tooltipWidth - 2, x - tooltipWidth / 2));
        float top = Math.max(2, chartRect.top - tooltipHeight - dp(8));
        tooltipRect.set(left, top, left + tooltipWidth, top + tooltipHeight);
    }

    /**
     * Sets the chart's left edge: the widest row label plus 14dp, but never less than 56dp.
     */
    private float labelWidth() {
        float maxWidth = 0;
        for (int i = 0; i < STAGE_LABEL_IDS.length; i++) {
            maxWidth = Math.max(maxWidth, labelPaint.measureText(stageLabel(i)));
        }
        return Math.max(dp(56), maxWidth + dp(14));
    }

    /**
     * The top inset is 10 raw pixels, not dp; the bottom leaves 26dp for the hour labels and the
     * right side leaves a 12dp margin.
     */
    private void computeChartRect(float width, float height, RectF chartRect) {
        chartRect.set(labelWidth(), 10, width - dp(12), height - dp(26));
    }

    /**
     * For example, a requested range of 20 to 32 and records from 22:47 to 06:10 give a sleep span
     * of 22.78 to 30.17 hours, which is rounded out to an axis of 22 to 31. Every failure path
     * returns valid false with the default 22 to 30 axis.
     */
    private static ChartData buildChartData(@Nullable TeenDailySleepBean dailyData, double rangeStartHour, double rangeEndHour) {
        List<Segment> allSegments = parseSegments(dailyData);
        Date anchorDate = findSleepDate(dailyData, allSegments);
        // The fallback keeps the anchor date, so the view still gets a sleep day even when the
        // data is rejected.
        ChartData fallback = new ChartData(new ArrayList<>(), new ArrayList<>(), anchorDate, 22, 30, false);
        if (anchorDate == null) {
            return fallback;
        }
        // Range hours are relative to the anchor midnight; values of 24 or more land on the
        // following day.
        Date rangeStart = dateAtHour(rangeStartHour, anchorDate);
        Date rangeEnd = dateAtHour(rangeEndHour, anchorDate);
        if (rangeStart == null || rangeEnd == null || !rangeEnd.after(rangeStart)) {
            return fallback;
        }
        List<Segment> clipped = new ArrayList<>();
        for (Segment segment : allSegments) {
            Segment item = clipSegment(segment, rangeStart, rangeEnd);
            if (item != null) {
                clipped.add(item);
            }
        }

        // Shrink the range to the span actually covered by sleep (leave-bed excluded)
        Date minStart = null;
        Date maxEnd = null;
        // Leave-bed segments do not widen the span, but any that lie inside it are still kept and
        // drawn.
        for (Segment segment : clipped) {
            if (segment.stage == Stage.LEAVE_BED) {
                continue;
            }
            if (minStart == null || segment.start.before(minStart)) {
                minStart = segment.start;
            }
            if (maxEnd == null || segment.end.after(maxEnd)) {
                maxEnd = segment.end;
            }
        }
        // No sleep-stage segment inside the requested range means there is nothing to draw.
        if (minStart == null || maxEnd == null || !maxEnd.after(minStart)) {
            return new ChartData(new ArrayList<>(), new ArrayList<>(), anchorDate, 22, 30, false);
        }

        // A second clip trims leave-bed stretches that reach past the first or last sleep segment.
        List<Segment> autoClipped = new ArrayList<>();
        for (Segment segment : clipped) {
            Segment item = clipSegment(segment, minStart, maxEnd);
            if (item != null) {
                autoClipped.add(item);
            }
        }
        // Markers are computed from the unclipped records but clipped to the sleep span, which
        // itself lies inside the requested range.
        List<Segment> windows = buildDeepWindows(allSegments, dailyData);
        List<Segment> clippedWindows = new ArrayList<>();
        for (Segment window : windows) {
            Segment item = clipSegment(window, minStart, maxEnd);
            if (item != null) {
                clippedWindows.add(item);
            }
        }
        // Axis bounds come from the kept segments' start and end hours on the continuous scale.
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        for (Segment segment : autoClipped) {
            min = Math.min(min, hourOfDay(segment.start));
            max = Math.max(max, hourOfDay(segment.end));
        }
        // Guard for an empty list: the span's own ends are used instead.
        if (min == Double.MAX_VALUE) {
            min = hourOfDay(minStart);
            max = hourOfDay(maxEnd);
        }
        // Whole-hour bounds make the grid lines and hour labels fall on full hours. The guard
        // covers inverted spans; for example, a segment from 11:00 to 13:00 maps to 35 and 13, so
        // max becomes 36.
        min = Math.floor(min);
        max = Math.ceil(max);
        if (max <= min) {
            max = min + 1;
        }
        return new ChartData(autoClipped, clippedWindows, anchorDate, min, max, true);
    }

    /**
     * Records that fail to parse are skipped; the rest keep their input order.
     */
    private static List<Segment> parseSegments(@Nullable TeenDailySleepBean dailyData) {
        List<Segment> result = new ArrayList<>();
        if (dailyData == null || dailyData.sleepList == null) {
            return result;
        }
        for (TeenDailySleepBean.TeenXiaoiSleepInfoBean bean : dailyData.sleepList) {
            Segment segment = parseSegment(bean);
            if (segment != null) {
                result.add(segment);
            }
        }
        return result;
    }

    // Parts of deep sleep that fall into 22:00-23:30 and 02:00-04:00
    private static List<Segment> buildDeepWindows(List<Segment> allSegments, @Nullable TeenDailySleepBean dailyData) {
        List<Segment> result = new ArrayList<>();
        List<Segment> deepSegments = new ArrayList<>();
        for (Segment segment : allSegments) {
            if (segment.stage == Stage.DEEP) {
                deepSegments.add(segment);
            }
        }
        if (deepSegments.isEmpty()) {
            return result;
        }
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // The anchor is the report date if it parses; otherwise it is derived from the earliest
        // deep segment, unlike findSleepDate, which uses the earliest segment of any stage.
        Date dailyDate = parseDate(dailyData == null ? null : dailyData.repDate);
        Date sleepDay;
        if (dailyDate != null) {
            sleepDay = startOfDay(dailyDate, calendar);
        } else {
            Date first = deepSegments.get(0).start;
            for (Segment segment : deepSegments) {
                if (segment.start.before(first)) {
                    first = segment.start;
                }
            }
            sleepDay = sleepDayStart(first, calendar);
        }
        if (sleepDay == null) {
            return result;
        }
        Date[] targets = deepSleepWindows(sleepDay, calendar);
        if (targets == null || targets.length != 4) {
            return result;
        }
        // Each deep segment can yield up to two marker pieces, one per window; all of them are
        // tagged DEEP.
        for (Segment segment : deepSegments) {
            addClippedSegment(result, segment.start, segment.end, targets[0], targets[1]);
            addClippedSegment(result, segment.start, segment.end, targets[2], targets[3]);
        }
        return result;
    }

    @Nullable
    private static Segment parseSegment(TeenDailySleepBean.TeenXiaoiSleepInfoBean bean) {
        if (bean == null || bean.startTime == null || bean.endTime == null) {
            return null;
        }
        try {
            Date start = DATE_TIME_FORMAT.parse(bean.startTime);
            Date end = DATE_TIME_FORMAT.parse(bean.endTime);
            if (start == null || end == null || !end.after(start)) {
                return null;
            }
            Stage stage = parseStage(bean);
            return stage == null ? null : new Segment(start, end, stage);
        } catch (ParseException exception) {
            return null;
        }
    }

    @Nullable
    private static Stage parseStage(TeenDailySleepBean.TeenXiaoiSleepInfoBean bean) {
        if (bean == null) {
            return null;
        }
        String state = bean.state == null ? "" : bean.state.trim();
        if ("离床".equals(state)) {
            return Stage.LEAVE_BED;
        }
        return stageFromText(bean.sleepStage);
    }

    @Nullable
    private static Stage stageFromText(String value) {
        if (value == null) {
            return null;
        }
        String key = value.trim().toLowerCase(Locale.ROOT);
        if (key.contains("深睡")) {
            return Stage.DEEP;
        }
        if (key.contains("浅睡")) {
            return Stage.LIGHT;
        }
        if (key.contains("rem") || key.contains("快速眼动")) {
            return Stage.REM;
        }
        if (key.contains("清醒")) {
            return Stage.AWAKE;
        }
        return null;
    }

    @Nullable
    private static Date findSleepDate(@Nullable TeenDailySleepBean dailyData, List<Segment> segments) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        Date dailyDate = parseDate(dailyData == null ? null : dailyData.repDate);
        if (dailyDate != null) {
            return startOfDay(dailyDate, calendar);
        }
        Date first = null;
        for (Segment segment : segments) {
            if (first == null || segment.start.before(first)) {
                first = segment.start;
            }
        }
        return first == null ? null : sleepDayStart(first, calendar);
    }

    @Nullable
    private static Date parseDate(@Nullable String value) {
        String text = value == null ? "" : value.trim();
        if (text.isEmpty()) {
            return null;
        }
        try {
            Date date = DATE_FORMAT.parse(text);
            if (date != null) {
                return date;
            }
        } catch (ParseException ignored) {
        }
        try {
            Date date = COMPACT_DATE_FORMAT.parse(text);
            if (date != null) {
                return date;
            }
        } catch (ParseException ignored) {
        }
        if (text.length() >= 10) {
            try {
                return DATE_FORMAT.parse(text.substring(0, 10));
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    // Times before noon belong to the night that started the previous day
    private static Date sleepDayStart(Date date, Calendar calendar) {
        // For example, 01:30 maps to midnight of the previous day, while 23:00 maps to midnight of
        // the same day.
        calendar.setTime(date);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        Date start = startOfDay(date, calendar);
        if (hour < 12) {
            calendar.setTime(start);
            calendar.add(Calendar.DATE, -1);
            return calendar.getTime();
        }
        return start;
    }

    /**
     * Reuses and overwrites the calendar it is given, which is why callers pass their own shared
     * instance.
     */
    private static Date startOfDay(Date date, Calendar calendar) {
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    @Nullable
    private static Date[] deepSleepWindows(Date sleepDay, Calendar calendar) {
        calendar.setTime(sleepDay);
        calendar.set(Calendar.HOUR_OF_DAY, 22);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date w1Start = calendar.getTime();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 30);
        Date w1End = calendar.getTime();
        calendar.setTime(sleepDay);
        calendar.add(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 2);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date w2Start = calendar.getTime();
        calendar.set(Calendar.HOUR_OF_DAY, 4);
        calendar.set(Calendar.MINUTE, 0);
        Date w2End = calendar.getTime();
        return new Date[]{w1Start, w1End, w2Start, w2End};
    }

    @Nullable
    private static Segment clipSegment(Segment segment, Date windowStart, Date windowEnd) {
        Date clippedStart = segment.start.after(windowStart) ? segment.start : windowStart;
        Date clippedEnd = segment.end.before(windowEnd) ? segment.end : windowEnd;
        if (!clippedEnd.after(clippedStart)) {
            return null;
        }
        return new Segment(clippedStart, clippedEnd, segment.stage);
    }

    /**
     * Same overlap rule as clipSegment, but the piece is appended to the list and always tagged
     * DEEP.
     */
    private static void addClippedSegment(List<Segment> target, Date segmentStart, Date segmentEnd, Date windowStart, Date windowEnd) {
        Date start = segmentStart.after(windowStart) ? segmentStart : windowStart;
        Date end = segmentEnd.before(windowEnd) ? segmentEnd : windowEnd;
        if (end.after(start)) {
            target.add(new Segment(start, end, Stage.DEEP));
        }
    }

    /**
     * Labels sit 3dp below the chart bottom and are taken modulo 24, so an axis of 22 to 30 reads
     * 22, 23, 00 through 06. They line up with the grid because minHour is a whole hour.
     */
    private void drawHourLabels(Canvas canvas, float left, float top, float width, float height) {
        float y = top + height - hourPaint.getFontMetrics().ascent + dp(3);
        int sections = Math.max(1, (int) Math.round(maxHour - minHour));
        int startHour = (int) Math.floor(minHour);
        for (int i = 0; i <= sections; i++) {
            int hour = (startHour + i) % 24;
            float x = left + width * i / sections;
            canvas.drawText(String.format(Locale.CHINA, "%02d", hour), x, y, hourPaint);
        }
    }

    /**
     * Bars are 36dp tall, centred on the row line, and at least 2px wide so very short segments
     * stay visible. Row 4 always uses the marker green.
     */
    private void drawSegment(Canvas canvas, Segment segment, float left, float top, float width, float height, int stageIndex) {
        float startX = timeToX(segment.start, left, width);
        float endX = timeToX(segment.end, left, width);
        float segmentWidth = Math.max(2, endX - startX);
        float barHeight = dp(36);
        float barTop = stageY(stageIndex, top, height) - barHeight / 2;
        barPaint.setStrokeWidth(0);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(stageIndex == 4 ? 0xFF10B981 : segment.stage.color);
        RectF rect = new RectF(startX, barTop, startX + segmentWidth, barTop + barHeight);
        float radius = dp(15);
        canvas.drawRoundRect(rect, radius, radius, barPaint);
    }

    /**
     * For example, on a 22 to 30 axis, 01:00 maps to hour 25, which is 3/8 of the chart width.
     * Hours outside the axis are pinned to its edges.
     */
    private float timeToX(Date date, float left, float width) {
        double hour = hourOfDay(date);
        hour = Math.max(minHour, Math.min(maxHour, hour));
        double span = Math.max(1, maxHour - minHour);
        return left + (float) ((hour - minHour) / span) * width;
    }

    /**
     * Inverse of timeToX: the ratio is clamped to 0..1, so positions outside the chart map to the
     * axis ends.
     */
    private double hourAt(float x, float left, float width) {
        double span = Math.max(1e-6, maxHour - minHour);
        double ratio = (x - left) / width;
        ratio = Math.max(0, Math.min(1, ratio));
        return minHour + ratio * span;
    }

    // Hour of day as a fraction; hours before noon continue past 24
    private static double hourOfDay(Date date) {
        // Uses the default time zone, the same one the date parsers use.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(date);
        double hour = calendar.get(Calendar.HOUR_OF_DAY)
                + calendar.get(Calendar.MINUTE) / 60.0
                + calendar.get(Calendar.SECOND) / 3600.0;
        if (hour < 12) {
            hour += 24;
        }
        return hour;
    }

    /**
     * Rows are evenly spaced with an 18dp inset at the top and bottom; with six rows, row i sits
     * at top plus 18dp plus i fifths of the remaining height.
     */
    private float stageY(int index, float top, float height) {
        int count = STAGE_LABEL_IDS.length;
        if (count <= 1) {
            return top + height / 2;
        }
        float axisPadding = dp(36);
        float usable = Math.max(0, height - axisPadding);
        return top + axisPadding / 2 + usable * index / (count - 1);
    }

    /**
     * AWAKE is the top row and LEAVE_BED the bottom one; row 4 is left free for the deep-sleep
     * markers.
     */
    private int stageIndex(Stage stage) {
        switch (stage) {
            case DEEP:
                return 3;
            case LIGHT:
                return 2;
            case REM:
                return 1;
            case AWAKE:
                return 0;
            case LEAVE_BED:
                return 5;
            default:
                return -1;
        }
    }

    /**
     * Rows that have a bar at the cursor time are the candidates: a single one wins outright,
     * several are decided by the row nearest to y, and with none the choice falls back to vertical
     * position alone.
     */
    private int stageAt(float x, float y, float left, float top, float width, float height) {
        Date date = timeAt(x, left, width);
        if (date == null) {
            return nearestStageIndex(y, top, height);
        }
        List<Integer> candidates = stagesAt(date);
        if (candidates.isEmpty()) {
            return nearestStageIndex(y, top, height);
        }
        if (candidates.size() == 1) {
            return candidates.get(0);
        }
        int best = candidates.get(0);
        float bestDistance = Float.MAX_VALUE;
        for (Integer index : candidates) {
            float distance = Math.abs(stageY(index, top, height) - y);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = index;
            }
        }
        return best;
    }

    /**
     * A row wins if y lies within its 36dp bar band, checked top to bottom; otherwise the row
     * whose centre is closest to y wins.
     */
    private int nearestStageIndex(float y, float top, float height) {
        int count = STAGE_LABEL_IDS.length;
        if (count <= 1) {
            return 0;
        }
        float segmentHalfHeight = dp(36) / 2f;
        for (int i = 0; i < count; i++) {
            float lineY = stageY(i, top, height);
            if (y >= lineY - segmentHalfHeight && y <= lineY + segmentHalfHeight) {
                return i;
            }
        }
        int best = 0;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < count; i++) {
            float distance = Math.abs(y - stageY(i, top, height));
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        return best;
    }

    @Nullable
    private Date timeAt(float x, float left, float width) {
        if (sleepDate == null) {
            return null;
        }
        return dateAtHour(hourAt(x, left, width), sleepDate);
    }

    @Nullable
    private static Date dateAtHour(double hour, Date sleepDate) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        Date start = startOfDay(sleepDate, calendar);
        if (hour >= 24) {
            calendar.setTime(start);
            calendar.add(Calendar.DATE, 1);
            long ms = calendar.getTimeInMillis() + (long) ((hour - 24) * 3600000L);
            return new Date(ms);
        }
        long ms = start.getTime() + (long) (hour * 3600000L);
        return new Date(ms);
    }

    /**
     * Adds at most one marker row and at most one stage row, taken from the first covering segment
     * in each list, since each loop stops at its first hit.
     */
    private List<Integer> stagesAt(Date date) {
        List<Integer> result = new ArrayList<>();
        for (Segment segment : markerSegments) {
            if (!date.before(segment.start) && date.before(segment.end)) {
                result.add(4);
                break;
            }
        }
        for (Segment segment : segments) {
            if (!date.before(segment.start) && date.before(segment.end)) {
                int index = stageIndex(segment.stage);
                if (index >= 0) {
                    result.add(index);
                }
                break;
            }
        }
        return result;
    }

    @Nullable
    private RectF highlightRectFor(Date date, int stageIndex, float left, float top, float width, float height) {
        float barH = dp(36);
        float barTop = stageY(stageIndex, top, height) - barH / 2;
        if (stageIndex == 4) {
            for (Segment segment : markerSegments) {
                if (!date.before(segment.start) && date.before(segment.end)) {
                    float startX = timeToX(segment.start, left, width);
                    float segW = Math.max(2, timeToX(segment.end, left, width) - startX);
                    highlightColor = 0xFF10B981;
                    return new RectF(startX, barTop, startX + segW, barTop + barH);
                }
            }
        } else {
            for (Segment segment : segments) {
                if (!date.before(segment.start) && date.before(segment.end)) {
                    if (stageIndex(segment.stage) == stageIndex) {
                        float startX = timeToX(segment.start, left, width);
                        float segW = Math.max(2, timeToX(segment.end, left, width) - startX);
                        highlightColor = segment.stage.color;
                        return new RectF(startX, barTop, startX + segW, barTop + barH);
                    }
                }
            }
        }
        return null;
    }

    /**
     * For example, a colour with value 1.0 drops to 0.72, and its saturation rises by 5% plus
     * 0.04, capped at 1. The alpha is always opaque.
     */
    private static int darkenColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[1] = Math.min(1f, hsv[1] * 1.05f + 0.04f);
        hsv[2] = Math.max(0f, hsv[2] * 0.72f);
        return Color.HSVToColor(0xFF, hsv);
    }

    /**
     * Indices outside the label table, such as the -1 from an unmatched stage, give an empty
     * label.
     */
    private String stageLabel(int index) {
        return index >= 0 && index < STAGE_LABEL_IDS.length
                ? getContext().getString(STAGE_LABEL_IDS[index])
                : "";
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private void requestParentDisallowIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    /**
     * Runs the full pipeline without a view, so callers can check data before showing the chart.
     */
    public static boolean isValidSleepData(@Nullable TeenDailySleepBean dailyData, double rangeStartHour, double rangeEndHour) {
        return buildChartData(dailyData, rangeStartHour, rangeEndHour).valid;
    }

    /**
     * Result of buildChartData; when valid is false the lists are empty and the axis is the
     * default 22 to 30.
     */
    private static final class ChartData {
        final List<Segment> segments;
        final List<Segment> markers;
        @Nullable
        final Date sleepDate;
        final double minHour;
        final double maxHour;
        final boolean valid;

        ChartData(List<Segment> segments, List<Segment> markers, @Nullable Date sleepDate, double minHour, double maxHour, boolean valid) {
            this.segments = segments;
            this.markers = markers;
            this.sleepDate = sleepDate;
            this.minHour = minHour;
            this.maxHour = maxHour;
            this.valid = valid;
        }
    }
}
