package event;

/**
 * Result of adding a BLE device, sent when the connection result screen closes.
 */
public class BleAddResultEvent {

    private boolean success;
    private String message;
    private String detail;

    public BleAddResultEvent(boolean success, String message, String detail) {
        this.success = success;
        this.message = message;
        this.detail = detail;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
