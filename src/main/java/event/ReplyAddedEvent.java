package event;

/**
 * A reply was added.
 */
public class ReplyAddedEvent {
}
