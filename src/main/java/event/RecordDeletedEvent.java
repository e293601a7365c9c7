package event;

/**
 * A recording was deleted; the recording list reloads.
 */
public class RecordDeletedEvent {
}
