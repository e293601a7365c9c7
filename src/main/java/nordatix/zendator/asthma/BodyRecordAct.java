/*
 * A screen for a bracelet file's daily records, in two modes chosen by the isDel extra. In list
 * mode it fetches every record of braceletFileId and adds one TextView per row to recordList.
 * Submitting typed text posts a new record stamped with the current time and then reloads the
 * list. In read-only mode the input and button are hidden and the single record fetched by uid is
 * shown. loadRecord relies on the extras that initView reads, so initView has to run before
 * initData.
 */
package nordatix.zendator.asthma;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.BodyRecordActBinding;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.asthma.bean.SportRecordBean;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

/**
 * Body records of a bracelet file: lists the file's daily records and adds a new one from the
 * text typed in. With isDel set it only shows the one record loaded by uid.
 */
public class BodyRecordAct extends BaseCompatAct {
    private BodyRecordActBinding binding;
    private String braceletFileId; // 手环档案id
    /**
     * Read once from the intent; it decides both which views are hidden and which request
     * loadRecord sends.
     */
    private boolean isDel;
    private String userUid;

    @Override
    public void initBinding() {
        super.initBinding();
        // DataBindingUtil sets the content view and returns the binding, which must exist before
        // initView touches any of its views.
        binding = DataBindingUtil.setContentView(this, R.layout.body_record_act);
    }

    @Override
    public void initView() {
        super.initView();
        // Pushes the title bar down by the status bar height so it is not drawn under the status
        // bar.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleLayout);
        Intent intent = getIntent();
        braceletFileId = intent.getStringExtra("braceletFileId");
        userUid = intent.getStringExtra("uid");
        isDel = intent.getBooleanExtra("isDel", false);
        // isDel turns the screen into a read-only view of one record.
        if (isDel) {
            binding.contentInput.setVisibility(View.GONE);
            binding.submitButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.submitButton.setOnClickListener(this::onSubmitClick);
    }

    @Override
    public void initData() {
        super.initData();
        loadRecord();
    }

    private void loadRecord() {
        if (isDel) {
            // Each success clears recordList before adding rows, so a reload after a submit does
            // not duplicate lines.
            ConsumerApi.getBraceletDailyRecordDetail(userUid, new ApiCallback() {
                @Override
                public void onSuccess(int actionId, int code, String response) {
                    super.onSuccess(actionId, code, response);
                    binding.recordList.removeAllViews();
                    // The detail response is a single row object, not a page; addRow ignores a
                    // null parse result.
                    addRow(JSON.parseObject(response, SportRecordBean.RowsBean.class));
                }

                @Override
                public void onFailure(int actionId, String responseString) {
                    super.onFailure(actionId, responseString);
                    Tools.showToast(responseString);
                }
            });
            return;
        }
        ConsumerApi.getDailyRecordList(braceletFileId, new ApiCallback() {
            @Override
            public void onSuccess(int actionId, int code, String response) {
                super.onSuccess(actionId, code, response);
                binding.recordList.removeAllViews();
                SportRecordBean page = JSON.parseObject(response, SportRecordBean.class);
                // A null page or null rows leaves the list empty instead of throwing.
                List<SportRecordBean.RowsBean> rows = page == null ? null : page.getRows();
                if (rows != null) {
                    for (SportRecordBean.RowsBean row : rows) {
                        addRow(row);
                    }
                }
            }

            @Override
            public void onFailure(int actionId, String responseString) {
                super.onFailure(actionId, responseString);
                Tools.showToast(responseString);
            }
        });
    }

    /**
     * One line per record: its time, then what was written.
     */
    private void addRow(SportRecordBean.RowsBean row) {
        if (row == null) {
            return;
        }
        TextView textView = new TextView(this);
        // 14 dp on the sides and half of that, 7 dp, above and below.
        int padding = Tools.dpToPx(this, 14);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        // recordTime is preferred, and an empty or null one falls back to repDate.
        String time = StringUtils.isEmpty(row.getRecordTime()) ? row.getRepDate() : row.getRecordTime();
        // Two spaces separate time from content; e.g. an empty recordTime, a null repDate and
        // content "ran" give just "ran", while a null content gives the time followed by two
        // spaces.
        textView.setText((time == null ? "" : time + "  ") + (row.getRecordContent() == null ? "" : row.getRecordContent()));
        binding.recordList.addView(textView);
    }

    private void onSubmitClick(View view) {
        // Trimmed, so input of only spaces counts as empty and is rejected.
        String content = binding.contentInput.getText().toString().trim();
        if (content.isEmpty()) {
            Tools.showToast("请输入记录内容");
            return;
        }
        String now = TimeUtils.getNowString();
        Map<String, Object> params = new HashMap<>();
        params.put("braceletFileId", braceletFileId);
        params.put("recordContent", content);
        params.put("recordTime", now);
        // repDate is the text before the first space of the timestamp, its date part.
        params.put("repDate", now.split(" ")[0]);
        ConsumerApi.addBraceletDailyRecord(params, new ApiCallback() {
            @Override
            public void onSuccess(int actionId, int code, String response) {
                super.onSuccess(actionId, code, response);
                // The input is cleared only after the server accepts the record, so on failure the
                // typed text stays.
                binding.contentInput.setText("");
                loadRecord();
            }

            @Override
            public void onFailure(int actionId, String responseString) {
                super.onFailure(actionId, responseString);
                Tools.showToast(responseString);
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * isDel and userUid open one record read-only; otherwise the file's records are listed.
     */
    public static void start(Context context, String braceletFileId, boolean isDel, String userUid) {
        // These extra keys must match the ones read in initView; userUid travels under "uid".
        Intent intent = new Intent(context, BodyRecordAct.class);
        intent.putExtra("braceletFileId", braceletFileId);
        intent.putExtra("isDel", isDel);
        intent.putExtra("uid", userUid);
        ActivityUtils.startActivity(intent);
    }
}
