/*
 * A two-level product picker. The first list shows categories from ConsumerApi.getSpecies, and the
 * second shows the goods of the selected category from getClassificationList. After the categories
 * load, the row at selectedIndex is marked selected and its goods are requested. Tapping another
 * category moves the select flag to it and requests its goods again. Tapping a goods row opens
 * SkuDetAct with that row's id. The activity registers through AnalyticsHelper in onStart,
 * unregisters in onDestroy and finishes on a LoginPageEvent.
 */
package nordatix.zendator.app.mall;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.SkuSelectActBinding;

import event.LoginPageEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.MallSkuBean;
import nordatix.zendator.app.bean.MallSpuBean;

import callback.ApiCallback;

import org.greenrobot.eventbus.ThreadMode;

public class SkuSelectAct extends BaseCompatAct {

    private SkuSelectActBinding binding;

    private BaseQuickAdapter<MallSpuBean.RowsBean, BaseViewHolder> spuAdapter;
    private BaseQuickAdapter<MallSkuBean.RowsBean, BaseViewHolder> skuAdapter;

    /**
     * Index of the category preselected after loading. The shown code never changes it from 0;
     * taps track selection through each row's select flag instead.
     */
    private int selectedIndex = 0;

    public static void launch(Context context) {
        Intent intent = new Intent(context, SkuSelectAct.class);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();

        ConsumerApi.getSpecies(new ApiCallback() {
            @Override
            public void onSuccess(int code, int codeR, String dataR) {
                super.onSuccess(code, codeR, dataR);

                MallSpuBean root = JSON.parseObject(dataR, MallSpuBean.class);
                List<MallSpuBean.RowsBean> rows = root.getRows();
                // With no categories the list is cleared and no goods request is made, so the
                // second list stays empty.
                if (CollectionUtils.isEmpty(rows)) {
                    spuAdapter.setNewData(rows);
                    return;
                }
                // The flag is set before setNewData so the first bind already draws this row as
                // selected.
                rows.get(selectedIndex).setSelect(true);
                spuAdapter.setNewData(rows);
                loadSkuList(rows.get(selectedIndex).getClassificationId());
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);

                Tools.showToast(message);
            }
        });
    }

    /**
     * 绑定监听内容;
     **/
    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.backButton.setOnClickListener(view -> onCloseClick(view));
    }

    @Override
    public void initBinding() {
        super.initBinding();
        binding = DataBindingUtil.setContentView(this, R.layout.sku_select_act);
    }

    @Override
    public void initViews() {
        super.initViews();

        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.black));

        binding.firstList.setLayoutManager(new LinearLayoutManager(context));
        spuAdapter = new BaseQuickAdapter<MallSpuBean.RowsBean, BaseViewHolder>(R.layout.mall_spu_act_icon) {
            // Rows are compared by identity, so only the tapped row ends up selected and triggers
            // one goods request. Tapping the already selected row requests its goods again.
            private void onItemClick(MallSpuBean.RowsBean item, View view) {
                List<MallSpuBean.RowsBean> data = spuAdapter.getData();
                for (MallSpuBean.RowsBean node : data) {
                    boolean codeR = node == item;
                    node.setSelect(codeR);
                    if (codeR) {
                        String id = item.getClassificationId();
                        loadSkuList(id);
                    }
                }
                // A full refresh redraws every row, so the previous selection loses its highlight.
                spuAdapter.notifyDataSetChanged();
            }

            @Override
            protected void convert(@NonNull BaseViewHolder helper, MallSpuBean.RowsBean item) {
                helper.setText(R.id.title, item.getClassificationName());
                helper.setText(R.id.intro, item.getClassificationIntroduce());
                // 获取当前item的选择状态
                boolean isSelect = item.isSelect();
                LinearLayout linearLayout = helper.getView(R.id.funcLayout);
                // 设置选中状态
                linearLayout.setSelected(isSelect);
                // The listener is reattached on every bind, so it always captures the row this
                // recycled view currently shows.
                linearLayout.setOnClickListener(view -> onItemClick(item, view));
            }
        };
        binding.firstList.setAdapter(spuAdapter);

        binding.secondList.setLayoutManager(new LinearLayoutManager(context));
        skuAdapter = new BaseQuickAdapter<MallSkuBean.RowsBean, BaseViewHolder>(R.layout.mall_sku_act_icon) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, MallSkuBean.RowsBean item) {
                // The particulars field is loaded as the goods image.
                Glide.with(context).load(item.getParticulars()).into((ImageView) helper.getView(R.id.icon));
                helper.setText(R.id.goodsTitle, item.getGoodsName());
                helper.setText(R.id.goodsIntro, item.getGoodsSubheading());
                // The price is the prefix from getCoin plus the formatted discounted amount.
                String p = item.getDiscountedPrice_YUAN().getCoin() + Tools.formatDecimalString(item.getDiscountedPrice_YUAN().getMoney());
                helper.setText(R.id.price, p);
                helper.getView(R.id.funcLayout).setOnClickListener(view -> onItemClick(item, view));
            }

            private void onItemClick(MallSkuBean.RowsBean item, View view) {
                // Opens the detail page for the tapped goods; this picker is not finished and
                // stays beneath it.
                SkuDetAct.launch(context, item.getId());
            }
        };
        binding.secondList.setAdapter(skuAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the subscription started in onStart, which is what lets onLoginPageEvent receive
        // events.
        AnalyticsHelper.unregisterSubscriber(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd("shopSpuSelectPage");
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart("shopSpuSelectPage");
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsHelper.registerSubscriber(this);
    }

    /**
     * Closes the picker on the main thread when a LoginPageEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginPageEvent(LoginPageEvent event) {
        finish();
    }

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * Requests the goods of one category and replaces the second list's contents with the result.
     */
    private void loadSkuList(String id) {
        ConsumerApi.getClassificationList(id, new ApiCallback() {
            @Override
            public void onSuccess(int code, int codeR, String dataR) {
                super.onSuccess(code, codeR, dataR);

                MallSkuBean root = JSON.parseObject(dataR, MallSkuBean.class);
                List<MallSkuBean.RowsBean> rows = root.getRows();
                if (CollectionUtils.isEmpty(rows)) {
                    // Empty or missing rows clear the list and set an empty-state view. The view
                    // is inflated against secondList without attaching, so it gets that parent's
                    // layout params.
                    skuAdapter.setNewData(null);
                    View emptyView = getLayoutInflater().inflate(R.layout.mall_sku_act_empty_view, binding.secondList, false);
                    skuAdapter.setEmptyView(emptyView);
                } else {
                    // A non-empty result replaces whatever the previous category showed.
                    skuAdapter.setNewData(rows);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);

                // On failure only a toast appears, and the second list keeps the previous
                // category's goods.
                Tools.showToast(message);
            }
        });
    }
}
