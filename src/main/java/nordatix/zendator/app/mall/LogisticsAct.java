/*
 * Shows shipment tracking for one order. start passes the order id, and loadData requests that
 * order's logistics. The success callback fills four header lines (status, carrier, waybill number
 * and ship time) and builds a timeline list from the result entries. A failure only shows the
 * message as a toast, leaving the header and list unfilled.
 */
package nordatix.zendator.app.mall;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.LogisticsActBinding;

import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.LogusticsBean;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

public class LogisticsAct extends BaseCompatAct {

  private LogisticsActBinding binding;

  private BaseQuickAdapter<LogusticsBean.ResultBean, BaseViewHolder> logisticsAdapter;

  private void onBackClick(View view) {
    finish();
  }

  public static void start(Context context, String orderId) {
    Intent intent = new Intent(context, LogisticsAct.class);
    intent.putExtra("orderId", orderId);
    ActivityUtils.startActivity(intent);
  }

  @Override
  public void loadData() {
    super.loadData();

    Intent intent = getIntent();
    if (intent != null) {
      // If the extra is missing, the order id is null and is passed on unchanged.
      String orderId = intent.getStringExtra("orderId");

      ConsumerApi.getOrderLogistics(orderId, new ApiCallback() {
        @Override
        public void onSuccess(int requestId, int method, String msg) {
          super.onSuccess(requestId, method, msg);
          LogusticsBean logusticsBean = JSON.parseObject(msg, LogusticsBean.class);
          binding.statusText.setText("物流状态：" + logusticsBean.getSignStatus());
          binding.companyText.setText("承运公司：" + logusticsBean.getName());
          binding.numberText.setText("运单编号：" + logusticsBean.getNum());
          binding.deliveryTimeText.setText("发货时间：" + logusticsBean.getDeliveryTime());

          List<LogusticsBean.ResultBean> result = logusticsBean.getResult();
          // The layout manager and adapter are set up only inside the success callback, so the
          // list has no adapter until a response arrives, and each success replaces the previous
          // adapter.
          binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
          logisticsAdapter = new BaseQuickAdapter<LogusticsBean.ResultBean, BaseViewHolder>(2131558729) {
            @Override
            protected void convert(@NonNull BaseViewHolder viewHolder, LogusticsBean.ResultBean resultBean) {
              viewHolder.setText(R.id.tv_content, resultBean.getContext());
              viewHolder.setText(R.id.tv_time, resultBean.getTime());
              // 首项隐藏上方连线，末项隐藏下方连线
              viewHolder.setVisible(R.id.v_top, viewHolder.getAdapterPosition() != 0);
              // getData is this adapter's own list, so the last index follows the size of the
              // current result.
              boolean isLast = viewHolder.getAdapterPosition() == getData().size() - 1;
              viewHolder.setVisible(R.id.v_line, !isLast);
              viewHolder.setVisible(R.id.v_bottom, !isLast);
            }
          };
          binding.recyclerView.setAdapter(logisticsAdapter);
          logisticsAdapter.setNewData(result);
        }

        @Override
        public void onFailure(int requestId, String msg) {
          super.onFailure(requestId, msg);
          Tools.showToast(msg);
        }
      });
    }
  }

  @Override
  public void bindListeners() {
    super.bindListeners();

    binding.backButton.setOnClickListener(view -> onBackClick(view));
  }

  @Override
  public void initBinding() {
    super.initBinding();

    binding = DataBindingUtil.setContentView(this, 2131558728);
  }

  @Override
  public void initViews() {
    super.initViews();

    BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
    BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, 2131100078));
  }
}
