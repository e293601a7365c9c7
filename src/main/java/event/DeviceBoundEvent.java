package event;

/**
 * A device was bound; it is an AddDeviceEvent to its subscribers.
 */
public class DeviceBoundEvent extends AddDeviceEvent {
}
