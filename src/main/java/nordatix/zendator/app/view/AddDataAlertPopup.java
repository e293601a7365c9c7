/*
 * Bottom popup with two optional buttons, each of which dismisses the popup and then runs a
 * caller-supplied Runnable.
 */
package nordatix.zendator.app.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ClickUtils;
import com.nordatix.zendator.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * Bottom popup offering device or manual upload. Each button calls smartDismiss() and then runs its action,
 * if one is set.
 */
public class AddDataAlertPopup extends BottomPopupView {

    /**
     * Read when the device button is tapped, not when it is bound, so setting it at any time
     * before a tap takes effect.
     */
    @Nullable
    private Runnable deviceUploadAction;
    /**
     * Same rule as deviceUploadAction, for the manual button.
     */
    @Nullable
    private Runnable manualUploadAction;

    public AddDataAlertPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.device_add_dialog_list;
    }

    /**
     * Replaces any earlier action; passing null makes the button only close the popup.
     */
    public void setOnDeviceUpload(@Nullable Runnable action) {
        this.deviceUploadAction = action;
    }

    public void setOnManualUpload(@Nullable Runnable action) {
        this.manualUploadAction = action;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        View deviceBtn = findViewById(R.id.tv_bluetooth_add);
        View manualBtn = findViewById(R.id.tv_inbound_add);

        // Each button is wired only if the layout has that id, so a layout without one still
        // works.
        if (deviceBtn != null) {
            // The 300 ms debounce stops a double tap from running the action twice.
            deviceBtn.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300) {
                @Override
                public void onDebouncingClick(View v) {
                    // The popup is dismissed before the action runs, so an action that opens
                    // another screen or popup does not have to close this one.
                    smartDismiss();
                    // Both actions are optional. When an action is null, the click only calls smartDismiss().
                    if (deviceUploadAction != null) {
                        deviceUploadAction.run();
                    }
                }
            });
        }

        if (manualBtn != null) {
            manualBtn.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300) {
                @Override
                public void onDebouncingClick(View v) {
                    smartDismiss();
                    if (manualUploadAction != null) {
                        manualUploadAction.run();
                    }
                }
            });
        }
    }
}
