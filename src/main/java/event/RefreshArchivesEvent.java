package event;

/**
 * The archives changed.
 */
public class RefreshArchivesEvent {
}
