/*
 * Holds one horoscope card as plain fields: the period string, a name, a whole-number star rating,
 * and the lucky day, colour and number, plus grxz, all kept as strings.
 */
package nordatix.zendator.app.bean;

/**
 * The horoscope card of a report; time is a date range such as "2024.01.01-2024.01.07".
 */
public class HoroscopeBean {

    private String time;
    private String name;
    /**
     * An int, so the rating arrives as a whole number and defaults to 0 when absent.
     */
    private int summaryStar;
    private String luckyDay;
    private String grxz;
    private String luckyColor;
    /**
     * A String, so it is shown as sent rather than formatted as a number.
     */
    private String luckyNum;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSummaryStar() {
        return summaryStar;
    }

    public void setSummaryStar(int summaryStar) {
        this.summaryStar = summaryStar;
    }

    public String getLuckyDay() {
        return luckyDay;
    }

    public void setLuckyDay(String luckyDay) {
        this.luckyDay = luckyDay;
    }

    public String getGrxz() {
        return grxz;
    }

    public void setGrxz(String grxz) {
        this.grxz = grxz;
    }

    public String getLuckyColor() {
        return luckyColor;
    }

    public void setLuckyColor(String luckyColor) {
        this.luckyColor = luckyColor;
    }

    public String getLuckyNum() {
        return luckyNum;
    }

    public void setLuckyNum(String luckyNum) {
        this.luckyNum = luckyNum;
    }
}
