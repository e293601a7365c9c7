package event;

/**
 * The privacy policy was accepted; push may start.
 */
public class InitJPushEvent {
}
