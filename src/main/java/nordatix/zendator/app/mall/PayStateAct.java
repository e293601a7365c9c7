/*
 * Shows the result screen after a payment, refund request or after-sales request. The "type" extra
 * chooses the title, message, icon and whether the order-list button is visible. For types "1",
 * "4" and "5" every exit path (back button, back key, right swipe or the order-list button) goes
 * through notifyAndFinish. That method posts a PayStatusEvent so OrderListFrag reloads, then
 * closes the screen. A gesture detector created in onCreate and cleared in onDestroy watches every
 * touch for the swipe.
 */
package nordatix.zendator.app.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.BarUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.PayActBinding;

import event.PayStatusEvent;

import nordatix.zendator.app.activity.BaseCompatAct;
import zendator.util.AnalyticsHelper;

public class PayStateAct extends BaseCompatAct {
    private PayActBinding binding;


    private String type;
    private String title = "";
    private String message = "";
    /**
     * Set only for types "1", "4" and "5"; notifyAndFinish posts the refresh event only when it is
     * true.
     */
    private boolean needRefresh = false;

    /**
     * The type string is the only extra; initData reads it back.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, PayStateAct.class);
        intent.putExtra("type", type);
        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            // The "type" extra must be present, because each check below calls equals on it. Each
            // block sets the texts for one type; other values leave title and message empty but
            // still show the success icon.
            type = intent.getStringExtra("type");
            if (type.equals("1") || type.equals("4")) {
                title = "支付成功";
                message = "请在“我的订单”中追踪订单信息";
                needRefresh = true;
            }
            if (type.equals("2")) {
                title = "申请成功";
                message = "请在“我的订单”中查看退款详情";
            }
            if (type.equals("3")) {
                title = "申请成功";
                message = "请耐心等待我们与您取得联系";
                // Type "3" uses the amount view for a fixed label and hides the button further
                // down.
                binding.amountTextView.setText("申请售后");
            }
            if (type.equals("5")) {
                title = "支付失败";
                message = "未成功扣款，请重新购买";
                needRefresh = true;
            }
            binding.hintTextView.setText(title);
            binding.statusTextView.setText(message);
            binding.imageView.setImageResource(type.equals("5") ? R.drawable.icon_pay_failed : R.drawable.icon_pay_successful);
            binding.button.setVisibility(type.equals("3") ? View.GONE : View.VISIBLE);


        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.button.setOnClickListener(this::onViewOrdersClick);
    }

    @Override
    public void initBinding() {
        super.initBinding();
        // Sets binding; initData and initStatusBar both use it, so this must run before them.
        binding = DataBindingUtil.setContentView(this, R.layout.pay_act);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.relativeLayout);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }

    private GestureDetectorCompat gestureDetector;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector is null before onCreate finishes and after onDestroy. The event is still
        // passed on to super so normal touch handling goes ahead.
        if (gestureDetector != null) {
            this.gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gestureDetector = new GestureDetectorCompat(this, new PayStateAct.FlingBackListener());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        gestureDetector = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd("shopPayStatusPage");
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart("shopPayStatusPage");
    }

    // a swipe to the right acts like the back key
    class FlingBackListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
            // Fires only for a rightward move of more than 150 px combined with a horizontal speed
            // above 150; going through onBackPressed means the refresh event is still posted.
            if (e2.getX() - e1.getX() > 150 && Math.abs(velocityX) > 150) {
                onBackPressed();
                return true;
            }
            return false;
        }
    }

    private void onBackClick(View view) {
        notifyAndFinish();
    }

    private void onViewOrdersClick(View view) {
        // Types "2" and "3" close without opening the order list, and every other type opens it
        // first.
        if (!type.equals("3") && !type.equals("2")) {
            OrderListAct.start(context);
        }
        notifyAndFinish();
    }

    private void notifyAndFinish() {
        if (needRefresh) {
            AnalyticsHelper.postEvent(new PayStatusEvent());
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        notifyAndFinish();
    }
}
