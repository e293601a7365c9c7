/*
 * Shows one photo and its date on one of four framed card layouts, chosen by an integer type from
 * the launch intent. The user can save the framed card to the device album or share it to a WeChat
 * chat or the timeline. Each action turns captureLayout into a bitmap, with the bottom buttons
 * hidden for the capture. After a share, the buttons come back when the activity restarts or when
 * a WxRespEvent arrives through the subscriber registered in onStart. initContentView must set
 * binding before initData and initStatusBar use it.
 */
package nordatix.zendator.app.archives;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.ChooseDelActBinding;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import event.WxRespEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.application.DemoApplication;
import zendator.util.AnalyticsHelper;
import zendator.util.Tools;

import org.greenrobot.eventbus.ThreadMode;

public class WonderMomentChooseDetAct extends BaseCompatAct {

    /**
     * Set in initContentView; every other method reaches its views through it.
     */
    private ChooseDelActBinding binding;
    private String imgUrl;
    private String timeStr;
    /**
     * Selects the card style: 0, 1, 2 and 3 each pick a background and a layout, and any other
     * value leaves every layout at its default visibility.
     */
    private int type;

    /**
     * Pairs with the registration made in onStart.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AnalyticsHelper.unregisterSubscriber(this);
    }

    /**
     * Launch helper; the three extra keys written here are the ones initData reads back, so they
     * must stay in sync.
     */
    public static void start(Context context, String imgUrl, String time, int type) {
        Intent intent = new Intent(context, WonderMomentChooseDetAct.class);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("timeStr", time);
        intent.putExtra("type", type);
        ActivityUtils.startActivity(intent);
    }


    @Override
    public void initData() {
        super.initData();

        Intent intent = getIntent();
        if (intent != null) {
            imgUrl = intent.getStringExtra("imgUrl");
            timeStr = intent.getStringExtra("timeStr");
            type = intent.getIntExtra("type", 0);
            // Example: parts A, B, C give "A B.C" with type 2 and "A", then "B.C" on the next
            // line, with type 0; a value with fewer than three dash-separated parts is shown
            // unchanged.
            String[] split = timeStr.split("-");
            String year = split[0];
            // "yyyy-MM-dd" becomes "yyyy" + separator + "MM.dd"; types 0 and 1 put the year on its own line
            if (split.length > 2) {
                timeStr = year + (type == 1 || type == 0 ? "\n" : " ") + split[1] + "." + split[2];
            }
            // Each case makes only its own layout visible and loads imgUrl into that layout's
            // image with Glide.
            switch (type) {
                case 0:
                    binding.captureLayout.setBackgroundResource(R.drawable.yearbj_icon);
                    binding.yearLayout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(imgUrl).into(binding.yearImage);
                    binding.yearTimeText.setText(timeStr);
                    break;
                case 1:
                    binding.captureLayout.setBackgroundResource(R.drawable.monthbj_icon);
                    binding.monthLayout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(imgUrl).into(binding.monthImage);
                    binding.monthTimeText.setText(timeStr);
                    break;
                case 2:
                    binding.captureLayout.setBackgroundResource(R.drawable.inchbj_icon);
                    binding.inchLayout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(imgUrl).into(binding.inchImage);
                    binding.inchTimeText.setText(timeStr);
                    break;
                case 3:
                    binding.captureLayout.setBackgroundResource(R.drawable.midbj_icon);
                    binding.midLayout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(imgUrl).into(binding.midImage);
                    binding.midTimeText.setText(timeStr);
                    break;
            }
        }
    }


    @Override
    public void initListener() {
        super.initListener();
        binding.backImage.setOnClickListener(this::onBackClick);
        binding.wechatShareView.setOnClickListener(this::shareToSession);
        binding.momentsShareView.setOnClickListener(this::shareToTimeline);
        // Debounced so taps within 300 ms of each other start only one permission request and
        // save.
        binding.saveView.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300L) {
            @Override
            public void onDebouncingClick(View view) {
                // The save runs only after XXPermissions reports the storage permission granted; a
                // partial grant shows a hint toast instead.
                XXPermissions.with(WonderMomentChooseDetAct.this.context)
                        .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(@NonNull List<String> permissions, boolean all) {
                                if (!all) {
                                    Tools.showToast(Tools.getStringById(WonderMomentChooseDetAct.this.getContext(), R.string.check_permission));
                                    return;
                                }

                                // hide the buttons so they are not part of the saved picture
                                binding.bottomLayout.setVisibility(View.GONE);

                                // The capture is taken while bottomLayout is gone, so the buttons
                                // are left out of the saved image. The success toast appears only
                                // when the album took the JPEG.
                                if (MediaStore.Images.Media.insertImage(getContentResolver(), ImageUtils.view2Bitmap(binding.captureLayout), "示例相册", null) != null) {
                                    Tools.showToast("保存成功");
                                }
                                // Buttons are restored whether or not the insert succeeded.
                                binding.bottomLayout.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onDenied(@NonNull List<String> permissions, boolean never) {
                                // Denial handling is left to the base activity's
                                // onPermissionDenied.
                                WonderMomentChooseDetAct.this.onPermissionDenied();
                            }
                        });


            }
        });
    }

    /**
     * Sends the card as an image message to a WeChat chat through the app-wide API object.
     */
    private void shareToSession(View view) {
        // the buttons are shown again in onRestart or when the share result event arrives
        binding.bottomLayout.setVisibility(View.GONE);
        Bitmap bitmap = ConvertUtils.view2Bitmap(binding.captureLayout);

        WXImageObject imgObj = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The thumbnail is stretched to exactly 300x300 whatever the card's aspect ratio, and it
        // has to be made before the full bitmap is recycled on the next line.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 300, 300, true);
        bitmap.recycle();

        msg.thumbData = ConvertUtils.bitmap2Bytes(thumbBmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.userOpenId = "WECHAT_APP_ID";
        DemoApplication.wxApi.sendReq(req);

    }

    /**
     * Same flow as shareToSession, but it targets the WeChat timeline scene and encodes the
     * thumbnail with ImageUtils.
     */
    private void shareToTimeline(View view) {
        binding.bottomLayout.setVisibility(View.GONE);
        Bitmap bitmap = ConvertUtils.view2Bitmap(binding.captureLayout);
        WXImageObject imgObj = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 300, 300, true);
        bitmap.recycle();
        msg.thumbData = ImageUtils.bitmap2Bytes(thumbBmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        req.userOpenId = "WECHAT_APP_ID";
        DemoApplication.wxApi.sendReq(req);
    }



    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void initContentView() {
        super.initContentView();
        // Inflates through data binding, which also sets the content view; the later init steps
        // rely on this field.
        binding = DataBindingUtil.setContentView(this, R.layout.choose_del_act);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        // Pushes statusBarView down by the status bar height so content does not sit beneath the
        // bar.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.statusBarView);
        BarUtils.setStatusBarLightMode(this, false);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Registers for events such as WxRespEvent, which doLogin receives.
        AnalyticsHelper.registerSubscriber(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (binding.bottomLayout.getVisibility() == View.GONE) {
            binding.bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doLogin(WxRespEvent event) {
        binding.bottomLayout.setVisibility(View.VISIBLE);
    }
}
