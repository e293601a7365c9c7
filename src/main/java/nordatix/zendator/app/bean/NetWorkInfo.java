/*
 * Holds one set of network readings tied to a deviceCode: strings for name, MAC and three address
 * fields, and ints for loss, ping, quality and rssi.
 */
package nordatix.zendator.app.bean;

public class NetWorkInfo {
    private String deviceCode;
    private String innerIP;
    /**
     * ip, innerIP and outerIP are three separate strings; no method derives one from another or
     * checks their format.
     */
    private String ip;
    /**
     * The int readings default to 0 when never set, so a stored 0 cannot be told apart from a
     * value that was never supplied.
     */
    private int loss;
    private String mac;
    private String name;
    private String outerIP;
    private int ping;
    private int quality;
    /**
     * Stored exactly as given, with no range or sign enforced.
     */
    private int rssi;

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getInnerIP() {
        return innerIP;
    }

    public String getIp() {
        return ip;
    }

    public int getLoss() {
        return loss;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public String getOuterIP() {
        return outerIP;
    }

    public int getPing() {
        return ping;
    }

    public int getQuality() {
        return quality;
    }

    public int getRssi() {
        return rssi;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setInnerIP(String innerIP) {
        this.innerIP = innerIP;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLoss(int loss) {
        this.loss = loss;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOuterIP(String outerIP) {
        this.outerIP = outerIP;
    }

    public void setPing(int ping) {
        this.ping = ping;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }
}
