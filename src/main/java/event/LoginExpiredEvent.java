package event;

/**
 * The login expired.
 */
public class LoginExpiredEvent {
}
