/*
 * Builds the weekly and monthly sleep report screens inside a LinearLayout from a loosely shaped
 * JSON model. Each bind entry point first normalizes the model into a deep copy. In that copy,
 * JSON text holding objects or arrays is parsed and snake_case root keys are mirrored onto their
 * camelCase names. The entry point then clears the container and shows either an empty state, when
 * too few days are valid, or an inflated summary view followed by trend, efficiency, growth and
 * habit cards built in code. Most field reads go through helpers that try a camelCase key, then
 * its snake_case twin, then a fallback text such as a dash, so missing data mostly shows as
 * placeholders. Horizontal bars are resized in a posted task once their track has a measured
 * width.
 */
package zendator.app.device.teen1510;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import com.nordatix.zendator.R;
import nordatix.zendator.app.view.CircleProgress;
import zendator.util.LanguageUtil;
import zendator.util.Tools;

/**
 * All members are static and the only fields are constants, so nothing carries over between calls
 * and each bind rebuilds every view from the model it is handed.
 */
public final class SleepReportCards {
    /**
     * Em dash used by the code-built cards for missing values; the inflated header views instead
     * use the literals "--" or "-" in most places, so the two parts of the screen mark gaps
     * differently.
     */
    private static final String TEXT_DASH = "\u2014";
    private static final String TEXT_UNIT_CM = "cm";
    /**
     * Floor for the vertical scale of the monthly sleep-hours chart: bars are measured against the
     * larger of 10 and the largest day, so a 5 h day fills half the 70 dp bar area unless some day
     * exceeds 10 h.
     */
    private static final double DAILY_SLEEP_BAR_MAX_HOURS = 10.0;

    /**
     * Entry point for the monthly report; the container ends up holding either one empty-state
     * view or five views (header plus four cards), never a mix, because it is cleared before
     * anything is added.
     */
    public static void bindMonthReport(Context context, LinearLayout cardContainer, @Nullable JSONObject monthModel) {
        // Debug messages are built but never written to a log.
        new StringBuilder().append("[binder month] 入参 modelNull=").append(monthModel == null).append(" keys=").append(monthModel == null ? "null" : monthModel.keySet());
        // Replaces the parameter with a normalized copy before any lookup, so nested objects sent
        // as JSON text become readable and snake_case root sections are reachable under camelCase
        // names; aliases are added to the copy, not to the caller's object.
        monthModel = normalizeObject(monthModel);
        new StringBuilder().append("[binder month] mergeRootAliases 后 keys=").append(monthModel != null ? monthModel.keySet() : "null");
        logBinding("month", monthModel);
        // Cleared before the threshold check, so a rebind with too little data also removes the
        // cards from an earlier bind instead of leaving them under the empty state.
        cardContainer.removeAllViews();
        // validDayCount may arrive as a number or numeric text; "12.0" parses to 12 through
        // parseIntField, while a missing, blank or unparsable value gives null and leads to the
        // empty state.
        Integer validCount = monthModel == null ? null : getOptionalInt(monthModel, "validDayCount", "valid_day_count");
        // The monthly report needs at least 10 valid days: a count of 9 shows only the empty
        // state, and 10 shows the full set of cards.
        if (monthModel == null || validCount == null || validCount < 10) {
            cardContainer.addView(createEmptyState(context));
            return;
        }
        // Cards are added in a fixed order (header, trend, efficiency, growth, habit); every card
        // after the header gets its own fresh 8 dp top-margin params, since one LayoutParams
        // object cannot be shared between views.
        cardContainer.addView(inflateMonthReportView(context, monthModel));
        cardContainer.addView(createTrendCard(context, false, monthModel), createTopMargin8Params(context));
        // The monthly efficiency card also receives the whole model, which formatMonthTitle needs
        // to append the month number taken from monthStartDate to the chart title.
        cardContainer.addView(createEfficiencyCard(context, false, getOptionalObject(monthModel, "learningEffectSummary", "learning_effect_summary"), monthModel), createTopMargin8Params(context));
        cardContainer.addView(createGrowthCard(context, false, getOptionalObject(monthModel, "growthTracking", "growth_tracking")), createTopMargin8Params(context));
        cardContainer.addView(createHabitCard(context, false, getOptionalObject(monthModel, "habitScore", "habit_score"), monthModel), createTopMargin8Params(context));
    }

    /**
     * Weekly counterpart of bindMonthReport with the same normalize, clear, check and build steps,
     * differing in the valid-day threshold and in the week-specific layouts chosen by the isWeek
     * flag.
     */
    public static void bindWeekReport(Context context, LinearLayout cardContainer, @Nullable JSONObject weekModel) {
        // Debug messages are built but never written to a log.
        new StringBuilder().append("[binder week] 入参 modelNull=").append(weekModel == null).append(" keys=").append(weekModel == null ? "null" : weekModel.keySet());
        weekModel = normalizeObject(weekModel);
        new StringBuilder().append("[binder week] mergeRootAliases 后 keys=").append(weekModel != null ? weekModel.keySet() : "null");
        logBinding("week", weekModel);
        cardContainer.removeAllViews();
        Integer validCount = weekModel == null ? null : getOptionalInt(weekModel, "validDayCount", "valid_day_count");
        // The weekly report needs at least 3 valid days; a count of 2, or no count at all, shows
        // the empty state.
        if (weekModel == null || validCount == null || validCount < 3) {
            cardContainer.addView(createEmptyState(context));
            return;
        }
        cardContainer.addView(inflateWeekReportView(context, weekModel));
        cardContainer.addView(createTrendCard(context, true, weekModel), createTopMargin8Params(context));
        // The weekly branch of createEfficiencyCard does not read its model argument, so null is
        // passed where the monthly call passes the report.
        cardContainer.addView(createEfficiencyCard(context, true, getOptionalObject(weekModel, "learningEffectSummary", "learning_effect_summary"), null), createTopMargin8Params(context));
        cardContainer.addView(createGrowthCard(context, true, getOptionalObject(weekModel, "growthTracking", "growth_tracking")), createTopMargin8Params(context));
        cardContainer.addView(createHabitCard(context, true, getOptionalObject(weekModel, "habitScore", "habit_score"), weekModel), createTopMargin8Params(context));
    }

    /**
     * Only reads scoreCard and its two scores to compose diagnostic text; it returns nothing and
     * changes no view, so removing or reordering it does not alter what is shown.
     */
    private static void logBinding(String tag, @Nullable JSONObject model) {
        if (model == null) {
            new StringBuilder().append("[binder ").append(tag).append("] 无 model → 卡片横线");
            return;
        }
        JSONObject scoreCard = getOptionalObject(model, "scoreCard", "score_card");
        if (scoreCard == null) {
            new StringBuilder().append("[binder ").append(tag).append("] childObject scoreCard 失败 → 分数 --");
            return;
        }
        Integer week = getOptionalInt(scoreCard, "weekScore", "week_score");
        Integer month = getOptionalInt(scoreCard, "monthScore", "month_score");
        new StringBuilder().append("[binder ").append(tag).append("] 解析到 weekScore=").append(week).append(" monthScore=").append(month).append(" (null 或 ≤0 时 TextView 显示 --)");
    }

    /**
     * Inflating with a null parent drops the XML root's layout_ attributes; the view receives the
     * container's default layout params when bindWeekReport adds it.
     */
    private static View inflateWeekReportView(Context context, @Nullable JSONObject weekModel) {
        View view = LayoutInflater.from(context).inflate(R.layout.device_teen1510_view_week_report, null, false);
        // scoreCard may be null; every getter below accepts a null model and returns its fallback,
        // so a missing score card yields dashes and the fallback title instead of an exception.
        JSONObject scoreCard = getOptionalObject(weekModel, "scoreCard", "score_card");
        setTextIfPresent(view, R.id.tv_week_date, buildWeekRangeText(weekModel));
        Integer weekScore = getOptionalInt(scoreCard, "weekScore", "week_score");
        // A score of zero or below is shown as "--", the same as a missing score, so 0 is never
        // displayed as a real result.
        setTextIfPresent(view, R.id.tv_week_score_value, weekScore == null || weekScore <= 0 ? "--" : String.valueOf(weekScore));
        setTextIfPresent(view, R.id.tv_week_score_level, getStringField(scoreCard, "weekLevel", "week_level", "—"));
        setTextIfPresent(view, R.id.tv_week_summary_title, getStringField(scoreCard, "title", null, context.getString(R.string.device_teen1510_sleep_report_fallback_report)));
        setTextIfPresent(view, R.id.tv_week_summary_content, getStringField(scoreCard, "content", null, "—"));
        // Server-formatted text wins when non-blank; otherwise the numeric field is formatted, for
        // example 7.46 gives "7.5h", while 0 or a missing value gives "--".
        setTextIfPresent(view, R.id.tv_week_metric_sleep, firstNonBlank(getStringField(scoreCard, "averageSleepHoursText", "average_sleep_hours_text", ""), formatHoursText(getOptionalDouble(scoreCard, "averageSleepHours", "average_sleep_hours"))));
        // Efficiency may be a ratio or a percent: 0.87 and 87 both display as "87%" through
        // formatPercentPlain.
        setTextIfPresent(view, R.id.tv_week_metric_efficiency, firstNonBlank(getStringField(scoreCard, "averageSleepEfficiencyText", "average_sleep_efficiency_text", ""), formatPercentPlain(getOptionalDouble(scoreCard, "averageSleepEfficiency", "average_sleep_efficiency"))));
        setTextIfPresent(view, R.id.tv_week_metric_deep, firstNonBlank(getStringField(scoreCard, "averageDeepSleepHoursText", "average_deep_sleep_hours_text", ""), formatHoursText(getOptionalDouble(scoreCard, "averageDeepSleepHours", "average_deep_sleep_hours"))));
        JSONObject trendSummary = getOptionalObject(weekModel, "weekTrendSummary", "week_trend_summary");
        // Only a missing count shows "-"; a count of 0 still shows as 0 followed by the day-unit
        // string.
        Integer qualifiedCount = getOptionalInt(trendSummary, "targetQualifiedDayCount", "target_qualified_day_count");
        if (qualifiedCount != null) {
            setTextIfPresent(view, R.id.tv_week_trend_qualified_value, qualifiedCount + context.getString(R.string.device_teen1510_trend_day_unit));
        } else {
            setTextIfPresent(view, R.id.tv_week_trend_qualified_value, "-");
        }
        // formatDeltaText yields null only when the delta is missing; the trend field merely
        // chooses between an arrow and a sign for non-zero deltas.
        String compareDelta = formatDeltaText(getStringField(trendSummary, "comparePreviousPeriodTrend", "compare_previous_period_trend", ""), getOptionalInt(trendSummary, "comparePreviousPeriodDelta", "compare_previous_period_delta"));
        if (compareDelta != null) {
            setTextIfPresent(view, R.id.tv_week_trend_compare_value, compareDelta);
        } else {
            setTextIfPresent(view, R.id.tv_week_trend_compare_value, "-");
        }
        // The fallback is an empty string, so getStringField never returns null here and trim is
        // always safe.
        String tag = getStringField(trendSummary, "fluctuationSceneTag", "fluctuation_scene_tag", "").trim();
        setTextIfPresent(view, R.id.tv_week_calendar_tag, StringUtils.isTrimEmpty(tag) ? "-" : tag);
        // Uses the same scoreCard content as the summary text above, prefixed with the weekly
        // suggestion label, or the label followed by a dash when the content is blank.
        setTextIfPresent(view, R.id.tv_week_suggestion, buildContentText(scoreCard, context.getString(R.string.device_teen1510_week_suggestion_label)));
        return view;
    }

    /**
     * Monthly counterpart of inflateWeekReportView; it differs in the layout ids, the fallback
     * title string, using calendarImpactTag as the tag and preferring the trend summary's
     * periodSuggestion for the suggestion line.
     */
    private static View inflateMonthReportView(Context context, @Nullable JSONObject monthModel) {
        View view = LayoutInflater.from(context).inflate(R.layout.device_teen1510_view_month_report, null, false);
        JSONObject scoreCard = getOptionalObject(monthModel, "scoreCard", "score_card");
        setTextIfPresent(view, R.id.tv_month_date, buildMonthRangeText(monthModel));
        Integer monthScore = getOptionalInt(scoreCard, "monthScore", "month_score");
        setTextIfPresent(view, R.id.tv_month_score_value, monthScore == null || monthScore <= 0 ? "--" : String.valueOf(monthScore));
        setTextIfPresent(view, R.id.tv_month_score_level, getStringField(scoreCard, "monthLevel", "month_level", "—"));
        setTextIfPresent(view, R.id.tv_month_summary_title, getStringField(scoreCard, "title", null, context.getString(R.string.device_teen1510_sleep_report_fallback_stage)));
        setTextIfPresent(view, R.id.tv_month_summary_content, getStringField(scoreCard, "content", null, "—"));
        setTextIfPresent(view, R.id.tv_month_metric_sleep, firstNonBlank(getStringField(scoreCard, "averageSleepHoursText", "average_sleep_hours_text", ""), formatHoursText(getOptionalDouble(scoreCard, "averageSleepHours", "average_sleep_hours"))));
        setTextIfPresent(view, R.id.tv_month_metric_efficiency, firstNonBlank(getStringField(scoreCard, "averageSleepEfficiencyText", "average_sleep_efficiency_text", ""), formatPercentPlain(getOptionalDouble(scoreCard, "averageSleepEfficiency", "average_sleep_efficiency"))));
        setTextIfPresent(view, R.id.tv_month_metric_deep, firstNonBlank(getStringField(scoreCard, "averageDeepSleepHoursText", "average_deep_sleep_hours_text", ""), formatHoursText(getOptionalDouble(scoreCard, "averageDeepSleepHours", "average_deep_sleep_hours"))));
        JSONObject trendSummary = getOptionalObject(monthModel, "monthTrendSummary", "month_trend_summary");
        Integer qualifiedCount = getOptionalInt(trendSummary, "targetQualifiedDayCount", "target_qualified_day_count");
        if (qualifiedCount != null) {
            setTextIfPresent(view, R.id.tv_month_trend_qualified_value, qualifiedCount + context.getString(R.string.device_teen1510_trend_day_unit));
        } else {
            setTextIfPresent(view, R.id.tv_month_trend_qualified_value, "-");
        }
        String compareDelta = formatDeltaText(getStringField(trendSummary, "comparePreviousPeriodTrend", "compare_previous_period_trend", ""), getOptionalInt(trendSummary, "comparePreviousPeriodDelta", "compare_previous_period_delta"));
        if (compareDelta != null) {
            setTextIfPresent(view, R.id.tv_month_trend_compare_value, compareDelta);
        } else {
            setTextIfPresent(view, R.id.tv_month_trend_compare_value, "-");
        }
        String tag = getStringField(trendSummary, "calendarImpactTag", "calendar_impact_tag", "").trim();
        setTextIfPresent(view, R.id.tv_month_calendar_tag, StringUtils.isTrimEmpty(tag) ? "-" : tag);
        String periodSuggestion = getStringField(trendSummary, "periodSuggestion", "period_suggestion", "").trim();
        // A non-blank periodSuggestion takes priority; only when it is blank does the suggestion
        // fall back to the score card's content under the same label.
        if (!StringUtils.isTrimEmpty(periodSuggestion)) {
            setTextIfPresent(view, R.id.tv_month_suggestion, context.getString(R.string.device_teen1510_trend_suggestion_label) + periodSuggestion);
        } else {
            setTextIfPresent(view, R.id.tv_month_suggestion, buildContentText(scoreCard, context.getString(R.string.device_teen1510_trend_suggestion_label)));
        }
        return view;
    }

