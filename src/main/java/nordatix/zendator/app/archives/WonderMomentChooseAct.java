/*
 * Full-screen pager over one moment group's image URLs, opened on the image that was tapped, with
 * a button that saves the page on screen and four tabs that open a detail screen. The URL list,
 * date text and start index arrive as Intent extras, with the list as a Gson JSON string. initData
 * decodes it and hands it to bannerView. The save button and the tab clicks both index imageUrls
 * with bannerView.getCurrentItem(), so they act on the page being shown.
 */
package nordatix.zendator.app.archives;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.common.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.WonderMomentChooseActBinding;

import java.util.List;

import nordatix.zendator.adapter.BannerAdapter;
import nordatix.zendator.app.activity.BaseCompatAct;
import zendator.util.Tools;

public class WonderMomentChooseAct extends BaseCompatAct {

    private WonderMomentChooseActBinding binding;

    private List<String> imageUrls;
    private String timeStr;
    private int index;

    /**
     * The list travels as Gson JSON; initData decodes it with a TypeToken for List<String>.
     */
    public static void start(Context context, List<String> imgUrls, String time, int index) {
        Intent intent = new Intent(context, WonderMomentChooseAct.class);
        intent.putExtra("imgUrl", GsonUtils.toJson(imgUrls));
        intent.putExtra("timeStr", time);
        intent.putExtra("index", index);

        ActivityUtils.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();

        Intent intent = getIntent();
        if (intent != null) {
            String imgUrl = intent.getStringExtra("imgUrl");
            timeStr = intent.getStringExtra("timeStr");
            // A missing index defaults to 0, the first image.
            index = intent.getIntExtra("index", 0);
            imageUrls = GsonUtils.fromJson(imgUrl, new TypeToken<List<String>>() {
            }.getType());
        }
        // scrollUpDuration (8) is passed as the page margin and indicatorPosition as the reveal
        // width, while indicatorMargin (0) feeds both the slider gap and the scroll duration.
        int scrollUpDuration = 8;
        int indicatorPosition = 0;
        int indicatorMargin = 0;
        int corner = 0;
        // Looping is off, so the pager stops at the first and last image, and autoplay is on; the
        // indicator uses white for normal and blue for checked.
        binding.bannerView
                .setPageMargin(scrollUpDuration)
                .setRevealWidth(indicatorPosition)
                .setIndicatorSliderGap(indicatorMargin)
                .setScrollDuration(indicatorMargin)
                .setCanLoop(false)
                .setRoundCorner(corner)
                .setAutoPlay(true).setAdapter(new BannerAdapter(context)).setIndicatorStyle(0).setIndicatorSliderColor(Color.parseColor("#FFFFFF"), Color.parseColor("#FF007AFF")).create(imageUrls);
        // This is set after create(imageUrls) so the pages exist when the start index is applied.
        binding.bannerView.setCurrentItem(index);
    }

    @Override
    public void initListener() {
        super.initListener();

        binding.backButton.setOnClickListener(this::onBackClick);

        // Each tab passes a fixed position from 0 to 3, along with the current page's URL and
        // timeStr.
        bindTabClick(binding.tabOne, 0);
        bindTabClick(binding.tabTwo, 1);
        bindTabClick(binding.tabThree, 2);
        bindTabClick(binding.tabFour, 3);

        binding.saveButton.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300) {
            @Override
            public void onDebouncingClick(View v) {

                // The current image is saved only after the storage permission request succeeds.
                XXPermissions.with(context)
                        .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                                // 判断用户是否同意了获取多个权限的申请
                                if (!allGranted) {
                                    Tools.showToast(Tools.getStringById(getCurrentContext(), R.string.title_authority_applying));
                                    return;
                                }

                                // The current page index picks the URL, so the image on screen is
                                // the one saved.
                                String storeUrl = imageUrls.get(binding.bannerView.getCurrentItem());

                                if (StringUtils.isEmpty(storeUrl)) {
                                    Tools.showToast("该瞬间暂时无法保存，请先保存宝宝的其它照片");
                                    return;
                                }
                                // Glide loads the bitmap asynchronously and hands it to
                                // onResourceReady on the main thread, where it is written to the
                                // gallery.
                                Glide.with(context)
                                        .asBitmap()
                                        .load(storeUrl)
                                        .into(new CustomTarget<Bitmap>() {

                                            @Override
                                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                // The success toast appears only when the album took the JPEG;
                                                // otherwise nothing is shown.
                                                if (MediaStore.Images.Media.insertImage(getContentResolver(), resource, "示例相册", null) != null) {
                                                    Tools.showToast("保存成功");
                                                }
                                            }

                                            // Nothing keeps the bitmap after the insert, so there
                                            // is nothing to release when the load is cleared.
                                            @Override
                                            public void onLoadCleared(@Nullable Drawable placeholder) {

                                            }
                                        });
                            }

                            @Override
                            public void onDenied(@NonNull List<String> permissions, boolean allGranted) {
                                showPermissionDeniedTip();
                            }
                        });
            }
        });
    }

    @Override
    public void initBinding() {
        super.initBinding();

        binding = DataBindingUtil.setContentView(this, R.layout.wonder_moment_choose_act);
    }

    @Override
    public void initView() {
        super.initView();

        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
        // A transparent status bar with light mode off gives light icons drawn over the pager.
        getWindow().setStatusBarColor(getResources().getColor(R.color.transparent)); //设置状态栏
        BarUtils.setStatusBarLightMode(this, false);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void bindTabClick(View tab, int position) {
        tab.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300) {
            @Override
            public void onDebouncingClick(View v) {
                // The tapped position and the current page's URL go to WonderMomentChooseDetAct
                // together with timeStr.
                WonderMomentChooseDetAct.start(context, imageUrls.get(binding.bannerView.getCurrentItem()), timeStr, position);
            }
        });
    }
}
