package event;

/**
 * The BLE connection was lost; the pages of the connect flow close.
 */
public class BleConnectErrorEvent {
}
