/*
 * Runs as a sticky background service that, when it is created, checks whether
 * RalbevelNotificationCollectorService is running in this app's own process. If the collector is
 * not running there, it disables and then re-enables that component through PackageManager,
 * without killing the app. The check runs only from onCreate. onStartCommand just asks the system
 * to keep the service alive, and binding is refused because onBind returns null.
 */
package nordatix.zendator.asthma.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Process;

import com.ralbevel.support.log.LogModule;

import java.util.List;

/**
 * A service to run in background and monitor the {@link RalbevelNotificationCollectorService}.
 */
public class RalbevelNotificationCollectorMonitorService extends Service {

    private void ensureCollectorRunning2() {

        ComponentName collectorComponent = new ComponentName(this, RalbevelNotificationCollectorService.class);

        LogModule.i("NotifiCollectorMonitor...ensureCollectorRunning collectorComponent: " + collectorComponent);
        boolean collectorRunning = false;

        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        // Integer.MAX_VALUE asks for every running service that the system will report; a null
        // list ends the check early, with no revival.
        List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(Integer.MAX_VALUE);

        if (runningServices == null) {
            LogModule.w("NotifiCollectorMonitor...ensureCollectorRunning() runningServices is NULL");
            return;
        }
        for (ActivityManager.RunningServiceInfo service : runningServices) {
            if (service.service.equals(collectorComponent)) {
                // clientLabel 0 means there is no label resource; any other value is resolved to
                // its string for the log line.
                LogModule.w("NotifiCollectorMonitor...ensureCollectorRunning service - pid: "
                        + service.pid + ", currentPID: " + Process.myPid() + ", clientPackage: " + service.clientPackage
                        + ", clientCount: " + service.clientCount + ", clientLabel: "
                        + ((service.clientLabel == 0) ? "0" : "(" + getResources().getString(service.clientLabel) + ")"));

                // The collector counts as running only in the same process as this monitor; a
                // matching entry under a different pid still leads to a revival.
                if (service.pid == Process.myPid()) {
                    collectorRunning = true;
                }
            }
        }
        if (collectorRunning) {
            LogModule.i("NotifiCollectorMonitor...ensureCollectorRunning: collector is running");
            return;
        }

        LogModule.i("NotifiCollectorMonitor...ensureCollectorRunning: collector not running, reviving...");
        toggleNotificationListenerService2();
    }

    private void toggleNotificationListenerService2() {
        LogModule.i("NotifiCollectorMonitor...toggleNotificationListenerService() called");

        ComponentName thisComponent = new ComponentName(this, RalbevelNotificationCollectorService.class);

        PackageManager pm = getPackageManager();

        // Disabling and then re-enabling the component makes the system see it as changed, so it
        // restarts the listener. The enable step must come second or the collector would stay
        // disabled, and DONT_KILL_APP keeps this app's process alive during the toggle.
        pm.setComponentEnabledSetting(thisComponent, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        pm.setComponentEnabledSetting(thisComponent, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogModule.i("NotifiCollectorMonitor...onCreate() called");
        ensureCollectorRunning2();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system recreate the service after it is killed, and that
        // recreation runs onCreate and the collector check again.
        return START_STICKY;
    }
}
