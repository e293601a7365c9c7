/*
 * Builds a mall home screen from two independent requests started in initData: a carousel list for
 * the pager and a list of classification rows. When the rows arrive, the success callback stores
 * them with two image URLs in fields, then calls loadBannerImages, bindFirstGoods and
 * bindGoodsGrid, which read those fields. Row 0 supplies the top image and one featured goods
 * card. Row 1 supplies the horizontal image and a two-column goods grid. Every other method
 * dereferences binding, so initBinding must have set it first.
 */
package nordatix.zendator.app.mall;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.MallActBinding;
import com.lxj.xpopup.core.BasePopupView;

import java.util.HashMap;
import java.util.List;

import nordatix.zendator.adapter.MallBannerAdapter;
import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.MallBannerBean;
import nordatix.zendator.app.bean.MallIndexBean;
import nordatix.zendator.app.login.LoginPhoneActivity;
import zendator.util.Tools;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;

import callback.ApiCallback;

public class MallAct extends BaseCompatAct {
    private MallActBinding binding;
    //上方区域显示的图片
    private String bannerImageUrl;
    //横向滚动显示的区域
    private String scrollImageUrl;
    /**
     * Null until the classification request succeeds. Only indexes 0 and 1 are read: 0 for the top
     * image and featured goods, 1 for the scroll image and the grid.
     */
    private List<MallIndexBean.RowsBean> rows;

    /**
     * Created only when row 1 exists and has goods, so it stays null otherwise.
     */
    private BaseQuickAdapter<MallIndexBean.RowsBean.GoodsListBean, BaseViewHolder> goodsAdapter;

    @Override
    public void initData() {
        super.initData();
        //商城顶部banner轮播
        HashMap<String, Object> requestBanner = new HashMap<>();
        // This request shows no loading popup and shares no state with the classification request,
        // so either may finish first.
        ConsumerApi.getRotationAll(requestBanner, new ApiCallback() {
            @Override
            public void onSuccess(int i, int code, String json) {
                super.onSuccess(i, code, json);
                // The body is parsed as a JSON array of banners. An empty list returns early and
                // leaves the pager unconfigured.
                List<MallBannerBean> mallBannerBeans = JSON.parseArray(json).toJavaList(MallBannerBean.class);
                if (CollectionUtils.isEmpty(mallBannerBeans)){
                    return;
                }
                // Zero page margin and reveal width show one full-width page at a time. The pager
                // loops, autoplays and has rounded corners.
                binding.bannerPager.setPageMargin(0)
                        .setRevealWidth(0)
                        .setIndicatorSliderGap(0)
                        .setScrollDuration(0)
                        .setCanLoop(true)
                        .setRoundCorner(20)
                        .setAutoPlay(true)
                        .setAdapter(new MallBannerAdapter(context))
                        .setIndicatorStyle(0)
                        .setIndicatorSliderColor(Color.parseColor("#FFFFFF"), Color.parseColor("#FF007AFF"))
                        .create(mallBannerBeans);
                // After create, the pager is positioned on the first banner.
                binding.bannerPager.setCurrentItem(0);
            }

            @Override
            public void onFailure(int i, String message) {
                super.onFailure(i, message);
                Tools.showToast(message);
            }
        });

        //预加载的动画
        BasePopupView loadingPopup = Tools.showLoadingPopup(context, "");
        //商城首页信息集合
        HashMap<String, Object> requestMall = new HashMap<>();
        // The loading popup created just above is dismissed in both callbacks, so a failure does
        // not leave it on screen.
        ConsumerApi.getMallClassificationList(requestMall, new ApiCallback() {
            @Override
            public void onSuccess(int i, int code, String json) {
                super.onSuccess(i, code, json);
                //mall index info
                MallIndexBean mallIndexBean = JSON.parseObject(json, MallIndexBean.class);
                // CollectionUtils.isEmpty treats a null list as empty, so a response without rows
                // takes the fallback branch below.
                rows = mallIndexBean.getRows();
                loadingPopup.smartDismiss();
                // Example: one row takes the banner from row 0 and the default scroll image, while
                // zero rows or null uses both defaults.
                if (!CollectionUtils.isEmpty(rows)) {
                    // The value is copied unchecked and may be blank; loadBannerImages replaces
                    // blank URLs with the defaults.
                    bannerImageUrl = rows.get(0).getBannerImg();
                    if (rows.size() >= 2) {
                        scrollImageUrl = rows.get(1).getBannerImg();
                    }else {
                        //使用默认的横向滚动图片
                        scrollImageUrl = "http://img.example/scroll_img/scroll.png";
                    }
                }else {
                    bannerImageUrl = "http://img.example/app_info_img/banner.png";
                    scrollImageUrl = "http://img.example/scroll_img/scroll.png";
                }
                // Each of these three methods checks rows itself, so they are safe to call
                // whichever branch ran above.
                loadBannerImages();
                bindFirstGoods();
                bindGoodsGrid();
            }

            @Override
            public void onFailure(int i, String message) {
                super.onFailure(i, message);
                Tools.showToast(message);
                loadingPopup.smartDismiss();
            }
        });
    }

    //加载图片，显示区域
    private void loadBannerImages() {
        // Both URLs are checked again here because the server may send blank bannerImg values that
        // the callback copied as they were.
        if (StringUtils.isEmpty(bannerImageUrl)) {
            bannerImageUrl = "http://img.example/app_info_img/banner.png";
        }
        if (StringUtils.isEmpty(scrollImageUrl)) {
            scrollImageUrl = "http://img.example/scroll_img/scroll.png";
        }
        //上方空间显示的图片
        Glide.with(context).load(bannerImageUrl).into(binding.bannerIv);
        //横向滚动的图片
        Glide.with(context).load(scrollImageUrl).into(binding.scrollIv);
    }

