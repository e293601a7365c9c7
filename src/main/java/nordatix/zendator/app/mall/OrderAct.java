/*
 * Order confirmation screen: it reads a SKU passed in as JSON, shows it with quantity, address,
 * coupon or discount code and pay method, asks the server for the payable total, then submits the
 * order and hands off to Alipay, WeChat or straight to PayStateAct. The state lives in fields:
 * goodsCount, exchangeCodeId, coupon and payType go into every refreshPrice request, and
 * goodsMoney holds the last applied total, null while a request is pending. Clicks, the
 * discount-code watcher and bus events all end in refreshPrice, which numbers its requests so only
 * the newest answer is applied. When sku.isSkipSource() is true, the count, pay type and code or
 * coupon come from the SKU and the matching inputs are locked or hidden.
 */
package nordatix.zendator.app.mall;

import com.nordatix.zendator.R;
import org.greenrobot.eventbus.Subscribe;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StrikethroughSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.nordatix.zendator.databinding.OrderActBinding;
import com.tencent.mm.opensdk.modelpay.PayReq;

import event.AddressSelectEvent;
import event.CouponSelectEvent;
import event.PayResultEvent;

import callback.ApiCallback;

import payment.PayResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.AddressBean;
import nordatix.zendator.app.bean.CouponBean;
import nordatix.zendator.app.bean.DiscountCodeBean;
import nordatix.zendator.app.bean.GiftBean;
import nordatix.zendator.app.bean.MallMoneyBean;
import nordatix.zendator.app.bean.OrderListBean;
import nordatix.zendator.app.bean.PayInfoBean;
import nordatix.zendator.app.bean.SkuBean;
import nordatix.zendator.application.DemoApplication;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import org.greenrobot.eventbus.ThreadMode;

import zuo.biao.library.base.BaseActivity;

public class OrderAct extends BaseCompatAct {
    private OrderActBinding binding;
    /**
     * Empty means no address is chosen, and submitOrder refuses to run; showAddress and
     * onAddDevice keep it in step with what is displayed.
     */
    private String addressId = "";
    private String orderId;
    private int stock;
    private String goodsMoney;
    private String originalPrice;
    /**
     * Kept between 1 and stock by the plus and minus buttons; for skip-source SKUs it is set to
     * the whole stock and the buttons are hidden.
     */
    private int goodsCount = 1;
    private SkuBean sku;
    /**
     * Empty when no code is applied; it is sent with every price and order request, and while it
     * is non-empty the gift card cannot be chosen.
     */
    private String exchangeCodeId = "";
    /**
     * Formatted amount shown after " | -" by refreshDiscountText; empty hides the text.
     */
    private String discountAmount = "";
    private String discountCode;
    /**
     * In submitOrder the values 1, 3 and 4 choose the Alipay branch, the direct-success branch and
     * the WeChat branch.
     */
    private int payType = 1;
    private boolean hasGiftCard = false;
    private CouponBean.RowsBean coupon;
    /**
     * Raised by each refreshPrice call; a price response is only applied if its captured number
     * still equals this field.
     */
    private int priceRequestSeq = 0;

