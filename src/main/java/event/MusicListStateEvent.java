package event;

/**
 * State of the recording list: whether it has rows and whether it is in edit mode.
 */
public class MusicListStateEvent {

    private boolean hasRecord;
    private boolean expanded;

    public MusicListStateEvent(boolean hasRecord, boolean expanded) {
        this.hasRecord = hasRecord;
        this.expanded = expanded;
    }

    public boolean hasRecord() {
        return hasRecord;
    }

    public boolean isExpanded() {
        return expanded;
    }
}
