/*
 * Holds one device's configuration as a mix of strings and ints, read and written through plain
 * getters and setters with no validation, parsing or defaults beyond Java's own. It implements
 * Serializable, and every field is a String or an int, so a whole instance can be written with
 * Java serialization. A field never set reads as null for strings and 0 for ints.
 */
package nordatix.zendator.app.bean;

import java.io.Serializable;

public class DeviceConfBean implements Serializable {

    /**
     * Held as a single string, unlike the screen rest time, which uses separate start and end
     * fields, so any range inside it is parsed by callers.
     */
    private String aiVoiceNotDisturbTime;
    /**
     * Light and notice settings for each event come in pairs of strings, each set on its own, so
     * changing one does not touch its partner.
     */
    private String breatheLight;
    private String breatheNotice;
    private String cryLight;
    private String cryNotice;
    /**
     * The three cache fields are ints that read 0 until set; nothing here bounds them, so negative
     * values are stored as given.
     */
    private int deviceCardCache;
    /**
     * deviceCode and deviceId are separate strings, and nothing here keeps them consistent with
     * each other.
     */
    private String deviceCode;
    private int deviceFourCache;
    private String deviceId;
    /**
     * An int, so callers branch on its number; the values it may take are not defined in this
     * class.
     */
    private int deviceType;
    private int deviceVideoCache;
    /**
     * Kept as free text; no command format is checked here.
     */
    private String doubleClickCommand;
    private String faceCoverLight;
    private String faceCoverNotice;
    private String heartRateLight;
    private String heartRateNotice;
    private String lightConf;
    /**
     * A String, so any numeric use needs parsing first, and Integer.parseInt throws on null.
     */
    private String motorLiftingRate;
    /**
     * The only int among the display settings; screenDisplaySwitch beside it is a string.
     */
    private int rgbStatus;
    private String screenDisplaySwitch;
    /**
     * End is declared before start, but the two are independent strings. Nothing here checks that
     * start comes before end, so a window whose end is earlier than its start is stored as
     * written.
     */
    private String screenRestTimeEnd;
    private String screenRestTimeStart;

    public String getAiVoiceNotDisturbTime() {
        return aiVoiceNotDisturbTime;
    }

    public String getBreatheLight() {
        return breatheLight;
    }

    public String getBreatheNotice() {
        return breatheNotice;
    }

    public String getCryLight() {
        return cryLight;
    }

    public String getCryNotice() {
        return cryNotice;
    }

    public int getDeviceCardCache() {
        return deviceCardCache;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public int getDeviceFourCache() {
        return deviceFourCache;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getDeviceVideoCache() {
        return deviceVideoCache;
    }

    public String getDoubleClickCommand() {
        return doubleClickCommand;
    }

    public String getFaceCoverLight() {
        return faceCoverLight;
    }

    public String getFaceCoverNotice() {
        return faceCoverNotice;
    }

    public String getHeartRateLight() {
        return heartRateLight;
    }

    public String getHeartRateNotice() {
        return heartRateNotice;
    }

    public String getLightConf() {
        return lightConf;
    }

    public String getMotorLiftingRate() {
        return motorLiftingRate;
    }

    public int getRgbStatus() {
        return rgbStatus;
    }

    public String getScreenDisplaySwitch() {
        return screenDisplaySwitch;
    }

    public String getScreenRestTimeEnd() {
        return screenRestTimeEnd;
    }

    public String getScreenRestTimeStart() {
        return screenRestTimeStart;
    }

    public void setAiVoiceNotDisturbTime(String aiVoiceNotDisturbTime) {
        this.aiVoiceNotDisturbTime = aiVoiceNotDisturbTime;
    }

    public void setBreatheLight(String breatheLight) {
        this.breatheLight = breatheLight;
    }

    public void setBreatheNotice(String breatheNotice) {
        this.breatheNotice = breatheNotice;
    }

    public void setCryLight(String cryLight) {
        this.cryLight = cryLight;
    }

    public void setCryNotice(String cryNotice) {
        this.cryNotice = cryNotice;
    }

    public void setDeviceCardCache(int deviceCardCache) {
        this.deviceCardCache = deviceCardCache;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setDeviceFourCache(int deviceFourCache) {
        this.deviceFourCache = deviceFourCache;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceVideoCache(int deviceVideoCache) {
        this.deviceVideoCache = deviceVideoCache;
    }

    public void setDoubleClickCommand(String doubleClickCommand) {
        this.doubleClickCommand = doubleClickCommand;
    }

    public void setFaceCoverLight(String faceCoverLight) {
        this.faceCoverLight = faceCoverLight;
    }

    public void setFaceCoverNotice(String faceCoverNotice) {
        this.faceCoverNotice = faceCoverNotice;
    }

    public void setHeartRateLight(String heartRateLight) {
        this.heartRateLight = heartRateLight;
    }

    public void setHeartRateNotice(String heartRateNotice) {
        this.heartRateNotice = heartRateNotice;
    }

    public void setLightConf(String lightConf) {
        this.lightConf = lightConf;
    }

    public void setMotorLiftingRate(String motorLiftingRate) {
        this.motorLiftingRate = motorLiftingRate;
    }

    public void setRgbStatus(int rgbStatus) {
        this.rgbStatus = rgbStatus;
    }

    public void setScreenDisplaySwitch(String screenDisplaySwitch) {
        this.screenDisplaySwitch = screenDisplaySwitch;
    }

    public void setScreenRestTimeEnd(String screenRestTimeEnd) {
        this.screenRestTimeEnd = screenRestTimeEnd;
    }

    public void setScreenRestTimeStart(String screenRestTimeStart) {
        this.screenRestTimeStart = screenRestTimeStart;
    }
}
