/*
 * Builds the music home page from three row types. Type 1 is a horizontal strip of category cards,
 * each carrying its own vertical list of noise entries. Type 2 holds three header buttons. Type 3
 * is a vertical list of sections, each with a horizontal strip of results. Every bind creates
 * fresh layout managers and nested adapters, so nested lists are rebuilt each time a row binds.
 * sourceTag and updateListRefresh are passed unchanged into every screen these rows open, and a
 * noise entry tap fetches its song and opens the player on the first returned track.
 */
package nordatix.zendator.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.BasePopupView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import nordatix.zendator.app.bean.MusicHomeBean;
import nordatix.zendator.app.bean.MusicListContent;
import nordatix.zendator.app.bean.MusicPlayBean;
import nordatix.zendator.app.music.MusicListAct;
import nordatix.zendator.app.music.MusicPlayAct;
import nordatix.zendator.app.music.MyPlayListAct;
import nordatix.zendator.app.music.PlayDetListAct;
import zendator.util.Tools;
import zendator.util.ConsumerApi;

import callback.ApiCallback;

/**
 * 音乐首页 适配器
 */
public class MusicHomeAdapter extends BaseMultiItemQuickAdapter<MusicHomeBean, BaseViewHolder> {

    /**
     * Not read by this adapter itself; it is only forwarded to the screens these rows launch.
     */
    private boolean updateListRefresh;

    private Context context;
    private String sourceTag;

    public MusicHomeAdapter(Context context, List<MusicHomeBean> data, String sourceTag, boolean updateListRefresh) {
        super(data);
        this.context = context;
        this.sourceTag = sourceTag;
        this.updateListRefresh = updateListRefresh;

        // These numbers must match the item types MusicHomeBean reports, since convert switches on
        // the holder's view type using the same values.
        addItemType(1, 2131558813);
        addItemType(2, 2131558812);
        addItemType(3, 2131558816);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MusicHomeBean item) {
        // A view type outside 1 to 3 binds nothing.
        switch (helper.getItemViewType()) {
            case 1:
                bindList1(helper, item.getList1());
                break;
            case 2:
                bindHeaderActions(helper);
                break;
            case 3:
                bindList2(helper,item.getList2());
                break;
        }

    }

