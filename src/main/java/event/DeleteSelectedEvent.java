package event;

/**
 * The ids of the recordings selected for deletion, comma separated.
 */
public class DeleteSelectedEvent {

    private String recordId;

    public DeleteSelectedEvent(String recordId) {
        this.recordId = recordId;
    }

    public String getRecordId() {
        return recordId;
    }
}
