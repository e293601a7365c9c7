/*
 * Holds one day's teen sleep report as mapped by fastjson, including the nested heart rate,
 * breath, HRV trend and sleep stage lists. Fields tagged alternateNames also accept the snake_case
 * JSON key. The only logic pulls an SDNN value out of heartRateError, which may hold JSON text.
 */
package zendator.app.device.teen1510;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class TeenDailySleepBean implements Serializable {
    /** 推荐睡眠时间 */
    public String recommendedBedtime;
    public Double ghEfficiencyIndex;

    /**
     * A key-value item used by both heartRateList and breathList.
     */
    public static class TeenSleepReportDataItemBean implements Serializable {
        public String key;
        public Double val;

    }

    public Double ghScore;
    public String sleepDesc;
    public String sleepQuality;
    public String bedTime;


    /**
     * 对应 heart_rate_error 字段，可能为 "",或者json数据（含 "SDNN (ms)"）
     */
    @JSONField(alternateNames = "heart_rate_error") public String heartRateError;

    /** 清醒时长（秒） */
    public Integer clearSeconds;
    /** 清醒描述（文案） */
    public String clearDesc;
    /** 平均心率 */
    public String avgHeartRate;

    /** 预计成人身高 */
    public Double predictedAdultHeight;
    /** 平均呼吸频率 */
    public String avgBreathe;
    public String rapidEyeMovementDesc;
    public Double currentHeight;
    public String shallowDesc;
    public Integer deepSleepSeconds;
    /** 生长激素水平 */
    public String growthHormoneLevel;
    public String deeplyDesc;
    /** 睡眠效率 */
    public Double sleepEffi;
    public String wakeUpTime;
    public Double dsgi;
    public Integer sleepSeconds;
    public String keyWakeTime;
    public String keyWakeSubtitle;
    public String teenagerFileId;
    public String sleepOnsetKeyPointTip;
    public String bedtimeKeyPointTip;
    public String wakeUpKeyPointTip;
    public String bedtimeSuggestion;
    public String repDate;
    /** 设备编号 */
    public String deviceCode;
    /**
     * Each entry carries one stage's state, start and end times, stage name and value, and
     * duration.
     */
    public List<TeenXiaoiSleepInfoBean> sleepList;
    public String keyBedSubtitle;
    public String keyBedTime;
    public String keySleepOnsetTime;
    /** 睡眠周期数量 */
    public Integer sleepCycleCount;
    /** 睡眠质量评估 */
    public String sleepEvaluation;
    /** 文件id */
    public String fileId;
    /** 生长激素比例 */
    public Double growthHormoneRatio;
    public String sleepOnsetTime;
    public String keySleepOnsetSubtitle;
    public String id;
    public List<TeenSleepReportDataItemBean> heartRateList;
    public List<TeenSleepReportDataItemBean> breathList;

    /** json：teenager_profile_bound */
    @JSONField(alternateNames = "teenager_profile_bound") public Boolean teenagerProfileBound;

    /** 各夜 HRV（单位 ms） */
    public static class HrvTrendItemBean implements Serializable {
        /** 展示日期 */
        public String date;
        /** HRV（ms） */
        public Double hrvMs;
        /** 星期 */
        public String weekdayLabel;

    }

    /** json：yesterday_average_hrv */
    @JSONField(alternateNames = "yesterday_average_hrv") public BigDecimal yesterdayAverageHrv;
    /**
     * alternateNames lets fastjson fill the field from the snake_case key as well as from the
     * field name.
     */
    @JSONField(alternateNames = "hrv_trend_list") public List<HrvTrendItemBean> hrvTrendList;
    @JSONField(alternateNames = "hrv_unit") public String hrvUnit;
    @JSONField(alternateNames = "hrv_trend_interpretation") public String hrvTrendInterpretation;
    /** json：hrv_fluctuation_percentage */
    @JSONField(alternateNames = "hrv_fluctuation_percentage") public BigDecimal hrvFluctuationPercentage;
    /** json：growth_hormone_analysis */
    @JSONField(alternateNames = "growth_hormone_analysis") public String growthHormoneAnalysis;
    /** json：ai_suggestion */
    @JSONField(alternateNames = "ai_suggestion") public String aiSuggestion;

    /**
     * 心理压力评分
     *
     */
    public Integer psychologicalStressScore;

    /**
     * 心理压力等级
     */
    public String psychologicalStressLevel;

    /** 压力状态描述 */
    @JSONField(alternateNames = "psychological_stress_desc") public String psychologicalStressDesc;

    /**
     * 若 heart_rate_error 为 JSON，返回其中 key 为 "SDNN (ms)" 的数值；
     */
    public Double sdnnMsFromHeartRateErrorJson() {
        // Null, empty or whitespace-only text yields null without attempting a parse.
        if (heartRateError == null || heartRateError.trim().isEmpty()) {
            return null;
        }
        try {
            // Text that is not a JSON object makes the parse throw, and the catch below turns that
            // into null.
            JSONObject obj = JSON.parseObject(heartRateError.trim());
            if (obj == null) {
                return null;
            }
            Object v = obj.get("SDNN (ms)");
            if (v == null) {
                return null;
            }
            // A number is returned as-is, for example {"SDNN (ms)": 42} gives 42.0.
            if (v instanceof Number) {
                return ((Number) v).doubleValue();
            }
            if (v instanceof String) {
                String s = ((String) v).trim();
                if (s.isEmpty()) {
                    return null;
                }
                // A numeric string such as "42.5" gives 42.5. A non-numeric string throws and is
                // swallowed, giving null.
                return Double.parseDouble(s);
            }
        } catch (Exception ignored) {
        }
        // Also reached when the value is neither a number nor a string, such as a nested object or
        // a boolean.
        return null;
    }

    /**
     * One stage segment of the night, as held in sleepList.
     */
    public static class TeenXiaoiSleepInfoBean implements Serializable {
        public String state;
        public String startTime;
        public String endTime;
        public Integer sleepStageIntVal;
        public String sleepStage;
        public Integer duration;
    }
}
