/*
 * Composes a forum post from a title, body text, a section and up to six images, then publishes
 * it. On data init it fetches the section list with source "2" and shows the first entry;
 * plateselectevent later replaces the shown section through showPlate. imagePaths backs the image
 * grid, and a trailing "" entry stands for the add tile. Camera and gallery results come back
 * through onActivityResult into addImagePath. Submitting uploads every image at once and, after
 * all URLs are back, sends the note and closes the screen.
 */
package nordatix.zendator.app.bbs;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.PublishActBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopupext.popup.CommonPickerPopup;
import com.makeramen.roundedimageview.RoundedImageView;

import event.PlateSelectEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.PlateBean;
import zendator.util.Tools;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;

import callback.ApiCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import storage.SdCardUtils;
import storage.StoragePaths;
import com.lxj.xpopupext.listener.CommonPickerListener;

public class PublishAct extends BaseCompatAct {
    private PublishActBinding binding;
    private BaseQuickAdapter<String, BaseViewHolder> imageAdapter;
    /**
     * Local paths of chosen images, plus at most one trailing "" that renders as the add tile;
     * addImagePath and the delete handler keep it to six images at most.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Path of the image just picked or shot, set right before addImagePath appends it.
     */
    private String imagePath = "";
    /**
     * Target file handed to the camera, read back in onActivityResult for request code 18.
     */
    private File photoFile;
    private List<PlateBean> plates;
    /**
     * Set only by showPlate; submitPost refuses to publish while it is empty.
     */
    private String sectionId;
    private BasePopupView loadingPopup;
    private BasePopupView permissionPopup;//权限使用说明

    public static void start(Context context) {
        Intent in = new Intent(context, PublishAct.class);
        ActivityUtils.startActivity(in);
    }