    /**
     * The extra keys written here must match the ones initData reads back.
     */
    public static void start(Context from, String name, String orderId, String skuBeanJson) {
        Intent intent = new Intent(from, OrderAct.class);
        intent.putExtra("spuName", name);
        intent.putExtra("orderId", orderId);
        intent.putExtra("skuBeanJson", skuBeanJson);
        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AnalyticsHelper.unregisterSubscriber(this);
        // Drops any pending Alipay result message, so no PayStateAct is opened for a destroyed
        // screen.
        if (payHandler != null) {
            payHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 处理支付宝支付结果
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.parseResult();

                    String resultStatus = payResult.getResultStatus();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A status equal to "9000" opens the state screen with "1", any other
                            // value with "5"; the order screen then closes.
                            PayStateAct.start(OrderAct.this.activity, TextUtils.equals(resultStatus, "9000") ? "1" : "5");
                            finish();
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("spuName");
            String skuBeanStr = intent.getStringExtra("skuBeanJson");
            orderId = intent.getStringExtra("orderId");
            // Later methods read sku without null checks, so a usable skuBeanJson extra is
            // expected.
            sku = com.blankj.utilcode.util.GsonUtils.fromJson(skuBeanStr, SkuBean.class);
            binding.tvSpuName.setText(title);

            // Upper bound for increaseCount; Integer.parseInt throws if the stock text is not a
            // whole number.
            stock = Integer.parseInt(sku.getSkuStock());

            // Skip-source SKUs carry their own count, pay type and optional exchange code or
            // coupon, so the user cannot change them here.
            if (sku.isSkipSource()) {
                goodsCount = stock;
                payType = mapPayType(sku.getPayType());
                OrderListBean.RowsBean.OrderExchangeCodeBean exchangeCode = sku.getExchangeCode();
                //判断是否是兑换码
                if (!ObjectUtils.isEmpty(exchangeCode)) {
                    discountCode = exchangeCode.getDiscountCode();
                    exchangeCodeId = exchangeCode.getId();
                    double price = Double.parseDouble(exchangeCode.getPreferentialPrice());
                    // Whole values and fractions take different routes: a price of 8.0 goes
                    // through Tools.formatDecimalString("8.0"), while 8.5 becomes "8.50" through
                    // String.format.
                    discountAmount = price % 1.0 == 0 ? Tools.formatDecimalString(price + "") : String.format("%.2f", price);
                }
                //判断是否是优惠券
                CouponBean.RowsBean itCoupon = sku.getCoupon();
                if (!ObjectUtils.isEmpty(itCoupon)) {
                    coupon = itCoupon;
                }
            }

            // These requests are asynchronous. refreshPrice here uses the starting payType, and
            // loadGiftInfo later calls selectPayType, which sends a new price request;
            // priceRequestSeq makes the later answer the one that counts.
            loadAddress();
            loadGiftInfo();
            showSkuInfo();
            refreshCouponText();
            refreshPrice();
        }
    }


