/*
 * Relays a permission request's outcome to the device search screen: grants, with the flag saying
 * whether every permission was granted, go to DeviceSearchAct's static dispatcher, and denials use
 * the interface's default handling.
 */
package nordatix.zendator.app.archives;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public final class DeviceSearchPermissionCallback implements OnPermissionCallback {
    public final DeviceSearchAct activity;

    public DeviceSearchPermissionCallback(DeviceSearchAct deviceSearchAct) {
        this.activity = deviceSearchAct;
    }

    @Override
    public void onDenied(List permissions, boolean never) {
        OnPermissionCallback.super.onDenied(permissions, never);
    }

    @Override
    public final void onGranted(List permissions, boolean all) {
        DeviceSearchAct.dispatchPermissionResult(this.activity, permissions, all);
    }
}
