package event;

/**
 * Closes the pages that wait for a login.
 */
public class LoginPageEvent {
}
