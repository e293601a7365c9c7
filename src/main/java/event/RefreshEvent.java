package event;

/**
 * The user info or the shares changed; the profile reloads.
 */
public class RefreshEvent {
}