    /**
     * Week branch: a seven-column sleep-hours chart, an analysis box and a weekday/weekend
     * comparison. Month branch: a thirty-day chart and four metric cards in two rows. Both read
     * the trendAnalysis section, which may be null.
     */
    private static LinearLayout createTrendCard(Context context, boolean isWeek, @Nullable JSONObject model) {
        JSONObject trendAnalysis = getOptionalObject(model, "trendAnalysis", "trend_analysis");
        if (isWeek) {
            LinearLayout card = createCardContainer(context);
            card.setPadding(dp(context, 16), dp(context, 12), dp(context, 16), dp(context, 16));
            card.addView(createSectionTitle(context, context.getString(R.string.device_teen1510_sleep_trend_title_week)));
            card.addView(createCaptionText(context, context.getString(R.string.device_teen1510_sleep_trend_fluctuation)), createTopMargin6Params(context));
            card.addView(createTextView(context, context.getString(R.string.device_teen1510_sleep_trend_weekly_chart_title), 13, true, ContextCompat.getColor(context, R.color.text_black)), createTopMargin8Params(context));
            card.addView(createWeeklyTrendChart(context, getOptionalArray(trendAnalysis, "dailyList", "daily_list")), createTopMargin8Params(context));
            // The view prepends its own analysis label below, so any leading analysis prefix in
            // the server summary, in either colon form, is stripped first to keep it from
            // appearing twice.
            String summary = stripTrendPrefix(getStringField(trendAnalysis, "summary", null, ""));
            // An empty summary after stripping shows the bottom-empty string without the label;
            // otherwise the label and the summary are joined with nothing in between.
            TextView summaryTextView = createTextView(context, StringUtils.isTrimEmpty(summary) ? context.getString(R.string.device_teen1510_sleep_trend_bottom_empty) : context.getString(R.string.device_teen1510_trend_analysis_label) + summary, 12, true, Color.parseColor("#92400E"));
            // Allows the summary to wrap over several lines inside its rounded box.
            summaryTextView.setSingleLine(false);
            LinearLayout summaryContainer = createVerticalLayout(context);
            summaryContainer.setBackground(createRoundedBackground(Color.parseColor("#FEF3C7"), dp(context, 10), 0, 0));
            summaryContainer.setPadding(dp(context, 12), dp(context, 8), dp(context, 12), dp(context, 8));
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the text spans the box width and
            // grows with its content.
            summaryContainer.addView(summaryTextView, new LinearLayout.LayoutParams(-1, -2));
            card.addView(summaryContainer, createTopMargin8Params(context));
            card.addView(createTextView(context, context.getString(R.string.device_teen1510_sleep_compare_title), 13, true, ContextCompat.getColor(context, R.color.text_black)), createTopMargin12Params(context));
            card.addView(createWeekdayWeekendRow(context, getOptionalObject(model, "weekdayWeekendComparison", "weekday_weekend_comparison")), createTopMargin8Params(context));
            return card;
        }
        LinearLayout container = createCardContainer(context);
        container.setPadding(dp(context, 16), dp(context, 12), dp(context, 16), dp(context, 16));
        container.addView(createSectionTitle(context, context.getString(R.string.device_teen1510_sleep_trend_title_month)));
        container.addView(createCaptionText(context, context.getString(R.string.device_teen1510_sleep_trend_month_caption)), createTopMargin6Params(context));
        JSONArray monthlyTrend = getOptionalArray(trendAnalysis, "dailyList", "daily_list");
        // The chart title is the prefix string plus, when monthStartDate parses to a month 1–12,
        // the formatted month suffix; otherwise it is the bare prefix.
        container.addView(createTextView(context, formatMonthTitle(context, model, context.getString(R.string.device_teen1510_sleep_report_chart_title_prefix)), 13, true, ContextCompat.getColor(context, R.color.text_black)), createTopMargin8Params(context));
        container.addView(createMonthBarChart(context, monthlyTrend, "sleepHours", false), createTopMargin8Params(context));
        container.addView(createTextView(context, context.getString(R.string.device_teen1510_sleep_trend_monthly_stat_title), 13, true, ContextCompat.getColor(context, R.color.text_black)), createTopMargin12Params(context));
        JSONObject statistics = getOptionalObject(trendAnalysis, "statistics", null);
        LinearLayout statisticsLayout = createVerticalLayout(context);
        LinearLayout topRow = createHorizontalLayout(context);
        // Width 0 with weight 1 on both cards of a row splits the space evenly around the 8 dp
        // spacer; a null statistics object makes formatDayOfDate and buildSleepHoursSummary return
        // dashes.
        topRow.addView(createMetricCard(context, context.getString(R.string.device_teen1510_sleep_trend_best_sleep_title), formatDayOfDate(statistics == null ? null : getOptionalObject(statistics, "bestSleepDay", "best_sleep_day")), buildSleepHoursSummary(context, statistics == null ? null : getOptionalObject(statistics, "bestSleepDay", "best_sleep_day")), "#E0F2FE", "#0369A1", "#0284C7"), new LinearLayout.LayoutParams(0, -2, 1.0f));
        topRow.addView(createSpacer(context, 8));
        topRow.addView(createMetricCard(context, context.getString(R.string.device_teen1510_sleep_trend_need_improve_title), formatDayOfDate(statistics == null ? null : getOptionalObject(statistics, "needsImprovementDay", "needs_improvement_day")), buildSleepHoursSummary(context, statistics == null ? null : getOptionalObject(statistics, "needsImprovementDay", "needs_improvement_day")), "#FEF3C7", "#92400E", "#B45309"), new LinearLayout.LayoutParams(0, -2, 1.0f));
        statisticsLayout.addView(topRow);
        LinearLayout bottomRow = createHorizontalLayout(context);
        bottomRow.addView(createMetricCard(context, context.getString(R.string.device_teen1510_sleep_regular_time_title), getStringField(statistics, "averageSleepOnsetTime", "average_sleep_onset_time", TEXT_DASH), getStringField(statistics, "averageSleepOnsetCompareText", "average_sleep_onset_compare_text", TEXT_DASH), "#ECFDF5", "#065F46", "#059669"), new LinearLayout.LayoutParams(0, -2, 1.0f));
        bottomRow.addView(createSpacer(context, 8));
        String rawRegularityScore = getStringField(statistics, "regularityScore", "regularity_score", TEXT_DASH);
        // A percent sign is appended unless the text is blank, is the dash fallback or already
        // ends with "%": "85" becomes "85%", "85%" stays. The text is used as given, with no ratio
        // scaling like the numeric percent helpers apply.
        String regularityScoreText = StringUtils.isTrimEmpty(rawRegularityScore) || TEXT_DASH.equals(rawRegularityScore) || rawRegularityScore.endsWith("%") ? rawRegularityScore : rawRegularityScore + "%";
        bottomRow.addView(createMetricCard(context, context.getString(R.string.device_teen1510_sleep_regularity_score_title), regularityScoreText, getStringField(statistics, "regularityStatus", "regularity_status", TEXT_DASH), "#FDF2F8", "#9D174D", "#BE185D"), new LinearLayout.LayoutParams(0, -2, 1.0f));
        statisticsLayout.addView(bottomRow, createTopMargin8Params(context));
        container.addView(statisticsLayout, createTopMargin8Params(context));
        return container;
    }

    /**
     * Week branch: a seven-column efficiency chart and up to three numbered suggestions. Month
     * branch: a thirty-day score chart and three stat tiles on a tinted panel. monthModel is read
     * only by the month branch, for the chart title.
     */
    private static LinearLayout createEfficiencyCard(Context context, boolean isWeek, @Nullable JSONObject effectSummary, @Nullable JSONObject monthModel) {
        if (isWeek) {
            LinearLayout card = createCardContainer(context);
            card.setPadding(dp(context, 16), dp(context, 12), dp(context, 16), dp(context, 16));
            card.addView(createSectionTitle(context, context.getString(R.string.device_teen1510_sleep_efficiency_title_week)));
            card.addView(createCaptionText(context, context.getString(R.string.device_teen1510_trend_compare_label)), createTopMargin6Params(context));
            card.addView(createTextView(context, context.getString(R.string.device_teen1510_sleep_efficiency_weekly_chart_title), 13, true, ContextCompat.getColor(context, R.color.text_black)), createTopMargin8Params(context));
            // Reads learningEfficiencyScore from each daily entry; a null list still draws seven
            // columns of zero with the default weekday labels.
            card.addView(createWeeklyEfficiencyChartPlaceholder(context, getOptionalArray(effectSummary, "dailyList", "daily_list")), createTopMargin8Params(context));
            card.addView(createSuggestionsCard(context, getOptionalArray(effectSummary, "nextWeekSuggestions", "next_week_suggestions")), createTopMargin8Params(context));
            return card;
        }
        LinearLayout container = createCardContainer(context);
        container.setPadding(dp(context, 16), dp(context, 12), dp(context, 16), dp(context, 16));
        container.addView(createSectionTitle(context, context.getString(R.string.device_teen1510_sleep_efficiency_title_month)));
        container.addView(createCaptionText(context, context.getString(R.string.device_teen1510_sleep_efficiency_month_caption)), createTopMargin6Params(context));
        JSONArray monthlyDailyList = getOptionalArray(effectSummary, "dailyList", "daily_list");
        container.addView(createTextView(context, formatMonthTitle(context, monthModel, context.getString(R.string.device_teen1510_sleep_efficiency_weekly_chart_title)), 13, true, ContextCompat.getColor(context, R.color.text_black)), createTopMargin8Params(context));
        // showLegend true switches createMonthBarChart into score mode: integer values clamped to
        // 0–100, colours chosen by score, and no weekday/weekend legend.
        container.addView(createMonthBarChart(context, monthlyDailyList, "learningEfficiencyScore", true), createTopMargin8Params(context));
        JSONObject statistics = getOptionalObject(effectSummary, "statistics", null);
        LinearLayout statsContainer = createVerticalLayout(context);
        statsContainer.setBackground(createRoundedBackground(Color.parseColor("#F0FDF4"), dp(context, 14), 0, 0));
        statsContainer.setPadding(dp(context, 10), dp(context, 8), dp(context, 10), dp(context, 10));
        statsContainer.addView(createTextView(context, context.getString(R.string.device_teen1510_sleep_efficiency_stats_title), 13, true, ContextCompat.getColor(context, R.color.text_black)));
        LinearLayout statsRow = createHorizontalLayout(context);
        // Prefers server comparison text and otherwise builds a signed delta, so a delta of 5
        // shows as "+5" inside the comparison string.
        String compareText = buildEfficiencyCompareText(context, statistics);
        // Each tile has a fixed 76 dp height and an equal share of the row width; the last
        // argument 10 sets the tiles' smaller unit line size.
        statsRow.addView(createStatTile(context, context.getString(R.string.device_teen1510_sleep_efficiency_average_title), getStringField(statistics, "averageEfficiencyScore", "average_efficiency_score", TEXT_DASH), compareText, "#FFFFFF", "#10B981", "#10B981", 10), new LinearLayout.LayoutParams(0, dp(context, 76), 1.0f));
        statsRow.addView(createSpacer(context, 8));
        // Missing high and low day counts show "0" rather than a dash, because the fallback passed
        // here is "0".
        statsRow.addView(createStatTile(context, context.getString(R.string.device_teen1510_trend_qualified_title), getStringField(statistics, "highEfficiencyDays", "high_efficiency_days", "0"), context.getString(R.string.device_teen1510_sleep_efficiency_high_days_unit), "#FFFFFF", "#10B981", "#10B981", 10), new LinearLayout.LayoutParams(0, dp(context, 76), 1.0f));
        statsRow.addView(createSpacer(context, 8));
        statsRow.addView(createStatTile(context, context.getString(R.string.device_teen1510_sleep_efficiency_low_days_title), getStringField(statistics, "lowEfficiencyDays", "low_efficiency_days", "0"), context.getString(R.string.device_teen1510_sleep_efficiency_low_days_unit), "#FFFFFF", "#F59E0B", "#F59E0B", 10), new LinearLayout.LayoutParams(0, dp(context, 76), 1.0f));
        statsContainer.addView(statsRow, createTopMargin8Params(context));
        container.addView(statsContainer, createTopMargin12Params(context));
        return container;
    }

