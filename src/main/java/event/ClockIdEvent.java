package event;

/**
 * The alarm id fetched for the mattress.
 */
public class ClockIdEvent {

    private String clockId;

    public ClockIdEvent(String clockId) {
        this.clockId = clockId;
    }

    public String getClockId() {
        return clockId;
    }
}
