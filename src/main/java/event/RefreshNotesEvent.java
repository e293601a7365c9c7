package event;

/**
 * The notes of a post changed.
 */
public class RefreshNotesEvent {
}
