/*
 * Holds one record with text fields for the change note, birthday, current day and the head, tall
 * and weight readings, int counters, paired int start and end bounds, and a list of TextListBean
 * entries. Two sets of bounds are kept, one with a girl prefix and one without, and nothing here
 * picks which set applies. Every accessor only stores or returns its field, so the class checks no
 * range and computes nothing.
 */
package nordatix.zendator.app.bean;

import java.util.List;

public class BabyRemindBean {

    private String babyChange;
    /**
     * babySky, skyCount and weekCount are independent ints; nothing derives one from another, so
     * for example weekCount is not recomputed when skyCount changes.
     */
    private int babySky;
    private String birthday;
    private String currentDay;
    /**
     * Each Start and End pair is stored as two separate ints; nothing requires start to be no
     * greater than end, so headStart 40 with headEnd 35 is kept as is.
     */
    private int girlHeadEnd;
    private int girlHeadStart;
    private int girlTallEnd;
    private int girlTallStart;
    private int girlWeightEnd;
    private int girlWeightStart;
    /**
     * head, tall and weight are strings while their bounds are ints, so checking a reading against
     * headStart and headEnd needs a numeric conversion outside this class, and text that is not a
     * number cannot be compared directly.
     */
    private String head;
    private int headEnd;
    private int headStart;
    /**
     * The id here is an int, unlike the String ids in the other beans.
     */
    private int id;
    private int skyCount;
    private String tall;
    private int tallEnd;
    private int tallStart;
    /**
     * The list reference is stored as given and returned as is, so the caller and this bean share
     * one list and changes through either show in both; it stays null until set.
     */
    private List<TextListBean> textList;
    private int weekCount;
    private String weight;
    private int weightEnd;
    private int weightStart;

    public String getBabyChange() {
        return babyChange;
    }

    public int getBabySky() {
        return babySky;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCurrentDay() {
        return currentDay;
    }

    public int getGirlHeadEnd() {
        return girlHeadEnd;
    }

    public int getGirlHeadStart() {
        return girlHeadStart;
    }

    public int getGirlTallEnd() {
        return girlTallEnd;
    }

    public int getGirlTallStart() {
        return girlTallStart;
    }

    public int getGirlWeightEnd() {
        return girlWeightEnd;
    }

    public int getGirlWeightStart() {
        return girlWeightStart;
    }

    public String getHead() {
        return head;
    }

    public int getHeadEnd() {
        return headEnd;
    }

    public int getHeadStart() {
        return headStart;
    }

    public int getId() {
        return id;
    }

    public int getSkyCount() {
        return skyCount;
    }

    public String getTall() {
        return tall;
    }

    public int getTallEnd() {
        return tallEnd;
    }

    public int getTallStart() {
        return tallStart;
    }

    public List<TextListBean> getTextList() {
        return textList;
    }

    public int getWeekCount() {
        return weekCount;
    }

    public String getWeight() {
        return weight;
    }

    public int getWeightEnd() {
        return weightEnd;
    }

    public int getWeightStart() {
        return weightStart;
    }

    public void setBabyChange(String babyChange) {
        this.babyChange = babyChange;
    }

    public void setBabySky(int babySky) {
        this.babySky = babySky;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCurrentDay(String currentDay) {
        this.currentDay = currentDay;
    }

    public void setGirlHeadEnd(int girlHeadEnd) {
        this.girlHeadEnd = girlHeadEnd;
    }

    public void setGirlHeadStart(int girlHeadStart) {
        this.girlHeadStart = girlHeadStart;
    }

    public void setGirlTallEnd(int girlTallEnd) {
        this.girlTallEnd = girlTallEnd;
    }

    public void setGirlTallStart(int girlTallStart) {
        this.girlTallStart = girlTallStart;
    }

    public void setGirlWeightEnd(int girlWeightEnd) {
        this.girlWeightEnd = girlWeightEnd;
    }

    public void setGirlWeightStart(int girlWeightStart) {
        this.girlWeightStart = girlWeightStart;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setHeadEnd(int headEnd) {
        this.headEnd = headEnd;
    }

    public void setHeadStart(int headStart) {
        this.headStart = headStart;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSkyCount(int skyCount) {
        this.skyCount = skyCount;
    }

    public void setTall(String tall) {
        this.tall = tall;
    }

    public void setTallEnd(int tallEnd) {
        this.tallEnd = tallEnd;
    }

    public void setTallStart(int tallStart) {
        this.tallStart = tallStart;
    }

    public void setTextList(List<TextListBean> textList) {
        this.textList = textList;
    }

    public void setWeekCount(int weekCount) {
        this.weekCount = weekCount;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setWeightEnd(int weightEnd) {
        this.weightEnd = weightEnd;
    }

    public void setWeightStart(int weightStart) {
        this.weightStart = weightStart;
    }

    /**
     * Static, so an entry can be created on its own, without an enclosing BabyRemindBean instance.
     */
    public static class TextListBean {

        private int id;
        /**
         * remindId and sort are plain ints; nothing here checks that remindId matches the owning
         * BabyRemindBean id or orders the list by sort.
         */
        private int remindId;
        private int sort;
        private String text;
        private String topic;

        public int getId() {
            return id;
        }

        public int getRemindId() {
            return remindId;
        }

        public int getSort() {
            return sort;
        }

        public String getText() {
            return text;
        }

        public String getTopic() {
            return topic;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRemindId(int remindId) {
            this.remindId = remindId;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }
    }
}
