package event;

/**
 * A captcha check passed; carries the tag of the page that asked for it.
 */
public class VerifyEvent {

    private String type;

    public VerifyEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