    //第一个商品信息（索引0）
    private void bindFirstGoods() {
        // Only the first goods item of row 0 is shown. Any other goods in that row are ignored.
        if (CollectionUtils.isEmpty(rows)){
            return;
        }
        List<MallIndexBean.RowsBean.GoodsListBean> goodsList = rows.get(0).getGoodsList();
        if (CollectionUtils.isEmpty(goodsList)) {
            return;
        }
        MallIndexBean.RowsBean.GoodsListBean goodsListBean = goodsList.get(0);

        Glide.with(context).load(goodsListBean.getParticulars()).into(binding.firstGoodsIv);
        binding.goodsSubheadingTv.setText(goodsListBean.getGoodsSubheading());
        binding.goodsNameTv.setText(goodsListBean.getGoodsName());
        // The lambda captures this particular bean, so a click opens the detail for the goods
        // currently displayed.
        binding.firstGoodsIv.setOnClickListener(v -> openGoodsDetail(goodsListBean, v));
    }
    //列表商品显示（索引1）
    private void bindGoodsGrid() {
        if (CollectionUtils.isEmpty(rows)){
            return;
        }
        // With fewer than two rows the grid is never given a layout manager or adapter and shows
        // nothing.
        if (rows.size()<2){
            return;
        }
       List<MallIndexBean.RowsBean.GoodsListBean> goodsList = rows.get(1).getGoodsList();
        if (CollectionUtils.isEmpty(goodsList)) {
            return;
        }
        binding.goodsRv.setLayoutManager(new GridLayoutManager(context, 2));
        // convert runs for each bound item, loading its image, name and subheading. A click on the
        // item root launches the detail screen with the item's id.
        goodsAdapter = new BaseQuickAdapter<MallIndexBean.RowsBean.GoodsListBean, BaseViewHolder>(R.layout.mall_adapter_qd_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder baseViewHolder, MallIndexBean.RowsBean.GoodsListBean item) {
                Glide.with(context).load(item.getParticulars()).into((ImageView) baseViewHolder.getView(R.id.imageView4));
                baseViewHolder.setText(R.id.name_tv, item.getGoodsName());
                baseViewHolder.setText(R.id.subheading_tv, item.getGoodsSubheading());
                baseViewHolder.getView(R.id.mall_instruct_item).setOnClickListener(v -> openSkuDetail(item, v));
            }
            private void openSkuDetail(MallIndexBean.RowsBean.GoodsListBean item, View v) {
                SkuDetAct.launch(context, item.getId());
            }
        };
        binding.goodsRv.setAdapter(goodsAdapter);
        // setNewData hands the adapter row 1's goods list as its data.
        goodsAdapter.setNewData(goodsList);
    }
    //打开商品详情
    private void openGoodsDetail(MallIndexBean.RowsBean.GoodsListBean goodsListBean, View v) {
        // Opens the same detail screen as the grid items, keyed by goods id.
        SkuDetAct.launch(context, goodsListBean.getId());
    }
    @Override
    public void initListeners() {
        super.initListeners();
        // The top image and the scroll image both open the same product selection screen.
        binding.backIv.setOnClickListener(this::onBackClick);
        binding.bannerIv.setOnClickListener(this::onSkuSelectClick);
        binding.scrollIv.setOnClickListener(this::onSkuSelectBannerClick);
        //码头二维码失败案件
        binding.scanCodeBtn.setOnClickListener(this::onScanClick);
        //扫码领取商品记录
        binding.giftRecordBtn.setOnClickListener(this::onGiftClick);
        //拨打客服热线
        binding.servicePhoneBtn.setOnClickListener(v -> onServicePhoneClick(v));
    }

    @Override
    public void initBinding() {
        super.initBinding();
        // Inflates the layout and makes it the activity's content view. Every later method reads
        // binding, so this must run before them.
        binding = DataBindingUtil.setContentView(this, R.layout.mall_act);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        // Adds a top margin equal to the status bar height so the title bar sits below the status
        // bar.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.deep_black));
    }

    //页面暂停
    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume under the same page key, so each visible period is
        // recorded as one page session.
        AnalyticsHelper.onPageEnd("shopPage");
    }

    //页面恢复
    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart("shopPage");
    }

    //===================控件的触摸事件======================//
    //返回
    private void onBackClick(View v) {
        finish();
    }

    //点击图片链接到商品列表
    private void onSkuSelectClick(View v) {
        SkuSelectAct.launch(context);
    }

    private void onSkuSelectBannerClick(View v) {
        SkuSelectAct.launch(context);
    }

    /**
     * Static because it uses no instance state. The blankj dial helper opens the dialer with the
     * number filled in rather than placing the call.
     */
    private static void onServicePhoneClick(View v) {
        //拨打客服电话
        PhoneUtils.dial("400-000-0000");
    }

    //码头二维码失败的案件领取
    private void onScanClick(View v) {
        // An empty stored token sends the user to phone login instead of the scan screen.
        if (StringUtils.isEmpty(SPStaticUtils.getString("token_key")))
            LoginPhoneActivity.start(context);
        else
        {
            QcCodeAct.launch(context);
        }
    }

    //扫码领取商品记录
    private void onGiftClick(View v) {
        // This uses the same token gate as onScanClick: without a stored token, the login screen
        // opens instead of the gift records.
        if (StringUtils.isEmpty(SPStaticUtils.getString("token_key")))
            LoginPhoneActivity.start(context);
        else
        {
           GiftAct.start(context);
        }
    }
}
