/*
 * Typed model of a teen growth and development report, bound by fastjson from a response payload.
 * The top-level bean groups several sections, each a nested static class: a development milestone,
 * a height summary, a projected-height chart built from year/height points, a headline score and a
 * list of core metrics. Relation insights reuse the item type declared in TeenLearningEffectBean,
 * so changing that class changes this report too.
 */
package zendator.app.device.teen1510;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class TeenGrowthDevelopmentBean implements Serializable {

    public String teenagerFileId;
    public String repDate;
    public String courseTip;
    /**
     * Elements are untyped, so each course keeps whatever JSON shape arrives and callers must
     * cast.
     */
    public List<Object> growthCourses;
    public List<TeenLearningEffectBean.TeenRelationInsightBean> relationInsights;

    public TeenDevelopmentMilestoneBean milestone;
    public TeenHeightSummaryBean heightSummary;
    public TeenHeightProjectionChartBean heightProjection;
    public TeenGrowthHormoneHeadlineBean headline;
    public List<TeenCoreGrowthMetricBean> coreMetrics;

    public static class TeenDevelopmentMilestoneBean implements Serializable {
        public Integer displayAge;
        public String currentStageName;
        public String keyFocus;
        public String sleepRequirementText;
        public String milestoneSuggestion;
        public String nextStageHint;
    }

    public static class TeenHeightSummaryBean implements Serializable {
        public Double currentHeightCm;
        public Double projectedAdultHeightCm;
        public Double annualGrowthCm;
    }

    public static class TeenHeightProjectionChartBean implements Serializable {
        public String chartTitle;
        public String chartSubtitle;
        public List<TeenHeightProjectionPointBean> projectedSeries;
        public List<TeenHeightProjectionPointBean> targetSeries;
        /**
         * The JSON key is standard_series, unlike its camelCase siblings, so renaming this field
         * does not break binding.
         */
        @JSONField(name = "standard_series")
        public List<TeenHeightProjectionPointBean> standardSeries;
        public List<TeenHeightProjectionPointBean> confidenceSeries;
    }

    public static class TeenHeightProjectionPointBean implements Serializable {
        public String yearLabel;
        public Double heightCm;
    }

    public static class TeenGrowthHormoneHeadlineBean implements Serializable {
        public String title;
        public Integer score;
        public String summary;
    }

    public static class TeenCoreGrowthMetricBean implements Serializable {
        public String name;
        public Integer score;
        public Integer scoreMax;
        /**
         * Bound to the JSON key description rather than to the field name.
         */
        @JSONField(name = "description")
        public String metricDescription;
        public Boolean percentDisplay;
    }
}