    /**
     * Week branch: average growth score in a ring, ratio text, a seven-day hormone-hours chart and
     * three tiles. Month branch: growth score ring, secretion status split into two lines, weekly
     * deep-sleep bars and two tiles.
     */
    private static LinearLayout createGrowthCard(Context context, boolean isWeek, @Nullable JSONObject growthTracking) {
        if (isWeek) {
            LinearLayout refs = createCardContainer(context);
            refs.setPadding(dp(context, 16), dp(context, 12), dp(context, 16), dp(context, 16));
            refs.addView(createSectionTitle(context, context.getString(R.string.device_teen1510_growth_title_week)));
            refs.addView(createCaptionText(context, context.getString(R.string.device_teen1510_growth_caption_week)), createTopMargin6Params(context));
            refs.addView(createTextView(context, context.getString(R.string.device_teen1510_growth_score_title_week), 13, true, ContextCompat.getColor(context, R.color.text_black)), createTopMargin8Params(context));
            LinearLayout topRefs = createHorizontalLayout(context);
            FrameLayout scoreContainer = new FrameLayout(context);
            Double avgScoreDbl = getOptionalDouble(growthTracking, "averageGhScore", "average_gh_score");
            // The average is rounded to the nearest integer (72.5 gives 73); a missing average
            // becomes 0, which later shows a dash in the centre.
            int avgScore = avgScoreDbl == null ? 0 : (int) Math.round(avgScoreDbl);
            CircleProgress scoreProgress = new CircleProgress(context);
            scoreProgress.setMaxProgress(100.0f);
            // Only the ring is clamped to 0–100; the centre text uses the unclamped value, so a
            // score of 130 fills the ring but still reads 130.
            scoreProgress.setProgress(Math.max(0, Math.min(100, avgScore)), false);
            scoreProgress.setTrackColor(Color.parseColor("#E2E8F0"));
            scoreProgress.setProgressColor(Color.parseColor("#10B981"));
            scoreProgress.setStrokeWidth(dp(context, 8));
            scoreProgress.setShowText(false);
            scoreProgress.setShowUnit(false);
            // The ring and the centre text are stacked in one 88 dp FrameLayout; the text column
            // fills the frame and centres itself over the ring.
            scoreContainer.addView(scoreProgress, new FrameLayout.LayoutParams(dp(context, 88), dp(context, 88), Gravity.CENTER));
            LinearLayout centerLayout = createVerticalLayout(context);
            centerLayout.setGravity(Gravity.CENTER);
            TextView tvScore = createTextView(context, avgScore > 0 ? String.valueOf(avgScore) : TEXT_DASH, 32, true, Color.parseColor("#10B981"));
            tvScore.setGravity(Gravity.CENTER_HORIZONTAL);
            centerLayout.addView(tvScore);
            TextView tvUnit = createTextView(context, context.getString(R.string.device_teen1510_score_suffix), 11, true, Color.parseColor("#10B981"));
            tvUnit.setGravity(Gravity.CENTER_HORIZONTAL);
            centerLayout.addView(tvUnit);
            scoreContainer.addView(centerLayout, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
            topRefs.addView(scoreContainer, new LinearLayout.LayoutParams(dp(context, 88), dp(context, 88)));
            LinearLayout scoreRightInfoLayoutContainer = createVerticalLayout(context);
            LinearLayout.LayoutParams scoreRightInfoLayoutContainerParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
            scoreRightInfoLayoutContainerParams.leftMargin = dp(context, 12);
            topRefs.addView(scoreRightInfoLayoutContainer, scoreRightInfoLayoutContainerParams);
            String level = getStringField(growthTracking, "growthHormoneLevel", "growth_hormone_level", "");
            // A blank level shows the plain level title; otherwise the reference prefix is joined
            // to the level text.
            scoreRightInfoLayoutContainer.addView(createTextView(context, StringUtils.isTrimEmpty(level) ? context.getString(R.string.device_teen1510_secretion_level_title) : context.getString(R.string.device_teen1510_secretion_reference_prefix) + level, 14, true, Color.parseColor("#10B981")));
            // formatPercent turns a null or non-positive ratio into "0%" and 0.35 into "35%"
            // before it is placed in the reference-hours template.
            TextView tvRef = createTextView(context, context.getString(R.string.device_teen1510_secretion_reference_hours, formatPercent(getOptionalDouble(growthTracking, "averageGrowthHormoneRatio", "average_growth_hormone_ratio"))), 12, false, Color.parseColor("#10B981"));
            tvRef.setMaxLines(3);
            scoreRightInfoLayoutContainer.addView(tvRef, createTopMargin8Params(context));
            refs.addView(topRefs, createTopMargin8Params(context));
            refs.addView(createGrowthHormoneChart(context, getOptionalArray(growthTracking, "dailyList", "daily_list")), createTopMargin8Params(context));
            LinearLayout statsBox = createVerticalLayout(context);
            statsBox.setBackground(createRoundedBackground(Color.parseColor("#F0FDF4"), dp(context, 14), 0, 0));
            statsBox.setPadding(dp(context, 12), dp(context, 10), dp(context, 12), dp(context, 10));
            statsBox.addView(createTextView(context, context.getString(R.string.device_teen1510_growth_stats_title_week), 13, true, ContextCompat.getColor(context, R.color.text_black)));
            LinearLayout statsRow = createHorizontalRow(context);
            Integer onTime = getOptionalInt(growthTracking, "idealBedtimeAchievedDays", "ideal_bedtime_achieved_days");
            // Achieved days are shown over a fixed 7, so 5 becomes "5/7"; a missing count shows a
            // dash.
            statsRow.addView(createStatTileDefault(context, context.getString(R.string.device_teen1510_growth_ideal_bedtime_title), onTime == null ? TEXT_DASH : onTime + "/7", context.getString(R.string.device_teen1510_trend_day_unit), "#FFFFFF", "#10B981", "#10B981"), new LinearLayout.LayoutParams(0, dp(context, 80), 1.0f));
            statsRow.addView(createSpacer(context, 10));
            Double qualifiedRate = getOptionalDouble(growthTracking, "deepSleepQualifiedRate", "deep_sleep_qualified_rate");
            String qualifiedLevel = getStringField(growthTracking, "deepSleepQualifiedLevel", "deep_sleep_qualified_level", "");
            // The level appears under the rate only when both exist; a rate without a level, or a
            // level without a rate, gives a dash.
            String qualifiedSub = qualifiedRate == null || StringUtils.isTrimEmpty(qualifiedLevel) ? TEXT_DASH : qualifiedLevel;
            statsRow.addView(createStatTileDefault(context, context.getString(R.string.device_teen1510_sleep_regularity_quality_title), formatPercentOrDash(qualifiedRate), qualifiedSub, "#FFFFFF", "#10B981", "#10B981"), new LinearLayout.LayoutParams(0, dp(context, 80), 1.0f));
            statsRow.addView(createSpacer(context, 10));
            Double cmValue = getOptionalDouble(growthTracking, "estimatedWeeklyGrowthCm", "estimated_weekly_growth_cm");
            // Locale.CHINA uses '.' as decimal separator, so 0.1234 shows as "0.12" whatever the
            // device locale.
            String cmText = cmValue == null ? TEXT_DASH : String.format(Locale.CHINA, "%.2f", cmValue);
            statsRow.addView(createStatTileDefault(context, context.getString(R.string.device_teen1510_growth_estimated_title_week), cmText, TEXT_UNIT_CM, "#FFFFFF", "#10B981", "#10B981"), new LinearLayout.LayoutParams(0, dp(context, 80), 1.0f));
            statsBox.addView(statsRow, createTopMargin8Params(context));
            refs.addView(statsBox, createTopMargin12Params(context));
            return refs;
        }
        LinearLayout container = createCardContainer(context);
        container.setPadding(dp(context, 16), dp(context, 12), dp(context, 16), dp(context, 16));
        container.addView(createSectionTitle(context, context.getString(R.string.device_teen1510_growth_title_month)));
        container.addView(createCaptionText(context, context.getString(R.string.device_teen1510_growth_caption_month)), createTopMargin6Params(context));
        container.addView(createTextView(context, context.getString(R.string.device_teen1510_growth_score_title_month), 13, true, ContextCompat.getColor(context, R.color.text_black)), createTopMargin8Params(context));
        LinearLayout topRow = createHorizontalLayout(context);
        FrameLayout scoreFrame = new FrameLayout(context);
        // The month ring uses an integer score; numeric text such as "78.6" is truncated to 78 by
        // parseIntField, and a missing score becomes 0 and a dash.
        Integer ghScore = getOptionalInt(growthTracking, "growthHormoneScore", "growth_hormone_score");
        int gh = ghScore == null ? 0 : ghScore;
        CircleProgress gp = new CircleProgress(context);
        gp.setMaxProgress(100.0f);
        gp.setProgress(Math.max(0, Math.min(100, gh)), false);
        gp.setTrackColor(Color.parseColor("#E2E8F0"));
        gp.setProgressColor(Color.parseColor("#10B981"));
        gp.setStrokeWidth(dp(context, 8));
        gp.setShowText(false);
        gp.setShowUnit(false);
        scoreFrame.addView(gp, new FrameLayout.LayoutParams(dp(context, 88), dp(context, 88), Gravity.CENTER));
        LinearLayout centerScore = createVerticalLayout(context);
        centerScore.setGravity(Gravity.CENTER);
        TextView tvAvg = createTextView(context, gh > 0 ? String.valueOf(gh) : TEXT_DASH, 28, true, Color.parseColor("#10B981"));
        tvAvg.setGravity(Gravity.CENTER_HORIZONTAL);
        centerScore.addView(tvAvg);
        TextView tvAvgUnit = createTextView(context, context.getString(R.string.device_teen1510_score_suffix), 11, false, Color.parseColor("#10B981"));
        tvAvgUnit.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        tvAvgUnit.setGravity(Gravity.CENTER_HORIZONTAL);
        centerScore.addView(tvAvgUnit);
        scoreFrame.addView(centerScore, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
        topRow.addView(scoreFrame, new LinearLayout.LayoutParams(dp(context, 88), dp(context, 88)));
        LinearLayout scoreRightInfoLayout = createVerticalLayout(context);
        LinearLayout.LayoutParams scoreRightInfoLayoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
        scoreRightInfoLayoutParams.leftMargin = dp(context, 12);
        topRow.addView(scoreRightInfoLayout, scoreRightInfoLayoutParams);
        String secretionRaw = getStringField(growthTracking, "secretionStatusText", "secretion_status_text", "");
        // Splits the status into level and description, for example "Good, steady" into "Good" and
        // "steady"; text without a comma keeps its whole value as the level when 18 characters or
        // shorter.
        String[] split = splitSecretionText(secretionRaw);
        String statusLevel = StringUtils.isTrimEmpty(split[0]) ? TEXT_DASH : split[0];
        // Both parts blank gives a dash; a blank description with a level falls back to the whole
        // raw text, so "Normal" alone appears on both lines.
        String statusDesc = StringUtils.isTrimEmpty(split[0]) && StringUtils.isTrimEmpty(split[1]) ? TEXT_DASH : (StringUtils.isTrimEmpty(split[1]) ? secretionRaw : split[1]);
        scoreRightInfoLayout.addView(createTextView(context, statusLevel, 14, true, Color.parseColor("#10B981")));
        TextView statusDescView = createTextView(context, statusDesc, 12, false, Color.parseColor("#10B981"));
        statusDescView.setMaxLines(4);
        scoreRightInfoLayout.addView(statusDescView, createTopMargin8Params(context));
        container.addView(topRow, createTopMargin8Params(context));
        // Uses weeklyDeepSleepList rather than dailyList; createWeeklyDeepSleepChart draws at most
        // five rows.
        container.addView(createWeeklyDeepSleepChart(context, getOptionalArray(growthTracking, "weeklyDeepSleepList", "weekly_deep_sleep_list")), createTopMargin8Params(context));
        LinearLayout statsBox = createVerticalLayout(context);
        statsBox.setBackground(createRoundedBackground(Color.parseColor("#F0FDF4"), dp(context, 14), 0, 0));
        statsBox.setPadding(dp(context, 10), dp(context, 8), dp(context, 10), dp(context, 10));
        statsBox.addView(createTextView(context, context.getString(R.string.device_teen1510_growth_stats_title_month), 13, true, ContextCompat.getColor(context, R.color.text_black)));
        LinearLayout statsRow = createHorizontalRow(context);
        // The rate goes through getPercentText (0.6 gives "60%", missing gives "--"), and the
        // subtitle template receives validDayCount as text, defaulting to "0".
        statsRow.addView(createStatTileDefault(context, context.getString(R.string.device_teen1510_growth_ideal_time_title_month), getPercentText(growthTracking, "idealBedtimeAchievementRate", "ideal_bedtime_achievement_rate"), context.getString(R.string.device_teen1510_growth_ideal_days_sub_month, getStringField(growthTracking, "validDayCount", "valid_day_count", "0")), "#FFFFFF", "#10B981", "#10B981"), new LinearLayout.LayoutParams(0, dp(context, 68), 1.0f));
        statsRow.addView(createSpacer(context, 8));
        // The monthly estimate is shown as the server's text, unlike the weekly branch, which
        // formats a number to two decimals.
        statsRow.addView(createStatTileDefault(context, context.getString(R.string.device_teen1510_growth_estimate_title_month), getStringField(growthTracking, "estimatedMonthlyGrowthCm", "estimated_monthly_growth_cm", TEXT_DASH), TEXT_UNIT_CM, "#FFFFFF", "#10B981", "#10B981"), new LinearLayout.LayoutParams(0, dp(context, 68), 1.0f));
        statsBox.addView(statsRow, createTopMargin8Params(context));
        container.addView(statsBox, createTopMargin12Params(context));
        return container;
    }

    /**
     * Builds the habit section: four score bars, a composite score box and a badge line combining
     * level and title from the report's score card; isWeek picks strings and how bar descriptions
     * are resolved.
     */
    private static LinearLayout createHabitCard(Context context, boolean isWeek, @Nullable JSONObject habitScore,
            @Nullable JSONObject report) {
        LinearLayout container = createCardContainer(context);
        container.setPadding(dp(context, 16), dp(context, 12), dp(context, 16), dp(context, 16));
        container.addView(createSectionTitle(context,
                context.getString(isWeek ? R.string.device_teen1510_habit_section_title_week
                        : R.string.device_teen1510_habit_section_title_month)));
        container.addView(createCaptionText(context,
                context.getString(isWeek ? R.string.device_teen1510_habit_section_caption_week
                        : R.string.device_teen1510_habit_section_caption_month)),
                createTopMargin6Params(context));
        container.addView(createHabitScoreBars(context, habitScore, report, isWeek),
                createTopMargin12Params(context));
        LinearLayout scoreBox = createVerticalLayout(context);
        scoreBox.setBackground(createRoundedBackground(Color.parseColor("#F5F3FF"), dp(context, 16), 0, 0));
        scoreBox.setPadding(dp(context, 14), dp(context, 12), dp(context, 14), dp(context, 12));
        // A missing composite shows a dash; any integer, including 0, goes through the score
        // format string.
        Integer composite = getOptionalInt(habitScore, "comprehensiveHabitScore", "comprehensive_habit_score");
        TextView scoreTitle = createTextView(context,
                context.getString(isWeek ? R.string.device_teen1510_habit_score_title_week
                        : R.string.device_teen1510_habit_score_title_month),
                13, true, Color.parseColor("#3730A3"));
        scoreTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        scoreBox.addView(scoreTitle);
        TextView scoreValue = createTextView(context,
                composite == null ? TEXT_DASH : context.getString(R.string.device_teen1510_score_value_fmt,
                        String.valueOf(composite)),
                36, true, Color.parseColor("#312E81"));
        scoreValue.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams scoreValueParams = new LinearLayout.LayoutParams(-1, -2);
        scoreValueParams.topMargin = dp(context, 4);
        scoreBox.addView(scoreValue, scoreValueParams);
        JSONObject scoreCard = getOptionalObject(report, "scoreCard", "score_card");
        // Emoji in the code point ranges stripEmoji targets are removed and the result trimmed, so
        // a level that is only an emoji counts as empty below.
        String levelLine = stripEmoji(getStringField(scoreCard, isWeek ? "weekLevel" : "monthLevel",
                isWeek ? "week_level" : "month_level", ""));
        String titleLine = stripEmoji(getStringField(scoreCard, "title", null, ""));
        String badgeText;
        // Badge rules: both parts empty gives a dash, one empty gives the other alone, and both
        // present gives "level · title".
        if (StringUtils.isEmpty(levelLine + titleLine)) {
            badgeText = TEXT_DASH;
        } else if (StringUtils.isEmpty(levelLine)) {
            badgeText = titleLine;
        } else if (StringUtils.isEmpty(titleLine)) {
            badgeText = levelLine;
        } else {
            badgeText = levelLine + " \u00b7 " + titleLine;
        }
        TextView badgeText2 = createTextView(context, badgeText, 13, false, Color.parseColor("#3730A3"));
        badgeText2.setGravity(Gravity.CENTER_HORIZONTAL);
        scoreBox.addView(badgeText2, createTopMargin4Params(context));
        container.addView(scoreBox, createTopMargin12Params(context));
        return container;
    }

    /**
     * The weekday and weekend tiles share the row equally with a fixed 170 dp height; a missing
     * comparison section fills both tiles with dashes.
     */
    private static LinearLayout createWeekdayWeekendRow(Context context, @Nullable JSONObject weekdayWeekend) {
        LinearLayout row = createHorizontalLayout(context);
        JSONObject weekday = getOptionalObject(weekdayWeekend, "weekday", null);
        JSONObject weekend = getOptionalObject(weekdayWeekend, "weekend", null);
        row.addView(createMetricTile(context, context.getString(R.string.device_teen1510_sleep_weekday_title), "#E0F2FE", "#0369A1", weekday), new LinearLayout.LayoutParams(0, dp(context, 170), 1.0f));
        row.addView(createSpacer(context, 10));
        row.addView(createMetricTile(context, context.getString(R.string.device_teen1510_sleep_weekend_title), "#FEF3C7", "#92400E", weekend), new LinearLayout.LayoutParams(0, dp(context, 170), 1.0f));
        return row;
    }

    /**
     * Each value row prefers the server's text and otherwise formats the number; a null item
     * therefore gives dashes on all four rows. Onset time has no numeric fallback.
     */
    private static LinearLayout createMetricTile(Context context, String title, String bgColor, String textColor, @Nullable JSONObject item) {
        LinearLayout tile = createVerticalLayout(context);
        tile.setBackground(createRoundedBackground(Color.parseColor(bgColor), dp(context, 14), 0, 0));
        tile.setPadding(dp(context, 12), dp(context, 10), dp(context, 12), dp(context, 10));
        tile.addView(createTextView(context, title, 14, true, Color.parseColor(textColor)));
        // Hours use one decimal with the "h" unit, so 7.25 gives "7.3h".
        tile.addView(createLabelValueRow(context, context.getString(R.string.device_teen1510_sleep_metric_average), formatValueOrFallback(getStringField(item, "averageSleepHoursText", "average_sleep_hours_text", ""), item == null ? null : getOptionalDouble(item, "averageSleepHours", "average_sleep_hours"), "h")), createTopMargin10Params(context));
        tile.addView(createLabelValueRow(context, context.getString(R.string.device_teen1510_sleep_metric_onset), formatValueOrFallback(getStringField(item, "averageSleepOnsetTime", "average_sleep_onset_time", ""), null, "")), createTopMargin8Params(context));
        // Percent rows round the value as given with no ratio scaling, so 87.4 gives "87%".
        tile.addView(createLabelValueRow(context, context.getString(R.string.device_teen1510_sleep_metric_efficiency), formatValueOrFallback(getStringField(item, "averageSleepEfficiencyText", "average_sleep_efficiency_text", ""), item == null ? null : getOptionalDouble(item, "averageSleepEfficiency", "average_sleep_efficiency"), "%")), createTopMargin8Params(context));
        tile.addView(createLabelValueRow(context, context.getString(R.string.device_teen1510_sleep_metric_deep), formatValueOrFallback(getStringField(item, "averageDeepSleepRatioText", "average_deep_sleep_ratio_text", ""), item == null ? null : getOptionalDouble(item, "averageDeepSleepRatio", "average_deep_sleep_ratio"), "%")), createTopMargin8Params(context));
        return tile;
    }

    /**
     * The four arrays below are parallel: index i picks the label, JSON keys, colour and server
     * title, and the same index selects the description branch in buildDescriptionText and
     * buildSummaryText, so their orders must stay aligned.
     */
    private static LinearLayout createHabitScoreBars(Context context, @Nullable JSONObject habitScore,
            @Nullable JSONObject report, boolean isWeek) {
        LinearLayout container = createVerticalLayout(context);
        container.setBackground(createRoundedBackground(Color.parseColor("#FFFFFF"), dp(context, 12), 0, 0));
        // Titles matched against the server's habit assessment list.
        String[] names = {
                "作息规律性",
                "入睡效率",
                "睡眠连续性",
                "睡眠质量"
        };
        String[] labelResIds = {
                context.getString(R.string.device_teen1510_habit_regularity_label),
                context.getString(R.string.device_teen1510_habit_sleep_onset_efficiency_label),
                context.getString(R.string.device_teen1510_habit_continuity_label),
                context.getString(R.string.device_teen1510_habit_quality_title)
        };
        String[] camelKeys = {
                "regularityScore",
                "sleepOnsetEfficiencyScore",
                "sleepContinuityScore",
                "sleepQualityScore"
        };
        String[] snakeKeys = {
                "regularity_score",
                "sleep_onset_efficiency_score",
                "sleep_continuity_score",
                "sleep_quality_score"
        };
        int[] colors = {
                Color.parseColor("#0284C7"),
                Color.parseColor("#10B981"),
                Color.parseColor("#10B981"),
                Color.parseColor("#F59E0B")
        };
        // Loop bound 4 matches the length of every parallel array above.
        for (int i = 0; i < 4; i++) {
            // Scores are read per metric with a camelCase key and a snake_case fallback; a missing
            // score shows a dash and an empty bar.
            Integer score = getOptionalInt(habitScore, camelKeys[i], snakeKeys[i]);
            LinearLayout row = createVerticalLayout(context);
            LinearLayout headerRow = createHorizontalLayout(context);
            TextView nameView = createTextView(context, labelResIds[i], 14, false, ContextCompat.getColor(context, R.color.text_black));
            nameView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            headerRow.addView(nameView, new LinearLayout.LayoutParams(0, -2, 1.0f));
            headerRow.addView(createTextView(context, score == null ? TEXT_DASH : context.getString(R.string.device_teen1510_score_value_fmt, String.valueOf(score)), 14, true, colors[i]));
            row.addView(headerRow);
            // Clamped to 0–100 for the bar width only; the header text shows the raw score.
            int clamped = score == null ? 0 : Math.max(0, Math.min(100, score));
            LinearLayout barBg = new LinearLayout(context);
            barBg.setBackground(createRoundedBackground(Color.parseColor("#E2E8F0"), dp(context, 3), 0, 0));
            LinearLayout.LayoutParams barBgParams = new LinearLayout.LayoutParams(-1, dp(context, 6));
            barBgParams.topMargin = dp(context, 4);
            row.addView(barBg, barBgParams);
            View fill = new View(context);
            fill.setBackground(createRoundedBackground(colors[i], dp(context, 3), 0, 0));
            // Initial width before layout is estimated against 300 dp, for example 50 gives 150
            // dp, with a 2 dp minimum for any positive score; applyBarWidth later replaces it with
            // the real track width.
            barBg.addView(fill, new LinearLayout.LayoutParams(clamped > 0 ? Math.max(dp(context, 2), (int) (dp(context, 300) * (clamped / 100f))) : 0, -1));
            final int finalClamped = clamped;
            // Resize the fill once the track has been measured.
            barBg.post(() -> applyBarWidth(fill, finalClamped, context, barBg));
            // Monthly cards may use the server's assessment text; weekly cards always use built-in
            // text chosen from the clamped score.
            String desc = resolveCardText(context, habitScore, isWeek, i, names[i], clamped, report);
            TextView descView = createTextView(context, desc, 11, false, ContextCompat.getColor(context, R.color.text_gray));
            descView.setMaxLines(2);
            LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(-1, -2);
            descParams.topMargin = dp(context, 6);
            row.addView(descView, descParams);
            // The first row has no top margin and later rows are separated by 10 dp.
            container.addView(row, i == 0 ? createMatchWrapParams() : createTopMargin10Params(context));
        }
        return container;
    }

    /**
     * Draws at most five horizontal bars; a null or empty list still draws five rows with default
     * numbered labels and 0.0h values. The longest bar is the list maximum, so each bar is hours
     * divided by that maximum.
     */
    private static LinearLayout createWeeklyDeepSleepChart(Context context, @Nullable JSONArray dailyList) {
        LinearLayout container = createVerticalLayout(context);
        // Caps at five entries: a list of eight still shows only the first five, while a list of
        // three shows three.
        int total = dailyList == null || dailyList.isEmpty() ? 5 : Math.min(5, dailyList.size());
        double maxHours = 0;
        for (int i = 0; i < total; i++) {
            JSONObject item = dailyList == null || dailyList.isEmpty() ? null : dailyList.getJSONObject(i);
            // Only the camelCase key is read in list items, since normalizeObject adds aliases at
            // the root only; a missing value counts as 0.
            maxHours = Math.max(maxHours, item == null ? 0 : item.getDoubleValue("averageDeepSleepHours"));
        }
        for (int i = 0; i < total; i++) {
            JSONObject item = dailyList == null || dailyList.isEmpty() ? null : dailyList.getJSONObject(i);
            String label = item == null
                    ? context.getString(R.string.device_teen1510_weekly_label_default, i + 1)
                    : getStringOrDefault(item, "weekLabel", context.getString(R.string.device_teen1510_weekly_label_default, i + 1));
            double hours = item == null ? 0 : item.getDoubleValue("averageDeepSleepHours");
            // Server text wins; otherwise hours use one decimal with "h", so a missing entry shows
            // "0.0h".
            String hoursText = getStringOrDefault(item, "averageDeepSleepHoursText", String.format(Locale.CHINA, "%.1fh", hours));
            // Guards the division in applyBarWidthDouble: when every value is 0 the scale becomes
            // 1, and zero-hour bars stay at width 0 anyway.
            double safeMax = maxHours <= 0 ? 1 : maxHours;
            LinearLayout row = createHorizontalLayout(context);
            row.addView(createTextView(context, label, 12, true, Color.parseColor("#64748B")), new LinearLayout.LayoutParams(dp(context, 44), -2));
            LinearLayout bg = new LinearLayout(context);
            bg.setBackground(createRoundedBackground(Color.parseColor("#E2E8F0"), dp(context, 4), 0, 0));
            bg.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams bgParams = new LinearLayout.LayoutParams(0, dp(context, 14), 1.0f);
            bgParams.leftMargin = dp(context, 8);
            row.addView(bg, bgParams);
            View fill = new View(context);
            fill.setBackground(createRoundedBackground(Color.parseColor("#10B981"), dp(context, 4), 0, 0));
            bg.addView(fill, new LinearLayout.LayoutParams(0, -1));
            // The track has width 0 and weight 1, so its real width exists only after layout; the
            // posted task then sets the fill to hours divided by safeMax of that width.
            bg.post(() -> applyBarWidthDouble(fill, hours, context, bg, safeMax));
            row.addView(createTextView(context, hoursText, 14, true, ContextCompat.getColor(context, R.color.text_black)), createLeftMarginParams(context, 8));
            container.addView(row, i == 0 ? createMatchWrapParams() : createTopMargin8Params(context));
        }
        return container;
    }

    /**
     * Three stacked rows share seven equal-weight columns: value text, bar and weekday label.
     * Indexes 5 and 6 use the weekend colour, and the scale maximum is at least 2 h.
     */
    private static LinearLayout createGrowthHormoneChart(Context context, @Nullable JSONArray dailyList) {
        LinearLayout container = createVerticalLayout(context);
        LinearLayout valueRow = createHorizontalLayout(context);
        LinearLayout barRow = createHorizontalLayout(context);
        LinearLayout labelRow = createHorizontalLayout(context);
        valueRow.setGravity(Gravity.BOTTOM);
        barRow.setGravity(Gravity.BOTTOM);
        labelRow.setGravity(Gravity.CENTER_HORIZONTAL);
        double[] values = new double[7];
        String[] labels = getWeekdayLabels(context);
        if (dailyList != null) {
            for (int i = 0; i < Math.min(7, dailyList.size()); i++) {
                JSONObject item = dailyList.getJSONObject(i);
                // Negative hours are clamped to 0 and a null entry counts as 0; entries beyond the
                // seventh are ignored.
                values[i] = item == null ? 0 : Math.max(0, item.getDoubleValue("growthHormoneHours"));
                String rawLabel = getStringOrDefault(item, "weekLabel", "");
                // Outside English locales a non-blank server label replaces the default, shortened
                // by trimWeekPrefix to its last character when it starts with the week prefix
                // character.
                if (!LanguageUtil.isEnglishLocale() && !StringUtils.isTrimEmpty(rawLabel)) {
                    labels[i] = trimWeekPrefix(rawLabel, labels[i]);
                }
            }
        }
        // With a floor of 2 h, a 1.0 h day fills half of the 86 dp bar area unless some day is
        // longer.
        double maxValue = 2;
        for (double value : values) {
            maxValue = Math.max(maxValue, value);
        }
        for (int i = 0; i < 7; i++) {
            boolean weekend = i >= 5;
            int chartColor = Color.parseColor(weekend ? "#F59E0B" : "#10B981");
            TextView valueView = createTextView(context, String.format(Locale.CHINA, "%.1f", values[i]), 10, true, chartColor);
            valueView.setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayout valueColumn = createVerticalLayout(context);
            valueColumn.addView(valueView);
            valueRow.addView(valueColumn, new LinearLayout.LayoutParams(0, -2, 1.0f));
            LinearLayout barColumn = createVerticalLayout(context);
            barColumn.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            View bar = new View(context);
            // Example: 1.0 h with a maximum of 2 gives 43 dp; 0 h still draws a 4 dp stub so every
            // column shows a bar.
            int barHeight = (int) Math.max(dp(context, 4), dp(context, 86) * (values[i] / maxValue));
            bar.setBackground(createRoundedBackground(chartColor, dp(context, 4), 0, 0));
            barColumn.addView(bar, new LinearLayout.LayoutParams(dp(context, 28), barHeight));
            barRow.addView(barColumn, new LinearLayout.LayoutParams(0, dp(context, 102), 1.0f));
            TextView labelView = createTextView(context, labels[i], 10, true, ContextCompat.getColor(context, R.color.text_gray));
            labelView.setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayout labelColumn = createVerticalLayout(context);
            labelColumn.addView(labelView);
            labelRow.addView(labelColumn, new LinearLayout.LayoutParams(0, -2, 1.0f));
        }
        TextView legendView = createTextView(context, context.getString(R.string.device_teen1510_growth_hormone_chart_legend), 11, true, ContextCompat.getColor(context, R.color.text_gray));
        legendView.setGravity(Gravity.CENTER_HORIZONTAL);
        container.addView(valueRow);
        container.addView(barRow, createTopMargin6Params(context));
        container.addView(labelRow, createTopMargin6Params(context));
        container.addView(legendView, createTopMargin8Params(context));
        return container;
    }

    /**
     * Shown alone when the model is missing or has too few valid days; an icon and the no-data
     * text, centred with 30 dp vertical padding.
     */
    private static LinearLayout createEmptyState(Context context) {
        LinearLayout empty = createVerticalLayout(context);
        empty.setGravity(Gravity.CENTER_HORIZONTAL);
        empty.setPadding(0, dp(context, 30), 0, dp(context, 30));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageResource(R.drawable.lclivewallpaper_icon);
        empty.addView(image, new LinearLayout.LayoutParams(dp(context, 48), dp(context, 48)));
        TextView text = createTextView(context, context.getString(R.string.device_teen1510_sleep_report_no_data), 13, false, ContextCompat.getColor(context, R.color.text_gray_9B));
        text.setGravity(Gravity.CENTER);
        text.setIncludeFontPadding(false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = dp(context, 16);
        params.leftMargin = dp(context, 24);
        params.rightMargin = dp(context, 24);
        empty.addView(text, params);
        return empty;
    }

    /**
     * valueSize sets the size of the unit line, not the value, which is fixed at 16 sp. Blank
     * value or unit text shows a dash, and font padding is dropped for unit sizes below 11 sp to
     * keep tiles compact.
     */
    private static LinearLayout createStatTile(Context context, String title, String value, String unit, String bgColor, String numberColor, String labelColor, int valueSize) {
        LinearLayout card = createVerticalLayout(context);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setBackground(createRoundedBackground(Color.parseColor(bgColor), dp(context, 12), 0, 0));
        card.setPadding(dp(context, 8), dp(context, 6), dp(context, 8), dp(context, 6));
        TextView titleView = createTextView(context, title, 11, false, Color.parseColor("#64748B"));
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        card.addView(titleView);
        TextView valueView = createTextView(context, StringUtils.isTrimEmpty(value) ? TEXT_DASH : value, 16, true, Color.parseColor(numberColor));
        valueView.setGravity(Gravity.CENTER_HORIZONTAL);
        card.addView(valueView, createTopMargin2Params(context));
        TextView unitView = createTextView(context, StringUtils.isTrimEmpty(unit) ? TEXT_DASH : unit, valueSize, false, Color.parseColor(labelColor));
        unitView.setGravity(Gravity.CENTER_HORIZONTAL);
        if (valueSize < 11) {
            unitView.setIncludeFontPadding(false);
        }
        card.addView(unitView, createTopMargin2Params(context));
        return card;
    }

    private static LinearLayout createStatTileDefault(Context context, String title, String value, String unit, String bgColor, String numberColor, String labelColor) {
        // Fixed 11 sp unit line, so the font padding stays on for these tiles.
        return createStatTile(context, title, value, unit, bgColor, numberColor, labelColor, 11);
    }

    /**
     * Shows at most three suggestions. Entries for which StringUtils.isTrimEmpty holds are skipped and do not use
     * up a number, so the shown items are always numbered 1, 2, 3 in order. The card is hidden
     * when the list is empty or nothing was added.
     */
    private static LinearLayout createSuggestionsCard(Context context, @Nullable JSONArray suggestions) {
        LinearLayout card = createVerticalLayout(context);
        card.setBackground(createRoundedBackground(Color.parseColor("#FEF3C7"), dp(context, 12), 0, 0));
        card.setPadding(dp(context, 12), dp(context, 8), dp(context, 12), dp(context, 8));
        card.addView(createTextView(context, context.getString(R.string.device_teen1510_sleep_suggestions_title), 13, true, Color.parseColor("#92400E")));
        if (suggestions == null || suggestions.isEmpty()) {
            card.setVisibility(View.GONE);
            return card;
        }
        int count = 0;
        for (int i = 0; i < suggestions.size() && count < 3; i++) {
            // Non-string entries are read as their text, and null or whitespace-only entries are
            // skipped by the check below without using up a number.
            String item = suggestions.getString(i);
            if (StringUtils.isTrimEmpty(item)) {
                continue;
            }
            count++;
            // Each shown line is the running count, two spaces and the trimmed suggestion, for
            // example "2  text".
            TextView textView = createTextView(context, count + "  " + item.trim(), 12, true, Color.parseColor("#92400E"));
            textView.setMaxLines(2);
            card.addView(textView, createTopMargin8Params(context));
        }
        if (count == 0) {
            card.setVisibility(View.GONE);
        }
        return card;
    }

    /**
     * Seven columns of learningEfficiencyScore with value text, bar and label rows; scores are
     * clamped to 0–100, missing ones read as 0, and bar colour depends on the score and on the
     * weekend index.
     */
    private static LinearLayout createWeeklyEfficiencyChartPlaceholder(Context context, @Nullable JSONArray dailyList) {
        LinearLayout card = createVerticalLayout(context);
        LinearLayout valueRow = createHorizontalLayout(context);
        LinearLayout barRow = createHorizontalLayout(context);
        LinearLayout labelRow = createHorizontalLayout(context);
        valueRow.setGravity(Gravity.BOTTOM);
        barRow.setGravity(Gravity.BOTTOM);
        labelRow.setGravity(Gravity.CENTER_HORIZONTAL);
        int[] values = new int[7];
        String[] labels = getWeekdayLabels(context);
        if (dailyList != null) {
            for (int i = 0; i < Math.min(7, dailyList.size()); i++) {
                JSONObject item = dailyList.getJSONObject(i);
                // getIntValue returns 0 for a missing key, so a day without a score draws a
                // minimum-height bar labelled 0.
                values[i] = item == null ? 0 : Math.max(0, Math.min(100, item.getIntValue("learningEfficiencyScore")));
                applyWeekLabel(labels, i, getStringOrDefault(item, "weekLabel", ""));
            }
        }
        // Every value is clamped to 100, so the scale maximum always stays 100 and heights are a
        // straight percentage of 90 dp.
        int maxValue = 100;
        for (int v : values) {
            maxValue = Math.max(maxValue, v);
        }
        for (int i = 0; i < 7; i++) {
            int colorInt = pickBarColor(values[i], i);
            TextView valueView = createTextView(context, String.valueOf(values[i]), 10, true, colorInt);
            valueView.setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayout valueCol = createVerticalLayout(context);
            valueCol.addView(valueView);
            valueRow.addView(valueCol, new LinearLayout.LayoutParams(0, -2, 1.0f));

            LinearLayout barCol = createVerticalLayout(context);
            barCol.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            View bar = new View(context);
            // Example: a score of 75 gives 67.5 and then 67 dp after the int cast; 0 still draws
            // the 6 dp minimum.
            int barHeight = (int) Math.max(dp(context, 6), dp(context, 90) * ((float) values[i] / maxValue));
            bar.setBackground(createRoundedBackground(colorInt, dp(context, 4), 0, 0));
            barCol.addView(bar, new LinearLayout.LayoutParams(dp(context, 28), barHeight));
            barRow.addView(barCol, new LinearLayout.LayoutParams(0, dp(context, 108), 1.0f));

            TextView labelView = createTextView(context, labels[i], 11, true, ContextCompat.getColor(context, R.color.text_gray));
            labelView.setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayout labelCol = createVerticalLayout(context);
            labelCol.addView(labelView);
            labelRow.addView(labelCol, new LinearLayout.LayoutParams(0, -2, 1.0f));
        }
        card.addView(valueRow);
        card.addView(barRow, createTopMargin6Params(context));
        card.addView(labelRow, createTopMargin6Params(context));
        return card;
    }

    /**
     * Seven columns of sleep hours. Despite the names, barRow holds the value texts, labelRow the
     * bars and dayRow the day names. Indexes 5 and 6 get the weekend colour, and the scale maximum
     * is at least 10 h.
     */
    private static LinearLayout createWeeklyTrendChart(Context context, @Nullable JSONArray trendDailyList) {
        LinearLayout container = createVerticalLayout(context);
        LinearLayout barRow = createHorizontalLayout(context);
        LinearLayout labelRow = createHorizontalLayout(context);
        LinearLayout dayRow = createHorizontalLayout(context);
        barRow.setGravity(Gravity.BOTTOM);
        labelRow.setGravity(Gravity.BOTTOM);
        dayRow.setGravity(Gravity.CENTER_HORIZONTAL);
        String[] labels = getWeekdayLabels(context);
        double[] hours = new double[7];
        // A copy of the default labels is edited, so server labels replace names only where
        // present and the defaults remain for other days.
        String[] sceneLabels = labels.clone();
        if (trendDailyList != null) {
            for (int i = 0; i < Math.min(7, trendDailyList.size()); i++) {
                JSONObject daily = trendDailyList.getJSONObject(i);
                hours[i] = daily == null ? 0 : Math.max(0, daily.getDoubleValue("sleepHours"));
                applyWeekLabel(sceneLabels, i, getStringOrDefault(daily, "weekLabel", ""));
            }
        }
        // With a 10 h floor an 8 h day reaches 94 × 0.8 ≈ 75 dp; a 12 h day raises the scale so
        // that day alone fills the full 94 dp.
        double max = 10;
        for (double hour : hours) {
            max = Math.max(max, hour);
        }
        for (int i = 0; i < 7; i++) {
            boolean weekend = i >= 5;
            int chartColor = Color.parseColor(weekend ? "#F59E0B" : "#3B82F6");
            TextView valueView = createTextView(context, String.format(Locale.CHINA, "%.1f", hours[i]), 11, true, chartColor);
            valueView.setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayout valueColumn = createVerticalLayout(context);
            valueColumn.addView(valueView);
            barRow.addView(valueColumn, new LinearLayout.LayoutParams(0, -2, 1.0f));
            LinearLayout barColumn = createVerticalLayout(context);
            barColumn.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            View bar = new View(context);
            int barHeight = (int) Math.max(dp(context, 6), dp(context, 94) * (hours[i] / max));
            bar.setBackground(createRoundedBackground(chartColor, dp(context, 4), 0, 0));
            barColumn.addView(bar, new LinearLayout.LayoutParams(dp(context, 30), barHeight));
            labelRow.addView(barColumn, new LinearLayout.LayoutParams(0, dp(context, 112), 1.0f));
            TextView dayView = createTextView(context, sceneLabels[i], 11, true, ContextCompat.getColor(context, R.color.text_gray));
            dayView.setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayout dayColumn = createVerticalLayout(context);
            dayColumn.addView(dayView);
            dayRow.addView(dayColumn, new LinearLayout.LayoutParams(0, -2, 1.0f));
        }
        container.addView(barRow);
        container.addView(labelRow, createTopMargin6Params(context));
        container.addView(dayRow, createTopMargin6Params(context));
        return container;
    }

    /**
     * "Bold" here means the sans-serif-medium family at normal style, not Typeface.BOLD; sizes are
     * in sp because setTextSize(float) uses scaled pixels.
     */
    private static TextView createTextView(Context context, String text, int sizeSp, boolean bold, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sizeSp);
        if (bold) {
            view.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        }
        view.setTextColor(color);
        return view;
    }

    /**
     * One chart with two modes chosen by showLegend: false draws hours coloured by weekday or
     * weekend and adds a legend, true draws 0–100 scores coloured by value. Both use 30 slots
     * keyed by dayOfMonth, and only the first entry for a day is kept.
     */
    private static LinearLayout createMonthBarChart(Context context, @Nullable JSONArray dailyList,
            String valueKey, boolean showLegend) {
        LinearLayout container = createVerticalLayout(context);
        LinearLayout barRow = createHorizontalLayout(context);
        LinearLayout labelRow = createHorizontalLayout(context);
        LinearLayout dayRow = createHorizontalLayout(context);
        barRow.setGravity(Gravity.BOTTOM);
        labelRow.setGravity(Gravity.BOTTOM);
        dayRow.setGravity(Gravity.CENTER_HORIZONTAL);

        if (!showLegend) {
            // Hours per day, coloured by weekday or weekend.
            Double[] values = new Double[30];
            boolean[] isWeekend = new boolean[30];
            if (dailyList != null) {
                for (int i = 0; i < dailyList.size(); i++) {
                    JSONObject item = dailyList.getJSONObject(i);
                    if (item == null) continue;
                    int day = item.getIntValue("dayOfMonth");
                    // Only days 1 to 30 have a slot; dayOfMonth 31, 0 or a missing value (read as
                    // 0) is skipped.
                    if (day < 1 || day > 30) continue;
                    boolean hasData = item.getBooleanValue("hasData");
                    double value = Math.max(0, item.getDoubleValue(valueKey));
                    // A day with hasData false or a value of zero or less leaves its slot null, so
                    // it shows neither a bar nor a value text.
                    if (!hasData || value <= 0) continue;
                    int index = day - 1;
                    if (values[index] == null) {
                        values[index] = value;
                        String dayType = getStringOrDefault(item, "dayType", "");
                        // A day counts as weekend when its dayType holds the weekend marker,
                        // equals "weekend" in any case, or its weekday flag is false;
                        // getBooleanValue reads a missing flag as false.
                        isWeekend[index] = dayType.contains("周末")
                                || "weekend".equalsIgnoreCase(dayType)
                                || !item.getBooleanValue("weekday");
                    }
                }
            }
            // Example: days of 6, 8 and 12 h set the maximum to 12, so 6 h gets 70 × 0.5 = 35 dp;
            // with no day above 10 h the maximum stays 10.
            double maxValue = DAILY_SLEEP_BAR_MAX_HOURS;
            for (Double value : values) {
                if (value != null) maxValue = Math.max(maxValue, value);
            }
            for (int i = 0; i < 30; i++) {
                Double value = values[i];
                double hours = value == null ? 0 : value;
                boolean present = value != null;
                int chartColor = isWeekend[i] ? Color.parseColor("#F59E0B") : Color.parseColor("#3B82F6");
                LinearLayout valueColumn = createVerticalLayout(context);
                TextView valueView = createTextView(context, present ? String.format(Locale.CHINA, "%.1f", hours) : "", 8, true, chartColor);
                valueView.setGravity(Gravity.CENTER_HORIZONTAL);
                valueColumn.addView(valueView);
                barRow.addView(valueColumn, new LinearLayout.LayoutParams(0, -2, 1.0f));
                LinearLayout barColumn = createVerticalLayout(context);
                barColumn.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                View bar = new View(context);
                // Present days get at least 8 dp so short nights stay visible; absent days get
                // height 0.
                int barHeight = present ? (int) Math.max(dp(context, 8), dp(context, 70)
                        * (hours / maxValue)) : 0;
                bar.setBackground(createRoundedBackground(chartColor, dp(context, 2), 0, 0));
                barColumn.addView(bar, new LinearLayout.LayoutParams(dp(context, 6), barHeight));
                labelRow.addView(barColumn, new LinearLayout.LayoutParams(0,
                        dp(context, 92), 1.0f));
                LinearLayout dayColumn = createVerticalLayout(context);
                TextView dayView = createTextView(context, String.valueOf(i + 1), 8, false,
                        Color.parseColor("#64748B"));
                dayView.setGravity(Gravity.CENTER_HORIZONTAL);
                dayColumn.addView(dayView);
                dayRow.addView(dayColumn, new LinearLayout.LayoutParams(0, -2, 1.0f));
            }
        } else {
            // Scores per day; -1 marks days without data.
            int[] values = new int[30];
            // -1 marks an empty slot because 0 is a valid score that must still draw a bar.
            Arrays.fill(values, -1);
            if (dailyList != null) {
                for (int i = 0; i < dailyList.size(); i++) {
                    JSONObject item = dailyList.getJSONObject(i);
                    if (item == null) continue;
                    int day = item.getIntValue("dayOfMonth");
                    if (day < 1 || day > 30 || !item.getBooleanValue("hasData")) continue;
                    int index = day - 1;
                    if (values[index] < 0) {
                        // Scores are clamped then rounded, so 79.5 becomes 80 and 120 becomes 100;
                        // only the first entry with data for a day fills the slot.
                        values[index] = (int) Math.round(Math.max(0, Math.min(100,
                                item.getDoubleValue(valueKey))));
                    }
                }
            }
            // Stored values never exceed 100, so this maximum stays 100 and a score of 50 gets
            // half of the 112 dp area, 56 dp.
            int maxValue = 100;
            for (int value : values) {
                if (value >= 0) maxValue = Math.max(maxValue, value);
            }
            int barAreaHeight = dp(context, 112);
            for (int i = 0; i < 30; i++) {
                int value = values[i];
                boolean present = value >= 0;
                // An empty slot (-1) is clamped to 0 inside pickScoreColor and takes the low-score
                // colour, which is harmless because its text is blank and its bar height is 0.
                int chartColor = pickScoreColor(value);
                LinearLayout valueColumn = createVerticalLayout(context);
                TextView valueView = createTextView(context, present ? String.valueOf(value) : "", 8, true, chartColor);
                valueView.setGravity(Gravity.CENTER_HORIZONTAL);
                valueColumn.addView(valueView);
                barRow.addView(valueColumn, new LinearLayout.LayoutParams(0, -2, 1.0f));
                LinearLayout barColumn = createVerticalLayout(context);
                barColumn.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                View bar = new View(context);
                int barHeight = present ? (int) Math.max(dp(context, 8), (float) (value * barAreaHeight) / maxValue)
                        : 0;
                bar.setBackground(createRoundedBackground(chartColor, dp(context, 2), 0, 0));
                barColumn.addView(bar, new LinearLayout.LayoutParams(dp(context, 6), barHeight));
                labelRow.addView(barColumn, new LinearLayout.LayoutParams(0, barAreaHeight, 1.0f));
                LinearLayout dayColumn = createVerticalLayout(context);
                TextView dayView = createTextView(context, String.valueOf(i + 1), 8, false,
                        Color.parseColor("#64748B"));
                dayView.setGravity(Gravity.CENTER_HORIZONTAL);
                dayColumn.addView(dayView);
                dayRow.addView(dayColumn, new LinearLayout.LayoutParams(0, -2, 1.0f));
            }
        }

        container.addView(barRow);
        container.addView(labelRow, createTopMargin6Params(context));
        container.addView(dayRow, createTopMargin6Params(context));

        // The weekday/weekend legend belongs only to the hours mode, whose colours carry that
        // meaning.
        if (!showLegend) {
            LinearLayout legend = createHorizontalLayout(context);
            legend.setGravity(Gravity.CENTER_HORIZONTAL);
            legend.addView(createLegendItem(context, "#3B82F6", context.getString(R.string.device_teen1510_sleep_duration_weekday)));
            legend.addView(new View(context), new LinearLayout.LayoutParams(dp(context, 24), 1));
            legend.addView(createLegendItem(context, "#F59E0B", context.getString(R.string.device_teen1510_sleep_duration_weekend)));
            container.addView(legend, createTopMargin6Params(context));
        }
        return container;
    }

    /**
     * Left-aligned card with a 76 dp minimum height; blank value or subtitle text shows a dash,
     * and the subtitle wraps to at most three lines.
     */
    private static LinearLayout createMetricCard(Context context, String title, String value,
            String subtitle, String bgColor, String valueColor, String subtitleColor) {
        LinearLayout card = createVerticalLayout(context);
        card.setGravity(Gravity.START);
        card.setMinimumHeight(dp(context, 76));
        card.setBackground(createRoundedBackground(Color.parseColor(bgColor), dp(context, 12), 0, 0));
        card.setPadding(dp(context, 8), dp(context, 6), dp(context, 8), dp(context, 6));
        TextView titleView = createTextView(context, title, 11, false, Color.parseColor("#64748B"));
        titleView.setGravity(Gravity.START);
        card.addView(titleView);
        TextView valueView = createTextView(context, StringUtils.isTrimEmpty(value) ? TEXT_DASH : value, 16,
                true, Color.parseColor(valueColor));
        valueView.setGravity(Gravity.START);
        card.addView(valueView, createTopMargin2Params(context));
        TextView subtitleView = createTextView(context,
                StringUtils.isTrimEmpty(subtitle) ? TEXT_DASH : subtitle, 11, false,
                Color.parseColor(subtitleColor));
        subtitleView.setGravity(Gravity.START);
        subtitleView.setMaxLines(3);
        card.addView(subtitleView, createTopMargin2Params(context));
        return card;
    }

    /**
     * Shared outer shape for every report card: a vertical layout on a white background with 20 dp
     * corners; callers add the padding.
     */
    private static LinearLayout createCardContainer(Context context) {
        LinearLayout layout = createVerticalLayout(context);
        layout.setBackground(createRoundedBackground(Color.WHITE, dp(context, 20), 0, 0));
        return layout;
    }

    private static LinearLayout createSectionTitle(Context context, String title) {
        LinearLayout layout = createHorizontalLayout(context);
        layout.addView(createTextView(context, title, 15, true, ContextCompat.getColor(context, R.color.text_black)), new LinearLayout.LayoutParams(-1, -2));
        return layout;
    }

    private static TextView createCaptionText(Context context, String text) {
        return createTextView(context, text, 12, false, ContextCompat.getColor(context, R.color.text_gray));
    }

    /**
     * The label takes all free width through weight 1, which pushes the value text to the end of
     * the row.
     */
    private static LinearLayout createLabelValueRow(Context context, String label, String value) {
        LinearLayout row = createHorizontalLayout(context);
        row.addView(createTextView(context, label, 12, false, ContextCompat.getColor(context, R.color.text_gray)), new LinearLayout.LayoutParams(0, -2, 1.0f));
        TextView valueView = createTextView(context, value, 16, true, ContextCompat.getColor(context, R.color.text_black));
        valueView.setGravity(Gravity.END);
        row.addView(valueView);
        return row;
    }

    /**
     * Colour key: a 16 dp rounded square followed by the label 6 dp to its right.
     */
    private static LinearLayout createLegendItem(Context context, String colorText, String label) {
        LinearLayout item = createHorizontalLayout(context);
        View dot = new View(context);
        dot.setBackground(createRoundedBackground(Color.parseColor(colorText), dp(context, 4), 0, 0));
        item.addView(dot, new LinearLayout.LayoutParams(dp(context, 16), dp(context, 16)));
        TextView labelView = createTextView(context, label, 12, false, Color.parseColor("#64748B"));
        item.addView(labelView, createLeftMarginParams(context, 6));
        return item;
    }

    private static LinearLayout createHorizontalRow(Context context) {
        // Same result as createHorizontalLayout: horizontal orientation with children centred
        // vertically.
        return createHorizontalLayout(context);
    }

    private static LinearLayout createHorizontalLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // Vertical centring aligns mixed text sizes and bars in every horizontal row built by this
        // class.
        layout.setGravity(Gravity.CENTER_VERTICAL);
        return layout;
    }

    private static LinearLayout createVerticalLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    private static View createSpacer(Context context, int widthDp) {
        View spacer = new View(context);
        // Height of 1 px and a fixed width; the spacer only separates neighbours in a horizontal
        // row.
        spacer.setLayoutParams(new LinearLayout.LayoutParams(dp(context, widthDp), 1));
        return spacer;
    }

    /**
     * Ignores ids missing from the inflated layout, so a layout without one of the views simply
     * skips that text instead of failing.
     */
    private static void setTextIfPresent(View root, int textViewId, String text) {
        TextView view = (TextView) root.findViewById(textViewId);
        if (view != null) {
            view.setText(text);
        }
    }

    /**
     * Precedence: the server's range label, then "start - end", then start alone, then "--"; an
     * end date without a start is not shown.
     */
    private static String buildWeekRangeText(@Nullable JSONObject weekModel) {
        String label = getStringField(weekModel, "weekRangeLabel", "week_range_label", "");
        if (!StringUtils.isTrimEmpty(label)) return label;
        String start = getStringField(weekModel, "weekStartDate", "week_start_date", "");
        String end = getStringField(weekModel, "weekEndDate", "week_end_date", "");
        if (!StringUtils.isTrimEmpty(start) && !StringUtils.isTrimEmpty(end)) {
            return formatDate(start) + " - " + formatDate(end);
        }
        if (!StringUtils.isTrimEmpty(start)) {
            return formatDate(start);
        }
        return "--";
    }

    private static String buildMonthRangeText(@Nullable JSONObject monthModel) {
        String label = getStringField(monthModel, "monthRangeLabel", "month_range_label", "");
        if (!StringUtils.isTrimEmpty(label)) return label;
        String start = getStringField(monthModel, "monthStartDate", "month_start_date", "");
        String end = getStringField(monthModel, "monthEndDate", "month_end_date", "");
        if (!StringUtils.isTrimEmpty(start) && !StringUtils.isTrimEmpty(end)) {
            return formatDate(start) + " - " + formatDate(end);
        }
        if (!StringUtils.isTrimEmpty(start)) {
            return formatDate(start);
        }
        return "--";
    }

    /**
     * Only swaps dashes for dots, so "YYYY-MM-DD" becomes "YYYY.MM.DD"; no date parsing or
     * validation takes place.
     */
    private static String formatDate(String yyyyMmDd) {
        if (StringUtils.isTrimEmpty(yyyyMmDd)) return "--";
        return yyyyMmDd.replace("-", ".");
    }

    private static String formatHoursText(@Nullable Double hours) {
        // Zero or negative hours show "--", the same as a missing value.
        if (hours == null || hours <= 0) return "--";
        return String.format(Locale.CHINA, "%.1fh", hours);
    }

    // Values up to 1.5 are ratios and are scaled to percent.
    private static String formatPercentPlain(@Nullable Double percent) {
        // Example: 0.876 becomes 87.6 and shows "88%", 92 stays "92%", and a negative or missing
        // value shows "--".
        if (percent == null || percent < 0) return "--";
        double display = percent <= 1.5 ? percent * 100 : percent;
        return String.format(Locale.CHINA, "%d%%", Math.round(display));
    }

    /**
     * The preferred text is trimmed before use; the fallback is returned unchanged, which for the
     * callers here is already formatted text.
     */
    private static String firstNonBlank(String preferred, String fallback) {
        String value = preferred == null ? "" : preferred.trim();
        if (!StringUtils.isTrimEmpty(value)) return value;
        return fallback;
    }

    /**
     * The loop removes the analysis prefix repeatedly, in full-width or ASCII colon form, so
     * doubled prefixes are also removed; substring(5) matches the five-character length of either
     * prefix.
     */
    private static String stripTrendPrefix(@Nullable String summary) {
        String value = summary == null ? "" : summary.trim();
        while (true) {
            if (value.startsWith("趋势分析：")) {
                value = value.substring(5).trim();
                continue;
            }
            if (value.startsWith("趋势分析:")) {
                value = value.substring(5).trim();
                continue;
            }
            return value;
        }
    }

    /**
     * Takes the second dash-separated field of monthStartDate as the month, so "YYYY-03-DD" gives
     * 3; text without a dash, a non-numeric field or a month outside 1–12 returns the bare prefix.
     */
    private static String formatMonthTitle(Context context, @Nullable JSONObject monthModel, String prefix) {
        if (monthModel == null) return prefix;
        String start = getStringField(monthModel, "monthStartDate", "month_start_date", "");
        if (StringUtils.isTrimEmpty(start) || !start.contains("-")) return prefix;
        String[] parts = start.split("-");
        if (parts.length < 2) return prefix;
        try {
            int month = Integer.parseInt(parts[1]);
            if (month >= 1 && month <= 12) {
                return prefix + context.getString(R.string.device_teen1510_sleep_month_title_suffix, month);
            }
        } catch (Exception ignored) {
        }
        return prefix;
    }

    // Splits "level，description" at the first full-width or ASCII comma.
    private static String[] splitSecretionText(String raw) {
        if (raw == null || StringUtils.isTrimEmpty(raw)) {
            return new String[]{"", ""};
        }
        String text = raw.trim();
        // The full-width comma is searched first, so when both commas appear the split happens at
        // the full-width one even if an ASCII comma comes earlier.
        int commaIndex = text.indexOf('，');
        if (commaIndex >= 0) {
            return new String[]{text.substring(0, commaIndex).trim(), text.substring(commaIndex + 1).trim()};
        }
        commaIndex = text.indexOf(',');
        if (commaIndex >= 0) {
            return new String[]{text.substring(0, commaIndex).trim(), text.substring(commaIndex + 1).trim()};
        }
        // Without a comma, text up to 18 characters is all level; longer text puts its first 18
        // characters plus an ellipsis in the level and the rest in the description.
        if (text.length() <= 18) {
            return new String[]{text, ""};
        }
        return new String[]{text.substring(0, 18) + "…", text.substring(18)};
    }

    /**
     * Blank content gives the prefix followed by a dash, so the label line always appears.
     */
    private static String buildContentText(@Nullable JSONObject scoreCard, String prefix) {
        String content = getStringField(scoreCard, "content", null, "");
        if (StringUtils.isTrimEmpty(content)) return prefix + "—";
        return prefix + content.trim();
    }

    /**
     * Returns a dash when the day object is missing or both fields are blank; otherwise any blank
     * part alone becomes a dash inside the summary template.
     */
    private static String buildSleepHoursSummary(Context context, @Nullable JSONObject dayInfo) {
        if (dayInfo == null) return TEXT_DASH;
        String score = getStringOrDefault(dayInfo, "score", "");
        String sleepHoursText = getStringOrDefault(dayInfo, "sleepHoursText", "");
        if (StringUtils.isTrimEmpty(score) && StringUtils.isTrimEmpty(sleepHoursText)) return TEXT_DASH;
        String scoreText = StringUtils.isTrimEmpty(score) ? TEXT_DASH : context.getString(R.string.device_teen1510_score_value_fmt, score);
        String durationText = StringUtils.isTrimEmpty(sleepHoursText) ? TEXT_DASH : sleepHoursText;
        return context.getString(R.string.device_teen1510_sleep_duration_score_summary, scoreText, durationText);
    }

    /**
     * Reads repDate as "YYYY-MM-DD" and returns "MM/DD"; fewer than three dash-separated parts, or
     * no dash at all, gives a dash.
     */
    private static String formatDayOfDate(@Nullable JSONObject summaryObject) {
        String date = getStringOrDefault(summaryObject, "repDate", "");
        if (date.contains("-")) {
            String[] parts = date.split("-");
            if (parts.length >= 3) {
                return parts[1] + "/" + parts[2];
            }
        }
        return TEXT_DASH;
    }

    /**
     * Server comparison text wins; otherwise the delta gets an explicit sign for zero and above,
     * so 5 gives "+5", 0 gives "+0" and -3 stays "-3".
     */
    private static String buildEfficiencyCompareText(Context context, @Nullable JSONObject statistics) {
        if (statistics == null) return TEXT_DASH;
        String compareText = getStringField(statistics, "averageEfficiencyCompareText", "average_efficiency_compare_text", "").trim();
        if (!StringUtils.isTrimEmpty(compareText)) return compareText;
        Integer delta = getOptionalInt(statistics, "averageEfficiencyScoreDelta", "average_efficiency_score_delta");
        if (delta != null) {
            String sign = delta >= 0 ? "+" : "";
            return context.getString(R.string.device_teen1510_sleep_compare_vs_last_period, sign + delta);
        }
        return TEXT_DASH;
    }

    /**
     * Weekly built-in texts by metric index with thresholds 80 and 60. Index 1 switches to the
     * onset template, with only the 80 threshold, when a weekday onset time exists; any index
     * above 2 uses the quality texts.
     */
    private static String buildDescriptionText(Context context, int index, int value, @Nullable JSONObject report) {
        if (index == 0) {
            if (value >= 80) return context.getString(R.string.device_teen1510_feedback_regularity_high);
            if (value >= 60) return context.getString(R.string.device_teen1510_feedback_regularity_mid);
            return context.getString(R.string.device_teen1510_feedback_regularity_low);
        }
        if (index == 1) {
            String time = getWeekdaySleepOnsetTime(report);
            if (!StringUtils.isTrimEmpty(time)) {
                String desc = context.getString(value >= 80
                        ? R.string.device_teen1510_summary_regularity_high
                        : R.string.device_teen1510_feedback_efficiency_delayed);
                return context.getString(R.string.device_teen1510_efficiency_onset_template, time, desc);
            }
            if (value >= 80) return context.getString(R.string.device_teen1510_feedback_efficiency_high);
            if (value >= 60) return context.getString(R.string.device_teen1510_feedback_efficiency_mid);
            return context.getString(R.string.device_teen1510_feedback_efficiency_low);
        }
        if (index == 2) {
            if (value >= 80) return context.getString(R.string.device_teen1510_feedback_continuity_high);
            if (value >= 60) return context.getString(R.string.device_teen1510_feedback_continuity_mid);
            return context.getString(R.string.device_teen1510_feedback_continuity_low);
        }
        if (value >= 80) return context.getString(R.string.device_teen1510_feedback_quality_high);
        if (value >= 60) return context.getString(R.string.device_teen1510_feedback_quality_mid);
        return context.getString(R.string.device_teen1510_feedback_quality_low);
    }

    /**
     * Walks report → weekday/weekend comparison → weekday → onset time; any missing level yields
     * an empty string.
     */
    private static String getWeekdaySleepOnsetTime(@Nullable JSONObject report) {
        JSONObject weekdayWeekend = getOptionalObject(report, "weekdayWeekendComparison", "weekday_weekend_comparison");
        JSONObject weekday = getOptionalObject(weekdayWeekend, "weekday", null);
        return getStringField(weekday, "averageSleepOnsetTime", "average_sleep_onset_time", "");
    }

    /**
     * Uses the array that starts with the seventh weekday resource; an index outside 0–6 returns
     * that first entry instead of throwing.
     */
    static String pickWeekdayLabel(Context context, int index) {
        String[] labels = getWeekdayLabelsSundayFirst(context);
        if (index < 0 || index >= labels.length) return labels[0];
        return labels[index];
    }

    // Monthly cards prefer the server's assessment text over the built-in one.
    private static String resolveCardText(Context context, @Nullable JSONObject habitScore, boolean isWeek,
            int index, String fallbackTitle, int value, @Nullable JSONObject report) {
        // Only monthly cards consult the server's assessment list; weekly cards go straight to the
        // built-in texts.
        if (!isWeek) {
            String override = findHabitDescription(habitScore, index, fallbackTitle);
            if (override != null) return override;
        }
        return buildSummaryText(context, index, value, report, isWeek);
    }

    @Nullable
    private static String findHabitDescription(@Nullable JSONObject habitScore, int index, String fallbackTitle) {
        if (habitScore == null) return null;
        JSONArray list = habitScore.getJSONArray("habitAssessmentList");
        // An empty camelCase list is treated like a missing one, so the snake_case list is tried
        // in both cases.
        if (list == null || list.isEmpty()) list = habitScore.getJSONArray("habit_assessment_list");
        if (list == null || list.isEmpty()) return null;
        for (int i = 0; i < list.size(); i++) {
            JSONObject item = list.getJSONObject(i);
            if (item == null) continue;
            String title = getStringField(item, "title", null, "");
            if (fallbackTitle.equals(title)) {
                String desc = getStringField(item, "desc", "description", "");
                return StringUtils.isTrimEmpty(desc) ? null : desc;
            }
        }
        // Positional fallback: with no title match, entry i supplies the description for bar i
        // when it exists and is non-blank.
        if (index >= 0 && index < list.size()) {
            JSONObject item = list.getJSONObject(index);
            if (item != null) {
                String desc = getStringField(item, "desc", "description", "");
                if (!StringUtils.isTrimEmpty(desc)) return desc;
            }
        }
        return null;
    }

    /**
     * Scores below 75 get one colour and 75–79 another; 80 and above get a third colour on indexes
     * 0–4 but keep the 75–79 colour on indexes 5 and 6.
     */
    private static int pickBarColor(int value, int index) {
        if (value < 75) return Color.parseColor("#F59E0B");
        if (value < 80) return Color.parseColor("#3B82F6");
        return index >= 5 ? Color.parseColor("#3B82F6") : Color.parseColor("#10B981");
    }

    /**
     * Same thresholds as pickBarColor without the weekend rule; the input is clamped first, so -1
     * or 150 still map to a colour.
     */
    private static int pickScoreColor(int value) {
        int safe = Math.max(0, Math.min(100, value));
        if (safe < 75) return Color.parseColor("#F59E0B");
        if (safe < 80) return Color.parseColor("#3B82F6");
        return Color.parseColor("#10B981");
    }

    private static String getPercentText(@Nullable JSONObject model, String key, @Nullable String altKey) {
        // Missing values show "--"; values up to 1.5 are treated as ratios, so 0.6 gives "60%" and
        // 60 stays "60%".
        Double value = getOptionalDouble(model, key, altKey);
        if (value == null) return "--";
        double display = value <= 1.5 ? value * 100 : value;
        return String.format(Locale.CHINA, "%d%%", Math.round(display));
    }

    private static String formatPercent(@Nullable Double value) {
        // Zero, negative and missing values all show "0%", unlike formatPercentOrDash, which shows
        // a dash only for a missing value.
        if (value == null || value <= 0) return "0%";
        double display = value <= 1.5 ? value * 100 : value;
        return String.format(Locale.CHINA, "%d%%", Math.round(display));
    }

    private static String formatPercentOrDash(@Nullable Double value) {
        if (value == null) return TEXT_DASH;
        // Negative values are kept, so -0.2 is scaled and shown as "-20%".
        double display = value <= 1.5 ? value * 100 : value;
        return String.format(Locale.CHINA, "%d%%", Math.round(display));
    }

    /**
     * Raw text wins when non-blank; otherwise a missing number gives a dash, "%" rounds to a whole
     * percent, and any other unit is appended after one decimal, such as "7.3h".
     */
    private static String formatValueOrFallback(String raw, @Nullable Double value, String unit) {
        if (!StringUtils.isTrimEmpty(raw)) return raw;
        if (value == null) return TEXT_DASH;
        if ("%".equals(unit)) {
            return String.format(Locale.CHINA, "%d%%", Math.round(value));
        }
        return String.format(Locale.CHINA, "%.1f%s", value, unit);
    }

    @Nullable
    private static String formatDeltaText(@Nullable String trend, @Nullable Integer delta) {
        if (delta == null) return null;
        String arrow = trend == null ? "" : trend.trim();
        if (delta == 0) return "0";
        if (delta > 0) {
            if ("↑".equals(arrow)) return "↑" + delta;
            if ("+".equals(arrow)) return "+" + delta;
            return "+" + delta;
        }
        int abs = Math.abs(delta);
        if ("↓".equals(arrow)) return "↓" + abs;
        return String.valueOf(delta);
    }

    /**
     * Seven weekday strings in resource order 1 to 7; every chart built from them treats indexes 5
     * and 6 as the weekend and colours them differently.
     */
    static String[] getWeekdayLabels(Context context) {
        return new String[]{
                context.getString(R.string.cardiac_data_week_date_1),
                context.getString(R.string.cardiac_data_week_date_2),
                context.getString(R.string.cardiac_data_week_date_3),
                context.getString(R.string.cardiac_data_week_date_4),
                context.getString(R.string.cardiac_data_week_date_5),
                context.getString(R.string.cardiac_data_week_date_6),
                context.getString(R.string.cardiac_data_week_date_7)
        };
    }

    private static String stripEmoji(String text) {
        if (text == null) return "";
        // Removes code points in the two listed ranges and trims the rest; a null input becomes an
        // empty string so the badge logic never sees null.
        return text.replaceAll("[\\x{1F300}-\\x{1FAFF}\\x{2600}-\\x{27BF}]", "").trim();
    }

    /**
     * English locales always keep the resource labels; elsewhere a non-blank server label replaces
     * the label at the given index, trimmed.
     */
    private static void applyWeekLabel(String[] labels, int index, String rawLabel) {
        if (LanguageUtil.isEnglishLocale() || StringUtils.isTrimEmpty(rawLabel)) return;
        labels[index] = rawLabel.trim();
    }

    /**
     * A label that starts with the week prefix character and has at least two characters is cut
     * down to its last character; a blank label returns the fallback.
     */
    private static String trimWeekPrefix(String label, String fallback) {
        String value = label == null ? "" : label.trim();
        if (value.isEmpty()) return fallback;
        if (value.startsWith("周") && value.length() >= 2) {
            return value.substring(value.length() - 1);
        }
        return value;
    }

    /**
     * Monthly texts use thresholds 85 and 70 for regularity and 80 elsewhere. They also pull the
     * average onset time, its comparison text and the regularity status from the trend statistics
     * when those exist.
     */
    private static String buildSummaryText(Context context, int index, int value, @Nullable JSONObject report, boolean isWeek) {
        if (isWeek) {
            return buildDescriptionText(context, index, value, report);
        }
        JSONObject trendAnalysis = getOptionalObject(report, "trendAnalysis", "trend_analysis");
        JSONObject statistics = getOptionalObject(trendAnalysis, "statistics", null);
        if (index == 0) {
            if (value >= 85) return context.getString(R.string.device_teen1510_summary_regularity_high);
            if (value >= 70) return context.getString(R.string.device_teen1510_summary_regularity_mid);
            return context.getString(R.string.device_teen1510_summary_regularity_low);
        }
        if (index == 1) {
            String onset = getStringField(statistics, "averageSleepOnsetTime", "average_sleep_onset_time", "");
            String compare = getStringField(statistics, "averageSleepOnsetCompareText", "average_sleep_onset_compare_text", "");
            // The template is used only when both onset time and comparison text are present; one
            // without the other falls back to the score-based text.
            if (!StringUtils.isTrimEmpty(onset) && !StringUtils.isTrimEmpty(compare)) {
                return context.getString(R.string.device_teen1510_efficiency_onset_template, onset, compare);
            }
            return value >= 80 ? context.getString(R.string.device_teen1510_summary_efficiency_high) : context.getString(R.string.device_teen1510_summary_efficiency_mid);
        }
        if (index == 2) {
            return context.getString(value >= 80
                    ? R.string.device_teen1510_summary_continuity_high
                    : R.string.device_teen1510_feedback_continuity_low);
        }
        String status = getStringField(statistics, "regularityStatus", "regularity_status", "");
        if (StringUtils.isTrimEmpty(status)) {
            return context.getString(value >= 80
                    ? R.string.device_teen1510_summary_quality_high
                    : R.string.device_teen1510_feedback_quality_low);
        }
        // A non-blank regularity status from the server replaces the built-in quality text
        // regardless of the score.
        return status;
    }

    @Nullable
    private static Double getOptionalDouble(@Nullable JSONObject model, String key, @Nullable String altKey) {
        if (model == null) return null;
        Double value = parseDoubleField(model, key);
        if (value != null) return value;
        if (altKey != null) {
            return parseDoubleField(model, altKey);
        }
        return null;
    }

    @Nullable
    private static Double parseDoubleField(JSONObject model, String key) {
        // Numbers convert directly and text is trimmed and parsed, so " 7.5 " gives 7.5 and "abc"
        // gives null; other value types are left to JSONObject.getDouble.
        if (!model.containsKey(key)) return null;
        Object raw = model.get(key);
        if (raw == null) return null;
        if (raw instanceof Number) return ((Number) raw).doubleValue();
        if (raw instanceof String) {
            try {
                String text = ((String) raw).trim();
                if (text.isEmpty()) return null;
                return Double.parseDouble(text);
            } catch (Exception ex) {
                return null;
            }
        }
        return model.getDouble(key);
    }

    @Nullable
    private static Integer getOptionalInt(@Nullable JSONObject model, String key, @Nullable String altKey) {
        if (model == null) return null;
        Integer value = parseIntField(model, key);
        if (value != null) return value;
        if (altKey != null) {
            return parseIntField(model, altKey);
        }
        return null;
    }

    @Nullable
    private static Integer parseIntField(JSONObject model, String key) {
        if (!model.containsKey(key)) return null;
        Object raw = model.get(key);
        if (raw == null) return null;
        // Fractions are truncated toward zero both for numbers and for text, so 7.9 and "7.9" both
        // give 7.
        if (raw instanceof Number) return ((Number) raw).intValue();
        if (raw instanceof String) {
            try {
                String text = ((String) raw).trim();
                if (text.isEmpty()) return null;
                return (int) Double.parseDouble(text);
            } catch (Exception ex) {
                return null;
            }
        }
        return model.getInteger(key);
    }

    @Nullable
    private static JSONObject getOptionalObject(@Nullable JSONObject model, String key, @Nullable String altKey) {
        if (model == null) return null;
        JSONObject object = toJsonObject(model.get(key));
        if (object != null) return object;
        if (altKey != null) {
            object = toJsonObject(model.get(altKey));
            if (object != null) return object;
        }
        return null;
    }

    @Nullable
    private static JSONArray getOptionalArray(@Nullable JSONObject model, String key, @Nullable String altKey) {
        if (model == null) return null;
        JSONArray array = model.getJSONArray(key);
        if (array != null) return array;
        if (altKey != null) {
            array = model.getJSONArray(altKey);
            if (array != null) return array;
        }
        Object value = model.get(key);
        if (value == null && altKey != null) {
            value = model.get(altKey);
        }
        if (value instanceof JSONArray) return (JSONArray) value;
        if (value instanceof String) {
            String text = ((String) value).trim();
            if (text.startsWith("[")) {
                try {
                    return JSON.parseArray(text);
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }

    @Nullable
    private static JSONObject toJsonObject(@Nullable Object value) {
        if (value == null) return null;
        if (value instanceof JSONObject) return (JSONObject) value;
        if (value instanceof Map) {
            return new JSONObject((Map) value);
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            if (text.isEmpty() || "null".equalsIgnoreCase(text)) return null;
            if (text.charAt(0) == '{') {
                try {
                    return JSON.parseObject(text);
                } catch (Exception ignored) {
                    return null;
                }
            }
        }
        return null;
    }

    private static LinearLayout.LayoutParams createMatchWrapParams() {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        return new LinearLayout.LayoutParams(-1, -2);
    }

    private static LinearLayout.LayoutParams createTopMargin2Params(Context context) {
        return createTopMarginParams(context, 2);
    }

    private static LinearLayout.LayoutParams createTopMargin4Params(Context context) {
        return createTopMarginParams(context, 4);
    }

    private static LinearLayout.LayoutParams createTopMargin6Params(Context context) {
        return createTopMarginParams(context, 6);
    }

    private static LinearLayout.LayoutParams createTopMargin8Params(Context context) {
        return createTopMarginParams(context, 8);
    }

    private static LinearLayout.LayoutParams createTopMargin10Params(Context context) {
        return createTopMarginParams(context, 10);
    }

    private static LinearLayout.LayoutParams createTopMargin12Params(Context context) {
        return createTopMarginParams(context, 12);
    }

    private static LinearLayout.LayoutParams createTopMarginParams(Context context, int topDp) {
        // Returns new params on every call, because a LayoutParams instance belongs to a single
        // child view.
        LinearLayout.LayoutParams params = createMatchWrapParams();
        params.topMargin = dp(context, topDp);
        return params;
    }

    private static LinearLayout.LayoutParams createLeftMarginParams(Context context, int leftDp) {
        // WRAP_CONTENT in both directions, with only a left margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.leftMargin = dp(context, leftDp);
        return params;
    }

    private static GradientDrawable createRoundedBackground(int color, float radius, int strokeWidth, int strokeColor) {
        // Filled rounded rectangle; a stroke is drawn only when the stroke width is positive.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }

    /**
     * Runs from the posted task after layout, when the track width is known: 45 on a 280 px track
     * gives 126 px, any positive score gets at least 2 dp, and 0 gives width 0. The fill's params
     * must already exist, which addView ensures.
     */
    private static void applyBarWidth(View barView, int score, Context context, LinearLayout barShell) {
        ViewGroup.LayoutParams layoutParams = barView.getLayoutParams();
        layoutParams.width = score <= 0
                ? 0
                : Math.max(dp(context, 2), (int) (barShell.getWidth() * (score / 100f)));
        barView.setLayoutParams(layoutParams);
    }

    /**
     * Same as applyBarWidth but scaled by hours over maxHours: 1.5 h of 2.0 h on a 200 px track
     * gives 150 px.
     */
    private static void applyBarWidthDouble(View barView, double hours, Context context,
            LinearLayout barShell, double maxHours) {
        ViewGroup.LayoutParams layoutParams = barView.getLayoutParams();
        layoutParams.width = hours <= 0
                ? 0
                : Math.max(dp(context, 2), (int) (barShell.getWidth() * (hours / maxHours)));
        barView.setLayoutParams(layoutParams);
    }

    /**
     * Single-key read that treats blank text as missing and trims the result; unlike
     * getStringField it does not reject the literal text "null".
     */
    private static String getStringOrDefault(@Nullable JSONObject model, String key, String fallback) {
        if (model == null) return fallback;
        String value = model.getString(key);
        return StringUtils.isTrimEmpty(value) ? fallback : value.trim();
    }

    /**
     * Tries the main key, then the alternative, skipping blank values and the literal "null" in
     * any case; non-string values come back as their text, for example 85 as "85".
     */
    private static String getStringField(@Nullable JSONObject model, String key, @Nullable String altKey, String fallback) {
        if (model == null) return fallback;
        String value = model.getString(key);
        if (!StringUtils.isTrimEmpty(value) && !"null".equalsIgnoreCase(value)) return value.trim();
        if (altKey != null) {
            value = model.getString(altKey);
            if (!StringUtils.isTrimEmpty(value) && !"null".equalsIgnoreCase(value)) return value.trim();
        }
        return fallback;
    }

    @Nullable
    private static JSONObject normalizeObject(@Nullable JSONObject input) {
        if (input == null) return null;
        Object normalized = normalizeValue(input);
        if (!(normalized instanceof JSONObject)) return input;
        JSONObject result = (JSONObject) normalized;
        addKeyAliases(result);
        return result;
    }

    // Copies snake_case root values onto their camelCase keys when those are missing.
    private static void addKeyAliases(JSONObject object) {
        copyAliasIfMissing(object, "scoreCard", "score_card");
        copyAliasIfMissing(object, "trendAnalysis", "trend_analysis");
        copyAliasIfMissing(object, "learningEffectSummary", "learning_effect_summary");
        copyAliasIfMissing(object, "growthTracking", "growth_tracking");
        copyAliasIfMissing(object, "habitScore", "habit_score");
        copyAliasIfMissing(object, "monthTrendSummary", "month_trend_summary");
        copyAliasIfMissing(object, "weekTrendSummary", "week_trend_summary");
        copyAliasIfMissing(object, "weekdayWeekendComparison", "weekday_weekend_comparison");
        copyAliasIfMissing(object, "weekRangeLabel", "week_range_label");
        copyAliasIfMissing(object, "weekStartDate", "week_start_date");
        copyAliasIfMissing(object, "weekEndDate", "week_end_date");
        copyAliasIfMissing(object, "monthRangeLabel", "month_range_label");
        copyAliasIfMissing(object, "monthStartDate", "month_start_date");
        copyAliasIfMissing(object, "monthEndDate", "month_end_date");
    }

    /**
     * An existing non-null camelCase value always wins; the snake_case key is kept, so both names
     * then point at the same value.
     */
    private static void copyAliasIfMissing(JSONObject object, String targetKey, String sourceKey) {
        if (object.containsKey(targetKey) && object.get(targetKey) != null) return;
        if (!object.containsKey(sourceKey)) return;
        Object value = object.get(sourceKey);
        if (value == null) return;
        object.put(targetKey, value);
    }

    // Deep-copies the value, parsing objects and arrays that arrive as JSON strings.
    private static Object normalizeValue(Object value) {
        if (value == null) return null;
        if (value instanceof String) {
            String text = ((String) value).trim();
            // Blank text is kept as is, "null" text becomes null, and only text both starting and
            // ending with braces or brackets is parsed. Parsed results are normalized again, so
            // JSON text nested inside JSON text is also expanded.
            if (text.isEmpty()) return value;
            if ("null".equalsIgnoreCase(text)) return null;
            if (text.length() >= 2 && text.charAt(0) == '{' && text.charAt(text.length() - 1) == '}') {
                try {
                    return normalizeValue(JSON.parseObject(text));
                } catch (Exception ignored) {
                    return value;
                }
            }
            if (text.length() >= 2 && text.charAt(0) == '[' && text.charAt(text.length() - 1) == ']') {
                try {
                    return normalizeArray(JSON.parseArray(text));
                } catch (Exception ignored) {
                    return value;
                }
            }
            return value;
        }
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            JSONObject copy = new JSONObject();
            for (String key : object.keySet()) {
                copy.put(key, normalizeValue(object.get(key)));
            }
            return copy;
        }
        if (value instanceof JSONArray) {
            return normalizeArray((JSONArray) value);
        }
        return value;
    }

    /**
     * Copies element by element through normalizeValue, so string-encoded objects inside arrays
     * are parsed too.
     */
    private static JSONArray normalizeArray(JSONArray array) {
        JSONArray copy = new JSONArray();
        for (int i = 0; i < array.size(); i++) {
            copy.add(normalizeValue(array.get(i)));
        }
        return copy;
    }

    /**
     * Converts density-independent pixels to pixels through the shared tool, so every size in this
     * class scales with screen density.
     */
    private static int dp(Context context, int dp) {
        return Tools.dpToPx(context, dp);
    }

    /**
     * Same seven strings as getWeekdayLabels, rotated so the seventh resource comes first;
     * pickWeekdayLabel indexes into this order.
     */
    static String[] getWeekdayLabelsSundayFirst(Context context) {
        return new String[]{
                context.getString(R.string.cardiac_data_week_date_7),
                context.getString(R.string.cardiac_data_week_date_1),
                context.getString(R.string.cardiac_data_week_date_2),
                context.getString(R.string.cardiac_data_week_date_3),
                context.getString(R.string.cardiac_data_week_date_4),
                context.getString(R.string.cardiac_data_week_date_5),
                context.getString(R.string.cardiac_data_week_date_6)
        };
    }
}
