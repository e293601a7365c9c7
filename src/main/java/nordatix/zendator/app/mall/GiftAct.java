/*
 * Redeems a gift card by number and secret through a small state machine held in state; each
 * change of state is followed by refreshView, which shows or hides the matching layouts. The mode
 * button moves to the input state. The exchange button checks both fields and calls
 * activateGiftCard. A successful response moves to the result state and shows the card's goods; a
 * failure returns to input or moves to the expired-card state. In the result state the goods
 * button opens the SKU detail page for the redeemed goods and closes this page.
 */
package nordatix.zendator.app.mall;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.nordatix.zendator.databinding.GiftActBinding;

import java.util.HashMap;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.GiftBean;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

/**
 * 礼品卡兑换页面
 */
public class GiftAct extends BaseCompatAct {

  private GiftActBinding binding;
  /**
   * 0：初始状态
   * 1：输入卡号密码提示页面
   * 2：兑换成功礼品页面
   * 3：兑换失败页面
   */
  int state = 0;

  private GiftBean gift;

  private void onBackClick(View view) {
    finish();
  }

  @Override
  public void loadData() {
    super.loadData();
  }

  /**
   * Always goes to state 1, including from state 3 where this button is labelled 返回, so it reopens
   * the input form rather than closing the page.
   */
  private void onExchangeModeClick(View view) {
    state = 1;
    refreshView();
  }

  private void onVerifyClick(View view) {
    String cardNo = binding.cardNoEdit.getText().toString();
    String cardSecret = binding.cardSecretEdit.getText().toString();

    // Both fields must be non-empty before a request is sent; otherwise a toast asks for them and
    // the state does not change.
    if (StringUtils.isEmpty(cardNo) || StringUtils.isEmpty(cardSecret)) {
      Tools.showToast("请输入卡号和卡密哦");
      return;
    }

    HashMap<String, Object> params = new HashMap<>();
    params.put("cardNo", cardNo);
    params.put("cardSecret", cardSecret);

    ConsumerApi.activateGiftCard(params, new ApiCallback() {
      @Override
      public void onSuccess(int requestId, int method, String msg) {
        super.onSuccess(requestId, method, msg);
        gift = JSON.parseObject(msg, GiftBean.class);
        // The state is set and the views refreshed first; the goods image and texts are then
        // filled from the parsed gift.
        state = 2;
        refreshView();

        String skuCover = gift.getSkuCover();
        String name = gift.getGoodName();
        String desc = gift.getSkuName();

        Glide.with(activity).load(skuCover).into(binding.goodsImage);
        binding.goodsName.setText(name);
        binding.skuName.setText(desc);
      }

      @Override
      public void onFailure(int requestId, String msg) {
        super.onFailure(requestId, msg);
        // A failure message containing 已过期 moves to state 3, whose page already says the card is
        // invalid or expired, so no toast is shown. Any other message returns to state 1 and is
        // shown as a toast.
        boolean isExpired = msg.contains("已过期");
        state = isExpired ? 3 : 1;
        refreshView();
        if (state != 3) {
          Tools.showToast(msg);
        }
      }
    });
  }

  private void onGoodsClick(View view) {
    // Reads gift, which is assigned only in the success callback of the exchange request.
    SkuDetAct.launch(this, gift.getGoodId());
    finish();
  }

  /**
   * States 0, 2 and 3 show the mode button and hide the input form; only state 3 changes the
   * image, title, subtitle and button text. After state 2 hides promptLayout, nothing here shows
   * it again.
   */
  private void refreshView() {
    binding.inputLayout.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
    binding.modeButton.setVisibility(state == 1 ? View.GONE : View.VISIBLE);
    binding.modeButton.setText(state == 3 ? "返回" : "输入兑换");

    binding.statusImage.setImageResource(state == 3 ? 2131624332 : 2131624333);

    binding.tipTitle.setText(state == 3 ? "礼品卡无效或已过期" : "输入礼品卡进行兑换");
    binding.tipSubtitle.setText(state == 3 ? "如有疑问请及时联系客服处理" :
        "可兑换由示例商城发行的商品实物");

    if (state == 2) {
      binding.promptLayout.setVisibility(View.GONE);
      binding.resultLayout.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void bindListeners() {
    super.bindListeners();

    // 软键盘弹出时滚动到输入区域底部
    KeyboardUtils.registerSoftInputChangedListener(activity, new KeyboardUtils.OnSoftInputChangedListener() {
      @Override
      public void onSoftInputChanged(int height) {
        // While the keyboard is open (height above 0), the scroll view moves to the bottom of the
        // card layout; when the keyboard closes, it scrolls back to the top.
        binding.scrollView.scrollTo(0, height > 0 ? binding.cardLayout.getBottom() : 0);
      }
    });
    binding.backButton.setOnClickListener(view -> onBackClick(view));
    binding.modeButton.setOnClickListener(view -> onExchangeModeClick(view));
    binding.exchangeButton.setOnClickListener(view -> onVerifyClick(view));
    binding.goodsButton.setOnClickListener(view -> onGoodsClick(view));
  }

  @Override
  public void initBinding() {
    super.initBinding();

    // Pan mode is set before the content view, so the window pans instead of resizing while the
    // user types.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    binding = DataBindingUtil.setContentView(this, 2131558674);
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, GiftAct.class);
    ActivityUtils.startActivity(intent);
  }

  @Override
  public void initViews() {
    super.initViews();

    BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
    BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, 2131100078));
    refreshView();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Removes the keyboard listener registered in bindListeners.
    KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
  }

  @Override
  public void onResume() {
    super.onResume();
    AnalyticsHelper.onPageStart("shopGiftPage");
  }

  @Override
  public void onPause() {
    super.onPause();
    AnalyticsHelper.onPageEnd("shopGiftPage");
  }
}
