package event;

/**
 * The Wi-Fi input page was closed without input; the nearby scan restarts.
 */
public class WifiInputCloseEvent {
}
