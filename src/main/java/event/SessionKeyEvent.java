package event;

/**
 * The AI dialogue session picked in the drawer.
 */
public class SessionKeyEvent {

    private String sessionKey;

    public SessionKeyEvent(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getSessionKey() {
        return sessionKey;
    }
}
