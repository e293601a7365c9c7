package event;

/**
 * An invoice was applied for.
 */
public class InvoiceAppliedEvent {
}
