package event;

/**
 * The Wi-Fi name and password entered outside the scan flow.
 */
public class WifiConfigEvent {

    private String ssid;
    private String password;

    public WifiConfigEvent(String ssid, String password) {
        this.ssid = ssid;
        this.password = password;
    }
}
