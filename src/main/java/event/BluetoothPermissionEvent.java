package event;

/**
 * Bluetooth permissions were granted; the nearby scan starts.
 */
public class BluetoothPermissionEvent {
}
