/*
 * Carries one activity reading as a plain mutable record: two text identifiers, three int counters
 * and a long time value, each with a bare getter and setter. The numeric fields start at zero, so
 * an unset reading cannot be told apart from a real zero.
 */
package nordatix.zendator.app.bean;

public class StepsBean {

    private String braceletFileId;
    private int calories;
    /**
     * Held as a long rather than an int, so values beyond about 2.1 billion fit without overflow.
     */
    private long datetime;
    private String deviceCode;
    private int distance;
    private int step;

    public String getBraceletFileId() {
        return braceletFileId;
    }

    public int getCalories() {
        return calories;
    }

    public long getDatetime() {
        return datetime;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public int getDistance() {
        return distance;
    }

    public int getStep() {
        return step;
    }

    public void setBraceletFileId(String braceletFileId) {
        this.braceletFileId = braceletFileId;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setDatetime(long datetime) {
        this.datetime = datetime;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setStep(int step) {
        this.step = step;
    }
}
