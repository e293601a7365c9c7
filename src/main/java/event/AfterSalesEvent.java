package event;

/**
 * An after-sales request was submitted.
 */
public class AfterSalesEvent {
}
