package event;

/**
 * Connection result of the nearby-scan flow; a ConnectStateEvent to the result screen.
 */
public class ConnectResultEvent extends ConnectStateEvent {

    public ConnectResultEvent(int state, String message) {
        super(state, message);
    }
}
