package event;

/**
 * A recording was saved.
 */
public class RecordSavedEvent {
}
