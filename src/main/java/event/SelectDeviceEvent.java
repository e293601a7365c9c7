/*
 * Holds the picked device's name, code and list position, all set at construction; only the
 * position has a getter.
 */
package event;

/**
 * The device picked in the device popup.
 */
public class SelectDeviceEvent {

    private String deviceName;
    private String deviceCode;
    private int position;

    public SelectDeviceEvent(String deviceName, String deviceCode, int position) {
        this.deviceName = deviceName;
        this.deviceCode = deviceCode;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
