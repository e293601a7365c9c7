package event;

/**
 * A comment was added.
 */
public class CommentAddedEvent {
}
