/*
 * Edits the user's avatar and two profile text fields. loadData fills the form from the
 * UserInfoBean.DataBean extra "userInfo". Tapping the avatar requests camera and storage
 * permissions and opens SelectPictureActivity, and onActivityResult hands the chosen file path to
 * loadHeadImage. On save, a newly picked image is first uploaded through ConsumerApi.uploadOss and
 * its returned string replaces headUrl before submitUserInfo sends the profile; without a new
 * image, the existing headUrl is sent. headUploaded and headUrl carry the state along this path.
 */
package nordatix.zendator.app.myzoe;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.EditUserInfoActBinding;
import com.lxj.xpopup.core.BasePopupView;

import event.RefreshEvent;

import utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.UserInfoBean;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

import zuo.biao.library.ui.SelectPictureActivity;

public class ModifyUserInfoAct extends BaseCompatAct {

    private EditUserInfoActBinding binding;
    private UserInfoBean.DataBean userInfo;
    private BasePopupView permissionPopup; // 权限说明弹窗
    /**
     * True while headUrl holds a local file path picked by the user that has not been uploaded
     * yet; cleared once the upload succeeds.
     */
    private boolean headUploaded = false;
    /**
     * Holds either the value from the extra or, after a pick, a local file path, and after upload
     * the string the server returned.
     */
    private String headUrl;
    private void loadHeadImage(String headUrl){
        // A path that UrlUtils.isValid rejects leaves headUrl and the flag unchanged and shows a
        // message instead of the image.
        boolean avd = UrlUtils.isValid(headUrl);
        if (!avd){
            showMessage(Tools.getStringById(getActivity(), R.string.id_text));
            return;
        }
        this.headUrl = headUrl;
        this.headUploaded = true;
        Glide.with(context).load(this.headUrl).into(binding.avatarImage);
    }


    private void onPickHeadClick(View view){
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add("android.permission.CAMERA");
        permissions.add("android.permission.MANAGE_EXTERNAL_STORAGE");
        // 如果已有权限，则不显示权限说明
        if (!XXPermissions.isGranted(context, permissions)) {
            permissionPopup = Tools.showPermissionDescPopup(context,"相机和存储权限使用说明\n您可以通过相机拍摄头像，也可以通过在设备的存储中选择已有的图片");
            // 设定10秒后自动关闭弹窗
            new CountDownTimer(10000,1000){
                @Override
                public void onTick(long millisUntilFinished) {
                }
                @Override
                public void onFinish() {
                    permissionPopup.smartDismiss();
                }
            }.start();
        }
        XXPermissions.with(this)
                // 申请存储卡权限
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                // 申请摄像头权限
                .permission("android.permission.CAMERA")
                .request(new OnPermissionCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                // If only part of the permissions is granted, the picker is not opened.
                if (!allGranted) {
                    Tools.showToast(Tools.getStringById(getActivity(),R.string.obtain_camera_storage_permission_failed));
                    return;
                }
                String title = Tools.getStringById(getActivity(),R.string.back_and_forcecpy);
                String text = Tools.getStringById(getActivity(),R.string.please_hold_camera_verify);
                String btnTxt = Tools.getStringById(getActivity(),R.string.next_text);
                // Request code 20 is the one that onActivityResult handles.
                toActivityForResult(SelectPictureActivity.createIntent(context, title, text,btnTxt), 20, false);
            }

            @Override
            public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                // permissionPopup stays null if no explanation popup has ever been shown, hence
                // the check.
                if (permissionPopup != null){
                    permissionPopup.dismiss();
                }
                onPermissionDenied();
            }
        });
    }
    private void onSaveClick(View view){
        if (!headUploaded){
            submitUserInfo();
            return;
        }
        // Example: after picking a file, headUploaded is true, so the file at headUrl is uploaded
        // with type "2" and the returned string becomes headUrl before submitUserInfo runs. If the
        // upload fails, a toast shows and nothing is submitted.
        ConsumerApi.uploadOss(FileUtils.getFileByPath(headUrl), "2", new ApiCallback() {
            @Override
            public void onSuccess(int iCode, int iSubCode, String strInfo) {
                super.onSuccess(iCode, iSubCode, strInfo);
                headUrl = strInfo;
                // Clearing the flag means a later save, for instance after updateUserInfo fails,
                // reuses the uploaded value instead of uploading again.
                headUploaded = false;
                LogUtils.i("120->" + headUrl + "-" + strInfo);
                submitUserInfo();
            }

            @Override
            public void onFailure(int iCode, String strInfo) {
                super.onFailure(iCode, strInfo);
                Tools.showToast(strInfo);
            }
        });
    }

    private void submitUserInfo(){
        String account = binding.phoneInput.getText().toString();
        String nickName = binding.nicknameInput.getText().toString();
        // headUrl is trimmed before sending; the text from phoneInput is passed as the account
        // argument and nicknameInput's text as the nickname.
        ConsumerApi.updateUserInfo(headUrl.trim(), nickName, account, new ApiCallback() {
            @Override
            public void onSuccess(int iCode, int iSubCode, String strInfo) {
                super.onSuccess(iCode, iSubCode, strInfo);
                // RefreshEvent lets subscribers reload the profile after the change.
                AnalyticsHelper.postEvent(new RefreshEvent());
                Tools.showToast(Tools.getStringById(getActivity(),R.string.save_succeed_text));
                finish();
            }
            @Override
            public void onFailure(int iCode, String strInfo) {
                super.onFailure(iCode, strInfo);
                Tools.showToast(strInfo);
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // Without the extra, the fields stay empty and headUrl stays null until an image is
        // picked.
        userInfo = (UserInfoBean.DataBean) getIntent().getSerializableExtra("userInfo");
        if (userInfo!= null){
            headUrl = userInfo.getHeadUrl();
            Glide.with(context).
                    load(headUrl)
                    .into(binding.avatarImage);
            binding.phoneInput.setText(userInfo.getNickName());
            binding.nicknameLabel.setText(SPStaticUtils.getString("user_key"));
            binding.nicknameInput.setText(userInfo.getIntroduction());
        }
        // findViewById returns null when the layout has no pickHeadButton, so in that case the
        // avatar image itself receives the pick click.
        View pickHeadButton = binding.getRoot().findViewById(R.id.pickHeadButton);
        View targetView = pickHeadButton != null ? pickHeadButton : binding.avatarImage;
        targetView.setOnClickListener(this::onPickHeadClick);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();

        binding.backButton.setOnClickListener(this::onBackClick);
        binding.infoLayout.setOnClickListener(this::onSaveClick);
    }

    @Override
    public void bindLayout() {
        super.bindLayout();
        //绑定XML中的布局
        binding = DataBindingUtil.setContentView(this, R.layout.edit_user_info_act);
    }

    @Override
    public void initViews() {
        super.initViews();
        //Java代码中初始化广泛的设置，或动态控件设置
        BarUtils.addMarginTopEqualStatusBarHeight(binding.headerLayout);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.main_bg_color));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Canceled or failed picks are ignored, leaving the current avatar in place.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 选择图片
            case 20:
                if (intent == null) {
                    break;
                }
                // 所选图片的路径
                String mOutputCropFile = intent.getStringExtra("RESULT_PICTURE_PATH");
                loadHeadImage(mOutputCropFile);
        }

    }
    private void onBackClick(View view){
        finish();
    }

}
