/*
 * Loads the SKUs of one product into a bottom popup, shows them in a three-column grid and lets
 * the user pick one to buy. onCreate starts the SKU request, builds the grid and wires the
 * buttons. The response preselects the first SKU with stock and fills the header's cover, name and
 * price. selectIndex is shared by the preselection, grid clicks, the header binding and buy, which
 * sends the chosen SKU as JSON with the shop id to the order screen. Analytics page tracking
 * starts in onCreate and ends in dismiss.
 */
package nordatix.zendator.app.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordatix.zendator.R;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

import nordatix.zendator.app.bean.SkuBean;
import nordatix.zendator.app.mall.OrderAct;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

public class SkuSelectPopup extends BottomPopupView {
    private final Context mContext;

    private final String goodsId;
    private final String shopId;

    private List<SkuBean> skuList;
    /**
     * Index into skuList of the SKU shown in the header and bought on tap; it stays 0 when no SKU
     * has stock.
     */
    private int selectIndex = 0;
    private BaseQuickAdapter<SkuBean, BaseViewHolder> adapter;

    //显示数据
    private ImageView bindImage;
    private TextView bindPrice;
    private TextView bindName;

    public SkuSelectPopup(@NonNull Context context, String goodsId, String shopId) {
        super(context);
        this.mContext = context;
        this.goodsId = goodsId;
        this.shopId = shopId;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_sku_select;
    }

    /**
     * 最大高度为屏幕高度的0.8
     */
    @Override
    protected int getMaxHeight() {
        // Rounded, e.g. a ScreenUtils.getScreenHeight() of 2000 gives 1600.
        return (int) Math.round(ScreenUtils.getScreenHeight() * 0.8);
    }

    /**
     * 弹窗高度为屏幕高度的0.65
     */
    @Override
    protected int getPopupHeight() {
        // E.g. a screen height of 2000 gives 1300, below the 1600 maximum.
        return (int) Math.round(ScreenUtils.getScreenHeight() * 0.65);
    }

    @Override
    protected int getPopupWidth() {
        return 0;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Paired with onPageEnd in dismiss() under the same page name.
        AnalyticsHelper.onPageStart("shopSkuSelectPage");

        // The success callback uses adapter and the header views, which are assigned after this
        // call, so it must not run before onCreate returns.
        ConsumerApi.getGoodsSkuDetail(goodsId, new ApiCallback() {
            @Override
            public void onSuccess(int code, int resultCode, String resultStr) {
                super.onSuccess(code, resultCode, resultStr);

                JSONArray arr = JSON.parseArray(resultStr);
                skuList = arr.toJavaList(SkuBean.class);


                // Selects the first SKU with non-zero stock, e.g. stocks [0, 0, 5] select index 2;
                // if every stock is 0 none is marked and selectIndex remains 0.
                for (int i = 0; i < skuList.size(); i++) {
                    int skuMaxStock = Integer.parseInt(skuList.get(i).getSkuStock());
                    if (skuMaxStock == 0) {
                        skuList.get(selectIndex).setSelect(false);
                    } else {
                        selectIndex = i;
                        skuList.get(selectIndex).setSelect(true);
                        break;
                    }
                }

                findViewById(R.id.pb_loading).setVisibility(View.GONE);
                findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
                // The list is handed to the adapter before the empty check, so an empty response
                // shows an empty grid and leaves the header unbound.
                adapter.setNewData(skuList);

                //选择默认
                if (CollectionUtils.isEmpty(skuList)) {
                    return;
                }
                bindSelectedSku();
            }

            @Override
            public void onFailure(int code, String codeDesc) {
                super.onFailure(code, codeDesc);

                Tools.showToast(codeDesc);
            }
        });

        //初始化组件
        bindImage = findViewById(R.id.iv_img);
        bindPrice = findViewById(R.id.tv_price);
        bindName = findViewById(R.id.tv_sku_name);

        RecyclerView rv_sku_list = findViewById(R.id.rv_sku_list);
        rv_sku_list.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter = new BaseQuickAdapter<SkuBean, BaseViewHolder>(R.layout.shop_goods_sku_item_layout) {

            @Override
            protected void convert(@NonNull BaseViewHolder helper, SkuBean item) {

                //名称
                Glide.with(mContext).load(item.getSkuCover()).into((ImageView) helper.getView(R.id.iv_sku_cover));
                helper.setText(R.id.tv_sku_name, item.getSkuName());

                LinearLayout rl_main = helper.getView(R.id.rl_main);
                int skuMaxStock = Integer.parseInt(item.getSkuStock());
                LogUtils.i("115->" + skuMaxStock);
                // Out-of-stock cells are dimmed and made unclickable; only cells with stock get a
                // click listener.
                if (skuMaxStock == 0) {
                    rl_main.setAlpha(0.4f);
                    rl_main.setClickable(false);
                } else {
                    rl_main.setClickable(true);
                    rl_main.setAlpha(1f);
                    rl_main.setOnClickListener(v -> convertClick(item, helper, v));
                }

                //选中状态
                rl_main.setSelected(item.isSelect());
            }

            // Marks only the tapped SKU as selected, moves selectIndex to its position, rebinds
            // the header, then redraws every cell so the old highlight is cleared.
            private void convertClick(SkuBean item, BaseViewHolder helper, View vvv) {
                //取消上次的选择
                for (SkuBean skuBean : getData()) {
                    skuBean.setSelect(skuBean == item);
                    if (skuBean == item) {
                        selectIndex = helper.getAdapterPosition();
                        bindSelectedSku();
                    }
                }
                notifyDataSetChanged();
            }
        };

        rv_sku_list.setAdapter(adapter);
        findViewById(R.id.tv_buy).setOnClickListener(this::onBuyClick);
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View v) {
        smartDismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Closes the page opened in onCreate.
        AnalyticsHelper.onPageEnd("shopSkuSelectPage");
    }

    private void onBuyClick(View v) {

        // Nothing happens before SKUs have loaded or when the list is empty.
        if (CollectionUtils.isEmpty(skuList)) {
            return;
        }
        // Needed because selectIndex can point at an out-of-stock SKU when every stock is 0.
        int skuMaxStock = Integer.parseInt(skuList.get(selectIndex).getSkuStock());
        if (skuMaxStock == 0) {
            Tools.showToast("库存不足，请选择其他商品哦");
            return;
        }

        //跳转到订单界面
        SkuBean sku = skuList.get(selectIndex);
        // The selected SKU is serialized to JSON with Gson and passed with the shop id; the third
        // argument is empty.
        OrderAct.start(mContext, shopId, "", GsonUtils.toJson(sku));
        smartDismiss();
    }

    private void bindSelectedSku() {
        //加载默认选中
        Glide.with(mContext).load(skuList.get(selectIndex).getSkuCover()).into(bindImage);
        bindName.setText(skuList.get(selectIndex).getSkuName());

        //显示优惠价格
        int skuMaxStock = Integer.parseInt(skuList.get(selectIndex).getSkuStock());
        // Out of stock shows "0", and so does a price for which ObjectUtils.isEmpty(dp) holds. Otherwise the
        // coin and the formatted money are joined.
        if (skuMaxStock == 0) {
            bindPrice.setText("0");
        } else {
            SkuBean.SkuPriceYUANBean dp = skuList.get(selectIndex).getDiscountedPrice_YUAN();
            String dppText = ObjectUtils.isEmpty(dp) ? "0" : dp.getCoin() + Tools.formatAmount(dp.getMoney());
            bindPrice.setText(ObjectUtils.isEmpty(dp) ? "0" : dppText);
        }
    }
}
