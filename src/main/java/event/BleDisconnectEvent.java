package event;

/**
 * A disconnect the app did not ask for; it is a BleConnectErrorEvent to its subscribers.
 */
public class BleDisconnectEvent extends BleConnectErrorEvent {
}
