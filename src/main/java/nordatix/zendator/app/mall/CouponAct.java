/*
 * Shows the coupons a user can use for one SKU and quantity, and lets them pick at most one. start
 * puts the SKU id, stock count and preselected coupon id into the intent. loadData reads them
 * back, requests the user's coupons, marks the coupon whose id matches the passed one as selected,
 * and fills a list whose card clicks toggle the selection. The confirm button posts the selected
 * coupon, or null, in a CouponSelectEvent and closes the page. An empty or failed response
 * switches the list to an empty view and hides that button.
 */
package nordatix.zendator.app.mall;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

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
import com.nordatix.zendator.databinding.CouponActBinding;

import event.CouponSelectEvent;

import java.util.HashMap;
import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.CouponBean;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

/**
 * 优惠券
 */
public class CouponAct extends BaseCompatAct {

  private CouponActBinding binding;

  private BaseQuickAdapter<CouponBean.RowsBean, BaseViewHolder> couponAdapter;
  /**
   * Coupon id passed in by the caller; the row with the same id starts out selected when the list
   * loads.
   */
  private String couponId;
  /**
   * Set by confirmSelection to the first selected row, or to null when no row is selected.
   */
  private CouponBean.RowsBean selectedCoupon;
  private String couponImageUrl =
      "https://cdn.example/app_info_img/cardsmall_vouchers_pic.png";

  @Override
  public void onResume() {
    super.onResume();
    AnalyticsHelper.onPageStart("shopCouponPage");
  }

  @Override
  public void onPause() {
    super.onPause();
    AnalyticsHelper.onPageEnd("shopCouponPage");
  }

  private void onBackClick(View view) {
    finish();
  }

  /**
   * Scans in list order and keeps the first selected row. The card click handler keeps at most one
   * row selected, so the result is that row or null, and null is posted too.
   */
  private void confirmSelection(View view) {
    selectedCoupon = null;
    for (CouponBean.RowsBean couponBean : couponAdapter.getData()) {
      if (couponBean.isSelect()) {
        selectedCoupon = couponBean;
        break;
      }
    }
    AnalyticsHelper.postEvent(new CouponSelectEvent(selectedCoupon));
    finish();
  }

  /**
   * Drops all rows, shows the empty layout inside the list's parent view, and hides the confirm
   * button so an empty list cannot be confirmed.
   */
  private void showEmptyView() {
    couponAdapter.setNewData(null);
    couponAdapter.setEmptyView(2131558649,
        (ViewGroup) binding.recyclerView.getParent());

    binding.button.setVisibility(View.GONE);
  }

  @Override
  public void bindListeners() {
    super.bindListeners();

    binding.backButton.setOnClickListener(view -> onBackClick(view));
    binding.button.setOnClickListener(view -> confirmSelection(view));
  }

  @Override
  public void initBinding() {
    super.initBinding();

    binding = DataBindingUtil.setContentView(this, 2131558561);
  }

  @Override
  public void initViews() {
    super.initViews();

    BarUtils.addMarginTopEqualStatusBarHeight(binding.contentLayout);
    BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, 2131100078));
  }

  /**
   * The extra keys here, including the spelling "cpuponId", must match the keys loadData reads
   * back.
   */
  public static void start(Context context, String id, int num, String cpuponId) {
    Intent intent = new Intent(context, CouponAct.class);
    intent.putExtra("skuId", id);
    intent.putExtra("currentStock", num);
    intent.putExtra("cpuponId", cpuponId);
    ActivityUtils.startActivity(intent);
  }

  @Override
  public void loadData() {
    super.loadData();

    Intent intent = getIntent();
    if (intent != null) {
      String skuId = intent.getStringExtra("skuId");
      couponId = intent.getStringExtra("cpuponId");
      // If the stock extra is missing, 0 goods are requested.
      int goodsCount = intent.getIntExtra("currentStock", 0);
      HashMap<String, Object> params = new HashMap<>();
      params.put("skuId", skuId);
      params.put("goodsCount", goodsCount);
      ConsumerApi.getCouponByUser(params, new ApiCallback() {
        @Override
        public void onSuccess(int requestId, int method, String msg) {
          super.onSuccess(requestId, method, msg);

          CouponBean couponBean = JSON.parseObject(msg, CouponBean.class);
          List<CouponBean.RowsBean> coupons = couponBean.getRows();
          if (!CollectionUtils.isEmpty(coupons)) {
            binding.button.setVisibility(View.VISIBLE);
            // Only the first row whose id equals the passed coupon id is preselected; if no id
            // matches, the list opens with nothing selected.
            for (CouponBean.RowsBean rowsBean : coupons) {
              if (couponId.equals(rowsBean.getId())) {
                rowsBean.setSelect(true);
                break;
              }
            }
            couponAdapter.setNewData(coupons);
          } else {
            showEmptyView();
          }
        }

        @Override
        public void onFailure(int requestId, String msg) {
          super.onFailure(requestId, msg);
          Tools.showToast(msg);
          showEmptyView();
        }
      });
    }

    binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    couponAdapter = new BaseQuickAdapter<CouponBean.RowsBean, BaseViewHolder>(2131558562) {
      @Override
      protected void convert(@NonNull BaseViewHolder viewHolder, CouponBean.RowsBean couponBean) {
        Glide.with(activity).load(couponImageUrl).into((ImageView) viewHolder.getView(R.id.img));
        // Type "1" is shown as a cash voucher with "¥ " and the preferential price. Any other type
        // is shown as a discount: the discount value followed by 折.
        boolean isCash = couponBean.getType().equals("1");
        viewHolder.setText(R.id.tvCouponPacketPrice, isCash ?
            ("¥ " + Tools.formatDecimalString(couponBean.getPreferentialPrice())) :
            (Tools.formatDecimalString(couponBean.getDiscount()) + "折"));
        // A trigger amount that formats to "0" means no minimum spend and shows 全场通用; otherwise
        // the text is 满, the formatted amount, then 可用.
        viewHolder.setText(R.id.tvCouponCondition, Tools.formatDecimalString(couponBean.getTriggerMoney())
            .equals("0") ? "全场通用" : ("满" + Tools.formatDecimalString(couponBean.getTriggerMoney())) + "可用");
        viewHolder.setText(R.id.tvType, isCash ? "抵用券" : "折扣券");
        // Keeps only the first ten characters of the end time, so the value must have at least ten
        // characters.
        viewHolder.setText(R.id.tvExpire,
            "有效期至：" + couponBean.getUseEndTime().substring(0, 10));

        ((RadioButton) viewHolder.getView(R.id.radioButton)).setChecked(couponBean.isSelect());

        // 点击已选中的券取消选择，否则只选中当前券
        viewHolder.getView(R.id.card).setOnClickListener(view -> {
          // Visits each row once. A selected row is cleared, and an unselected row becomes
          // selected only if it is the clicked one. With A selected, clicking B clears A and
          // selects B; clicking A again clears A and leaves nothing selected.
          for (CouponBean.RowsBean couponBean1 : getData()) {
            if (couponBean1.isSelect()) {
              couponBean1.setSelect(false);
            } else {
              couponBean1.setSelect(couponBean1 == couponBean);
            }
          }
          // Rebinds every row so each radio button shows the new selection flags.
          notifyDataSetChanged();
        });
      }
    };

    binding.recyclerView.setAdapter(couponAdapter);
  }
}
