/*
 * Holds one record as independent fields: left and right airBag states, a left/right selection,
 * bed pattern, duration and dynamics ints, consumer and device identifiers, and text timestamps.
 * Every accessor only stores or returns its field, so the class enforces no ranges, keeps no field
 * in step with another and leaves every value at null or 0 until set. Instances are not
 * synchronized and do not override equals.
 */
package nordatix.zendator.app.bean;

public class AlarmClockBean {

    /**
     * The two airBag states are separate ints; setting one never changes the other or
     * selectLeftRight.
     */
    private int airBagLeftState;
    private int airBagRightState;
    /**
     * alarmClock and timeDisplay are both kept as raw strings; neither is parsed or derived from
     * the other here, so they can disagree.
     */
    private String alarmClock;
    private int alarmClockExist;
    private int bedPattern;
    private String consumerId;
    /**
     * Both timestamps are plain strings; nothing here parses them or checks that updateTime comes
     * after createTime.
     */
    private String createTime;
    private String deviceCode;
    private String deviceId;
    private int duration;
    private int dynamics;
    private String id;
    private int isDeleted;
    /**
     * Unlike the String ids, merchantId is an int, so it holds at most 2147483647 and keeps no
     * leading zeros; a text id such as "007" would read back as 7 once converted.
     */
    private int merchantId;
    private String remark;
    private int selectLeftRight;
    private String timeDisplay;
    private String updateTime;

    public int getAirBagLeftState() {
        return airBagLeftState;
    }

    public int getAirBagRightState() {
        return airBagRightState;
    }

    public String getAlarmClock() {
        return alarmClock;
    }

    public int getAlarmClockExist() {
        return alarmClockExist;
    }

    public int getBedPattern() {
        return bedPattern;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getDuration() {
        return duration;
    }

    public int getDynamics() {
        return dynamics;
    }

    public String getId() {
        return id;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public String getRemark() {
        return remark;
    }

    public int getSelectLeftRight() {
        return selectLeftRight;
    }

    public String getTimeDisplay() {
        return timeDisplay;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAirBagLeftState(int airBagLeftState) {
        this.airBagLeftState = airBagLeftState;
    }

    public void setAirBagRightState(int airBagRightState) {
        this.airBagRightState = airBagRightState;
    }

    public void setAlarmClock(String alarmClock) {
        this.alarmClock = alarmClock;
    }

    public void setAlarmClockExist(int alarmClockExist) {
        this.alarmClockExist = alarmClockExist;
    }

    public void setBedPattern(int bedPattern) {
        this.bedPattern = bedPattern;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDynamics(int dynamics) {
        this.dynamics = dynamics;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSelectLeftRight(int selectLeftRight) {
        this.selectLeftRight = selectLeftRight;
    }

    public void setTimeDisplay(String timeDisplay) {
        this.timeDisplay = timeDisplay;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
