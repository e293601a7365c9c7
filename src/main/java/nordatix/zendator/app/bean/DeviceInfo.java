/*
 * Holds the state of one device as a mutable record, each field read through a getter and replaced
 * through a setter, with no validation, parsing or derived values anywhere in the class. Readings,
 * switches, versions and room data are kept as Strings and only a few values as int or boolean, so
 * any interpretation happens in the code that reads them. Every field starts at the Java default
 * (null, 0 or false) until its setter runs, and there is no constructor logic, so callers may set
 * fields in any order.
 */
package nordatix.zendator.app.bean;

import java.io.Serializable;

/**
 * Implements Serializable with no explicit serialVersionUID, so Java computes one from the class
 * shape; adding, removing or retyping members changes that value and makes instances serialized
 * earlier fail to read back. Every field is a String, int or boolean, all of which serialize by
 * default.
 */
public class DeviceInfo implements Serializable {
    private boolean bindFileFlag;
    private String bindTime;
    private String braceletFileId;
    private String consumerUserId;
    private String deviceCode;
    private int deviceType;
    private String fileId;
    private String id;
    /**
     * Online status is held as text rather than a boolean; the class never checks its content, so
     * readers decide what each value means.
     */
    private String isOnline;
    /**
     * bodyMotion, breath, heart and temp keep readings as Strings exactly as set, with no unit or
     * numeric conversion, so arithmetic on them needs a parse by the caller that can fail on null
     * or non-numeric text.
     */
    private String bodyMotion;
    private String breath;
    private String heart;
    private String temp;
    /**
     * repDate is kept as text; no date format is parsed or enforced here.
     */
    private String repDate;
    /**
     * state and deviceType are ints with no range check, so any value, negatives included, is
     * stored as given.
     */
    private int state;
    private String relationConsumerCount;
    private String relationType;
    private String asthmaUrl;
    /**
     * An int whose meaning is not decoded here; it is 0 when never set, which readers cannot tell
     * apart from an explicit 0.
     */
    private int deviceWifiAndFourNetwork;
    private String babyDesc;
    private String deviceName;
    private String newVersion;
    private String softVersion;
    private String bedRegion;
    private String roomRegion;
    /**
     * Named isUpdate but exposed as isUpdate() and setUpdate(boolean), so tools following
     * JavaBeans accessor naming see a property called update, while tools reading fields directly
     * see isUpdate.
     */
    private boolean isUpdate;
    private String upgradeStatus;
    private String selectLeftRight;
    private String roomCode;
    private String roomId;
    /**
     * Each warn*Switch field is a String kept exactly as set; the class holds no on/off rule for
     * them.
     */
    private String warnBreathSwitch;
    private String warnCrySwitch;
    private String warnFaceSwitch;
    private String warnHeartSwitch;
    private String warnRole;
    private String humidity;
    private String isOnbed;
    private String simple;
    private boolean playSongIsUpdate;
    private boolean selectedState;
    private String belongType;

    public String getAsthmaUrl() {
        return asthmaUrl;
    }

    public String getBabyDesc() {
        return babyDesc;
    }

    public String getBedRegion() {
        return bedRegion;
    }

    public String getBelongType() {
        return belongType;
    }

    /**
     * getBindFileFlag and isBindFileFlag both return the same bindFileFlag field, so they can
     * never disagree; removing either one breaks any caller that uses it.
     */
    public boolean getBindFileFlag() {
        return bindFileFlag;
    }

    public String getBindTime() {
        return bindTime;
    }

    public String getBodyMotion() {
        return bodyMotion;
    }

    public String getBraceletFileId() {
        return braceletFileId;
    }

    public String getBreath() {
        return breath;
    }

