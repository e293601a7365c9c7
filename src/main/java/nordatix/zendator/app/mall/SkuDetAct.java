/*
 * Shows one product's detail page from a single ConsumerApi.getGoodsDetail request, keyed by the
 * goodId extra that launch puts on the intent. initBinding creates the loading popup and the
 * binding, and initViews prepares the title bar and the image adapter. The callback in initData
 * fills the banner, the price and text fields and the detail image list, and dismisses the popup
 * on either outcome. Both buy buttons open SkuSelectPopup when the user has a token and the detail
 * has loaded; without a token they open the login screen instead. The activity registers through
 * AnalyticsHelper in onStart and closes on a LoginPageEvent.
 */
package nordatix.zendator.app.mall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.SkuDetActBinding;
import com.lxj.xpopup.core.BasePopupView;

import event.LoginPageEvent;

import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;

import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import nordatix.zendator.adapter.MallDetBannerAdapter;
import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.SkuDetBean;
import nordatix.zendator.app.login.LoginPhoneActivity;
import nordatix.zendator.app.view.SkuSelectPopup;

import callback.ApiCallback;

import com.lxj.xpopup.XPopup;

import org.greenrobot.eventbus.ThreadMode;

public class SkuDetAct extends BaseCompatAct {

    private SkuDetActBinding binding;
    /**
     * Null until the detail request succeeds. showSkuPopup returns early while it is null, so a
     * logged-in user's buy taps before loading do nothing.
     */
    private SkuDetBean detail;

    private BaseQuickAdapter<SkuDetBean.GoodsImgInfo, BaseViewHolder> imageAdapter;

    /**
     * Shown in initBinding and dismissed in both callbacks of the detail request.
     */
    private BasePopupView loadingPopup;

    private void showSkuPopup() {
        // The login check comes first, so a user without a stored token goes to login even while
        // the detail is still loading.
        String token = SPStaticUtils.getString("token_key");
        if (StringUtils.isEmpty(token)) {
            LoginPhoneActivity.start(context);
            return;
        }

        if (detail == null) {
            return;
        }

        new XPopup.Builder(context)
                .dismissOnTouchOutside(true)
                .hasShadowBg(Boolean.TRUE)
                .hasBlurBg(false)
                .moveUpToKeyboard(true)
                .asCustom(new SkuSelectPopup(context, detail.getId(), detail.getGoodsName()))
                .show();
    }

    private void bindData() {
        binding.subheadingText.setText(detail.getGoodsSubheading());
        binding.goodsNameText.setText(detail.getGoodsName());
        // The original price is the prefix from getCoin followed by the formatted amount; the
        // discounted price below is built the same way.
        String oldPrice = detail.getGoodsPrice_YUAN().getCoin() + Tools.formatDecimalString(detail.getGoodsPrice_YUAN().getMoney());
        SpannableString stringSpan = new SpannableString(oldPrice);
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and the span runs from 0 to the full
        // length, so the whole original price is struck through.
        stringSpan.setSpan(new StrikethroughSpan(), 0, oldPrice.length(), 33);
        binding.originalPriceText.setText(stringSpan);
        String age = detail.getDiscountedPrice_YUAN().getCoin() + Tools.formatDecimalString(detail.getDiscountedPrice_YUAN().getMoney());
        binding.discountedPriceText.setText(age);
        // The bottom bar repeats both prices and reuses the struck-through span.
        binding.bottomOriginalPriceText.setText(stringSpan);
        binding.bottomDiscountedPriceText.setText(age);
        String goodsPriceSubheading = detail.getGoodsPriceSubheading();
        String buttonName = detail.getButtonName();
        // An empty subheading or button name from the response falls back to fixed default text.
        binding.priceSubheadingText.setText(StringUtils.isEmpty(goodsPriceSubheading) ? "由顺丰速运进行配送" : goodsPriceSubheading);
        binding.buyButton.setText(StringUtils.isEmpty(buttonName) ? "立即购买" : buttonName);
    }

