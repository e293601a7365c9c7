package event;

/**
 * A baby archive was added; the gender step closes.
 */
public class AddArchivesEvent {
}
