package event;

/**
 * The user logged out.
 */
public class LogoutEvent {
}
