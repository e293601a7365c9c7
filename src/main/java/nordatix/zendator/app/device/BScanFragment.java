package nordatix.zendator.app.device;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.u_2;
import com.google.zxing.i_2;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.nordatix.zendator.R;
import com.king.zxing.CaptureFragment;
import com.king.zxing.e_2;
import com.king.zxing.f_2;
import com.lxj.xpopup.core.BasePopupView;

import j5.d_2;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import nordatix.zendator.app.activity.WebActivity;
import nordatix.zendator.app.bean.BleCallBackBean;
import nordatix.zendator.app.myzoe.MyDevicetAct;

import zendator.util.AppConfig;
import zendator.util.ConsumerApi;
import zendator.util.EventBusUtil;
import zendator.util.QrCodeDecoder;
import zendator.util.Tools;

import event.AddDeviceEvent;

import o5.a;

import callback.ApiCallback;

import app.bridge.PermissionCallback;

/**
 * Scans a QR code with the camera or from a gallery image. The content is Base64 JSON that binds a
 * device to a bed. While attached to an AddDeviceGreetAct, this fragment is its restart listener.
 */
public class BScanFragment extends CaptureFragment implements AddDeviceGreetAct.ActivityRestartListener {

    private String scanResult;

    /**
     * Assigned in initTitleBar by casting the host, so this fragment must live in an
     * AddDeviceGreetAct.
     */
    private AddDeviceGreetAct activity;

    private BasePopupView loadingPopup;

    private boolean isMyDevice;

    /**
     * 初始化扫码
     */
    @Override
    public void M() {
        super.M();
        e_2 decodeConfig = new e_2();
        decodeConfig
                .n(f_2.a)
                .p(true)
                .o(true)
                .l(0.8f)
                .m(false);
        p()
                .m(true)
                .n(true)
                .j(false)
                .k(true)
                .i(45.0f)
                .h(100.0f)
                .c(d)
                .l(this)
                .g(new d_2(decodeConfig))
                .f(true);
    }


    /**
     * initTitleBar runs before super.N() and also sets activity and isMyDevice, which later
     * callbacks rely on.
     */
    @Override
    public void N() {
        initTitleBar();
        bindBackButton();

        super.N();
    }

    @Override
    public void refresh() {
        X();
    }