    public static void launch(Context context, String goodId) {
        Intent intent = new Intent(context, SkuDetAct.class);
        intent.putExtra("goodId", goodId);
        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();

        // The goodId extra set by launch selects the product; no request is made when getIntent
        // returns null.
        Intent i = getIntent();
        if (i != null) {
            String goodId = i.getStringExtra("goodId");
            ConsumerApi.getGoodsDetail(goodId, new ApiCallback() {
                @Override
                public void onSuccess(int code, int codeR, String dataR) {
                    super.onSuccess(code, codeR, dataR);
                    loadingPopup.smartDismiss();
                    // The response data is parsed straight into SkuDetBean, and from here on
                    // detail is non-null.
                    detail = JSON.parseObject(dataR, SkuDetBean.class);
                    // The banner URLs arrive as one string separated by the full-width comma, so
                    // "a.jpg，b.jpg" gives two pages, while ASCII commas do not split.
                    String[] rotationImages = detail.getScrollImg().split("，");
                    // Banner setup: no margins or reveal, zero scroll duration, corner radius 20,
                    // endless looping with autoplay, and the two given indicator colors.
                    binding.banner.setPageMargin(0)
                            .setRevealWidth(0)
                            .setIndicatorSliderGap(0)
                            .setScrollDuration(0)
                            .setCanLoop(true)
                            .setRoundCorner(20)
                            .setAutoPlay(true)
                            .setAdapter(new MallDetBannerAdapter(context))
                            .setIndicatorStyle(0)
                            .setIndicatorSliderColor(Color.parseColor("#FFFFFF"), Color.parseColor("#FF007AFF"))
                            .create(Arrays.asList(rotationImages));
                    binding.banner.setCurrentItem(0);

                    // Text and prices are bound only after detail is assigned, since bindData
                    // reads it without null checks.
                    bindData();

                    // Replacing the adapter data redraws the detail image list.
                    imageAdapter.setNewData(detail.getGoodsImgInfo());
                }

                @Override
                public void onFailure(int code, String message) {
                    super.onFailure(code, message);
                    Tools.showToast(message);
                    loadingPopup.smartDismiss();
                }
            });
        }
    }

    /**
     * 绑定监听内容;
     **/
    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.backButton.setOnClickListener(view -> onCloseClick(view));
        binding.buyButton.setOnClickListener(view -> onBuyNowClick(view));
        binding.purchaseButton.setOnClickListener(view -> onPurchaseClick(view));
        binding.serviceButton.setOnClickListener(view -> onServiceClick(view));
    }

    @Override
    public void initBinding() {
        super.initBinding();
        loadingPopup = Tools.showLoadingPopup(context, "");
        binding = DataBindingUtil.setContentView(this, R.layout.sku_det_act);
    }

    @Override
    public void initViews() {
        super.initViews();

        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.black));

        binding.imageList.setLayoutManager(new LinearLayoutManager(context));
        // Each row image takes the full screen width and a height scaled to keep the source aspect
        // ratio.
        imageAdapter = new BaseQuickAdapter<SkuDetBean.GoodsImgInfo, BaseViewHolder>(R.layout.sku_det_act_item_image) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, SkuDetBean.GoodsImgInfo item) {
                ImageView imageView = helper.getView(R.id.image);
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                int screenWidth = ScreenUtils.getScreenWidth();
                // For example, a 750x1500 image on a 1080-pixel-wide screen gives scale 1.44 and
                // height round(1500 x 1.44) = 2160.
                float scale = (float) screenWidth / (float) item.getImageWidth();
                layoutParams.height = Math.round(item.getImageHeight() * scale);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                imageView.setLayoutParams(layoutParams);
                Glide.with(context).load(item.getUrl()).into(imageView);
            }
        };
        binding.imageList.setAdapter(imageAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with registerSubscriber in onStart; between the two calls the LoginPageEvent
        // handler below can run.
        AnalyticsHelper.unregisterSubscriber(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd("shopDetailsPage");
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart("shopDetailsPage");
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsHelper.registerSubscriber(this);
    }

    /**
     * Runs on the main thread and closes the detail page whenever a LoginPageEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginPageEvent(LoginPageEvent event) {
        finish();
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onBuyNowClick(View view) {
        showSkuPopup();
    }

    /**
     * Both buy buttons share showSkuPopup, so they behave the same way.
     */
    private void onPurchaseClick(View view) {
        showSkuPopup();
    }

    private static void onServiceClick(View view) {
        // Opens the phone dialer with the fixed service number through PhoneUtils.dial.
        PhoneUtils.dial("400-555-0100");
    }
}
