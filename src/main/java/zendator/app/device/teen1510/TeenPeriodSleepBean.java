/*
 * Lenient holder for a teen period sleep response whose panel sections may sit at the top level or
 * inside one of several wrapper objects. Sections are kept as raw JSONObjects, and alternateNames
 * lets snake_case keys bind as well. resolvePanelRoot searches the wrapper fields by re-binding
 * each one as another TeenPeriodSleepBean. It returns the first bean found with panel sections,
 * serialized back to a JSONObject.
 */
package zendator.app.device.teen1510;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class TeenPeriodSleepBean implements Serializable {

    public JSONObject data;
    public JSONObject result;
    public JSONObject weekData;
    public JSONObject monthData;

    /**
     * Parsing accepts report_data as well as reportData, and serialization writes the field name.
     */
    @JSONField(alternateNames = "report_data")
    public JSONObject reportData;

    public JSONObject report;

    @JSONField(alternateNames = "week_sleep")
    public JSONObject weekSleep;

    @JSONField(alternateNames = "month_sleep")
    public JSONObject monthSleep;

    public JSONObject detail;

    public JSONObject payload;

    public JSONObject vo;

    @JSONField(alternateNames = "score_card")
    public JSONObject scoreCard;

    @JSONField(alternateNames = "trend_analysis")
    public JSONObject trendAnalysis;

    @JSONField(alternateNames = "learning_effect_summary")
    public JSONObject learningEffectSummary;

    @JSONField(alternateNames = "growth_tracking")
    public JSONObject growthTracking;

    @JSONField(alternateNames = "month_trend_summary")
    public JSONObject monthTrendSummary;

    @JSONField(alternateNames = "week_trend_summary")
    public JSONObject weekTrendSummary;

    @JSONField(alternateNames = "weekday_weekend_comparison")
    public JSONObject weekdayWeekendComparison;

    @JSONField(alternateNames = "habit_score")
    public JSONObject habitScore;

    @JSONField(alternateNames = "week_start_date")
    public String weekStartDate;

    @JSONField(alternateNames = "week_end_date")
    public String weekEndDate;

    @JSONField(alternateNames = "month_start_date")
    public String monthStartDate;

    @JSONField(alternateNames = "month_end_date")
    public String monthEndDate;

    @JSONField(alternateNames = "week_range_label")
    public String weekRangeLabel;

    @JSONField(alternateNames = "month_range_label")
    public String monthRangeLabel;

    @JSONField(alternateNames = "valid_day_count")
    public Integer validDayCount;

    // Searches wrapper objects (up to depth levels) for the one carrying panel sections.
    public JSONObject resolvePanelRoot(int depth) {
        // At zero or below there is no search, which bounds the recursion through nested wrappers.
        if (depth <= 0) {
            return toPanelJSONObject();
        }
        // Sections already bound on this bean take precedence over anything in the wrappers.
        if (hasPanelContent()) {
            return toPanelJSONObject();
        }
        for (JSONObject candidate : panelSleepCandidates()) {
            if (candidate == null) {
                continue;
            }
            // Raw keys are tested in both spellings, and re-binding through toJavaObject maps
            // snake_case keys onto camelCase fields.
            if (hasPanelKeys(candidate)) {
                TeenPeriodSleepBean bean = candidate.toJavaObject(TeenPeriodSleepBean.class);
                return bean.toPanelJSONObject();
            }
            TeenPeriodSleepBean child = candidate.toJavaObject(TeenPeriodSleepBean.class);
            // The nested result is kept only if it holds panel keys; otherwise the next candidate
            // is tried. For example, with depth 2 and {data:{result:{score_card:{...}}}}, data has
            // no panel keys, so it is searched at depth 1. There result has score_card and yields
            // {scoreCard:{...}}.
            JSONObject nested = child.resolvePanelRoot(depth - 1);
            if (hasPanelKeys(nested)) {
                return nested;
            }
        }
        // When no candidate matches, the caller still gets this bean's own fields.
        return toPanelJSONObject();
    }

    private JSONObject[] panelSleepCandidates() {
        // The order sets precedence: the first matching wrapper wins, so weekSleep is checked
        // before monthSleep.
        return new JSONObject[]{
                weekSleep,
                monthSleep,
                data,
                result,
                weekData,
                monthData,
                report,
                reportData,
                vo,
                detail,
                payload,
        };
    }

    /**
     * Works on raw, unbound objects, which is why each section name is checked in both camelCase
     * and snake_case.
     */
    private static boolean hasPanelKeys(JSONObject object) {
        if (object == null) {
            return false;
        }
        return object.containsKey("scoreCard") || object.containsKey("score_card")
                || object.containsKey("trendAnalysis") || object.containsKey("trend_analysis")
                || object.containsKey("learningEffectSummary") || object.containsKey("learning_effect_summary")
                || object.containsKey("growthTracking") || object.containsKey("growth_tracking")
                || object.containsKey("habitScore") || object.containsKey("habit_score")
                || object.containsKey("monthTrendSummary") || object.containsKey("month_trend_summary")
                || object.containsKey("weekTrendSummary") || object.containsKey("week_trend_summary");
    }

    /**
     * Checks the bound fields; weekdayWeekendComparison and the date fields do not count as panel
     * content.
     */
    public boolean hasPanelContent() {
        return scoreCard != null
                || trendAnalysis != null
                || learningEffectSummary != null
                || growthTracking != null
                || habitScore != null
                || monthTrendSummary != null
                || weekTrendSummary != null;
    }

    public JSONObject toPanelJSONObject() {
        // fastjson converts this bean into a JSONObject keyed by the Java field names rather than
        // by the alternate names.
        return (JSONObject) JSON.toJSON(this);
    }
}
