/*
 * Builds the shop tab: a banner carousel, two banner images, a featured product and a two-column
 * product grid, all filled from two server requests started in loadData. The carousel request and
 * the category request run independently, and only the category request shows a loading popup. The
 * category response fills the shared fields categories, topBannerUrl and bottomBannerUrl, which
 * loadBannerImages, showFirstGoods and setupGoodsGrid then read in that order. Tap handlers open
 * purchase, product detail, gift, code and phone screens; gift and code require the saved login
 * token.
 */
package nordatix.zendator.app.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.MallFragmentBinding;
import com.lxj.xpopup.core.BasePopupView;

import java.util.HashMap;
import java.util.List;

import nordatix.zendator.adapter.MallBannerAdapter;
import nordatix.zendator.app.MainTabActivity;
import nordatix.zendator.app.bean.MallBannerBean;
import nordatix.zendator.app.bean.MallIndexBean;
import nordatix.zendator.app.login.LoginPhoneActivity;
import nordatix.zendator.app.mall.GiftAct;
import nordatix.zendator.app.mall.QcCodeAct;
import nordatix.zendator.app.mall.SkuDetAct;
import nordatix.zendator.app.mall.SkuSelectAct;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

import zuo.biao.library.base.BaseFragment;

public class MallFragment extends BaseFragment {
    private MallFragmentBinding binding;
    /**
     * Set in onAttach and used as the context for images and navigation; the cast requires the
     * fragment to be hosted by MainTabActivity, otherwise it throws.
     */
    private MainTabActivity activity;

