/*
 * Receives the phone's notifications through the system listener service and only logs them: once
 * when the listener connects, then the package, title and text of each posted notification and the
 * package of each removed one.
 */
package nordatix.zendator.asthma.service;

import android.app.Notification;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.ralbevel.support.log.LogModule;

/**
 * Collects the phone's notifications once the user grants notification access;
 * RalbevelNotificationCollectorMonitorService revives it when it is not running.
 */
public class RalbevelNotificationCollectorService extends NotificationListenerService {

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        LogModule.i("NotifiCollector...onListenerConnected()");
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();
        // Title and text come from the notification's extras and can be absent; the log line then
        // shows null for them instead of failing.
        CharSequence title = notification.extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
        LogModule.i("NotifiCollector...onNotificationPosted: " + sbn.getPackageName() + " " + title + " " + text);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        LogModule.i("NotifiCollector...onNotificationRemoved: " + sbn.getPackageName());
    }
}
