package event;

/**
 * The connection result screen was left without success.
 */
public class ConnectFailedEvent {
}
