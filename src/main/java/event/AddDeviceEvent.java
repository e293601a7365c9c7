package event;

/**
 * A device was added; device lists reload.
 */
public class AddDeviceEvent {
}
