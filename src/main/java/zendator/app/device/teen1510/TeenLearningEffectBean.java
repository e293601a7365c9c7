/*
 * Typed model of a teen learning-effect report, bound by fastjson. It covers attention level and
 * score, sleep-stage statuses, suggestions, a memory bank of component scores, memory insights,
 * forgetting risk with recovery actions, and a weekday-versus-weekend regularity comparison. Each
 * section is a nested static Serializable class with public fields and no logic, so a missing key
 * simply leaves its field null.
 */
package zendator.app.device.teen1510;

import java.io.Serializable;
import java.util.List;

public class TeenLearningEffectBean implements Serializable {

    public String teenagerFileId;
    public String repDate;
    public String courseTip;
    /**
     * Untyped list, so each course stays in its parsed JSON form.
     */
    public List<Object> attentionCourses;
    public List<TeenRelationInsightBean> relationInsights;

    public String attentionLevel;
    public Integer attentionScore;
    public String deepSleepStatus;
    public String remSleepStatus;
    public String attentionSummary;
    public List<TeenOptimizationSuggestionBean> optimizationSuggestions;
    public TeenMemoryBankBean memoryBank;
    public List<TeenMemoryInsightBean> memoryInsights;
    public TeenForgetRiskAndRecoveryBean forgetRiskAndRecovery;
    public TeenRegularityComparisonBean regularityComparison;

    /**
     * TeenGrowthDevelopmentBean also uses this type for its relation insights, so its fields shape
     * both reports.
     */
    public static class TeenRelationInsightBean implements Serializable {
        public String title;
        public String content;
        public String trend;
        public String trendLabel;
    }

    public static class TeenOptimizationSuggestionBean implements Serializable {
        public String title;
        public String content;
        public String period;
    }

    public static class TeenMemoryBankBean implements Serializable {
        public String totalAssetLevel;
        public Integer totalAssetScore;
        public Integer proceduralScore;
        public Integer declarativeScore;
        public Integer emotionalScore;
    }

    public static class TeenMemoryInsightBean implements Serializable {
        public String title;
        public String content;
    }

    public static class TeenRecoveryActionBean implements Serializable {
        public String title;
        public String content;
    }

    public static class TeenForgetRiskAndRecoveryBean implements Serializable {
        public String riskLevel;
        public String riskSummary;
        public List<TeenRecoveryActionBean> recoveryActions;
        /**
         * Plain strings, unlike recoveryActions, which carry a title and content per item.
         */
        public List<String> riskFactors;
    }

    /**
     * Values are strings, so times, hours and ratios keep the payload's formatting and are not
     * parsed into numbers here.
     */
    public static class TeenRegularityMetricBean implements Serializable {
        public String avgSleepOnsetTime;
        public String avgSleepHours;
        public String avgDeepSleepRatio;
    }

    public static class TeenRegularityComparisonBean implements Serializable {
        public Integer regularityIndex;
        public Integer socialJetLagMinutes;
        /**
         * Weekday and weekend share one metric type, so the two sides can be compared field by
         * field.
         */
        public TeenRegularityMetricBean weekday;
        public TeenRegularityMetricBean weekend;
        public String differenceHint;
    }
}
