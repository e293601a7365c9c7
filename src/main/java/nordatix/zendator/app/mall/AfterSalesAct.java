/*
 * Submits an after-sales request for the order whose id arrives in the "orderId" extra, either
 * return-and-refund or exchange, with at most one photo. The user picks a type in showTypePicker
 * and an image source in showImageSourcePicker. request then asks for permissions, and takePhoto
 * or pickFromGallery start activities whose results reach onActivityResult, which sets imagePath
 * and shows the preview. onSubmitClick uploads imagePath first when it is set, then calls
 * submitAfterSales to post the form. The fields typeIndex, imagePath, imageUrl and photoFile carry
 * state between these steps.
 */
package nordatix.zendator.app.mall;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.nordatix.zendator.databinding.AfterActBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopupext.popup.CommonPickerPopup;

import event.AfterSalesEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.UserInfoBean;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Tools;
import callback.ApiCallback;
import storage.SdCardUtils;
import storage.StoragePaths;
import com.lxj.xpopupext.listener.CommonPickerListener;

public class AfterSalesAct extends BaseCompatAct {
  private AfterActBinding binding;
  /**
   * Position last chosen in the type picker, used to reopen that picker on the same item.
   */
  private int typeIndex = 0;
  /**
   * Local path of the chosen image; an empty string means none, and the upload is skipped.
   */
  private String imagePath = "";
  /**
   * URL returned by the last upload; it is sent only while imagePath is non-empty.
   */
  private String imageUrl = "";
  /**
   * Target file for the camera, checked again in onActivityResult under request code 18.
   */
  private File photoFile;

  private void submitAfterSales(String type, BasePopupView loadingPopup) {
    // The order id is read from the intent again here, because initData keeps it only in a local
    // variable.
    Intent intent = getIntent();
    String orderId = "";
    if (intent != null) {
      orderId = intent.getStringExtra("orderId");
    }

    HashMap<String, Object> params = new HashMap<>();
    params.put("orderId", orderId);
    // "换货" maps to 2 and anything else to 1; showTypePicker sets titleText only to one of its two
    // items, so "退货退款" gives 1.
    params.put("aftermarket", type.equals("换货") ? 2 : 1);
    params.put("refundRemarks", binding.inputText.getText().toString());
    // The same StringUtils.isEmpty test on imagePath decides whether onSubmitClick uploads. imageUrl is
    // therefore sent only right after an upload, and a URL left over from a removed image is
    // dropped.
    params.put("refundImage", StringUtils.isEmpty(imagePath) ? "" : imageUrl);
    params.put("refundReason", "");
    ConsumerApi.submitAftermarket(
        params,
        new ApiCallback() {
          @Override
          public void onSuccess(int code, int type, String data) {
            super.onSuccess(code, type, data);
            PayStateAct.start(activity, "3");
            loadingPopup.smartDismiss();
            finish();
            AnalyticsHelper.postEvent(new AfterSalesEvent());
          }

          @Override
          public void onError(int code, String msg) {
            super.onError(code, msg);
            Tools.showToast(msg);
            loadingPopup.smartDismiss();
          }
        });
  }

  /**
   * Type 1 (camera) asks for CAMERA and MANAGE_EXTERNAL_STORAGE, and any other type asks only for
   * storage. The capture or pick starts only when every requested permission is granted; a partial
   * grant shows a toast instead.
   */
  private void request(int type) {
    AfterSalesAct context = this;
    List<String> permissionList = new ArrayList<>();
    if (type == 1) {
      permissionList.add(Permission.CAMERA);
      permissionList.add(Permission.MANAGE_EXTERNAL_STORAGE);
    } else {
      permissionList.add(Permission.MANAGE_EXTERNAL_STORAGE);
    }
    XXPermissions.with(context)
        .permission(permissionList)
        .request(
            new OnPermissionCallback() {
              @Override
              public void onGranted(
                  @NonNull List<String> permissions, boolean allGranted) {
                if (!allGranted) {
                  Tools.showToast(Tools.getStringById(context.getContext(), 2131821595));
                  return;
                }
                if (type == 1) {
                  takePhoto();
                } else {
                  pickFromGallery();
                }
              }

              @Override
              public void onDenied(
                  @NonNull List<String> permissions, boolean never) {
                onPermissionDenied();
              }
            });
  }

