/*
 * Holds one shared user's entry for a device, with a display text for the rights and a title type,
 * as plain values behind matching accessors.
 */
package nordatix.zendator.app.bean;

// 共享用户权限
public class ShareList {

    private String deviceCode;
    /**
     * This is held as ready-made text, and nothing here derives it from rights flags.
     */
    private String rightsDesc;
    private String shareConsumerId;
    private String shareConsumerName;
    /**
     * This is a boxed Integer, so it stays null until set. Unboxing getTitleType() into an int
     * before then throws NullPointerException.
     */
    private Integer titleType;

    public Integer getTitleType() {
        return titleType;
    }

    public void setTitleType(Integer titleType) {
        this.titleType = titleType;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getRightsDesc() {
        return rightsDesc;
    }

    public String getShareConsumerId() {
        return shareConsumerId;
    }

    public String getShareConsumerName() {
        return shareConsumerName;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setRightsDesc(String rightsDesc) {
        this.rightsDesc = rightsDesc;
    }

    public void setShareConsumerId(String shareConsumerId) {
        this.shareConsumerId = shareConsumerId;
    }

    public void setShareConsumerName(String shareConsumerName) {
        this.shareConsumerName = shareConsumerName;
    }
}
