package event;

/**
 * Wi-Fi configuration result of the BLE flow; a ConnectStateEvent to the result screen.
 */
public class WifiConfigResultEvent extends ConnectStateEvent {

    public WifiConfigResultEvent(int state, String message) {
        super(state, message);
    }
}
