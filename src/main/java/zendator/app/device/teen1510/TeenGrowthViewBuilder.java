/*
 * Builds the teen growth-development page in code inside a caller-supplied LinearLayout, from a
 * TeenGrowthDevelopmentBean. render clears the container and always adds a headline card first. It
 * then appends the core-metrics, height-projection and milestone cards only when their data is
 * present, each 8dp below the previous one. Every method is static and no state is kept between
 * calls. Small shared factories supply card backgrounds, section titles, margin params and dp
 * sizes, and a score threshold of 70 chooses the headline's colour palette.
 */
package zendator.app.device.teen1510;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.nordatix.zendator.R;
import zendator.util.Tools;

/**
 * 成长发育页面 View 构建器（程序化构建）
 * <p>
 * 无数据时显示暂无数据。
 */
public final class TeenGrowthViewBuilder {

    /**
     * The container must be non-null. Because every child is removed first, calling render again
     * with new data replaces the page instead of stacking a second copy under the first.
     */
    public static void render(Context context, LinearLayout container, @Nullable TeenGrowthDevelopmentBean data) {
        container.removeAllViews();
        if (data == null) {
            // With no data at all, only the headline card is shown, in its placeholder form, and
            // no other section is built.
            addHeadlineCard(context, container, null);
            return;
        }

        // The headline card is added even when data.headline is null; in that case addHeadlineCard
        // shows the empty-state text instead of a score.
        addHeadlineCard(context, container, data.headline);

        // An empty list is skipped entirely, so the page never shows a section title with no
        // metric rows under it.
        if (data.coreMetrics != null && !data.coreMetrics.isEmpty()) {
            container.addView(createCoreMetricsView(context, data.coreMetrics), createTopMarginParams(context, 8));
        }

        // Either field is enough to show this card; createHeightProjectionView copes with the
        // other one being null.
        if (data.heightProjection != null || data.heightSummary != null) {
            container.addView(createHeightProjectionView(context, data), createTopMarginParams(context, 8));
        }

        // The same check runs again inside createMilestoneSection, so both places must agree on
        // what counts as milestone data.
        if (hasMilestone(data)) {
            container.addView(createMilestoneSection(context, data), createTopMarginParams(context, 8));
        }
    }

    /**
     * Adds the card to the container with default layout params and no top margin, since it is
     * always the first child. A null headline counts as not low, so the placeholder uses the
     * normal palette.
     */
    private static void addHeadlineCard(Context context,
                                        LinearLayout container,
                                        @Nullable TeenGrowthDevelopmentBean.TeenGrowthHormoneHeadlineBean headline) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        // For example, a score of 65 picks the low-score fill, while a score of 70 or a null score
        // picks the normal one.
        int fillColor = isLowScore(headline)
                ? 0xFFFFFBEB
                : 0xFFE3F9ED;
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(fillColor);
        bg.setCornerRadius(dp(context, 20));
        card.setBackground(bg);
        card.setPadding(dp(context, 20), dp(context, 20), dp(context, 20), dp(context, 20));
        container.addView(card);

        TextView hint = new TextView(context);
        hint.setText(context.getString(R.string.teen1510_growth_hormone_hint));
        hint.setTextSize(15);
        hint.setTypeface(hint.getTypeface(), android.graphics.Typeface.BOLD);
        // Computed once here and reused for the title, summary, score and label colours, so all
        // parts of the card switch palette together.
        boolean lowScore = isLowScore(headline);
        hint.setTextColor(lowScore ? 0xFF92400E : ContextCompat.getColor(context, R.color.systemAccentColorprimary));
        card.addView(hint);

