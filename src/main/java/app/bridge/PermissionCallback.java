/*
 * Reports a permission request's result: either granted, or the denied permissions.
 */
package app.bridge;

import java.util.List;

/**
 * 权限请求回调接口
 */
public interface PermissionCallback {
    void onGranted();
    void onDenied(List<String> deniedPermissions, boolean neverAskAgain);
}
