/*
 * Shows a monitor's settings screen with three entries: playback, allowed only after a server
 * rights check; the photo album, opened as a web page whose URL carries the device, stream, saved
 * token and language; and all-files storage access, requested through XXPermissions. The device
 * name and stream id arrive through the intent built by newIntent and are read in
 * readIntentExtras. setContentLayout creates the binding that initStatusBar, initViews and
 * refreshPermissionState all read, so the base class must call it before them. The storage label
 * is recomputed when views are set up and again on every resume.
 */
package nordatix.zendator.app.monitor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.MonitorSetBinding;

import java.util.ArrayList;
import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.activity.WebActivity;
import zendator.util.AppConfig;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

public class MonitorSettingAct extends BaseCompatAct {

    /**
     * Display name of the device, null when the launching intent has no "deviceName" extra; passed
     * to PlayBackAct and encoded into the album URL.
     */
    private String deviceName;
    private String streamId;
    /**
     * Assigned in setContentLayout and null before then.
     */
    private MonitorSetBinding binding;

    /**
     * The extra keys here must match those read in readIntentExtras; the caller starts the
     * returned intent itself.
     */
    public static Intent newIntent(Context context, String deviceName, String streamId) {
        Intent intent = new Intent(context, MonitorSettingAct.class);
        intent.putExtra("deviceName", deviceName);
        intent.putExtra("streamId", streamId);
        return intent;
    }

    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        Intent intent = getIntent();
        deviceName = intent.getStringExtra("deviceName");
        streamId = intent.getStringExtra("streamId");
    }

    @Override
    public void initViews() {
        super.initViews();
        refreshPermissionState();
        binding.backButton.setOnClickListener(v -> onBackClick(v));

        // The debouncing listener ignores rapid repeat taps, so a double tap does not send two
        // rights requests.
        binding.playbackItem.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View view) {
                // The rights check uses the device id saved under "device_id_key", not deviceName,
                // and the response body is compared as a plain string.
                ConsumerApi.getUserRightsByDevice("5", SPStaticUtils.getString("device_id_key"), new ApiCallback() {

                    @Override
                    public void onSuccess(int statusCode, int requestType, String content) {
                        super.onSuccess(statusCode, requestType, content);
                        // Only the exact body "false" blocks playback; any other successful body,
                        // such as "true", opens PlayBackAct with this screen's device and stream.
                        if (content.equals("false")) {
                            Tools.showToast(Tools.getStringById(getActivityContext(), R.string.no_permission));
                            return;
                        }
                        PlayBackAct.start(getActivityContext(), deviceName, streamId);
                    }

                    @Override
                    public void onFailure(int errorCode, String error) {
                        super.onFailure(errorCode, error);
                        // On failure the error text is shown as given and nothing is opened.
                        Tools.showToast(error);
                    }
                });
            }
        });

        binding.albumItem.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View view) {
                // Each value is percent-encoded so spaces and reserved characters cannot break the
                // query; for example a device name "Cam 1" becomes deviceName=Cam%201.
                String url = AppConfig.photoAlbumUrl+"?deviceName="+Uri.encode(deviceName)+"&streamId="+Uri.encode(streamId)+"&auth="+Uri.encode(SPStaticUtils.getString("token_key"))+"&language="+Uri.encode(Tools.toHansLocale(AppConfig.locale));
                ActivityUtils.startActivity(WebActivity.newIntent(getActivityContext(), "", url));
            }
        });

        binding.storagePermissionItem.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View view) {
                XXPermissions.with(getActivityContext())
                        .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onDenied(@NonNull List<String> denied, boolean all) {
                                // On denial the user gets showSettingsDialog with the storage
                                // prompt rather than a toast.
                                showSettingsDialog(Tools.getStringById(getActivityContext(), R.string.allow_storage_permission));
                            }

                            @Override
                            public void onGranted(@NonNull List<String> granted, boolean all) {
                                // A grant only shows a toast; the label text is changed by
                                // refreshPermissionState, not here.
                                Tools.showToast(Tools.getStringById(getActivityContext(), R.string.authorized));
                            }
                        });
            }
        });
    }

    @Override
    public void setContentLayout() {
        super.setContentLayout();
        binding = DataBindingUtil.setContentView(this, R.layout.monitor_set);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        // Pushes the title bar below the status bar; this reads binding, which is why
        // setContentLayout must already have run.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.black));
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks on every return to the screen so the label reflects a grant or revocation made
        // elsewhere, such as in system settings.
        refreshPermissionState();
    }

    private void refreshPermissionState() {
        List<String> permissions = new ArrayList<>();
        permissions.add("android.permission.MANAGE_EXTERNAL_STORAGE");
        // The label reads authorized when the permission is held and unapplied otherwise.
        binding.permissionStateText.setText(Tools.getStringById(getActivityContext(), XXPermissions.isGranted(getActivityContext(), permissions) ? R.string.authorized : R.string.unapplied));
    }
}
