/*
 * Limits actions app-wide to one per second through a single lazily created instance that all
 * callers share.
 */
package zendator.util;

public class ClickThrottle {

    private static ClickThrottle instance;

    private long lastPassTime = 0;

    private ClickThrottle() {
    }

    public static synchronized ClickThrottle getInstance() {
        if (instance == null) {
            instance = new ClickThrottle();
        }
        return instance;
    }

    public synchronized boolean tryAcquire() {
        long now = System.currentTimeMillis();
        // Refused calls leave lastPassTime unchanged, so a pass at 0 ms blocks every call until
        // 1000 ms.
        if (now - lastPassTime < 1000) {
            return false;
        }
        lastPassTime = now;
        return true;
    }
}
