package event;

/**
 * A payment result page closed; the order lists reload.
 */
public class PayStatusEvent {
}