    /**
     * Category rows from the last category response: row 0 feeds the top banner and the featured
     * product, and row 1 feeds the bottom banner and the grid. Null until that response arrives.
     */
    private List<MallIndexBean.RowsBean> categories;
    private String topBannerUrl;
    private String bottomBannerUrl;
    /**
     * Created only when a second category with goods exists; it stays null otherwise.
     */
    private BaseQuickAdapter<MallIndexBean.RowsBean.GoodsListBean, BaseViewHolder> goodsAdapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (MainTabActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.mall_fragment, container, false);
        initView();
        loadData();
        // Listeners on the fixed views are attached here; the featured product's listener is
        // attached later by showFirstGoods, once data is present.
        setClickListeners();
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd("shopPage");
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart("shopPage");
    }

    public void initView() {
    }

    public void loadData() {
        // 轮播图片
        ConsumerApi.getRotationAll(new HashMap<>(), new ApiCallback() {
            @Override
            public void onSuccess(int code, int total, String data) {
                super.onSuccess(code, total, data);
                // The carousel response is parsed as a JSON array of banner entries; an empty list
                // leaves the carousel unconfigured.
                List<MallBannerBean> bannerImgList = JSON.parseArray(data).toJavaList(MallBannerBean.class);
                if (CollectionUtils.isEmpty(bannerImgList)) {
                    return;
                }

                // A looping, auto-playing carousel with zero margin, reveal width and scroll
                // duration, corner radius 20 and two indicator colors, built from the parsed list
                // in a single create call.
                binding.banner.setPageMargin(0).setRevealWidth(0).setIndicatorSliderGap(0)
                        .setScrollDuration(0).setCanLoop(true)
                        .setRoundCorner(20).setAutoPlay(true)
                        .setAdapter(new MallBannerAdapter(activity))
                        .setIndicatorStyle(0)
                        .setIndicatorSliderColor(Color.parseColor("#FFFFFF"),
                                Color.parseColor("#FF007AFF"))
                        .create(bannerImgList);
                // Moves the carousel back to its first page after create.
                binding.banner.setCurrentItem(0); // 回到第一个
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                Tools.showToast(message);
            }
        });

        // 商品分类
        BasePopupView loadingPopup = Tools.showLoadingPopup(activity, "");
        // Only this request is tied to the loading popup; the carousel request above shows none.
        ConsumerApi.getMallClassificationList(new HashMap<>(), new ApiCallback() {
            @Override
            public void onSuccess(int code, int total, String data) {
                super.onSuccess(code, total, data);
                MallIndexBean mallIndexBean = JSON.parseObject(data, MallIndexBean.class);
                // The shared list is overwritten before the destroyed check, so the field is
                // updated even when the views are not.
                categories = mallIndexBean.getRows();
                // Both callbacks call loadingPopup.smartDismiss(). A new exit path should call it too.
                loadingPopup.smartDismiss();
                // Stops before any Glide or view work once the host activity is gone; the popup
                // has already been dismissed above.
                if (activity.isDestroyed()) {
                    return;
                }
                if (!CollectionUtils.isEmpty(categories)) {
                    // Example: two or more rows give the top image from row 0 and the bottom image
                    // from row 1; one row gives row 0's banner plus the default bottom image; no
                    // rows give both defaults.
                    topBannerUrl = categories.get(0).getBannerImg();
                    if (categories.size() >= 2) {
                        bottomBannerUrl = categories.get(1).getBannerImg();
                    } else {
                        bottomBannerUrl = "http://images.example/scroll_img/bottom_banner.png";
                    }
                } else {
                    topBannerUrl = "http://images.example/app_info_img/top_banner.png";
                    bottomBannerUrl = "http://images.example/scroll_img/bottom_banner.png";
                }
                // The banner URLs must be settled before loadBannerImages reads them; the other
                // two calls read categories directly.
                loadBannerImages();
                showFirstGoods();
                setupGoodsGrid();
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                Tools.showToast(message);
                loadingPopup.smartDismiss();
            }
        });
    }

    private void loadBannerImages() {
        // 加载Banner图片
        if (StringUtils.isEmpty(topBannerUrl)) {
            topBannerUrl = "http://images.example/app_info_img/top_banner.png";
        }

        if (StringUtils.isEmpty(bottomBannerUrl)) {
            bottomBannerUrl = "http://images.example/scroll_img/bottom_banner.png";
        }

        Glide.with(activity).load(topBannerUrl).into(binding.topBannerImage);
        Glide.with(activity).load(bottomBannerUrl).into(binding.bottomBannerImage);
    }

    private void showFirstGoods() {
        if (CollectionUtils.isEmpty(categories)) {
            return;
        }

        // 显示第一个商品
        List<MallIndexBean.RowsBean.GoodsListBean> goodsList = categories.get(0).getGoodsList();
        if (CollectionUtils.isEmpty(goodsList)) {
            return;
        }

        MallIndexBean.RowsBean.GoodsListBean goodsListBean = goodsList.get(0);
        Glide.with(activity).load(goodsListBean.getParticulars()).into(binding.firstGoodsImage);
        binding.firstGoodsSubheading.setText(goodsListBean.getGoodsSubheading());
        binding.firstGoodsName.setText(goodsListBean.getGoodsName());

        // The lambda captures this entry, so each later call of showFirstGoods replaces the
        // listener with the new first entry.
        binding.firstGoodsImage.setOnClickListener((view) -> onFirstGoodsClick(goodsListBean, view));
    }

    private void setupGoodsGrid() {
        if (CollectionUtils.isEmpty(categories)) {
            return;
        }

        // The grid is built from the second category only, so with fewer than two rows nothing is
        // shown there.
        if (categories.size() < 2) {
            return;
        }

        // 第二个商品列表，网格展示
        List<MallIndexBean.RowsBean.GoodsListBean> goodsList = categories.get(1).getGoodsList();
        if (CollectionUtils.isEmpty(goodsList)) {
            return;
        }

        // Two columns; each call sets a fresh layout manager and adapter rather than updating the
        // old ones.
        binding.goodsRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        goodsAdapter = new BaseQuickAdapter<MallIndexBean.RowsBean.GoodsListBean, BaseViewHolder>(R.layout.mall_goods_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, MallIndexBean.RowsBean.GoodsListBean item) {
                // Each item loads its image, subheading and name into views of mall_goods_item by
                // numeric id, and a tap on one view opens the detail screen for that item's id.
                Glide.with(activity).load(item.getParticulars()).into((ImageView) holder.getView(2131362545));
                holder.setText(2131363792, item.getGoodsSubheading());
                holder.setText(2131362217, item.getGoodsName());
                holder.getView(2131363044).setOnClickListener((view) -> onGoodsClick(item, view));
            }

            private void onGoodsClick(MallIndexBean.RowsBean.GoodsListBean goodsListBean, View view) {
                SkuDetAct.launch(activity, goodsListBean.getId());
            }
        };
        binding.goodsRecyclerView.setAdapter(goodsAdapter);

        // Replaces the adapter contents with the second category's goods list.
        goodsAdapter.setNewData(goodsList);
    }

    public void setClickListeners() {
        // Both banner images open the same SKU selection screen, while the featured product and
        // grid items open the detail screen instead.
        binding.topBannerImage.setOnClickListener(this::onBuyClick);
        binding.bottomBannerImage.setOnClickListener(this::onSelectClick);
        binding.qcCodeButton.setOnClickListener(this::onQcCodeClick);
        binding.giftButton.setOnClickListener(this::onGiftClick);
        binding.serviceButton.setOnClickListener(MallFragment::onServiceClick);
    }

    private static void onServiceClick(View v) {
        // PhoneUtils.dial opens the dialer with the number filled in; the user still places the
        // call.
        PhoneUtils.dial("400-000-0000");
    }

    private void onGiftClick(View v) {
        // Without a saved token the user goes to login, and this method does not open the gift
        // screen after a later login.
        if (StringUtils.isEmpty(SPStaticUtils.getString("token_key"))) {
            LoginPhoneActivity.start(activity);
            return;
        }

        GiftAct.start(activity);
    }

    private void onQcCodeClick(View v) {
        if (StringUtils.isEmpty(SPStaticUtils.getString("token_key"))) {
            LoginPhoneActivity.start(activity);
            return;
        }

        QcCodeAct.launch(activity);
    }

    private void onFirstGoodsClick(MallIndexBean.RowsBean.GoodsListBean goodsListBean, View v) {
        SkuDetAct.launch(activity, goodsListBean.getId());
    }

    private void onSelectClick(View v) {
        SkuSelectAct.launch(activity);
    }

    private void onBuyClick(View v) {
        SkuSelectAct.launch(activity);
    }
}
