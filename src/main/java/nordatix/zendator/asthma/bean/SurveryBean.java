/*
 * A questionnaire as nested plain data: the survey holds its questions and each question holds its
 * options. Each option also carries a selected flag, so answer state lives on the beans
 * themselves. questionCount is stored on its own and not derived from questionList, so the two can
 * differ.
 */
package nordatix.zendator.asthma.bean;

import java.util.List;

/**
 * A questionnaire and its questions.
 */
public class SurveryBean {

    private String userFillingUuid;
    private int questionCount;
    /**
     * Null when unset, so callers must check it before iterating.
     */
    private List<QuestionListBean> questionList;

    public String getUserFillingUuid() {
        return userFillingUuid;
    }

    public void setUserFillingUuid(String userFillingUuid) {
        this.userFillingUuid = userFillingUuid;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionListBean> questionList) {
        this.questionList = questionList;
    }

    public static class QuestionListBean {

        private String id;
        private String description;
        /**
         * Also null when unset; each question owns its own option beans.
         */
        private List<OptionListBean> optionList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<OptionListBean> getOptionList() {
            return optionList;
        }

        public void setOptionList(List<OptionListBean> optionList) {
            this.optionList = optionList;
        }
        public static class OptionListBean {

            private String id;
            private String description;
            /**
             * False by default and changed only through setSelected. Nothing here clears the other
             * options, so any single-choice rule is left to callers.
             */
            private boolean selected;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