  private void onSubmitClick(View view) {
    // titleText is set only by showTypePicker here, so an empty value means no type was chosen
    // yet.
    String afterSalesType = binding.titleText.getText().toString();
    if (StringUtils.isEmpty(afterSalesType)) {
      Tools.showToast("请选择售后类型哦");
      return;
    }

    // This one popup is passed along and dismissed by whichever callback ends the flow, upload
    // error or submit result.
    BasePopupView loadingPopup = Tools.showLoadingPopup(activity, "正在提交");
    if (!StringUtils.isEmpty(imagePath)) {
      ConsumerApi.uploadMallOrderFile(
          FileUtils.getFileByPath(imagePath),
          new ApiCallback() {
            @Override
            public void onSuccess(int code, int type, String data) {
              super.onSuccess(code, type, data);
              // The upload response is parsed as a UserInfoBean only to read its url, which
              // submitAfterSales then sends.
              UserInfoBean bean = JSON.parseObject(data, UserInfoBean.class);
              imageUrl = bean.getUrl();
              submitAfterSales(afterSalesType, loadingPopup);
            }

            @Override
            public void onError(int code, String msg) {
              super.onError(code, msg);
              loadingPopup.smartDismiss();
              Tools.showToast(msg);
            }
          });
    } else {
      submitAfterSales(afterSalesType, loadingPopup);
    }
  }

  private void onBackClick(View view) {
    finish();
  }

  private void showTypePicker(View view) {
    CommonPickerPopup popup = new CommonPickerPopup(activity);
    ArrayList<String> list = new ArrayList<>();
    list.add("退货退款");
    list.add("换货");
    // Reopens on the last chosen type rather than always on the first.
    popup.setPickerData(list).setCurrentItem(typeIndex);
    popup.setCommonPickerListener(
        new CommonPickerListener() {
          @Override
          public void onItemSelected(int position, String item) {
            typeIndex = position;
            binding.titleText.setText(item);
          }

          @Override
          public void onCancel() {}
        });
    new XPopup.Builder(activity).asCustom(popup).show();
  }

  private void showImageSourcePicker(View view) {
    CommonPickerPopup popup = new CommonPickerPopup(activity);
    ArrayList<String> list = new ArrayList<>();
    list.add("相机拍照");
    list.add("图库选择照片");
    popup.setPickerData(list).setCurrentItem(typeIndex);
    popup.setCommonPickerListener(
        new CommonPickerListener() {
          @Override
          public void onItemSelected(int position, String item) {
            // Position 0 ("相机拍照") requests the camera path, and any other position requests the
            // gallery.
            if (position == 0) {
              request(1);
            } else {
              request(2); // 图库选择图片
            }
          }

          @Override
          public void onCancel() {}
        });
    new XPopup.Builder(activity).asCustom(popup).show();
  }

  /**
   * Clearing imagePath makes onSubmitClick skip the upload and submitAfterSales send an empty
   * refundImage. The layout swap is the reverse of showImagePreview.
   */
  private void removeImage(View view) {
    imagePath = "";
    binding.contentLayout.setVisibility(View.VISIBLE);
    binding.topLayout.setVisibility(View.GONE);
  }

  /**
   * Hides the add-image area and shows the preview area; removeImage does the opposite.
   */
  private void showImagePreview() {
    binding.contentLayout.setVisibility(View.GONE);
    binding.topLayout.setVisibility(View.VISIBLE);
    Glide.with(activity).load(imagePath).into(binding.avatarImage);
  }