    @Override
    public void initData() {
        super.initData();
        Map<String, Object> params = new HashMap<>();
        params.put("source", "2");
        // The first returned section is shown and preselected; if the list is empty nothing is
        // shown and sectionId stays unset, so submitPost stops at its section check.
        ConsumerApi.getAppSectionList(params, new ApiCallback() {
            @Override
            public void onSuccess(int code, int subCode, String data) {
                super.onSuccess(code, subCode, data);
                JSONArray array = JSON.parseArray(data);
                plates = array.toJavaList(PlateBean.class);
                if (CollectionUtils.isEmpty(plates)) return;
                PlateBean plateBean = plates.get(0);
                showPlate(plateBean);
            }


            @Override
            public void onFailure(int errCode, String errMsg) {
                super.onFailure(errCode, errMsg);
                Tools.showToast(errMsg);
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        //返回点击事件
        binding.buttonBack.setOnClickListener(this::onBackClick);
        binding.textTitle.setSelected(true);
        // The title view doubles as the submit control.
        binding.textTitle.setOnClickListener(this::submitPost);
        binding.layoutBottom.setOnClickListener(this::openPlateSelect);
    }

    @Override
    public void initBinding() {
        super.initBinding();
        // initView and initListener both dereference binding, so they rely on this having run
        // first.
        binding = DataBindingUtil.setContentView(this, R.layout.publish_act);
    }

    @Override
    public void initView() {
        super.initView();
        //适配布局
        BarUtils.addMarginTopEqualStatusBarHeight(binding.layoutContent);
        int white = ContextCompat.getColor(this, R.color.white);
        BarUtils.setStatusBarColor(this, white);
        binding.recyclerImages.setLayoutManager(new GridLayoutManager(context, 3));
        // Each grid item is either a chosen image (non-empty path) or the add tile (the ""
        // placeholder).
        imageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, String s) {
                // The image layout and the add tile are toggled in opposite states, so exactly one
                // of them shows for each item.
                holder.setGone(R.id.layout_image, !StringUtils.isEmpty(s));
                holder.setGone(R.id.image_add, StringUtils.isEmpty(s));
                if (!StringUtils.isEmpty(s)) {
                    RoundedImageView imageView = holder.getView(R.id.image_content);
                    com.bumptech.glide.Glide.with(context).load(s).into(imageView);
                    //删除
                    holder.getView(R.id.delete_image).setOnClickListener(new ClickUtils.OnDebouncingClickListener(300) {
                        @Override
                        public void onDebouncingClick(View view) {
                            // A full grid of six images has no placeholder, so one is appended
                            // before removing; e.g. six images become seven entries, and after the
                            // removal five images plus the add tile remain. Appending at the end
                            // leaves the clicked item's position unchanged.
                            if (imagePaths.size() == 6 && !imagePaths.contains("")) {
                                imagePaths.add("");
                            }
                            imagePaths.remove(holder.getAdapterPosition());
                            imageAdapter.setNewData(imagePaths);
                        }
                    });


                } else {
                    // Refers to the adapter's own showPickMenu below.
                    holder.getView(R.id.image_add).setOnClickListener(this::showPickMenu);
                }
            }

            //检查权限
            private void requestPermission(int type) {
                ArrayList<String> permissions = new ArrayList<>();
                if (type == 1) {
                    permissions.add(Permission.MANAGE_EXTERNAL_STORAGE);
                } else {
                    permissions.add(Permission.CAMERA);
                    permissions.add(Permission.MANAGE_EXTERNAL_STORAGE);
                }

                XXPermissions.with(context).permission(permissions).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> list, boolean allGranted) {
                        if (!allGranted) {
                            Tools.showToast(Tools.getStringById(PublishAct.this.getContext(), R.string.permission_failed));
                            return;
                        }

                        //打开相机、读取相册权限
                        if (type == 1) {
                            openGallery();
                        } else {
                            openCamera();
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> list, boolean b) {
                        // Denial is left to the inherited onPermissionDenied handler.
                        onPermissionDenied();
                    }
                });


            }

            /***
             * 选取照片菜单
             */
            private void showPickMenu(View view) {
                //检查读取权限
                ArrayList<String> permissions = new ArrayList<>();
                permissions.add(Permission.MANAGE_EXTERNAL_STORAGE);
                permissions.add(Permission.CAMERA);
                // The explanation popup appears only when either permission is still missing, but
                // the picker opens in both cases.
                boolean b = XXPermissions.isGranted(mContext, permissions);
                if (!b) {
                    permissionPopup = Tools.showPermissionDescPopup(mContext,"相机和存储权限使用说明\n" +
                            "您可以通过相机拍摄头像，也可以通过在设备的存储中选择已有的图片");
                }

                //弹起选择框
                CommonPickerPopup pickerPopup = new CommonPickerPopup(context);

                ArrayList<String> pickList = new ArrayList<>();
                pickList.add("相机拍照");
                pickList.add("图库选择照片");
                pickerPopup.setPickerData(pickList).setCurrentItem(0);
                pickerPopup.setCommonPickerListener(new CommonPickerListener() {
                    @Override
                    public void onItemSelected(int i, String s) {
                        // Index 0 ("相机拍照") maps to the camera request (type 2); every other index
                        // maps to the gallery request (type 1).
                        if (i == 0) {
                            requestPermission(2);
                        } else {
                            requestPermission(1);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                XPopup.Builder popupBuilder = new XPopup.Builder(context);
                popupBuilder.asCustom(pickerPopup).show();
            }
        };
        binding.recyclerImages.setAdapter(imageAdapter);
        // The grid starts with only the placeholder, so the add tile is the single visible item.
        imagePaths.add("");
        imageAdapter.setNewData(imagePaths);
    }


    /***
     * 打开相机
     */
    public void openCamera() {
        // The photo is written to external storage, so capture is refused when it is not mounted.
        if (!SdCardUtils.isMounted()) {
            showShortToast("SD卡不存在，不能拍照");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The timestamped name keeps each capture in its own file; the file is kept in photoFile
        // so the result handler can find it.
        photoFile = new File(StoragePaths.PHOTO_DIR, "photo" + System.currentTimeMillis() + ".jpg");
        if (!photoFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            photoFile.getParentFile().mkdirs();
        }
        Uri imageUri;
        // From Android N on, a content Uri under the "<package>.fileProvider" authority is passed
        // with write permission granted; older versions get a plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            imageUri = FileProvider.getUriForFile(context, AppUtils.getAppPackageName() + ".fileProvider", photoFile);
        } else {
            imageUri = Uri.fromFile(photoFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Request code 18 is the camera case in onActivityResult.
        ActivityUtils.startActivityForResult(context, intent, 18);
    }

    /***
     * 打开相册
     */
    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 19 is the gallery case in onActivityResult.
        ActivityUtils.startActivityForResult(context, intent, 19);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK is ignored, so a cancelled capture or pick leaves the
        // grid as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 18:
                    // A camera result counts as a success only when the target file actually
                    // exists.
                    if (photoFile != null && photoFile.exists()) {
                        imagePath = photoFile.getAbsolutePath();
                        addImagePath();
                        break;
                    }
                    // 无break，继续检查返回的uri
                case 19:
                    // Reached for gallery results, and through the fall-through from 18, for
                    // camera results that wrote no file but carry a data Uri.
                    if (data != null) {
                        //如果是直接从相册获取
                        Uri uri = data.getData();
                        if (uri != null) {
                            handlePickedImage(uri);
                        }
                    }
                    break;
            }

        }
    }

    /***
     * 相册获取图片
     */
    private void handlePickedImage(Uri uri) {
        // The Uri is resolved to a filesystem path through the DATA column; a missing column or an
        // empty cursor leaves imagePath null.
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            try {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                imagePath = cursor.moveToFirst() && index >= 0 ? cursor.getString(index) : null;
            } finally {
                cursor.close();
            }
            // The literal text "null" is rejected as well as a real null.
            if (imagePath == null || imagePath.equals("null")) {
                Toast toast = Toast.makeText(this, "找不到图片", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
        } else {
            // When the resolver returns no cursor, the Uri's own path is tried as a file.
            File file = new File(uri.getPath());
            if (!file.exists()) {
                Toast toast = Toast.makeText(this, "找不到图片", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            imagePath = file.getAbsolutePath();
        }
        addImagePath();
    }


    /**
     * Assumes the last entry is the "" placeholder, because the add tile is the only way to start
     * a pick. Trace: ["a",""] → ["a"] → ["a","b"] → size 2 < 6, so ["a","b",""]. With five images
     * the sixth fills the list and no placeholder is added back.
     */
    private void addImagePath() {
        if (!CollectionUtils.isEmpty(imagePaths)) {
            imagePaths.remove(imagePaths.size() - 1);
        }
        imagePaths.add(imagePath);

        if (imagePaths.size() < 6) {
            imagePaths.add("");
        }
        imageAdapter.setNewData(imagePaths);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void openPlateSelect(View view) {
        // Does nothing until the section list has loaded; the list goes to PlateAct as JSON.
        if (CollectionUtils.isEmpty(plates))return;
        PlateAct.start(context, com.blankj.utilcode.util.GsonUtils.toJson(plates));
    }

    /***
     * 发布
     */
    private void submitPost(View view) {
        // Checks run in order: section chosen, at least one real image, then non-empty title and
        // content.
        if (StringUtils.isEmpty(sectionId)){
            Tools.showToast("选择板块关注度会更高哦");
            return;
        }
        if (CollectionUtils.isEmpty(imagePaths) || "".equals(imagePaths.get(0))) {
            Tools.showToast("发布图片会更吸引人关注哦");
            return;
        }
        String title = binding.editInput.getText().toString();
        String content = binding.editContent.getText().toString();
        if (StringUtils.isEmpty(title) || StringUtils.isEmpty(content)) {
            Tools.showToast("请输入标题和内容哦");
            return;
        }
        loadingPopup = Tools.showLoadingPopup(context, "");
        //遍历上传，最多六张，去掉没上传的空字符
        if (imagePaths.contains("")) imagePaths.remove(imagePaths.size() - 1);
        ArrayList<String> urls = new ArrayList<>();//成功上传图片返回的url集合
        // All uploads start at once. Each success appends its URL, so urls follows
        // completion order rather than image order.
        for (int i = 0; i < imagePaths.size(); i++) {
            File file = FileUtils.getFileByPath(imagePaths.get(i));
            // Each image is uploaded with type "5"; the callback receives the uploaded image's
            // URL.
            ConsumerApi.uploadOss(file, "5", new ApiCallback() {
                @Override
                public void onSuccess(int code, int subCode, String url) {
                    // The note is written only in the success callback that makes urls as
                    // long as imagePaths, i.e. after the last upload finishes.
                    super.onSuccess(code, subCode, url);
                    //上传成功后返回的图片路径
                    urls.add(url);
                    //上传完成
                    if (imagePaths.size() == urls.size()) {
                        //发布操作
                        Map<String, Object> params = new HashMap<>();
                        // Content is Base64-encoded from its bytes in the platform default
                        // charset; title goes as plain text.
                        params.put("content", EncodeUtils.base64Encode2String(content.getBytes()));
                        params.put("picUrls", urls);
                        params.put("sectionId", sectionId);
                        params.put("title", title);
                        ConsumerApi.writeNote(params, new ApiCallback() {
                            @Override
                            public void onSuccess(int code, int subCode, String data) {
                                super.onSuccess(code, subCode, data);
                                Tools.showToast("发布成功");
                                // The screen closes only after the note itself is accepted.
                                loadingPopup.dismiss();
                                finish();
                            }

                            @Override
                            public void onFailure(int errCode, String errMsg) {
                                super.onFailure(errCode, errMsg);
                                Tools.showToast(errMsg);
                                loadingPopup.dismiss();
                            }
                        });
                    }
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    super.onFailure(errCode, errMsg);
                    Tools.showToast(errMsg);
                    // A failed upload means urls can never reach imagePaths.size(), so the note is
                    // not sent; the other uploads still run.
                    loadingPopup.dismiss();
                }
            });

        }
    }

    /**
     * Shows the section's cover and name and records its id. This is the only place sectionId is
     * assigned.
     */
    private void showPlate(PlateBean plateBean) {
        com.bumptech.glide.Glide.with(context).load(plateBean.getImageUrl()).into(binding.imageCover);
        binding.textSubmit.setText(plateBean.getSectionName());
        sectionId = plateBean.getSectionId();
    }

    /***
     * 事件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void plateselectevent(PlateSelectEvent event) {
        // Delivered on the main thread, so views can be updated directly.
        showPlate(event.getPlateBean());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistration happens in onDestroy, while registration happens in each onStart.
        AnalyticsHelper.unregisterSubscriber(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsHelper.registerSubscriber(this);
    }
}