    /**
     * 绑定头部操作
     */
    private void bindHeaderActions(BaseViewHolder helper){
        // All three header buttons use the debouncing listener, so rapid repeat taps do not open a
        // screen twice.
        helper.getView(2131363220).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View view) {
                PlayDetListAct.start(context, 0, "", sourceTag, updateListRefresh);
            }
        });

        helper.getView(2131363000).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View view) {
                // Passes the fixed arguments 1 and 6, whereas the category cards pass their own
                // type.
                MusicListAct.launch(context,1,6, sourceTag, updateListRefresh);
            }
        });


        helper.getView(2131363080).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View view) {
                MyPlayListAct.launch(context, sourceTag, updateListRefresh);
            }
        });

    }

    /**
     * 绑定内容列表1
     */
    private void bindList1(BaseViewHolder helper, List<MusicHomeBean.List1Bean> list1) {

        RecyclerView recyclerView1 = helper.getView(2131363506);
        // A new horizontal manager and adapter replace whatever the recycled row held before.
        LinearLayoutManager horizontalLayoutManager1 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView1.setLayoutManager(horizontalLayoutManager1);
        BaseQuickAdapter<MusicHomeBean.List1Bean, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<MusicHomeBean.List1Bean, BaseViewHolder>(2131558814) {
            @Override
            protected void convert(BaseViewHolder helper, MusicHomeBean.List1Bean item) {
                helper.setText(2131364416, item.getName());

                RelativeLayout iv_bg = helper.getView(2131362582);
                // Cards alternate backgrounds by position parity: positions 0, 2 and 4 take the
                // first, and 1, 3 and 5 the second.
                int bg = helper.getAbsoluteAdapterPosition() % 2 == 0 ? 2131624349 : 2131624350;
                iv_bg.setBackgroundResource(bg);

                iv_bg.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                    @Override
                    public void onDebouncingClick(View view) {
                        // mContext here is the nested adapter's own context, not the outer context
                        // field.
                        MusicListAct.launch(mContext, 1, item.getType(), sourceTag, updateListRefresh);
                    }
                });

                RecyclerView recyclerView2 = helper.getView(2131363385);
                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
                recyclerView2.setLayoutManager(linearLayoutManager2);
                BaseQuickAdapter<MusicHomeBean.List1Bean.DeviceNoiseConfigInfoListBean, BaseViewHolder> baseQuickAdapter2 = new BaseQuickAdapter<MusicHomeBean.List1Bean.DeviceNoiseConfigInfoListBean, BaseViewHolder>(2131558815) {
                    @Override
                    protected void convert(BaseViewHolder helper, MusicHomeBean.List1Bean.DeviceNoiseConfigInfoListBean bean) {
                        helper.setText(2131364134, bean.getTitle());
                        helper.setText(2131364022, bean.getNoiseDesc());

                        // The 300 ms debounce keeps a double tap from sending two song queries.
                        helper.getView(2131362582).setOnClickListener(new ClickUtils.OnDebouncingClickListener(300L) {
                            @Override
                            public void onDebouncingClick(View view) {

                                String ids = bean.getId();
                                // The loading popup is dismissed in both the success and the
                                // failure callback.
                                BasePopupView popupPlayer = Tools.showLoadingPopup(mContext, "");
                                ConsumerApi.querySongById(ids, new ApiCallback() {
                                    @Override
                                    public void onSuccess(int code, int codeType, String msg) {
                                        super.onSuccess(code, codeType, msg);

                                        // The reply message is parsed as JSON into
                                        // MusicListContent, and only its rows are used.
                                        MusicListContent musicListContent = JSON.parseObject(msg, MusicListContent.class);

                                        List<MusicPlayBean.MusicPlayingInfo> rows = musicListContent.getRows();

                                        popupPlayer.smartDismiss();

                                        // When CollectionUtils.isEmpty(rows) holds, no player screen opens.
                                        if (CollectionUtils.isEmpty(rows)) {
                                            return;
                                        }

                                        // Only the first track is played; any further rows are
                                        // ignored.
                                        MusicPlayBean.MusicPlayingInfo playingInfo = rows.get(0);

                                        // The track is handed over as a Gson JSON string, along
                                        // with its default flag and fixed arguments.
                                        MusicPlayAct.launchMusicPlayerWithIds(
                                                mContext,
                                                sourceTag,
                                                "",
                                                playingInfo.isDefault(),
                                                updateListRefresh,
                                                true,
                                                GsonUtils.toJson(playingInfo), true, "0000");
                                    }

                                    @Override
                                    public void onFailure(int code, String msg) {
                                        super.onFailure(code, msg);
                                        Tools.showToast(msg);
                                        popupPlayer.smartDismiss();
                                    }
                                });
                            }
                        });

                    }
                };
                recyclerView2.setAdapter(baseQuickAdapter2);
                // Each card fills its nested list from its own noise config list.
                baseQuickAdapter2.setNewData(item.getDeviceNoiseConfigInfoList());
            }
        };
        recyclerView1.setAdapter(baseQuickAdapter);

        baseQuickAdapter.setNewData(list1);

    }


    /**
     * 绑定内容列表2
     */
    private void bindList2(BaseViewHolder helper, List<MusicHomeBean.List2Bean> list2) {

        RecyclerView recyclerView2 = helper.getView(2131363506);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
        // Sections are stacked vertically, while each section's results scroll horizontally.
        recyclerView2.setLayoutManager(linearLayoutManager2);
        BaseQuickAdapter<MusicHomeBean.List2Bean, BaseViewHolder> baseQuickAdapter2 = new BaseQuickAdapter<MusicHomeBean.List2Bean, BaseViewHolder>(2131558817) {
            @Override
            protected void convert(BaseViewHolder helper, MusicHomeBean.List2Bean bean) {
                helper.setText(2131364416, bean.getTitle());
                helper.setText(2131364022, bean.getDescription());

                RecyclerView recyclerView3 = helper.getView(2131363385);
                LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                recyclerView3.setLayoutManager(horizontalLayoutManager);

                BaseQuickAdapter<MusicHomeBean.List2Bean.ResultBean, BaseViewHolder> baseQuickAdapter3 = new BaseQuickAdapter<MusicHomeBean.List2Bean.ResultBean, BaseViewHolder>(2131558818) {
                    @Override
                    protected void convert(BaseViewHolder helper, MusicHomeBean.List2Bean.ResultBean bean1) {
                        helper.setText(2131364129, bean1.getName());

                        RoundedImageView iv_bg = helper.getView(2131362546);

                        // The placeholder stays up until Glide loads the image from
                        // getParticulars.
                        RequestBuilder r = (RequestBuilder) Glide.with(mContext)
                                .load(bean1.getParticulars())
                                .placeholder(2131624628);

                        r.into(iv_bg);

                        helper.getView(2131363006).setOnClickListener(view -> {
                            openSongList(bean1, view);
                        });
                    }

                    private void openSongList(MusicHomeBean.List2Bean.ResultBean bean1, View view) {
                        // A result tap opens the same music list screen as the category cards, for
                        // that result's type.
                        MusicListAct.launch(mContext, 1, bean1.getType(), sourceTag, updateListRefresh);
                    }
                };
                recyclerView3.setAdapter(baseQuickAdapter3);

                // Each section fills its strip from its own result list.
                baseQuickAdapter3.setNewData(bean.getResult());

            }
        };
        recyclerView2.setAdapter(baseQuickAdapter2);

        baseQuickAdapter2.setNewData(list2);
        
    }

    
    
}
