/*
 * Lists the people a device has been shared with and lets the user revoke each share. loadData
 * fetches the share list into a BaseQuickAdapter built in initViews, and onRestart repeats that
 * fetch. Each row's close icon leads through a confirmation popup to a remove request; when it
 * succeeds, the row is deleted and a RefreshEvent is posted. Tapping linearLayout asks the server
 * for the user's home devices and opens ShareDetailsAct only when one of them qualifies as owned;
 * otherwise a dialog offers the device management screen. binding and adapter are shared by all of
 * these, so bindLayout and initViews must have run before loadData's reply arrives.
 */
package nordatix.zendator.app.myzoe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.MemberShareActBinding;

import event.RefreshEvent;

import json.JsonUtils;

import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.DeviceInfo;
import nordatix.zendator.app.bean.ShareList;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import com.lxj.xpopup.XPopup;

import callback.ApiCallback;

public class MemberShareAct extends BaseCompatAct {

    /**
     * Set in bindLayout; every other hook and callback reaches the views through it.
     */
    private MemberShareActBinding binding;
    /**
     * Created in initViews and filled by loadData; the remove callback also edits its data
     * directly.
     */
    private BaseQuickAdapter<ShareList, BaseViewHolder> adapter;

    @Override
    public void loadData() {
        super.loadData();
        // The reply replaces the whole list, so calling this again from onRestart shows shares
        // added or removed elsewhere instead of appending duplicates.
        ConsumerApi.shareUserList(new ApiCallback() {
            @Override
            public void onSuccess(int iCode, int iSubCode, String strInfo) {
                super.onSuccess(iCode, iSubCode, strInfo);
                // strInfo is expected to hold a JSON array of share records; a null parse result
                // means there is no usable list.
                JSONArray jsonArray = JsonUtils.parseArray(strInfo);
                if (jsonArray != null){
                    List<ShareList> shareLists = jsonArray.toJavaList(ShareList.class);
                    adapter.setNewData(shareLists);
                }else {
                    // Clearing the data first makes the adapter show the empty layout instead of
                    // rows left from an earlier load.
                    adapter.setNewData(null);
                    // The RecyclerView's parent is passed only for layout parameters (attach is
                    // false), so the adapter can host the inflated view itself.
                    View inflate = LayoutInflater.from(context).inflate(R.layout.empty_layout, (ViewGroup) binding.recyclerView.getParent(), false);
                    adapter.setEmptyView(inflate);
                }
            }
            @Override
            public void onFailure(int iCode, String strInfo) {
                super.onFailure(iCode, strInfo);
            }
        });
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        //绑定监听器
        binding.linearLayout.setOnClickListener(this::onCheckClick);
    }

    @Override
    public void bindLayout() {
        super.bindLayout();
        //绑定XML中的布局
        binding = DataBindingUtil.setContentView(this, R.layout.member_share_act);
    }

