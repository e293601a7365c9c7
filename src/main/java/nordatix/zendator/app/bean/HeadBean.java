/*
 * Collects a person's profile values (birthday, height, weignt, name, image) together with device
 * and status values (device code, id and type, online state, versions) in one mutable record.
 * Every value passes unchanged through a getter and setter with no validation, and most are
 * Strings, height and weignt included, so numeric use needs parsing by the reader.
 */
package nordatix.zendator.app.bean;

public class HeadBean {

    private String birthday;
    private String calendar;
    private int codeSource;
    private String consumerId;
    private String deviceCode;
    private String deviceId;
    /**
     * deviceType is a String here while DeviceInfo keeps it as an int, so moving the value between
     * the two classes needs an explicit conversion.
     */
    private String deviceType;
    /**
     * existFlag is a boolean that starts false, so an object whose setter never ran reports false.
     */
    private boolean existFlag;
    private String feedGuide;
    private String fileDaysDesc;
    private String fileId;
    private String height;
    private String imageUrl;
    /**
     * isConsumer is reachable through four accessors: isConsumer() and isIsConsumer() both read
     * it, and setConsumer(boolean) and setIsConsumer(boolean) both write it, so tools using either
     * naming convention see the same value.
     */
    private boolean isConsumer;
    private String isOnline;
    private String name;
    /**
     * newVersion and softVersion are both kept as text; no comparison between them is made here.
     */
    private String newVersion;
    private String softVersion;
    private String title;
    private String weignt;
    private boolean playSongIsUpdate;

    public String getBirthday() {
        return birthday;
    }

    public String getCalendar() {
        return calendar;
    }

    public int getCodeSource() {
        return codeSource;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getFeedGuide() {
        return feedGuide;
    }

    public String getFileDaysDesc() {
        return fileDaysDesc;
    }

    public String getFileId() {
        return fileId;
    }

    public String getHeight() {
        return height;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public String getName() {
        return name;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getSoftVersion() {
        return softVersion;
    }

    public String getTitle() {
        return title;
    }

    public String getWeignt() {
        return weignt;
    }

    /**
     * Returns the same value as isIsConsumer; JavaBeans naming maps this with setConsumer to a
     * property called consumer.
     */
    public boolean isConsumer() {
        return isConsumer;
    }

    public boolean isExistFlag() {
        return existFlag;
    }

    /**
     * Second reader of isConsumer, matching setIsConsumer below under the property name
     * isConsumer.
     */
    public boolean isIsConsumer() {
        return isConsumer;
    }

    public boolean isPlaySongIsUpdate() {
        return playSongIsUpdate;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public void setCodeSource(int codeSource) {
        this.codeSource = codeSource;
    }

    /**
     * Assigns without this. because the parameter name consumer differs from the field name
     * isConsumer.
     */
    public void setConsumer(boolean consumer) {
        isConsumer = consumer;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setExistFlag(boolean existFlag) {
        this.existFlag = existFlag;
    }

    public void setFeedGuide(String feedGuide) {
        this.feedGuide = feedGuide;
    }

    public void setFileDaysDesc(String fileDaysDesc) {
        this.fileDaysDesc = fileDaysDesc;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsConsumer(boolean isConsumer) {
        this.isConsumer = isConsumer;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public void setPlaySongIsUpdate(boolean playSongIsUpdate) {
        this.playSongIsUpdate = playSongIsUpdate;
    }

    public void setSoftVersion(String softVersion) {
        this.softVersion = softVersion;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWeignt(String weignt) {
        this.weignt = weignt;
    }
}
