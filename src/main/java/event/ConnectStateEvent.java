package event;

/**
 * Connection state for the result screen: 0 connecting, 1 connected, 2 failed, with an optional message.
 */
public class ConnectStateEvent {

    private int state;
    private String message;

    public ConnectStateEvent(int state, String message) {
        this.state = state;
        this.message = message;
    }

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }
}
