package event;

/**
 * Result of the asthma tips step.
 */
public class AstahmaTipsEvent {

    private boolean success;

    public AstahmaTipsEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