    /**
     * The camera permission is requested through the host. Granting it calls p().a(), and denying
     * it shows the host's settings dialog.
     */
    @Override
    public void X() {
        // 请求权限处理
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        activity.requestPermissions(permissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                p().a();
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                activity.showSettingsDialog(Tools.getStringById(getActivity(), R.string.no_camera_permission));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 19 matches the request code in openGallery. Only successful picks that carry a URI are
        // decoded.
        if (resultCode == AppCompatActivity.RESULT_OK && requestCode == 19) {
            if (data != null) {
                Uri imageUri = data.getData();
                if (imageUri != null) {
                    // 处理选定的图片Uri
                    handleImageUri(imageUri);
                }
            }
        }
    }

    public static BScanFragment newInstance(boolean reconnect, boolean isMyDevice) {
        BScanFragment fragment = new BScanFragment();
        Bundle args = new Bundle();
        args.putBoolean("reconnect", reconnect);
        args.putBoolean("myDevice", isMyDevice);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 处理选定的图片Uri
     */
    private void handleImageUri(Uri imageUri) {
        // A null result means no code was found in the image. Only a toast is shown.
        i_2 result = QrCodeDecoder.decodeQrCode(activity, imageUri);
        if (result != null) {
            x(result);
        } else {
            Tools.showToast("请扫描院内共享码");
        }
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only an AddDeviceGreetAct host gets the listener, and onDetach clears it again.
        if (context instanceof AddDeviceGreetAct) {
            ((AddDeviceGreetAct) context).setOnActivityRestartListener(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (getActivity() instanceof AddDeviceGreetAct) {
            ((AddDeviceGreetAct) getActivity()).setOnActivityRestartListener(null);
        }
    }

    @Override
    public void onResume() {
        // Re-enables analysis when the page comes back, for example from the gallery or the tip
        // page.
        super.onResume();
        // 恢复扫码状态
        p().f(true);
    }

    public void initTitleBar() {
        if (getArguments() != null) {
            isMyDevice = getArguments().getBoolean("myDevice");
        }

        activity = (AddDeviceGreetAct) getActivity();
        com.blankj.utilcode.util.f_2.a(D().findViewById(R.id.scanHeader));
        com.blankj.utilcode.util.f_2.j(activity, ContextCompat.getColor(activity, R.color.white));
        TextView title = D().findViewById(R.id.title);
        title.setText("请扫描院内共享码");

        LinearLayout galleryButton = D().findViewById(R.id.gallery_button);
        galleryButton.setOnClickListener(this::requestStoragePermission);
    }

    private void closePage(View view) {
        activity.finish();
    }

    public void bindBackButton() {
        D()
                .findViewById(R.id.back_button)
                .setOnClickListener(this::closePage);
    }

    @Override
    public int z() {
        // 重写方法加载根视图
        return R.layout.light_fragment_qr_code_b;
    }

    /**
     * Called for every decoded code. Analysis is stopped first so that no second result arrives
     * while this one is handled, and true is always returned.
     */
    @Override
    public boolean x(i_2 result) {
        loadingPopup = new a.a_2(getActivity())
                .q(false)
                .r(false)
                .l(Tools.getStringById(getActivity(), R.string.progress_dialog_message))
                .N();
        // 停止识别
        p().f(false);
        // 扫描结果
        scanResult = result.toString();
        u_2.i("扫码结果->" + scanResult);
        // Codes starting with 'Y' open the tip web page, and scanning resumes 2000 ms later.
        if (scanResult.charAt(0) == 'Y') {
            loadingPopup.R();
            com.blankj.utilcode.util.a.i(WebActivity.newIntent(activity, "温馨提示", AppConfig.tipUrl));
            ThreadUtils.f(new Runnable() {
                @Override
                public void run() {
                    p().f(true);
                }
            }, 2000);

        } else {
            if (scanResult.charAt(0) != 'Y') {
                parseScanResult();
            } else {
                loadingPopup.r(new Runnable() {
                    @Override
                    public void run() {
                        Tools.showToast("请扫描院内共享码");
                        p().f(true);
                    }
                });
            }
        }

        return true;
    }

    private void restartScan() {
        Tools.showToast("请扫描院内共享码");
        p().f(true);
    }

    /**
     * Content that is not Base64 dismisses the popup and then calls restartScan. Otherwise the
     * bytes are read as UTF-8 JSON and four fields are passed to bindDevice.
     */
    private void parseScanResult() {
        try {
            if (!Tools.isBase64(scanResult)) {
                loadingPopup.r(this::restartScan);
                return;
            }

            byte[] bytes = Base64.decode(scanResult, Base64.DEFAULT);
            String resultString = new String(bytes, StandardCharsets.UTF_8);
            JSONObject jsonObject = JSON.parseObject(resultString);
            System.out.println("扫码结果2->" + jsonObject + "-" + jsonObject.getString("deviceCode"));
            String deviceCode = jsonObject.getString("deviceCode");
            String babyId = jsonObject.getString("babyId");
            String maternalType = jsonObject.getString("maternalType");
            String projectId = jsonObject.getString("projectId");
            String chargeDate = jsonObject.getString("chargeDate");

            bindDevice(deviceCode, babyId, maternalType, projectId);
        } catch (JSONException e) {
            // Invalid JSON dismisses the popup, resumes scanning and shows the hint.
            loadingPopup.R();
            p().f(true);
            Tools.showToast("请扫描院内共享码");
        }
    }

    private void bindDevice(String deviceCode, String babyId, String maternalType, String projectId) {
        ConsumerApi.updateConsumerUserBed(deviceCode, babyId, maternalType, projectId, "", new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, int code, String response) {
                super.onSuccess(statusCode, code, response);
                BleCallBackBean bean = JSON.parseObject(response, BleCallBackBean.class);
                loadingPopup.R();
                // Only code "1001" counts as bound. The event is posted, a toast is shown and the
                // host is closed.
                if (bean.getCode().toString().equals("1001")) {
                    // 发通知
                    AddDeviceEvent addDeviceEvent = new AddDeviceEvent();
                    // Posted so that subscribers learn a device was added.
                    EventBusUtil.post(addDeviceEvent);
                    Tools.showToast("绑定成功");
                    if (!isMyDevice) {
                        com.blankj.utilcode.util.a.h(MyDevicetAct.class);
                    }
                    activity.finish();
                }
            }

            @Override
            public void onFailure(int errorCode, @NonNull String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                loadingPopup.R();
                Tools.showToast(errorMessage);
                // A failed request re-enables analysis so the user can scan again.
                p().f(true);
            }
        });
    }


    private void requestStoragePermission(View view) {
        ArrayList<String> permissions = new ArrayList<>();
        // This permission is requested through XXPermissions before the gallery opens.
        permissions.add("android.permission.MANAGE_EXTERNAL_STORAGE");

        XXPermissions.with(this)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                        // If only part of the request is granted, a toast is shown and the gallery
                        // stays closed.
                        if (!allGranted) {
                            Tools.showToast(Tools.getStringById(getActivity(), R.string.storage_permission_denied));
                            return;
                        }
                        openGallery();
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        new AlertDialog.Builder(activity)
                                .setMessage(Tools.getStringById(getActivity(), R.string.storage_permission_rationale))
                                .setNegativeButton(Tools.getStringById(getActivity(), R.string.cancel), null)
                                .setPositiveButton(Tools.getStringById(getActivity(), R.string.go), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // On denial the dialog offers this package's app details
                                        // settings page.
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                                        startActivity(intent);
                                    }
                                })
                                .create()
                                .show();
                    }
                });
    }

    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // 19 is the request code checked in onActivityResult.
        startActivityForResult(intent, 19);
    }
}
