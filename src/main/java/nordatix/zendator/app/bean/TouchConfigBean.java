/*
 * Groups one device's settings as a plain mutable record: a level, a type label, four int settings
 * and two text identifiers, all read and written through bare getters and setters. No range or
 * consistency is checked, and every int starts at zero, so an unset setting reads the same as a
 * setting of zero.
 */
package nordatix.zendator.app.bean;

public class TouchConfigBean {

    private int breath;
    /**
     * Stored without bounds; any value an int can hold is accepted, negatives included.
     */
    private int configLevel;
    private String configType;
    private int cry;
    private String deviceCode;
    private int face;
    private int heart;
    private String uuid;

    public int getBreath() {
        return breath;
    }

    public int getConfigLevel() {
        return configLevel;
    }

    public String getConfigType() {
        return configType;
    }

    public int getCry() {
        return cry;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public int getFace() {
        return face;
    }

    public int getHeart() {
        return heart;
    }

    public String getUuid() {
        return uuid;
    }

    public void setBreath(int breath) {
        this.breath = breath;
    }

    public void setConfigLevel(int configLevel) {
        this.configLevel = configLevel;
    }

    public void setConfigType(String configType) {
        this.configType = configType;
    }

    public void setCry(int cry) {
        this.cry = cry;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setFace(int face) {
        this.face = face;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