    public String getConsumerUserId() {
        return consumerUserId;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getDeviceWifiAndFourNetwork() {
        return deviceWifiAndFourNetwork;
    }

    public String getFileId() {
        return fileId;
    }

    public String getHeart() {
        return heart;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored text unchanged, or null if setIsOnbed never ran.
     */
    public String getIsOnbed() {
        return isOnbed;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getRelationConsumerCount() {
        return relationConsumerCount;
    }

    public String getRelationType() {
        return relationType;
    }

    public String getRepDate() {
        return repDate;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomRegion() {
        return roomRegion;
    }

    public String getSelectLeftRight() {
        return selectLeftRight;
    }

    public String getSimple() {
        return simple;
    }

    public String getSoftVersion() {
        return softVersion;
    }

    public int getState() {
        return state;
    }

    public String getTemp() {
        return temp;
    }

    public String getUpgradeStatus() {
        return upgradeStatus;
    }

    public String getWarnBreathSwitch() {
        return warnBreathSwitch;
    }

    public String getWarnCrySwitch() {
        return warnCrySwitch;
    }

    public String getWarnFaceSwitch() {
        return warnFaceSwitch;
    }

    public String getWarnHeartSwitch() {
        return warnHeartSwitch;
    }

    public String getWarnRole() {
        return warnRole;
    }

    /**
     * Second reader of bindFileFlag, kept alongside getBindFileFlag.
     */
    public boolean isBindFileFlag() {
        return bindFileFlag;
    }

    public boolean isPlaySongIsUpdate() {
        return playSongIsUpdate;
    }

    public boolean isSelectedState() {
        return selectedState;
    }

    /**
     * Reads the isUpdate field; its writer is setUpdate below, not a setIsUpdate.
     */
    public boolean isUpdate() {
        return isUpdate;
    }

    public void setAsthmaUrl(String asthmaUrl) {
        this.asthmaUrl = asthmaUrl;
    }

    public void setBabyDesc(String babyDesc) {
        this.babyDesc = babyDesc;
    }

    public void setBedRegion(String bedRegion) {
        this.bedRegion = bedRegion;
    }

    public void setBelongType(String belongType) {
        this.belongType = belongType;
    }

    public void setBindFileFlag(boolean bindFileFlag) {
        this.bindFileFlag = bindFileFlag;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public void setBodyMotion(String bodyMotion) {
        this.bodyMotion = bodyMotion;
    }

    public void setBraceletFileId(String braceletFileId) {
        this.braceletFileId = braceletFileId;
    }

    public void setBreath(String breath) {
        this.breath = breath;
    }

    public void setConsumerUserId(String consumerUserId) {
        this.consumerUserId = consumerUserId;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceWifiAndFourNetwork(int deviceWifiAndFourNetwork) {
        this.deviceWifiAndFourNetwork = deviceWifiAndFourNetwork;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setHeart(String heart) {
        this.heart = heart;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsOnbed(String isOnbed) {
        this.isOnbed = isOnbed;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public void setPlaySongIsUpdate(boolean playSongIsUpdate) {
        this.playSongIsUpdate = playSongIsUpdate;
    }

    public void setRelationConsumerCount(String relationConsumerCount) {
        this.relationConsumerCount = relationConsumerCount;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    public void setRepDate(String repDate) {
        this.repDate = repDate;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomRegion(String roomRegion) {
        this.roomRegion = roomRegion;
    }

    public void setSelectLeftRight(String selectLeftRight) {
        this.selectLeftRight = selectLeftRight;
    }

    public void setSelectedState(boolean selectedState) {
        this.selectedState = selectedState;
    }

    public void setSimple(String simple) {
        this.simple = simple;
    }

    public void setSoftVersion(String softVersion) {
        this.softVersion = softVersion;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    /**
     * Assigns without this. because the parameter name update differs from the field name
     * isUpdate.
     */
    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public void setUpgradeStatus(String upgradeStatus) {
        this.upgradeStatus = upgradeStatus;
    }

    public void setWarnBreathSwitch(String warnBreathSwitch) {
        this.warnBreathSwitch = warnBreathSwitch;
    }

    public void setWarnCrySwitch(String warnCrySwitch) {
        this.warnCrySwitch = warnCrySwitch;
    }

    public void setWarnFaceSwitch(String warnFaceSwitch) {
        this.warnFaceSwitch = warnFaceSwitch;
    }

    public void setWarnHeartSwitch(String warnHeartSwitch) {
        this.warnHeartSwitch = warnHeartSwitch;
    }

    public void setWarnRole(String warnRole) {
        this.warnRole = warnRole;
    }
}
