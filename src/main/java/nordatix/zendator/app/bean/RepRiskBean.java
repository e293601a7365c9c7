/*
 * Carries one warning record with its device, merchant and audit fields, as plain values set and
 * read through matching accessors. No method validates or converts a field, or links one field to
 * another. Any meaning of the codes and levels therefore comes from the code that fills and reads
 * the bean.
 */
package nordatix.zendator.app.bean;

public class RepRiskBean {
    private String createBy;
    private String createTime;
    private String deviceCode;
    private String deviceId;
    private String deviceName;
    /**
     * The id is a String here, unlike the Long id in RepConfigBean, so compare it with equals
     * rather than as a number.
     */
    private String id;
    /**
     * isDeleted, merchantId, warnInfoCode and warnLevel are primitive ints. A record built without
     * them reads 0 rather than null, and that 0 cannot be told apart from a value that really was
     * 0.
     */
    private int isDeleted;
    private int merchantId;
    private String remark;
    private String updateBy;
    private String updateTime;
    private int warnInfoCode;
    private String warnInfoDetail;
    private int warnLevel;
    /**
     * The value is stored as given, and nothing checks that it is a well-formed address.
     */
    private String warnPicUrl;

    public String getCreateBy() {
        return createBy;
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

    public String getDeviceName() {
        return deviceName;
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

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getWarnInfoCode() {
        return warnInfoCode;
    }

    public String getWarnInfoDetail() {
        return warnInfoDetail;
    }

    public int getWarnLevel() {
        return warnLevel;
    }

    public String getWarnPicUrl() {
        return warnPicUrl;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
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

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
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

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWarnInfoCode(int warnInfoCode) {
        this.warnInfoCode = warnInfoCode;
    }

    public void setWarnInfoDetail(String warnInfoDetail) {
        this.warnInfoDetail = warnInfoDetail;
    }

    public void setWarnLevel(int warnLevel) {
        this.warnLevel = warnLevel;
    }

    public void setWarnPicUrl(String warnPicUrl) {
        this.warnPicUrl = warnPicUrl;
    }
}
