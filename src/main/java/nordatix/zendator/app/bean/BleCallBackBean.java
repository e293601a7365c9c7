/*
 * Stores values that arrive with a device callback, mostly strings plus two int fields and an
 * untyped code, and hands them back unchanged through plain getters and setters.
 */
package nordatix.zendator.app.bean;

public class BleCallBackBean {

    /**
     * Field names start with capitals, so setters whose parameter is the lower-case form assign
     * without this. setIP and setMAC need this, because there the parameter has the same name as
     * the field.
     */
    private String MAC;
    private String IP;
    private String Rssi;
    private int Port;
    private int Bed_MOD;
    private String Devicename;
    private String Productkey;
    /**
     * Declared as Object, so callers must check its runtime type before casting it to a number or
     * a string.
     */
    private Object code;

    public int getBed_MOD() {
        return Bed_MOD;
    }

    public String getDevicename() {
        return Devicename;
    }

    public String getIP() {
        return IP;
    }

    public String getMAC() {
        return MAC;
    }

    public int getPort() {
        return Port;
    }

    public String getProductkey() {
        return Productkey;
    }

    public String getRssi() {
        return Rssi;
    }

    public void setBed_MOD(int bed_MOD) {
        Bed_MOD = bed_MOD;
    }

    public void setDevicename(String devicename) {
        Devicename = devicename;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public void setMAC(String MAC) {
        this.MAC = MAC;
    }

    public void setPort(int port) {
        Port = port;
    }

    public void setProductkey(String productkey) {
        Productkey = productkey;
    }

    public void setRssi(String rssi) {
        Rssi = rssi;
    }

    public Object getCode() {
        return code;
    }

    public void setCode(Object code) {
        this.code = code;
    }

    /**
     * These two fields follow the same get and set pattern as the rest; unbindFileCount reads 0
     * until set.
     */
    private String deviceBedId;
    private int unbindFileCount;
    public String getDeviceBedId() {
        return deviceBedId;
    }
    public void setDeviceBedId(String deviceBedId) {
        this.deviceBedId = deviceBedId;
    }
    public int getUnbindFileCount() {
        return unbindFileCount;
    }
    public void setUnbindFileCount(int unbindFileCount) {
        this.unbindFileCount = unbindFileCount;
    }
}
