/*
 * Holds one logged leave-bed warning for a device, with its three times kept as the strings the
 * server sends.
 */
package nordatix.zendator.app.bean;

/**
 * One leave-bed warning.
 */
public class LeaveBedWarnLogBean {

    private String deviceCode;
    /**
     * An Integer rather than an int, so a missing duration reads as null and callers must check it
     * before unboxing.
     */
    private Integer durationMinutes;
    private String createTime;
    /**
     * triggerAt and leaveAt are separate strings next to createTime; none of them is parsed here.
     */
    private String triggerAt;
    private String leaveAt;

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public Integer getDurationMinutes() {
        return durationMinutes;
    }

    public void setDurationMinutes(Integer durationMinutes) {
        this.durationMinutes = durationMinutes;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTriggerAt() {
        return triggerAt;
    }

    public void setTriggerAt(String triggerAt) {
        this.triggerAt = triggerAt;
    }

    public String getLeaveAt() {
        return leaveAt;
    }

    public void setLeaveAt(String leaveAt) {
        this.leaveAt = leaveAt;
    }
}
