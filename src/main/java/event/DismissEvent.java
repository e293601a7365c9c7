package event;

/**
 * Closes the photo popup.
 */
public class DismissEvent {
}
