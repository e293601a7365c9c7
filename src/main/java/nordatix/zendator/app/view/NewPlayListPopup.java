/*
 * A bottom sheet, half the screen high, for adding one song to play lists. onCreate builds a
 * checkbox list of the user's lists and loads it from the server, and each row's tick is kept on
 * its MyPlayBean rather than in the view. Creating a list by name reloads the whole list.
 * Confirming collects the ids of the ticked beans and sends them with songId in one request, and
 * the sheet closes only when that succeeds. A failed request shows the server's message in a
 * toast.
 */
package nordatix.zendator.app.view;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.nordatix.zendator.R;

import java.util.ArrayList;
import java.util.List;

import callback.ApiCallback;
import nordatix.zendator.app.bean.MyPlayBean;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

/**
 * Adds one song to the user's play lists: lists them to tick, creates a new one by name, and on
 * confirm sends the ticked lists with the song.
 */
public class NewPlayListPopup extends BottomPopupView {
    private final Context context;
    private final String songId;
    private BaseQuickAdapter<MyPlayBean, BaseViewHolder> adapter;

    public NewPlayListPopup(@NonNull Context context, String songId) {
        super(context);
        this.context = context;
        this.songId = songId;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.new_play_list_popup;
    }

    @Override
    protected int getPopupHeight() {
        // ScreenUtils gives the height in pixels, so e.g. a 2340 px screen yields 1170.
        return (int) Math.round(ScreenUtils.getScreenHeight() * 0.5);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseQuickAdapter<MyPlayBean, BaseViewHolder>(R.layout.new_play_list_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, MyPlayBean item) {
                helper.setText(R.id.tv_name, item.getPlayListName());
                CheckBox checkBox = helper.getView(R.id.cb_select);
                // Set on every bind because row views are reused between items.
                checkBox.setChecked(item.isSelected());
                // The click flips the flag on the bean first and then mirrors it to the checkbox,
                // so a row rebuilt by convert after scrolling shows the same tick.
                helper.itemView.setOnClickListener(v -> {
                    item.setSelected(!item.isSelected());
                    checkBox.setChecked(item.isSelected());
                });
            }
        };
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_new_play_list).setOnClickListener(this::onNewClick);
        findViewById(R.id.btn_confirm).setOnClickListener(this::onConfirmClick);
        loadPlayLists();
    }

    private void loadPlayLists() {
        ConsumerApi.getMyPlayList(new ApiCallback() {
            @Override
            public void onSuccess(int code, int code1, String message) {
                super.onSuccess(code, code1, message);
                // The success message is the JSON array of lists, and a null parse result becomes
                // an empty list, so the adapter is never handed null.
                List<MyPlayBean> playLists = JSON.parseArray(message, MyPlayBean.class);
                // Freshly parsed beans replace the data, so ticks made before a reload do not
                // carry over.
                adapter.setNewData(playLists != null ? playLists : new ArrayList<>());
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                Tools.showToast(message);
            }
        });
    }

    //新建歌单
    private void onNewClick(View view) {
        new XPopup.Builder(context).asInputConfirm("输入歌单名称", "", "", "", new OnInputConfirmListener() {
            @Override
            public void onConfirm(String text) {
                // An empty name stops here with a toast, but a name of only spaces passes because
                // the text is not trimmed.
                if (text.isEmpty()) {
                    Tools.showToast("请输入歌单名称");
                    return;
                }
                ConsumerApi.addConsumerSong(text, new ApiCallback() {
                    @Override
                    public void onSuccess(int code, int code1, String message) {
                        super.onSuccess(code, code1, message);
                        // The new list is fetched with the others instead of being added locally.
                        loadPlayLists();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        Tools.showToast(message);
                    }
                });
            }
        }).show();
    }

    //加入选中的歌单
    private void onConfirmClick(View view) {
        ArrayList<String> playListSongIds = new ArrayList<>();
        // Ticks are read from the beans in the adapter data, which hold every row, including rows
        // scrolled out of view.
        for (MyPlayBean item : adapter.getData()) {
            if (item.isSelected()) {
                playListSongIds.add(item.getPlayListSongId());
            }
        }
        // With nothing ticked, no request is sent.
        if (playListSongIds.isEmpty()) {
            Tools.showToast("请选择歌单");
            return;
        }
        ConsumerApi.addSongListAndSong(playListSongIds, songId, new ApiCallback() {
            @Override
            public void onSuccess(int code, int code1, String message) {
                super.onSuccess(code, code1, message);
                Tools.showToast("添加成功");
                // On failure the sheet stays open with its ticks kept.
                dismiss();
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                Tools.showToast(message);
            }
        });
    }
}
