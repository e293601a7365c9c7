/*
 * Shows the outcome of binding a ring, chosen by the isSuccess and failMsg extras that start sets.
 * initData fills in the icon, title, message and button text for either case. The action button
 * then either returns to the main tab screen on success or just closes this screen on failure.
 */
package nordatix.zendator.app.device;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;

import com.nordatix.zendator.R;
import nordatix.zendator.app.MainTabActivity;
import nordatix.zendator.app.activity.BaseCompatAct;

public class Spo2RingResultAct extends BaseCompatAct {
    private View titleBar;
    private ImageButton backButton;
    private ImageView resultIcon;
    private TextView titleText;
    private TextView messageText;
    private TextView actionButton;

    private boolean isSuccess;
    private String failMsg;

    /**
     * failMsg may be null; it is only read in the failure case.
     */
    public static void start(Context context, boolean isSuccess, String failMsg) {
        Intent intent = new Intent(context, Spo2RingResultAct.class);
        intent.putExtra("isSuccess", isSuccess);
        intent.putExtra("failMsg", failMsg);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        // A missing extra reads as false, so launching the screen without these extras shows the
        // failure layout.
        isSuccess = getIntent().getBooleanExtra("isSuccess", false);
        failMsg = getIntent().getStringExtra("failMsg");

        // Uses the views found in initView, so those lookups must already have run.
        if (isSuccess) {
            resultIcon.setImageResource(R.mipmap.connect_ic);
            titleText.setText("连接配对成功");
            messageText.setText("您已可正常查看实时血氧数据");
            actionButton.setText("完成");
        } else {
            resultIcon.setImageResource(R.mipmap.ic_connect_fail);
            titleText.setText("连接失败");
            // A null or empty failMsg, as when a failure carries no message, falls back to a
            // generic retry text.
            messageText.setText(failMsg != null && !failMsg.isEmpty() ? failMsg : "连接指环失败，请重试");
            actionButton.setText("返回");
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        // 返回按钮点击事件
        backButton.setOnClickListener(this::onBackClick);

        // 操作按钮点击事件
        actionButton.setOnClickListener(this::onActionClick);
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.act_spo2_result);

        // 初始化视图
        titleBar = findViewById(R.id.title_bar);
        backButton = findViewById(R.id.back_button);
        resultIcon = findViewById(R.id.result_icon);
        titleText = findViewById(R.id.title_text);
        messageText = findViewById(R.id.message_text);
        actionButton = findViewById(R.id.action_button);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        BarUtils.addMarginTopEqualStatusBarHeight(titleBar);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_FFFAFA));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onActionClick(View view) {
        if (isSuccess) {
            // 成功状态下点击"完成"，跳转到首页
            Intent intent = new Intent(this, MainTabActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses a main tab instance already in the task and removes
            // the screens above it, including this one, instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        } else {
            // 失败状态下点击"返回"，直接返回上一页
            finish();
        }
    }
}
