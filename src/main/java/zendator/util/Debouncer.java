/*
 * Runs only the latest task of a burst: each postDelayed call cancels the pending Timer and
 * schedules its task on a new one after delay ms.
 */
package zendator.util;

import java.util.Timer;
import java.util.TimerTask;

public class Debouncer {
    private static Timer timer;

    public static synchronized void postDelayed(Runnable task, long delay) {
        if (timer != null) {
            timer.cancel();
        }
        final Timer current = new Timer();
        timer = current;
        current.schedule(new TimerTask() {
            @Override
            public void run() {
                task.run();
                synchronized (Debouncer.class) {
                    // Clears the field only if no newer call has replaced this timer.
                    if (timer == current) {
                        timer = null;
                    }
                }
            }
        }, delay);
    }
}
