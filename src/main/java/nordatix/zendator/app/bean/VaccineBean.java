/*
 * Holds one person's schedule data in three levels: the outer bean with age, birthday, name and
 * reminder settings; a list of ResultBean groups, each labelled by monthOld; and inside each group
 * a list of MonthOldResultBean entries. Every accessor only reads or assigns a field; nothing
 * sorts the groups, links entries back to their group, or derives age from birthday. A reader
 * walking the tree must null-check result and each monthOldResult, since lists start as null
 * rather than empty.
 */
package nordatix.zendator.app.bean;

import java.util.List;

public class VaccineBean {

    /**
     * Set separately from birthday; the two are never reconciled here, so one can disagree with
     * the other.
     */
    private int age;
    private int beforeDay;
    private String birthday;
    private String exactTime;
    private String name;
    /**
     * An int, not a boolean; which values count as on or off is decided by the caller.
     */
    private int openRemind;
    /**
     * The getter returns this list itself, not a copy, so edits through it change the bean.
     */
    private List<ResultBean> result;
    private int sex;

    public int getAge() {
        return age;
    }

    public int getBeforeDay() {
        return beforeDay;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getExactTime() {
        return exactTime;
    }

    public String getName() {
        return name;
    }

    public int getOpenRemind() {
        return openRemind;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public int getSex() {
        return sex;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setBeforeDay(int beforeDay) {
        this.beforeDay = beforeDay;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setExactTime(String exactTime) {
        this.exactTime = exactTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenRemind(int openRemind) {
        this.openRemind = openRemind;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Static nested, so groups can be created and held without an outer VaccineBean.
     */
    public static class ResultBean {

        /**
         * Because the field already starts with is, its getter is isIsAtCurrentMonthOld; under
         * JavaBean rules both that getter and setIsAtCurrentMonthOld reduce to the property
         * isAtCurrentMonthOld and so pair up, while a getter named isAtCurrentMonthOld would
         * reduce to atCurrentMonthOld and break the pairing.
         */
        private boolean isAtCurrentMonthOld;
        private String monthOld;
        private List<MonthOldResultBean> monthOldResult;

        public boolean isIsAtCurrentMonthOld() {
            return isAtCurrentMonthOld;
        }

        public String getMonthOld() {
            return monthOld;
        }

        public List<MonthOldResultBean> getMonthOldResult() {
            return monthOldResult;
        }

        public void setIsAtCurrentMonthOld(boolean isAtCurrentMonthOld) {
            this.isAtCurrentMonthOld = isAtCurrentMonthOld;
        }

        public void setMonthOld(String monthOld) {
            this.monthOld = monthOld;
        }

        public void setMonthOldResult(List<MonthOldResultBean> monthOldResult) {
            this.monthOldResult = monthOldResult;
        }

        /**
         * Nested two levels deep; outside code names it as
         * VaccineBean.ResultBean.MonthOldResultBean.
         */
        public static class MonthOldResultBean {

            private String actualTime;
            private String briefIntroduction;
            private String id;
            private int inoculantsNode;
            private int inoculantsNum;
            /**
             * Held as an int flag rather than a boolean.
             */
            private int isFree;
            /**
             * Numerator and denominator are separate ints with no check between them and both
             * start at zero, so a caller dividing them must first test for a zero denominator,
             * since int division by zero throws ArithmeticException; with 1 and 3 the int quotient
             * is 0, so a percentage needs floating-point division, giving about 33.3.
             */
            private int needleCountDenominator;
            private int needleCountNumerator;
            private String recommendedTime;
            private String remark;
            private String vaccineName;

            public String getActualTime() {
                return actualTime;
            }

            public String getBriefIntroduction() {
                return briefIntroduction;
            }

            public String getId() {
                return id;
            }

            public int getInoculantsNode() {
                return inoculantsNode;
            }

            public int getInoculantsNum() {
                return inoculantsNum;
            }

            public int getIsFree() {
                return isFree;
            }

            public int getNeedleCountDenominator() {
                return needleCountDenominator;
            }

            public int getNeedleCountNumerator() {
                return needleCountNumerator;
            }

            public String getRecommendedTime() {
                return recommendedTime;
            }

            public String getRemark() {
                return remark;
            }

            public String getVaccineName() {
                return vaccineName;
            }

            public void setActualTime(String actualTime) {
                this.actualTime = actualTime;
            }

            public void setBriefIntroduction(String briefIntroduction) {
                this.briefIntroduction = briefIntroduction;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setInoculantsNode(int inoculantsNode) {
                this.inoculantsNode = inoculantsNode;
            }

            public void setInoculantsNum(int inoculantsNum) {
                this.inoculantsNum = inoculantsNum;
            }

            public void setIsFree(int isFree) {
                this.isFree = isFree;
            }

            public void setNeedleCountDenominator(int needleCountDenominator) {
                this.needleCountDenominator = needleCountDenominator;
            }

            public void setNeedleCountNumerator(int needleCountNumerator) {
                this.needleCountNumerator = needleCountNumerator;
            }

            public void setRecommendedTime(String recommendedTime) {
                this.recommendedTime = recommendedTime;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setVaccineName(String vaccineName) {
                this.vaccineName = vaccineName;
            }
        }
    }
}
