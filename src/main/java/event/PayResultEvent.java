/*
 * Carries one flag, fixed at construction, telling subscribers whether the payment succeeded.
 */
package event;

/**
 * Result of a payment.
 */
public class PayResultEvent {

    private boolean success;

    public PayResultEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