    @Override
    public void initViews() {
        super.initViews();
        //Java代码中初始化广泛的设置，或动态控件设置
        BarUtils.addMarginTopEqualStatusBarHeight(binding.relativeLayout);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.main_bg_color));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Each row shows a device icon, the sharer's name, a role tag, the device code with its
        // rights text, and a close icon.
        adapter = new BaseQuickAdapter<ShareList, BaseViewHolder>(R.layout.item_member_layout) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, ShareList item) {
                int resId = R.drawable.yn1s_50;
                // Codes are matched by substring in this fixed order and the first hit wins. For
                // example, a code containing both "YQH2" and "YQH3" gets yfn_88 because YQH2 is
                // tested first. A code matching no key gets yn2s_50.
                if(item.getDeviceCode().contains("YAR1")){
                    resId = R.drawable.yr_88;
                }else if(item.getDeviceCode().contains("YQH2")){
                    resId = R.drawable.yfn_88;
                }else if(item.getDeviceCode().contains("YQH1")){
                    resId = R.drawable.fn1s_88;
                }else if(item.getDeviceCode().contains("YQH3")){
                    resId = R.drawable.fne_110;
                }else if(item.getDeviceCode().contains("YQH4")){
                    resId = R.drawable.yfn_88;
                }else if(item.getDeviceCode().contains("YQH5")){
                    resId = R.drawable.fn3s_110;
                }else if(item.getDeviceCode().contains("YZB") || item.getDeviceCode().contains("YZB")){
                    resId = R.drawable.yn1s_50;
                }else if(item.getDeviceCode().contains("YYB3")){
                    resId = R.drawable.yyb3_50;
                }else if(item.getDeviceCode().contains("YYB5") || item.getDeviceCode().contains("YYB8") || item.getDeviceCode().contains("YYC5")){
                    resId = R.drawable.yye_110;
                }else if(item.getDeviceCode().contains("YYC2")){
                    resId = R.drawable.mne_70;
                }else if(item.getDeviceCode().contains("YYC3")){
                    resId = R.drawable.nn3s_80;
                }else {
                    resId = R.drawable.yn2s_50;
                }
                helper.setImageResource(R.id.headImageImageView, resId);
                helper.setText(R.id.userNameTextView, item.getShareConsumerName());
                // When titleType is null, the tag is hidden and its text cleared. A value of 0 hides the tag.
                // Values outside 0 to 4 show the tag with empty text.
                Integer titleType = item.getTitleType();
                if (titleType != null){
                    helper.setVisible(R.id.tagLayout,titleType != 0 );
                    String typeStr = "";
                    if (titleType == 1){
                        typeStr = Tools.getStringById(getActivity(),R.string.member_text);
                    }else if (titleType == 2){
                        typeStr = Tools.getStringById(getActivity(),R.string.manager_text);
                    }else if (titleType == 3){
                        typeStr = Tools.getStringById(getActivity(),R.string.remote_assistant_role);
                    }else if (titleType == 4){
                        typeStr = Tools.getStringById(getActivity(),R.string.owner_text);
                    }
                    helper.setText(R.id.tagTextView,typeStr);
                }else {
                    helper.setVisible(R.id.tagLayout, false);
                    helper.setText(R.id.tagTextView, "");
                }
                String deviceCode = item.getDeviceCode();
                // Three spaces separate the code from the rights text, which goes through
                // Tools.translateText before display.
                helper.setText(R.id.deviceNameTextVie, deviceCode+"   "+Tools.translateText(item.getRightsDesc()));
                // The listener is set again on every bind, so a recycled holder always acts on the
                // item it currently shows.
                helper.getView(R.id.closeImageView).setOnClickListener(view -> showRemoveConfirm(item,helper,view));
            }

            private void showRemoveConfirm(ShareList shareList,BaseViewHolder helper, View view){
                // Touching outside does not close the popup, so only its buttons end it. The popup
                // is destroyed on dismiss, so each tap builds a new one.
                new XPopup.Builder(context)
                        .dismissOnTouchOutside(false)
                        .isDestroyOnDismiss(true)
                        .asConfirm(Tools.getStringById(getActivity(), R.string.prompt_text), Tools.getStringById(getActivity(), R.string.delete_share_message), () -> removeItem(shareList,helper))
                        .show();
            }

            private void removeItem(ShareList shareList,BaseViewHolder helper){
                // The row is looked up when the server replies. No header view is added, so its data
                // index is the one that remove expects.
                requestRemoveShare(shareList);
            }

            private void requestRemoveShare(ShareList shareList){
                // The share is identified by both the consumer id and the device code.
                ConsumerApi.removeShare(shareList.getShareConsumerId(), shareList.getDeviceCode(), new ApiCallback() {
                    @Override
                    public void onSuccess(int iCode, int iSubCode, String strInfo) {
                        super.onSuccess(iCode, iSubCode, strInfo);
                        //从列表移除条目
                        int index = adapter.getData().indexOf(shareList);
                        if (index >= 0) {
                            adapter.remove(index);
                        }
                        // Resets the stored value under select_device_index_key to 0, then posts
                        // RefreshEvent through AnalyticsHelper so that subscribers can reload.
                        SPStaticUtils.put("select_device_index_key",0);
                        AnalyticsHelper.postEvent(new RefreshEvent());
                    }
                    @Override
                    public void onFailure(int iCode, String strInfo) {
                        super.onFailure(iCode, strInfo);
                    }
                });
            }
        };
        // The tips layout sits below all rows as a footer; it is inflated against the RecyclerView
        // for layout parameters without being attached.
        View footerView = getLayoutInflater().inflate(R.layout.share_record_tips_layout, binding.recyclerView, false);
        adapter.setFooterView(footerView);
        binding.recyclerView.setAdapter(adapter);

    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the list each time the activity returns to the foreground after being stopped,
        // for instance on return from ShareDetailsAct.
        loadData();
    }

    private void checkHomeDevice(){
        // Opens ShareDetailsAct only when the reply lists at least one device with relation type 1
        // and a device type other than 14. Every other outcome shows the fallback dialog,
        // including an empty reply, an empty array, a parse error or a failed request.
        ConsumerApi.homeDevice(new ApiCallback() {
            @Override
            public void onSuccess(int iCode, int iSubCode, String strInfo) {
                super.onSuccess(iCode, iSubCode, strInfo);
                if (StringUtils.isEmpty(strInfo)){
                    showFallbackDialog();
                    return;
                }
                try{
                    JSONArray Jsonarra1 = JsonUtils.parseArray(strInfo);
                    if (null != Jsonarra1 && Jsonarra1.size() > 0) {
                        List<DeviceInfo> deviceInfoList = Jsonarra1.toJavaList(DeviceInfo.class);
                        boolean isOwner = false;
                        for (DeviceInfo info : deviceInfoList) {
                            String relationType = info.getRelationType();
                            int deviceType = info.getDeviceType();
                            // A null, empty or non-numeric relationType stays 0, so it never
                            // counts as ownership.
                            int relationInt = 0;
                            try{
                                if (!StringUtils.isEmpty(relationType)){
                                    relationInt = Integer.parseInt(relationType);
                                }
                            }catch (NumberFormatException e){
                                e.printStackTrace();
                            }
                            // Example: for [{relationType "1", deviceType 14}, {relationType "1",
                            // deviceType 3}], the first entry is skipped and the second sets
                            // isOwner and stops the loop.
                            if (relationInt == 1) {
                                if (deviceType != 14){
                                    isOwner = true;
                                    break;
                                }
                            }
                        }
                        if (!isOwner){
                            showFallbackDialog();
                        }else {
                            com.blankj.utilcode.util.ActivityUtils.startActivity(ShareDetailsAct.class);
                        }
                    } else {
                        showFallbackDialog();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    showFallbackDialog();
                }
            }

            @Override
            public void onFailure(int iCode, String strInfo) {
                super.onFailure(iCode, strInfo);
                showFallbackDialog();
            }

            private void showFallbackDialog(){
                // Back press and outside touches are disabled, so the user must pick a button, and
                // the last argument false keeps the cancel button visible. Confirm
                // (manage_device_text) opens MyDevicetAct, and cancel leaves the current screen as
                // is.
                new XPopup.Builder(context)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asConfirm("",
                                Tools.getStringById(getActivity(), R.string.share_text),
                                Tools.getStringById(getActivity(), R.string.cancel_text),
                                Tools.getStringById(getActivity(), R.string.manage_device_text),
                                () -> openMyDevices(),
                                () -> doNothing(),
                                false)
                        .show();
            }

            private void openMyDevices(){
                com.blankj.utilcode.util.ActivityUtils.startActivity(MyDevicetAct.class);
            }

            private void doNothing(){
                // 保持当前页
            }
        });
    }

    private void onCheckClick(View view){
        checkHomeDevice();
    }
}
