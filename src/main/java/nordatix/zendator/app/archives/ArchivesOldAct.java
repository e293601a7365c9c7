/*
 * Lists the user's existing archives and lets one be bound to the device named in the intent, as
 * an alternative to creating a new one. initData requests the list with
 * ConsumerApi.getArchivesList, parses the returned JSON array into ArchivesBean rows and hands
 * them to the adapter. Each row's rollback button calls bindDeviceBed with the device id and that
 * row's id, then closes the screen on success. The empty layout leads into the new-archive flow
 * through ArchivesGreetAct, and the header simply closes the screen.
 */
package nordatix.zendator.app.archives;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.ArchivesOldActBinding;
import com.lxj.xpopup.core.BasePopupView;

import java.util.HashMap;
import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.ArchivesBean;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

public class ArchivesOldAct extends BaseCompatAct {

    private ArchivesOldActBinding binding;
    /**
     * This field is assigned in initData after the list request has been started; the success
     * callback hands the parsed rows to it.
     */
    private BaseQuickAdapter<ArchivesBean, BaseViewHolder> adapter;

    public static Intent createIntent(Context context,String deviceId){
        return  new Intent(context, ArchivesOldAct.class).putExtra("deviceId",deviceId);
    }


    @Override
    public void initBinding() {
        super.initBinding();
        binding = DataBindingUtil.setContentView(this, 2131558516);
    }

    @Override
    public void initData() {
        super.initData();
        // This popup is dismissed in both the success and failure callbacks.
        BasePopupView loadingPopup = Tools.showLoadingPopup(context, "");
        ConsumerApi.getArchivesList(new ApiCallback(){
            @Override
            public void onSuccess(int code, int sponsorUserId, String sponsorUserName) {
                super.onSuccess(code, sponsorUserId, sponsorUserName);
                // Here the third callback argument carries the response body. It is parsed as a
                // JSON array of ArchivesBean, and setNewData replaces the whole list with the
                // result.
                List<ArchivesBean> archivesBeans = JSON.parseArray(sponsorUserName).toJavaList(ArchivesBean.class);
                adapter.setNewData(archivesBeans);
                loadingPopup.smartDismiss();
            }
            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                Tools.showToast(message);
                loadingPopup.smartDismiss();
            }
        });
        binding.recordList.setLayoutManager(new LinearLayoutManager(context));
        // Each row shows the name followed by a resource string, and a date label built from two
        // resource strings placed around getFileDays().
        adapter = new BaseQuickAdapter<ArchivesBean, BaseViewHolder>(2131558515) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder,ArchivesBean e) {
                holder.setText(R.id.new_baby_name_text, e.getName()+Tools.getStringById(context, 2131821520));
                holder.setText(R.id.text_date,Tools.getStringById(context,2131821186)+e.getFileDays()+Tools.getStringById(context,2131821311));
                // A fresh listener is set on every bind and replaces the one left on a recycled
                // row, so the captured e is the row currently shown.
                holder.getView(R.id.rollback_button).setOnClickListener(new ClickUtils.OnDebouncingClickListener(){
                    @Override
                    public void onDebouncingClick(View v) {
                        BasePopupView loadingPopup = Tools.showLoadingPopup(context, "");
                        HashMap<String, Object> map = new HashMap<>();
                        // The device id comes from this activity's intent and the file id from the
                        // tapped row; bindDeviceBed receives this pair.
                        map.put("deviceId",getIntent().getStringExtra("deviceId"));
                        map.put("fileId",e.getId());
                        ConsumerApi.bindDeviceBed(map, new ApiCallback(){
                            @Override
                            public void onSuccess(int code, int sponsorUserId, String sponsorUserName) {
                                super.onSuccess(code, sponsorUserId, sponsorUserName);
                                if (loadingPopup != null){
                                    loadingPopup.smartDismiss();
                                }
                                finish();
                            }
                            @Override
                            public void onFailure(int code, String message) {
                                super.onFailure(code, message);
                                if (loadingPopup != null){
                                    loadingPopup.smartDismiss();
                                }
                                Tools.showToast(message);
                            }
                        });
                    }
                });
            }
        };
        binding.recordList.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        binding.emptyLayout.setOnClickListener(new ClickUtils.OnDebouncingClickListener(){
            @Override
            public void onDebouncingClick(View v) {
                // Starts the new-archive flow and finishes, so a return from that flow does not
                // land back on this list.
                ArchivesGreetAct.start(context,getIntent().getStringExtra("deviceId"));
                finish();
            }
        });
        binding.headerLayout.setOnClickListener(new ClickUtils.OnDebouncingClickListener(){
            @Override
            public void onDebouncingClick(View v) {
                finish();
            }
        });
    }
    @Override
    public void initWindow() {
        super.initWindow();
    }
}
