/*
 * Shows a list of PlateBean items, each with an image and a section name, that arrives as a JSON
 * string, and lets the user pick one. start puts the JSON into the "dataJson" extra.
 * initContentView binds the layout, initBlurBackground sets up the list and its adapter, and
 * initData parses the extra into rows and hands them to that adapter. Tapping a row posts a
 * PlateSelectEvent carrying that item through AnalyticsHelper and closes the screen, so the choice
 * goes back as an event rather than as an activity result.
 */
package nordatix.zendator.app.bbs;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordatix.zendator.databinding.PlateActBinding;
import com.makeramen.roundedimageview.RoundedImageView;

import event.PlateSelectEvent;

import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.PlateBean;
import zendator.util.AnalyticsHelper;

public class PlateAct extends BaseCompatAct {

    private BaseQuickAdapter<PlateBean, BaseViewHolder> adapter;
    private PlateActBinding binding;

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            String dataJson = intent.getStringExtra("dataJson");
            // Gson decodes the extra as a List<PlateBean>. The adapter this list is handed to is
            // created in initBlurBackground, so that method must run before this one.
            List<PlateBean> list = GsonUtils.fromJson(dataJson, GsonUtils.getListType(PlateBean.class));
            adapter.setNewData(list);
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }

    @Override
    public void initContentView() {
        super.initContentView();
        binding = DataBindingUtil.setContentView(this, 2131558879);
    }

    @Override
    public void initBlurBackground() {
        super.initBlurBackground();
        // Pushes the content down by the status bar height so it does not sit under the bar after
        // the bar colour is set.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.contentLayout);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, 2131100078));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // 绑定适配器
        adapter = new BaseQuickAdapter<PlateBean, BaseViewHolder>(2131558880) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, PlateBean item) {
                Glide.with(context).load(item.getImageUrl())
                        .into((RoundedImageView) helper.getView(2131362720));
                helper.setText(2131364171, item.getSectionName());
                // Only this child view of the row reacts to taps; the lambda captures the row's
                // own item.
                helper.getView(2131363044).setOnClickListener(v -> onItemClick(item, v));
            }

            private void onItemClick(PlateBean item, View view) {
                // The tapped item goes out in the event, then finish() returns to the previous
                // screen without setting a result.
                AnalyticsHelper.postEvent(new PlateSelectEvent(item));
                finish();
            }
        };
        binding.recyclerView.setAdapter(adapter);
    }

    public static void start(Context context, String dataJson) {
        Intent intent = new Intent(context, PlateAct.class);
        // The caller must pass JSON for a list of PlateBean, the form initData decodes.
        intent.putExtra("dataJson", dataJson);
        ActivityUtils.startActivity(intent);
    }
}
