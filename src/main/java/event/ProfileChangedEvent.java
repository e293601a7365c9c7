package event;

/**
 * The adult profile changed.
 */
public class ProfileChangedEvent {
}