  private void handleImageUri(Uri uri) {
    // With a cursor, the path comes from the DATA column, and a missing column or row or the text
    // "null" is treated like a missing path. Without a cursor, the URI path is tried as a plain file.
    Cursor cursor = getContentResolver().query(uri, null, null, null, null);
    if (cursor != null) {
      int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
      // A column index of -1 or an empty cursor gives null, which the check below reports as a
      // missing image.
      imagePath = column >= 0 && cursor.moveToFirst() ? cursor.getString(column) : null;
      cursor.close();
      if (imagePath == null || imagePath.equals("null")) {
        Toast toast = Toast.makeText(this, "找不到图片", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        return;
      }
    } else {
      // Without a cursor, a Uri whose path does not name an existing file leaves imagePath as it
      // was and only shows the toast.
      File file = new File(uri.getPath());
      if (!file.exists()) {
        Toast toast = Toast.makeText(this, "找不到图片", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        return;
      }
      imagePath = file.getAbsolutePath();
    }
    showImagePreview();
  }

  public static void start(Context context, String orderId) {
    Intent intent = new Intent(context, AfterSalesAct.class);
    intent.putExtra("orderId", orderId);
    com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
  }

  @Override
  public void initData() {
    super.initData();
    String orderId;
    Intent intent = getIntent();
    if (intent != null) {
      orderId = intent.getStringExtra("orderId");
    }
  }

  @Override
  public void initListener() {
    super.initListener();
    binding.backButton.setOnClickListener(this::onBackClick);
    binding.confirmButton.setOnClickListener(this::onSubmitClick);
    binding.bottomLayout.setOnClickListener(this::showTypePicker);
    binding.contentLayout.setOnClickListener(this::showImageSourcePicker);
    binding.coverImage.setOnClickListener(this::removeImage);
  }

  @Override
  public void initView() {
    super.initView();
    binding = DataBindingUtil.setContentView(this, 2131558503);
  }

  @Override
  public void initStatusBar() {
    super.initStatusBar();
    BarUtils.addMarginTopEqualStatusBarHeight(binding.footerLayout);
    BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, 2131100078));
  }

  public void takePhoto() {
    // 执行拍照前，应该先判断SD卡是否存在
    String SDState = SdCardUtils.isMounted() ? Environment.MEDIA_MOUNTED : "";

    // The state string equals MEDIA_MOUNTED only when SdCardUtils.isMounted() is true; otherwise a
    // message is shown and no capture starts.
    if (SDState.equals(Environment.MEDIA_MOUNTED)) {

      Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      // The current-millisecond timestamp gives each capture its own name, photo<millis>.jpg.
      photoFile = new File(StoragePaths.PHOTO_DIR, "photo" + System.currentTimeMillis() + ".jpg");
      if (!photoFile.exists()) {
        //noinspection ResultOfMethodCallIgnored
        photoFile.getParentFile().mkdirs();
      }
      Uri fileUri;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        fileUri =
            FileProvider.getUriForFile(
                activity, AppUtils.getAppPackageName() + ".fileProvider", photoFile);
      } else {
        fileUri = Uri.fromFile(photoFile);
      }
      // 将拍照结果保存至photoFile的Uri中
      intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
      // Request code 18 is matched by the first case in onActivityResult.
      com.blankj.utilcode.util.ActivityUtils.startActivityForResult(activity, intent, 18);
    } else {
      showMessage("SD卡不存在，不能拍照");
    }
  }

  /** 使用系统图库选择照片 */
  public void pickFromGallery() {
    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    // Request code 19 is matched by the gallery case in onActivityResult.
    com.blankj.utilcode.util.ActivityUtils.startActivityForResult(activity, intent, 19);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Uri uri = null;

    // A cancelled or failed result changes nothing, so any earlier image stays selected.
    if (resultCode == RESULT_OK) {

      switch (requestCode) {
        case 18:
          // With EXTRA_OUTPUT the camera writes into photoFile, so its path is used directly when
          // the file exists.
          if (photoFile != null && photoFile.exists()) {
            imagePath = photoFile.getAbsolutePath();
            showImagePreview();
            break;
          }
          // Otherwise a Uri that the camera app returned is handled like a gallery pick.
        case 19:
          // data can be null, for example after a camera capture that wrote only to the output
          // file; then nothing is handled.
          if (data != null) uri = data.getData();
          if (uri != null) {
            handleImageUri(uri);
          }
          break;
      }
    }
  }
}
