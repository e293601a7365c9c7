package event;

/**
 * The adult bed alarm clock was changed.
 */
public class AdultAlarmClockEvent {
}
