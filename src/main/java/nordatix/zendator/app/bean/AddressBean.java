/*
 * Carries one address entry as independent fields with getters and setters and no validation or
 * derived values, so every field stays null or 0 until set, and callers decide how the pieces
 * combine. Neither equals nor hashCode is overridden, so two instances with identical contents are
 * still unequal under equals.
 */
package nordatix.zendator.app.bean;

public class AddressBean {

    private String areaDesc;
    private String areaId;
    private String consumerId;
    private String detailAddress;
    private String id;
    /**
     * An int rather than a boolean, so any integer is accepted; nothing here limits it to
     * particular values.
     */
    private int isDefault;
    private String phoneNumber;
    private String username;

    public String getAreaDesc() {
        return areaDesc;
    }

    public void setAreaDesc(String areaDesc) {
        this.areaDesc = areaDesc;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
