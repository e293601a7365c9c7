/*
 * Stores one record: name, title, birthday, consumer and device ids, a creation time and a day
 * count, plus sex and weignt as doubles, all behind unchecked accessors.
 */
package nordatix.zendator.app.bean;

public class ArchivesBean {

    /**
     * birthday and createTime are plain strings, and fileDays is stored separately, so nothing
     * recomputes fileDays from birthday when either one changes.
     */
    private String birthday;
    private String consumerId;
    private String createTime;
    private String deviceCode;
    private String deviceId;
    private int fileDays;
    private String id;
    private String name;
    /**
     * sex is a double, so an integer code stored here reads back as, say, 1.0, and comparing it
     * with an int relies on widening.
     */
    private double sex;
    private String title;
    /**
     * weignt is a double with no range check; a negative or NaN value is kept as given.
     */
    private double weignt;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getFileDays() {
        return fileDays;
    }

    public void setFileDays(int fileDays) {
        this.fileDays = fileDays;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getSex() {
        return sex;
    }

    public void setSex(double sex) {
        this.sex = sex;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getWeignt() {
        return weignt;
    }

    public void setWeignt(double weignt) {
        this.weignt = weignt;
    }
}
