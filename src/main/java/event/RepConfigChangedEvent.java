package event;

/**
 * The report configuration changed.
 */
public class RepConfigChangedEvent {
}
