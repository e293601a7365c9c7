/*
 * Carries one health report as parsed from the server: the card's picture URL, title and text,
 * four durations in whole seconds, and six ScoreBean sub-scores. There is no logic; each private
 * field is reached only through its getter and setter.
 */
package nordatix.zendator.app.bean;

/**
 * A health report: the summary card, the sleep stage durations in seconds and the five sub-scores.
 */
public class HealthBean {

    private String url;
    private String title;
    private String content;
    /**
     * Whole seconds, so 5400 here means 90 minutes; an absent value stays 0.
     */
    private int shallowSeconds;
    private int clearSeconds;
    private int deeplySeconds;
    /**
     * Kept in seconds like the three fields above it.
     */
    private int offBedSeconds;
    /**
     * Each score field is null until the parser fills it, so readers must check it before use.
     */
    private ScoreBean healthScore;
    private ScoreBean smileScore;
    private ScoreBean heartRateScore;
    private ScoreBean breatheScore;
    private ScoreBean sleepScore;
    private ScoreBean concernScore;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getShallowSeconds() {
        return shallowSeconds;
    }

    public void setShallowSeconds(int shallowSeconds) {
        this.shallowSeconds = shallowSeconds;
    }

    public int getClearSeconds() {
        return clearSeconds;
    }

    public void setClearSeconds(int clearSeconds) {
        this.clearSeconds = clearSeconds;
    }

    public int getDeeplySeconds() {
        return deeplySeconds;
    }

    public void setDeeplySeconds(int deeplySeconds) {
        this.deeplySeconds = deeplySeconds;
    }

    public int getOffBedSeconds() {
        return offBedSeconds;
    }

    public void setOffBedSeconds(int offBedSeconds) {
        this.offBedSeconds = offBedSeconds;
    }

    public ScoreBean getHealthScore() {
        return healthScore;
    }

    public void setHealthScore(ScoreBean healthScore) {
        this.healthScore = healthScore;
    }

    public ScoreBean getSmileScore() {
        return smileScore;
    }

    public void setSmileScore(ScoreBean smileScore) {
        this.smileScore = smileScore;
    }

    public ScoreBean getHeartRateScore() {
        return heartRateScore;
    }

    public void setHeartRateScore(ScoreBean heartRateScore) {
        this.heartRateScore = heartRateScore;
    }

    public ScoreBean getBreatheScore() {
        return breatheScore;
    }

    public void setBreatheScore(ScoreBean breatheScore) {
        this.breatheScore = breatheScore;
    }

    public ScoreBean getSleepScore() {
        return sleepScore;
    }

    public void setSleepScore(ScoreBean sleepScore) {
        this.sleepScore = sleepScore;
    }

    public ScoreBean getConcernScore() {
        return concernScore;
    }

    public void setConcernScore(ScoreBean concernScore) {
        this.concernScore = concernScore;
    }

    /**
     * One score: its value and text as shown, code 1 for good, and the score drawn on the radar chart.
     */
    public static class ScoreBean {

        /**
         * value and text are strings shown as sent; code and score default to 0 when absent.
         */
        private String value;
        private String text;
        private int code;
        /**
         * A float, so fractional values such as 72.5 survive parsing.
         */
        private float score;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }
    }
}
