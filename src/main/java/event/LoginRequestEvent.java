package event;

/**
 * Asks the main screen to open the login page.
 */
public class LoginRequestEvent {
}
