package event;

/**
 * A reply to a note.
 */
public class ReplyNoteEvent {
}
