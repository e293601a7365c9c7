/*
 * Holds one device's leave-bed warning settings: a status flag, a start and an end time kept as
 * strings, and a duration in minutes.
 */
package nordatix.zendator.app.bean;

/**
 * Leave-bed warning settings of a device; status 1 is on.
 */
public class LeaveBedConfigBean {

    /**
     * Defaults to 0 when absent, which is not the on value.
     */
    private int status;
    private String timeStart;
    private String timeEnd;
    /**
     * Whole minutes; defaults to 0 when the field is missing.
     */
    private int durationMinutes;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public int getDurationMinutes() {
        return durationMinutes;
    }

    public void setDurationMinutes(int durationMinutes) {
        this.durationMinutes = durationMinutes;
    }
}
