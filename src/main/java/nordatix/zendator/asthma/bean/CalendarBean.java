/*
 * Holds one calendar cell: the day number as text, a week-day label, and whether the cell is
 * today.
 */
package nordatix.zendator.asthma.bean;

public class CalendarBean {
    private String calendarNum;
    private String chineseWeek;
    /**
     * Defaults to false, so only cells explicitly set are marked as today.
     */
    private boolean nowDate;

    public String getCalendarNum() {
        return calendarNum;
    }

    public void setCalendarNum(String calendarNum) {
        this.calendarNum = calendarNum;
    }

    public String getChineseWeek() {
        return chineseWeek;
    }

    public void setChineseWeek(String chineseWeek) {
        this.chineseWeek = chineseWeek;
    }

    public boolean isNowDate() {
        return nowDate;
    }

    public void setNowDate(boolean nowDate) {
        this.nowDate = nowDate;
    }
}