    @Override
    public void initListener() {
        super.initListener();
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.layoutContent.setOnClickListener(this::hideKeyboard);
        binding.llAddress.setOnClickListener(this::openAddressList);
        binding.ivAdd.setOnClickListener(this::increaseCount);
        binding.ivMinus.setOnClickListener(this::decreaseCount);
        binding.llCoupon.setOnClickListener(this::chooseCoupon);
        // Every edit to the code field updates discountCode and either looks the code up or clears
        // the applied discount, then reprices.
        binding.etDiscountCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //判断礼品卡里面得内容是否是被替换了
                if (s.toString().contains("不可使用")) {
                    return;
                }
                discountCode = s.toString();
                //校验抵用码
                if (discountCode.length() > 5) {
                    HashMap<String, Object> parameter = new HashMap<>();
                    parameter.put("skuId", sku.getId());
                    parameter.put("goodsCount", goodsCount);
                    parameter.put("code", discountCode);
                    // Captured so that a reply for text that has since changed is ignored: after
                    // typing "ABCDEF" then "ABCDEFG", the reply for "ABCDEF" returns early.
                    final String requestedCode = discountCode;
                    ConsumerApi.getCouponDetailByCode(parameter, new ApiCallback() {
                        @Override
                        public void onSuccess(int requestId, int code, String msg) {
                            super.onSuccess(requestId, code, msg);
                            if (!requestedCode.equals(discountCode)) {
                                return;
                            }
                            DiscountCodeBean discountCodeBean = JSON.parseObject(msg, DiscountCodeBean.class);
                            exchangeCodeId = discountCodeBean.getId();
                            // The preferential price is formatted, parsed back to a double, and
                            // then formatted with the same whole-or-two-decimals rule used in
                            // initData.
                            double price = Double.parseDouble(Tools.formatDecimalString(discountCodeBean.getPreferentialPrice()));
                            discountAmount = Tools.formatDecimalString(price % 1.0 == 0 ? price + "" : String.format("%.2f", price));
                            refreshDiscountText();
                            refreshPrice();
                        }

                        @Override
                        public void onFailure(int requestId, String msg) {
                            super.onFailure(requestId, msg);
                            if (!requestedCode.equals(discountCode)) {
                                return;
                            }
                            Tools.showToast(msg);
                            // A rejected code clears both the id and the shown amount, so the next
                            // price request is sent without a code.
                            exchangeCodeId = "";
                            discountAmount = "";
                            refreshDiscountText();
                            refreshPrice();
                        }
                    });
                } else {
                    //验证不通过
                    exchangeCodeId = "";
                    discountAmount = "";
                    refreshDiscountText();
                    refreshPrice();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.cbAlipay.setOnClickListener(this::selectDefaultPayType);
        binding.cbGiftCard.setOnClickListener(this::toggleGiftCard);
        binding.tvSubmit.setOnClickListener(this::submitOrder);
    }

    @Override
    public void initView() {
        super.initView();
        // The other init methods and handlers read binding, so they depend on this assignment
        // having run.
        binding = DataBindingUtil.setContentView(this, com.nordatix.zendator.R.layout.order_act);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, com.nordatix.zendator.R.color.white));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddDevice(AddressSelectEvent m) {
        AddressBean addressBean = m.getAddress();
        if (addressBean == null) {
            showAddress(null);
            return;
        }
        addressId = addressBean.getId();
        // Reloads using the chosen id; showAddress then displays the first entry the server
        // returns.
        loadAddress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCouponSelectEvent(CouponSelectEvent m) {
        // A null coupon from the event clears the selection, and the text falls back to the
        // prompt.
        coupon = m.getCoupon();
        refreshCouponText();
        refreshPrice();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers this activity so its @Subscribe methods receive events on the main thread;
        // onDestroy unregisters it.
        AnalyticsHelper.registerSubscriber(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart("shopConfirmOrderPage");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd("shopConfirmOrderPage");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCouponSelectEvent(PayResultEvent m) {
        boolean success = m.isSuccess();
        PayStateAct.start(activity, success ? "1" : "5");
        finish();
    }

    /********************** Action **********************/
    private void onBackClick(View view) {
        finish();
    }

    private void hideKeyboard(View view) {
        KeyboardUtils.hideSoftInput(activity);
    }

    private void openAddressList(View view) {
        AddressListAct.start(activity, addressId);
    }

    private void selectDefaultPayType(View view) {
        selectPayType(1);
    }

    private void increaseCount(View view) {
        if (goodsCount < stock) {
            goodsCount++;
            refreshPrice();
            setCountText(goodsCount + "");
        } else {
            // Shown once goodsCount has reached stock.
            Tools.showToast("该商品只能选择" + goodsCount + "件哦");
        }
    }

    private void decreaseCount(View view) {
        // The count never drops below 1.
        if (goodsCount == 1) {
            return;
        }
        goodsCount--;
        setCountText(goodsCount + "");
        refreshPrice();
    }

    private void chooseCoupon(View view) {
        // Skip-source orders keep the coupon that came with the SKU.
        if (sku.isSkipSource()) {
            return;
        }
        BaseActivity activity1 = activity;
        String id = sku.getId();
        int count = goodsCount;
        CouponBean.RowsBean coupon1 = coupon;
        // Passes the current coupon's getId(), or "" when none is chosen, together with the SKU id
        // and count.
        CouponAct.start(activity1, id, count, coupon1 == null ? "" : coupon1.getId());
    }

    private void toggleGiftCard(View view) {
        // The gift card is only selectable while no exchange code and no coupon are applied;
        // otherwise the checkbox is switched back off.
        if (StringUtils.isEmpty(exchangeCodeId) && coupon == null) {
            selectPayType(3);
        } else {
            binding.cbGiftCard.setChecked(false);
            Tools.showToast("礼品卡兑换不可使用折扣");
        }
    }

    private void submitOrder(View view) {
        if (StringUtils.isEmpty(addressId)) {
            Tools.showToast("请输入收货地址哦");
            return;
        }
        // goodsMoney is null while a price request is pending or after one failed, so an order is
        // never sent without a computed total.
        final String payMoney = goodsMoney;
        if (payMoney == null) {
            Tools.showToast("价格计算中，请稍候");
            return;
        }

        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("addressId", addressId);
        parameter.put("consumerRemarks", binding.etRemark.getText().toString());
        parameter.put("orderId", orderId);
        parameter.put("expressAmount", 0);
        parameter.put("payType", payType);
        parameter.put("tradeAttach", "");
        parameter.put("openid", "");
        parameter.put("skuId", sku.getId());
        parameter.put("goodsCount", goodsCount);
        parameter.put("exchangeCodeId", exchangeCodeId);
        CouponBean.RowsBean coupon1 = coupon;
        // Sends getCouponId(), the same field refreshPrice sends, not the getId() passed to
        // CouponAct.
        parameter.put("couponId", coupon1 != null ? coupon1.getCouponId() : "");
        ConsumerApi.addOrderPayment(parameter, new ApiCallback() {
            @Override
            public void onSuccess(int requestId, int code, String msg) {
                super.onSuccess(requestId, code, msg);
                GiftBean result = JSON.parseObject(msg, GiftBean.class);
                orderId = result.getOrderId();
                // orderBody is used as the Alipay order string or as the WeChat prepay id,
                // depending on payType.
                String tradeNo = result.getOrderBody();

                // A zero payable total skips the payment step and goes straight to the success
                // state. payMoney is the total from refreshPrice when the order was submitted.
                if (Double.parseDouble(payMoney) == 0) {
                    PayStateAct.start(activity, "1");
                    finish();
                    return;
                }

                // After a non-zero total, the gift-card branch goes straight to success, while the
                // other two start a payment whose result arrives later.
                if (payType == 1) {
                    startAlipayPay(tradeNo);
                }
                if (payType == 3) {
                    PayStateAct.start(activity, "1");
                    finish();
                }
                if (payType == 4) {
                    payByWechat(tradeNo);
                }
            }

            @Override
            public void onFailure(int requestId, String msg) {
                super.onFailure(requestId, msg);
                Tools.showToast(msg);
            }
        });
    }

    /********************** Private **********************/
    private void startAlipayPay(String tardNo) {
        // payV2 waits for the payment to finish, so it runs on a new thread and hands its result
        // back through payHandler.
        if (Tools.isAlipayInstalled(activity)) {
            Runnable payRunnable = () -> {
                payAlipaySdk(tardNo);
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            // Without the app installed, a web page is opened if any activity can handle it;
            // otherwise the user is told to install Alipay.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://auth.alipay.com/login/index.htm?goto=https%3A%2F%2Fwww.alipay.com%2F"));
            ComponentName componentName = intent.resolveActivity(getPackageManager());
            if (componentName != null) {
                startActivity(intent);
            } else {
                Tools.showToast("请安装支付宝");
            }
        }
    }

    private void payAlipaySdk(final String orderInfo) {
        PayTask alipay = new PayTask(activity);
        Map<String, String> result = alipay.payV2(orderInfo, true);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        // handleMessage reads what = 1 and casts obj back to Map<String, String>.
        payHandler.sendMessage(msg);
    }

    /**
     * The parameter holds the order's orderBody; it becomes prepayId, while partnerId and the
     * signing fields come from the server response.
     */
    private void payByWechat(String partnerId) {
        ConsumerApi.getAppPayParameter(partnerId, new ApiCallback() {
            @Override
            public void onSuccess(int requestId, int code, String msg) {
                super.onSuccess(requestId, code, msg);
                PayInfoBean payInfoBean = JSON.parseObject(msg, PayInfoBean.class);
                PayReq req = new PayReq();
                req.appId = "YOUR_WECHAT_APP_ID";
                req.partnerId = payInfoBean.getPartnerid();
                req.prepayId = partnerId;
                req.packageValue = payInfoBean.getPackageMsg();
                req.nonceStr = payInfoBean.getNoncestr();
                req.timeStamp = payInfoBean.getTimestamp();
                req.sign = payInfoBean.getSign();
                DemoApplication.wxApi.sendReq(req);
            }

            @Override
            public void onFailure(int requestId, String msg) {
                super.onFailure(requestId, msg);
                Tools.showToast(msg);
            }
        });
    }

    private void loadAddress() {
        ConsumerApi.getDefaultAddress(addressId, new ApiCallback() {
            @Override
            public void onSuccess(int requestId, int code, String msg) {
                super.onSuccess(requestId, code, msg);
                // Only the first returned address is shown; an empty list shows the no-address
                // state and clears addressId.
                List<AddressBean> addressBeans = JSON.parseArray(msg).toJavaList(AddressBean.class);
                AddressBean addressBean = CollectionUtils.isEmpty(addressBeans) ? null : addressBeans.get(0);
                showAddress(addressBean);
            }

            @Override
            public void onFailure(int requestId, String msg) {
                super.onFailure(requestId, msg);
                Tools.showToast(msg);
            }
        });
    }

    private void loadGiftInfo() {
        ConsumerApi.getGiftCard(sku.getGoodsId(), sku.getId(), new ApiCallback() {
            @Override
            public void onSuccess(int requestId, int code, String msg) {
                super.onSuccess(requestId, code, msg);
                GiftBean giftBean = JSON.parseObject(msg, GiftBean.class);
                // The gift-card option is offered only when the server reports a count above zero.
                hasGiftCard = giftBean.getCount() > 0;
                // For normal orders an available gift card becomes the default pay type, otherwise
                // 1; skip-source orders keep the type taken from the SKU.
                if (!sku.isSkipSource()) {
                    payType = hasGiftCard ? 3 : 1;
                }
                selectPayType(payType);
            }

            @Override
            public void onFailure(int requestId, String msg) {
                super.onFailure(requestId, msg);
                Tools.showToast(msg);
                // The current pay type is still applied, so the checkboxes and price are set even
                // when the gift-card lookup fails.
                selectPayType(payType);
            }
        });
    }

    private void refreshPrice() {
        HashMap<String, Object> paramter = new HashMap<>();
        paramter.put("goodsCount", goodsCount);
        paramter.put("skuId", sku.getId());
        paramter.put("exchangeCodeId", exchangeCodeId);
        CouponBean.RowsBean coupon1 = coupon;
        paramter.put("couponId", coupon1 == null ? "" : coupon1.getCouponId());
        // True only when the gift card is both selected and available.
        paramter.put("giftCard", payType == 3 && hasGiftCard);
        // Clearing goodsMoney before the call makes submitOrder wait for this answer.
        final int seq = ++priceRequestSeq;
        goodsMoney = null;
        ConsumerApi.getOrderMoney(paramter, new ApiCallback() {
            @Override
            public void onSuccess(int requestId, int code, String msg) {
                super.onSuccess(requestId, code, msg);
                // Drops replies to older requests: if calls 3 and 4 are both in flight, the reply
                // to 3 is ignored even if it arrives last.
                if (seq != priceRequestSeq) {
                    return;
                }
                MallMoneyBean mallMoneyBean = JSON.parseObject(msg, MallMoneyBean.class);
                // originalPrice must be set before setTotalPriceText, which shows it struck
                // through.
                originalPrice = mallMoneyBean.getMoney() + "";
                goodsMoney = mallMoneyBean.getGoodMoney_YUAN().getMoney() + "";
                setTotalPriceText(mallMoneyBean.getGoodMoney_YUAN().getCoin() + Tools.formatDecimalString(goodsMoney));
            }

            @Override
            public void onFailure(int requestId, String msg) {
                super.onFailure(requestId, msg);
                // A failed request leaves goodsMoney null until a later refresh succeeds.
                Tools.showToast(msg);
            }
        });
    }

    private void showAddress(AddressBean addressBean) {
        if (addressBean != null) {
            binding.tvNoAddress.setVisibility(View.GONE);
            binding.llAddressInfo.setVisibility(View.VISIBLE);
            String name = addressBean.getUsername();
            String phone = addressBean.getPhoneNumber();
            binding.tvName.setText(name);
            binding.tvPhone.setText(phone);

            String areaDesc = addressBean.getAreaDesc();
            String detailAddress = addressBean.getDetailAddress();
            // Commas are removed from the area text and the detail is appended, so "A,B,C" plus
            // "D" shows "ABCD"; an empty area shows nothing, even if a detail exists.
            String addressDesc = StringUtils.isEmpty(areaDesc) ? "" : areaDesc.replaceAll(",", "") + detailAddress;
            binding.tvAddress.setText(addressDesc);
            // The shown address and addressId stay in step, so submitOrder uses what the user
            // sees.
            addressId = addressBean.getId();
        } else {
            binding.tvNoAddress.setVisibility(View.VISIBLE);
            binding.llAddressInfo.setVisibility(View.GONE);
            binding.tvAddress.setText("点击编辑收货地址");
            addressId = "";
        }
    }

    private void refreshCouponText() {
        String couponDesc = "请选择";
        CouponBean.RowsBean coupon1 = coupon;
        if (coupon1 != null) {
            // Type "1" shows "抵用券-" plus the formatted amount and "元"; any other type shows "折扣券"
            // plus the formatted discount and "折".
            String desc = coupon1.getType().equals("1") ?
                    "-" + Tools.formatDecimalString(coupon.getPreferentialPrice()) + "元"
                    : Tools.formatDecimalString(coupon.getDiscount()) + "折";
            couponDesc = (coupon.getType().equals("1") ? "抵用券" : "折扣券") + desc;
        }
        setCouponText(couponDesc);
    }

    private void setCouponText(String text) {
        if (sku.isSkipSource()) {
            // Skip-source orders show nothing instead of the "请选择" prompt when no coupon came with
            // the SKU.
            binding.tvCoupon.setText(coupon == null ? "" : text);
        } else {
            binding.tvCoupon.setText(text);
        }
    }

    private void refreshDiscountInput() {
        // The gift card locks both the coupon row and the code field; skip-source orders lock the
        // code field as well.
        boolean isGiftCard = payType == 3;
        binding.llCoupon.setClickable(!isGiftCard);
        binding.etDiscountCode.clearFocus();
        binding.etDiscountCode.setFocusable(!isGiftCard && !sku.isSkipSource());
        binding.etDiscountCode.setFocusableInTouchMode(!isGiftCard && !sku.isSkipSource());
        binding.etDiscountCode.setEnabled(!isGiftCard && !sku.isSkipSource());
        // This setText fires the watcher: the notice is skipped by its guard, and a restored code
        // is validated again.
        binding.etDiscountCode.setText(isGiftCard ? "礼品卡兑换不可使用折扣" : discountCode);
        binding.etDiscountCode.setHint(isGiftCard || sku.isSkipSource() ? "" : "请输入折扣码");
    }

    private void setTotalPriceText(String text) {
        binding.tvTotalPrice.setText(text);
        // The struck-through original price appears only when an exchange code or coupon is
        // applied.
        binding.tvOriginalPrice.setVisibility(StringUtils.isEmpty(exchangeCodeId) && ObjectUtils.isEmpty(coupon) ? View.GONE : View.VISIBLE);
        String price = "¥" + Tools.formatDecimalString(originalPrice);
        SpannableString spannableString = new SpannableString(price);
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        spannableString.setSpan(strikethroughSpan, 0, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvOriginalPrice.setAlpha(0.5f);
        binding.tvOriginalPrice.setText(spannableString);
    }

    private void selectPayType(int type) {
        // mapPayType turns 4 into 1, and every other value passes through unchanged.
        int mappedType = mapPayType(type);
        // An unmatched type leaves the checkboxes as they are but is still stored in payType.
        switch (mappedType) {
            case 1:
                binding.cbAlipay.setChecked(true);
                binding.cbWechat.setChecked(false);
                binding.cbGiftCard.setChecked(false);
                break;
            case 3:
                binding.cbAlipay.setChecked(false);
                binding.cbWechat.setChecked(false);
                binding.cbGiftCard.setChecked(true);
                break;
            case 4:
                binding.cbAlipay.setChecked(false);
                binding.cbWechat.setChecked(true);
                binding.cbGiftCard.setChecked(false);
                break;
        }
        // payType is stored before refreshPrice runs, so the request's giftCard flag matches the
        // new selection.
        payType = mappedType;
        binding.llGiftCard.setAlpha(hasGiftCard ? 1f : 0.5f);
        // Without an available gift card the checkbox is hidden and its row is dimmed to half
        // alpha.
        binding.cbGiftCard.setVisibility(hasGiftCard ? View.VISIBLE : View.GONE);
        refreshDiscountInput();
        refreshPrice();
        // For normal orders, the coupon row shows the gift-card notice, or otherwise the text
        // from refreshCouponText.
        if (!sku.isSkipSource()) {
            if (payType == 3) {
                setCouponText("礼品卡兑换不可使用优惠券");
            } else {
                refreshCouponText();
            }
        }
    }

    private void showSkuInfo() {
        Glide.with(activity).load(sku.getSkuCover()).into(binding.ivSkuCover);
        binding.tvSkuName.setText("颜色：" + sku.getSkuName());
        SkuBean.SkuPriceYUANBean priceBean = sku.getDiscountedPrice_YUAN();
        // Skip-source SKUs show the raw skuPrice; others show the coin prefix and formatted money
        // of the discounted price, or "0" when there is none.
        String priceText = sku.isSkipSource() ? sku.getSkuPrice()
                : ObjectUtils.isEmpty(priceBean) ? "0" : priceBean.getCoin() + Tools.formatDecimalString(priceBean.getMoney());
        binding.tvSkuPrice.setText(priceText);
        setCountText(goodsCount + "");
    }

    private void setCountText(String text) {
        // The count buttons are hidden for skip-source orders, and the count is shown with a "数量："
        // label instead.
        binding.ivAdd.setVisibility(sku.isSkipSource() ? View.GONE : View.VISIBLE);
        binding.ivMinus.setVisibility(sku.isSkipSource() ? View.GONE : View.VISIBLE);
        binding.tvCount.setText(sku.isSkipSource() ? "数量：" + text : text);
    }

    private int mapPayType(int payTypeValue) {
        if (payTypeValue == 4) {
            return 1;
        }
        return payTypeValue;
    }

    private void refreshDiscountText() {
        // An amount of "5" is shown as " | -5".
        binding.tvDiscountAmount.setText(StringUtils.isEmpty(discountAmount) ? "" : " | -" + discountAmount);
    }
}
