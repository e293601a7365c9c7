/*
 * Holds report state for one date together with its week and month, as plain values behind
 * matching accessors with no logic of their own.
 */
package nordatix.zendator.app.bean;

public class RepStateBean {
    /**
     * The four int state and count fields default to 0 when not set, which is the same as an
     * explicit 0.
     */
    private int babyState;
    private int dailyCount;
    private int dailyState;
    private String month;
    private int readState;
    /**
     * The date fields are unparsed Strings. Nothing checks their format, or that weekStartDate
     * falls before weekEndDate.
     */
    private String repDate;
    private String weekEndDate;
    private String weekStartDate;

    public int getBabyState() {
        return babyState;
    }

    public int getDailyCount() {
        return dailyCount;
    }

    public int getDailyState() {
        return dailyState;
    }

    public String getMonth() {
        return month;
    }

    public int getReadState() {
        return readState;
    }

    public String getRepDate() {
        return repDate;
    }

    public String getWeekEndDate() {
        return weekEndDate;
    }

    public String getWeekStartDate() {
        return weekStartDate;
    }

    public void setBabyState(int babyState) {
        this.babyState = babyState;
    }

    public void setDailyCount(int dailyCount) {
        this.dailyCount = dailyCount;
    }

    public void setDailyState(int dailyState) {
        this.dailyState = dailyState;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public void setRepDate(String repDate) {
        this.repDate = repDate;
    }

    public void setWeekEndDate(String weekEndDate) {
        this.weekEndDate = weekEndDate;
    }

    public void setWeekStartDate(String weekStartDate) {
        this.weekStartDate = weekStartDate;
    }
}
