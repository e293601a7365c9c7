package event;

/**
 * A teen archive was deleted.
 */
public class ArchiveDeletedEvent {
}
