package event;

/**
 * The Wi-Fi name and password entered for the device being added.
 */
public class ScanWifiConfigEvent {

    private String ssid;
    private String password;

    public ScanWifiConfigEvent(String ssid, String password) {
        this.ssid = ssid;
        this.password = password;
    }

    public String getSsid() {
        return ssid;
    }

    public String getPassword() {
        return password;
    }
}
