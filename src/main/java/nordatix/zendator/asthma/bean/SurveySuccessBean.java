/*
 * The result of a finished questionnaire as plain data: a list of end pages, each with a
 * description, content and suggestion text.
 */
package nordatix.zendator.asthma.bean;

import java.util.List;

/**
 * Result pages of a finished questionnaire.
 */
public class SurveySuccessBean {

    /**
     * Null when unset, so callers check it before iterating; each entry is one page.
     */
    private List<ScoreEndPageBean> scoreEndPage;

    public List<ScoreEndPageBean> getScoreEndPage() {
        return scoreEndPage;
    }

    public void setScoreEndPage(List<ScoreEndPageBean> scoreEndPage) {
        this.scoreEndPage = scoreEndPage;
    }

    public static class ScoreEndPageBean {

        private String description;
        private String content;
        private String suggestion;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSuggestion() {
            return suggestion;
        }

        public void setSuggestion(String suggestion) {
            this.suggestion = suggestion;
        }
    }
}