        // The empty state shows the hint plus a muted description and returns before the title and
        // score body are built.
        if (headline == null) {
            TextView placeholder = new TextView(context);
            placeholder.setText(context.getString(R.string.teen1510_report_empty_desc));
            placeholder.setTextSize(14);
            placeholder.setTextColor(ContextCompat.getColor(context, R.color.text_secondary_muted));
            card.addView(placeholder, createTopMarginParams(context, 16));
            return;
        }

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.HORIZONTAL);
        body.setGravity(android.view.Gravity.CENTER_VERTICAL);
        card.addView(body, createTopMarginParams(context, 16));

        LinearLayout left = new LinearLayout(context);
        left.setOrientation(LinearLayout.VERTICAL);
        // Width 0 with weight 1 lets the text column take all the width left beside the
        // fixed-width score box.
        LinearLayout.LayoutParams leftLp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        body.addView(left, leftLp);

        // A null, empty or whitespace-only title falls back to a string resource; otherwise the
        // trimmed title is shown.
        String title = com.blankj.utilcode.util.StringUtils.isTrimEmpty(headline.title)
                ? context.getString(R.string.teen1510_growth_hormone_great)
                : headline.title.trim();
        TextView titleText = new TextView(context);
        titleText.setText(title);
        titleText.setTextSize(15);
        titleText.setTypeface(titleText.getTypeface(), android.graphics.Typeface.BOLD);
        int goodTitle = lowScore ? 0xFF92400E : 0xFF029669;
        titleText.setTextColor(goodTitle);
        left.addView(titleText);

        // A blank summary adds no view at all, so the title stands alone without an empty line
        // under it.
        if (!com.blankj.utilcode.util.StringUtils.isTrimEmpty(headline.summary)) {
            TextView summary = new TextView(context);
            summary.setText(headline.summary.trim());
            summary.setTextSize(12);
            int goodSummary = lowScore ? 0xFFA16207 : 0xD9029669;
            summary.setTextColor(goodSummary);
            left.addView(summary, createTopMarginParams(context, 4));
        }

        LinearLayout scoreBox = new LinearLayout(context);
        scoreBox.setOrientation(LinearLayout.VERTICAL);
        scoreBox.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
        // The score box is a fixed 72dp wide. Its negative end margin of 10dp lets it extend 10dp
        // into the card's 20dp end padding.
        LinearLayout.LayoutParams scoreLp = new LinearLayout.LayoutParams(dp(context, 72), LinearLayout.LayoutParams.WRAP_CONTENT);
        scoreLp.setMarginStart(dp(context, 4));
        scoreLp.setMarginEnd(-dp(context, 10));
        body.addView(scoreBox, scoreLp);

        TextView scoreValue = new TextView(context);
        // A null score shows a dash; otherwise the value is printed with String.valueOf.
        scoreValue.setText(headline.score == null ? "—" : String.valueOf(headline.score));
        scoreValue.setTextSize(26);
        scoreValue.setTypeface(scoreValue.getTypeface(), android.graphics.Typeface.BOLD);
        // The score value uses the same colour as the title, so both follow the low-score palette.
        scoreValue.setTextColor(goodTitle);

        TextView scoreLabel = new TextView(context);
        scoreLabel.setText(context.getString(R.string.teen1510_composite_score));
        scoreLabel.setTextSize(12);
        scoreLabel.setTextColor(lowScore ? 0xFF92400E : 0xFF029669);
        scoreBox.addView(scoreValue);
        scoreBox.addView(scoreLabel);
    }

    /**
     * Each metric becomes a name-and-score row, a progress bar and a description. Colours cycle
     * through three entries by index; for example, the fourth metric (i = 3) reuses the first
     * colour because 3 % 3 = 0.
     */
    private static View createCoreMetricsView(Context context, List<TeenGrowthDevelopmentBean.TeenCoreGrowthMetricBean> metrics) {
        LinearLayout card = createCardLayout(context);
        card.setPadding(dp(context, 20), dp(context, 20), dp(context, 20), dp(context, 20));
        card.addView(createSectionTitle(context, context.getString(R.string.teen1510_core_growth_levels)));

        final int[] colors = {0xFF3B82F6, 0xFF10B981, 0xFFF59E0B};
        for (int i = 0; i < metrics.size(); i++) {
            TeenGrowthDevelopmentBean.TeenCoreGrowthMetricBean metric = metrics.get(i);
            int color = colors[i % colors.length];

            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);

            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            TextView name = new TextView(context);
            // A blank metric name shows a dash so the row keeps its height.
            name.setText(com.blankj.utilcode.util.StringUtils.isTrimEmpty(metric.name) ? "—" : metric.name.trim());
            name.setTextSize(14);
            name.setTypeface(name.getTypeface(), android.graphics.Typeface.BOLD);
            row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

            TextView score = new TextView(context);
            score.setText(formatScore(metric));
            score.setTextSize(13);
            score.setTypeface(score.getTypeface(), android.graphics.Typeface.BOLD);
            score.setTextColor(color);
            score.setGravity(android.view.Gravity.END);
            // The score column is a fixed 72dp and aligned to the end, while the name takes the
            // remaining width through its weight.
            row.addView(score, new LinearLayout.LayoutParams(dp(context, 72), LinearLayout.LayoutParams.WRAP_CONTENT));
            item.addView(row);

            float ratio = getScoreRatio(metric);
            ProgressBar bar = createMetricBar(context, color, ratio);
            // createMetricBar already gave the bar full-width, 10dp-high LinearLayout params.
            // Reusing that object keeps the size and only adds the 8dp top margin.
            LinearLayout.LayoutParams barLp = (LinearLayout.LayoutParams) bar.getLayoutParams();
            barLp.topMargin = dp(context, 8);
            item.addView(bar, barLp);

            TextView desc = new TextView(context);
            // A null description still adds an empty TextView, so the 6dp gap below the bar stays
            // the same for every item.
            desc.setText(metric.metricDescription == null ? "" : metric.metricDescription);
            desc.setTextSize(12);
            desc.setTextColor(ContextCompat.getColor(context, R.color.text_secondary_muted));
            item.addView(desc, createTopMarginParams(context, 6));

            // Each item sits 14dp below the previous one; the first sits 14dp below the section
            // title.
            card.addView(item, createTopMarginParams(context, 14));
        }
        return card;
    }

    /**
     * Called when either the projection or the summary is non-null. The title uses chartTitle when
     * it is non-blank, otherwise a default string. The subtitle appears only when it is non-blank.
     */
    private static View createHeightProjectionView(Context context, TeenGrowthDevelopmentBean data) {
        LinearLayout card = createCardLayout(context);
        card.setPadding(dp(context, 20), dp(context, 20), dp(context, 20), dp(context, 20));

        String title = data.heightProjection != null
                && !com.blankj.utilcode.util.StringUtils.isTrimEmpty(data.heightProjection.chartTitle)
                ? data.heightProjection.chartTitle.trim()
                : context.getString(R.string.teen1510_height_projection_title);
        card.addView(createSectionTitle(context, title));

        if (data.heightProjection != null && !com.blankj.utilcode.util.StringUtils.isTrimEmpty(data.heightProjection.chartSubtitle)) {
            TextView subtitle = new TextView(context);
            subtitle.setText(data.heightProjection.chartSubtitle.trim());
            subtitle.setTextSize(12);
            subtitle.setTextColor(ContextCompat.getColor(context, R.color.text_secondary_muted));
            card.addView(subtitle, createTopMarginParams(context, 8));
        }

        // The chart is always added, even when heightProjection is null; both series are then
        // passed as null. The projected series is passed as given, while getStandardSeries turns
        // an empty standard list into null.
        Teen1510HeightProjectionChartView chart = new Teen1510HeightProjectionChartView(context);
        chart.setData(
                data.heightProjection == null ? null : data.heightProjection.projectedSeries,
                data.heightProjection == null ? null : getStandardSeries(data.heightProjection));
        // The chart height is fixed at 200dp. The top margin is set afterwards on the same params
        // object the chart now holds, before any layout pass has run.
        card.addView(chart, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dp(context, 200)));
        ((LinearLayout.LayoutParams) chart.getLayoutParams()).topMargin = dp(context, 12);

        // The legend always lists both series, whichever of them actually has data.
        LinearLayout legend = new LinearLayout(context);
        legend.setOrientation(LinearLayout.HORIZONTAL);
        legend.setGravity(android.view.Gravity.START | android.view.Gravity.CENTER_VERTICAL);
        legend.addView(createLegendItem(context, 0xFF10B981, context.getString(R.string.teen1510_your_projection)));
        legend.addView(createLegendItem(context, 0xFF8C8C8C, context.getString(R.string.teen1510_standard_curve)));
        card.addView(legend, createTopMarginParams(context, 8));

        // A weightSum of 3 and three items of weight 1 each (set in createSummaryItem) split the
        // row into equal thirds.
        if (data.heightSummary != null) {
            LinearLayout summary = new LinearLayout(context);
            summary.setOrientation(LinearLayout.HORIZONTAL);
            summary.setWeightSum(3f);
            summary.addView(createSummaryItem(
                    context,
                    formatCm(data.heightSummary.currentHeightCm),
                    context.getString(R.string.teen1510_current_height)));
            summary.addView(createSummaryItem(
                    context,
                    formatCm(data.heightSummary.projectedAdultHeightCm),
                    context.getString(R.string.teen1510_projected_adult_height)));
            summary.addView(createSummaryItem(
                    context,
                    formatSignedCm(data.heightSummary.annualGrowthCm),
                    context.getString(R.string.teen1510_annual_growth)));
            card.addView(summary, createTopMarginParams(context, 16));
        }

        return card;
    }

    /**
     * Wraps the milestone content in a white rounded card with 20dp padding. Because hasMilestone
     * is checked again here, calling this without milestone data returns an empty padded card.
     */
    private static View createMilestoneSection(Context context, TeenGrowthDevelopmentBean data) {
        LinearLayout card = createCardLayout(context);
        card.setPadding(dp(context, 20), dp(context, 20), dp(context, 20), dp(context, 20));
        if (hasMilestone(data)) {
            card.addView(createMilestoneCard(context, data.milestone));
        }
        return card;
    }

    /**
     * Builds the title, a fixed subtitle, a timeline of label/value rows and an optional
     * suggestion box. The milestone must be non-null, since milestoneSuggestion is read directly.
     */
    private static View createMilestoneCard(Context context, TeenGrowthDevelopmentBean.TeenDevelopmentMilestoneBean milestone) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);

        card.addView(createSectionTitle(context, context.getString(R.string.teen1510_developmental_milestones)));
        TextView sub = new TextView(context);
        sub.setText(context.getString(R.string.teen1510_milestone_subtitle));
        sub.setTextSize(12);
        sub.setTextColor(ContextCompat.getColor(context, R.color.text_secondary_muted));
        card.addView(sub, createTopMarginParams(context, 8));

        // Rows can be empty when only milestoneSuggestion is set. The timeline is then skipped,
        // but the suggestion box still appears.
        List<String[]> rows = buildMilestoneRows(context, milestone);
        if (!rows.isEmpty()) {
            LinearLayout timeline = new LinearLayout(context);
            timeline.setOrientation(LinearLayout.VERTICAL);
            timeline.setPadding(0, dp(context, 12), 0, 0);
            for (int i = 0; i < rows.size(); i++) {
                String[] row = rows.get(i);
                LinearLayout milestoneRow = new LinearLayout(context);
                milestoneRow.setOrientation(LinearLayout.HORIZONTAL);
                milestoneRow.setGravity(android.view.Gravity.TOP);

                // The marker column is 20dp wide with a 10dp dot, pushed down 3dp so the dot lines
                // up with the small label line.
                LinearLayout marker = new LinearLayout(context);
                marker.setOrientation(LinearLayout.VERTICAL);
                marker.setGravity(android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL);
                marker.setPadding(0, dp(context, 3), 0, 0);
                LinearLayout.LayoutParams markerLp = new LinearLayout.LayoutParams(dp(context, 20),
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                View dot = new View(context);
                GradientDrawable dotBg = new GradientDrawable();
                dotBg.setShape(GradientDrawable.OVAL);
                dotBg.setColor(ContextCompat.getColor(context, R.color.warning_color));
                dotBg.setStroke(0, 0);
                dot.setBackground(dotBg);
                marker.addView(dot, new LinearLayout.LayoutParams(dp(context, 10), dp(context, 10)));
                milestoneRow.addView(marker, markerLp);

                LinearLayout content = new LinearLayout(context);
                content.setOrientation(LinearLayout.VERTICAL);
                TextView rowTitle = new TextView(context);
                // row[0] is the label and row[1] the value, in the pair order that
                // buildMilestoneRows produces.
                rowTitle.setText(row[0]);
                rowTitle.setTextSize(11);
                rowTitle.setTextColor(ContextCompat.getColor(context, R.color.text_secondary_muted));
                TextView rowText = new TextView(context);
                rowText.setText(row[1]);
                rowText.setTextSize(14);
                rowText.setTypeface(rowText.getTypeface(), android.graphics.Typeface.BOLD);
                rowText.setTextColor(ContextCompat.getColor(context, R.color.systemAccentColorprimary));
                content.addView(rowTitle);
                content.addView(rowText, createTopMarginParams(context, 4));
                milestoneRow.addView(content, new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

                timeline.addView(milestoneRow);
                // Spacers go only between rows, not after the last one. Each spacer has height 0
                // and a 4dp top margin, so three rows get two spacers and 8dp in total.
                if (i < rows.size() - 1) {
                    timeline.addView(new View(context), createSpacerParams(context, 4, 0));
                }
            }
            card.addView(timeline);
        }

        // A null suggestion becomes an empty string, and the box is left out whenever the trimmed
        // text is blank.
        String suggestion = milestone.milestoneSuggestion == null ? "" : milestone.milestoneSuggestion.trim();
        if (!com.blankj.utilcode.util.StringUtils.isTrimEmpty(suggestion)) {
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setBackgroundResource(R.drawable.teen1510_milestone_suggestion_bg);
            box.setPadding(dp(context, 16), dp(context, 12), dp(context, 16), dp(context, 12));

            TextView tip = new TextView(context);
            tip.setText(context.getString(R.string.teen1510_milestone_suggestion_title));
            tip.setTextSize(14);
            tip.setTypeface(tip.getTypeface(), android.graphics.Typeface.BOLD);
            tip.setTextColor(ContextCompat.getColor(context, R.color.ai_accent_purple));
            box.addView(tip);

            TextView body = new TextView(context);
            body.setText(suggestion);
            body.setTextSize(14);
            body.setTextColor(ContextCompat.getColor(context, R.color.ai_accent_purple));
            body.setLineSpacing(dp(context, 3), 1f);
            box.addView(body, createTopMarginParams(context, 5));
            card.addView(box, createTopMarginParams(context, 12));
        }
        return card;
    }

    /**
     * Gives a vertical layout a white background with 20dp rounded corners. Callers set their own
     * padding.
     */
    private static LinearLayout createCardLayout(Context context) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFFFFFF);
        bg.setCornerRadius(dp(context, 20));
        card.setBackground(bg);
        return card;
    }

    /**
     * Provides the shared 15sp bold accent-coloured heading used by the metrics, height and
     * milestone sections.
     */
    private static TextView createSectionTitle(Context context, String title) {
        TextView tv = new TextView(context);
        tv.setText(title);
        tv.setTextSize(15);
        tv.setTypeface(tv.getTypeface(), android.graphics.Typeface.BOLD);
        tv.setTextColor(ContextCompat.getColor(context, R.color.systemAccentColorprimary));
        return tv;
    }

    /**
     * Sets its own weighted params (width 0, weight 1) on the box. The summary row's plain addView
     * keeps them, which gives the equal-thirds split.
     */
    private static LinearLayout createSummaryItem(Context context, String value, String label) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
        box.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        TextView valueText = new TextView(context);
        valueText.setText(value);
        valueText.setTextSize(17);
        valueText.setTypeface(valueText.getTypeface(), android.graphics.Typeface.BOLD);
        valueText.setTextColor(ContextCompat.getColor(context, R.color.warning_color));
        valueText.setGravity(android.view.Gravity.CENTER);
        box.addView(valueText);

        TextView labelText = new TextView(context);
        labelText.setText(label);
        labelText.setTextSize(11);
        labelText.setTextColor(ContextCompat.getColor(context, R.color.text_secondary_muted));
        labelText.setGravity(android.view.Gravity.CENTER);
        box.addView(labelText, createTopMarginParams(context, 4));
        return box;
    }

    /**
     * Pairs an 8dp oval dot with a small label. The label's 16dp end margin spaces it from the
     * next legend item.
     */
    private static LinearLayout createLegendItem(Context context, int color, String text) {
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.setGravity(android.view.Gravity.CENTER_VERTICAL);

        View dot = new View(context);
        GradientDrawable dotBg = new GradientDrawable();
        dotBg.setShape(GradientDrawable.OVAL);
        dotBg.setColor(color);
        dot.setBackground(dotBg);
        item.addView(dot, new LinearLayout.LayoutParams(dp(context, 8), dp(context, 8)));

        TextView label = new TextView(context);
        label.setText(text);
        label.setTextSize(10);
        label.setTypeface(android.graphics.Typeface.create("sans-serif-medium", android.graphics.Typeface.NORMAL));
        label.setTextColor(ContextCompat.getColor(context, R.color.text_secondary_muted));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMarginStart(dp(context, 4));
        lp.setMarginEnd(dp(context, 16));
        item.addView(label, lp);
        return item;
    }

    /**
     * A max of 1000 gives 0.1% steps; for example, a ratio of 0.756 becomes progress 756. The
     * ratio is clamped to the 0..1 range again here.
     */
    private static ProgressBar createMetricBar(Context context, int color, float ratio) {
        ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setIndeterminate(false);
        bar.setMax(1000);
        bar.setProgress(Math.round(Math.max(0f, Math.min(1f, ratio)) * 1000f));
        bar.setProgressDrawable(createProgressDrawable(context, color));
        bar.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dp(context, 10)));
        bar.setPadding(0, 0, 0, 0);
        // Clearing both tint lists means no tint is applied over the custom drawable's own
        // colours.
        bar.setProgressBackgroundTintList(null);
        bar.setProgressTintList(null);
        return bar;
    }

    /**
     * A grey rounded background layer sits under a ClipDrawable of the coloured shape, clipped
     * horizontally from the start edge. The background and progress ids let ProgressBar find the
     * layer whose level follows the progress value.
     */
    private static LayerDrawable createProgressDrawable(Context context, int color) {
        float radius = dp(context, 4);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(radius);
        background.setColor(0xFFEBEBEB);
        GradientDrawable progress = new GradientDrawable();
        progress.setCornerRadius(radius);
        progress.setColor(color);
        android.graphics.drawable.ClipDrawable clip = new android.graphics.drawable.ClipDrawable(
                progress, android.view.Gravity.START, android.graphics.drawable.ClipDrawable.HORIZONTAL);
        LayerDrawable layer = new LayerDrawable(new android.graphics.drawable.Drawable[]{background, clip});
        layer.setId(0, android.R.id.background);
        layer.setId(1, android.R.id.progress);
        return layer;
    }

    /**
     * Maps an empty standard series to null, so the chart receives null both when the list is
     * missing and when it is empty.
     */
    private static List<TeenGrowthDevelopmentBean.TeenHeightProjectionPointBean> getStandardSeries(
            TeenGrowthDevelopmentBean.TeenHeightProjectionChartBean chart) {
        return chart.standardSeries == null || chart.standardSeries.isEmpty()
                ? null
                : chart.standardSeries;
    }

    /**
     * Null or non-positive values become a dash. Others are rounded to whole centimetres, for
     * example 162.6 becomes "163cm"; the fixed locale keeps the formatting the same on every
     * device.
     */
    private static String formatCm(@Nullable Double value) {
        if (value == null || value <= 0) {
            return "—";
        }
        return String.format(Locale.CHINA, "%.0fcm", value);
    }

    /**
     * A null value becomes a dash, but zero is shown, unlike in formatCm. Non-negative values get
     * a "+", and negatives keep their own minus: 5.26 becomes "+5.3cm", -1.04 becomes "-1.0cm" and
     * 0 becomes "+0.0cm".
     */
    private static String formatSignedCm(@Nullable Double value) {
        if (value == null) {
            return "—";
        }
        String sign = value >= 0 ? "+" : "";
        return sign + String.format(Locale.CHINA, "%.1f", value) + "cm";
    }

    /**
     * True when a milestone exists and at least one of its six fields is present. Strings that are
     * null or whitespace-only count as absent, while any non-null displayAge counts as present.
     */
    private static boolean hasMilestone(TeenGrowthDevelopmentBean data) {
        TeenGrowthDevelopmentBean.TeenDevelopmentMilestoneBean m = data.milestone;
        return m != null
                && (!com.blankj.utilcode.util.StringUtils.isTrimEmpty(m.currentStageName)
                || m.displayAge != null
                || !com.blankj.utilcode.util.StringUtils.isTrimEmpty(m.sleepRequirementText)
                || !com.blankj.utilcode.util.StringUtils.isTrimEmpty(m.keyFocus)
                || !com.blankj.utilcode.util.StringUtils.isTrimEmpty(m.nextStageHint)
                || !com.blankj.utilcode.util.StringUtils.isTrimEmpty(m.milestoneSuggestion));
    }

    /**
     * The threshold is strict: 69 is low, 70 is not, and a null headline or null score is never
     * low.
     */
    private static boolean isLowScore(@Nullable TeenGrowthDevelopmentBean.TeenGrowthHormoneHeadlineBean headline) {
        return headline != null && headline.score != null && headline.score < 70;
    }

    /**
     * A null score counts as 0 and a null maximum as 100. A maximum of zero or less returns 0 to
     * avoid dividing by it. For example, 45 of 60 gives 0.75, and 120 of 100 is clamped to 1.
     */
    private static float getScoreRatio(TeenGrowthDevelopmentBean.TeenCoreGrowthMetricBean metric) {
        int score = metric.score == null ? 0 : metric.score;
        int max = metric.scoreMax == null ? 100 : metric.scoreMax;
        if (max <= 0) {
            return 0f;
        }
        return Math.max(0f, Math.min(1f, (float) score / (float) max));
    }

    /**
     * When percentDisplay is TRUE, the score is shown as "score%" and the maximum is ignored; a
     * null percentDisplay counts as false. Otherwise the result looks like "45/60", or the score
     * alone when the maximum is zero or less.
     */
    private static String formatScore(TeenGrowthDevelopmentBean.TeenCoreGrowthMetricBean metric) {
        int score = metric.score == null ? 0 : metric.score;
        int max = metric.scoreMax == null ? 100 : metric.scoreMax;
        if (Boolean.TRUE.equals(metric.percentDisplay)) {
            return score + "%";
        }
        return max <= 0 ? String.valueOf(score) : score + "/" + max;
    }

    /**
     * Builds {label, value} pairs in a fixed order: stage, sleep, key focus, next stage. A null
     * milestone gives an empty list.
     */
    private static List<String[]> buildMilestoneRows(Context context, TeenGrowthDevelopmentBean.TeenDevelopmentMilestoneBean milestone) {
        List<String[]> rows = new ArrayList<>();
        if (milestone == null) {
            return rows;
        }
        String stage = milestone.currentStageName == null ? "" : milestone.currentStageName.trim();
        // The stage row appears when there is a stage name or an age. With only an age, the age
        // format resource is used, for example with "13". With both, the age-suffix resource is
        // appended to the trimmed stage name.
        if (!stage.isEmpty() || milestone.displayAge != null) {
            if (milestone.displayAge != null) {
                if (stage.isEmpty()) {
                    stage = context.getString(R.string.teen1510_stage_age_format, String.valueOf(milestone.displayAge));
                } else {
                    stage = stage + context.getString(R.string.teen1510_stage_age_suffix, String.valueOf(milestone.displayAge));
                }
            }
            rows.add(new String[]{context.getString(R.string.teen1510_current_stage), stage});
        }
        if (!com.blankj.utilcode.util.StringUtils.isTrimEmpty(milestone.sleepRequirementText)) {
            rows.add(new String[]{context.getString(R.string.teen1510_sleep_requirement), milestone.sleepRequirementText.trim()});
        }
        if (!com.blankj.utilcode.util.StringUtils.isTrimEmpty(milestone.keyFocus)) {
            rows.add(new String[]{context.getString(R.string.teen1510_key_development_focus), milestone.keyFocus.trim()});
        }
        if (!com.blankj.utilcode.util.StringUtils.isTrimEmpty(milestone.nextStageHint)) {
            rows.add(new String[]{context.getString(R.string.teen1510_next_stage), milestone.nextStageHint.trim()});
        }
        return rows;
    }

    /**
     * Returns full-width params with the given height and top margin. The milestone timeline uses
     * a height of 0, so only the margin creates the gap.
     */
    private static LinearLayout.LayoutParams createSpacerParams(Context context, int marginTopDp, int heightDp) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dp(context, heightDp));
        lp.topMargin = dp(context, marginTopDp);
        return lp;
    }

    /**
     * The parameter named dp does not hide the method dp, because Java keeps method and variable
     * names apart, so dp(context, dp) still calls the helper.
     */
    private static LinearLayout.LayoutParams createTopMarginParams(Context context, int dp) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(context, dp);
        return lp;
    }

    /**
     * Every size in this builder goes through this helper, so changing the conversion affects
     * every margin, padding, radius and height here.
     */
    private static int dp(Context context, int dp) {
        return Tools.dpToPx(context, dp);
    }
}
