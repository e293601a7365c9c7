package event;

/**
 * A forum banner image was tapped.
 */
public class ImageClickEvent {
}
