package event;

/**
 * A record or device page closes; carries the new device name on a rename.
 */
public class CloseRecordEvent {

    private String text;

    public CloseRecordEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
