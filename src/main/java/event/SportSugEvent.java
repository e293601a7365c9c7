package event;

/**
 * Result of creating a sport suggestion for a device.
 */
public class SportSugEvent {

    private String deviceCode;
    private boolean success;

    public SportSugEvent(String deviceCode, boolean success) {
        this.deviceCode = deviceCode;
        this.success = success;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public boolean isSuccess() {
        return success;
    }
}
