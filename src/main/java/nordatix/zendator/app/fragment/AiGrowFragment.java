/*
 * Lists the archives of one mode in a pull-to-refresh list built from the platform's one-line
 * item. The teenMode flag drives loading and tapping: it picks the server call, the preference key
 * holding the selected id, and the profile screen to open. selectTeenMode sets the flag and
 * reloads once the view exists. A load result is dropped if the view is gone or the mode changed
 * while the request was out; otherwise the header shows the stored selection's name once the rows
 * arrive.
 */
package nordatix.zendator.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPStaticUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.Tabbar3FragmentBinding;

import callback.ApiCallback;
import nordatix.zendator.app.MainTabActivity;
import nordatix.zendator.app.archives.AdultProfileAct;
import nordatix.zendator.app.archives.TeenProfileAct;
import nordatix.zendator.app.bean.HeadConsumerBean;
import zendator.util.ConsumerApi;
import zendator.util.Tools;
import zuo.biao.library.base.BaseFragment;

/**
 * AI-grow tab: the archives of the current mode, adult (the default) or teen, pulled to refresh.
 * Tapping an archive makes it the selected one of its mode (selectedAdultFileId /
 * selectedTeenFileId, which the AI agent reads) and opens its profile. Its entries add an archive of
 * the current mode and switch to the teen list.
 */
public class AiGrowFragment extends BaseFragment {
    private Tabbar3FragmentBinding binding;
    private BaseQuickAdapter<HeadConsumerBean, BaseViewHolder> adapter;
    /**
     * Starts false; nothing here sets it back, so after a switch the fragment stays in teen mode
     * until it is recreated.
     */
    private boolean teenMode;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        this.binding = (Tabbar3FragmentBinding) DataBindingUtil.inflate(layoutInflater, R.layout.tabbar3_fragment, viewGroup, false);
        adapter = new BaseQuickAdapter<HeadConsumerBean, BaseViewHolder>(android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, HeadConsumerBean item) {
                holder.setText(android.R.id.text1, item.getName());
                // The listener is reattached on each bind, so a recycled row always opens the item
                // it currently shows.
                holder.itemView.setOnClickListener(v -> openArchive(item));
            }
        };
        binding.rvList.setLayoutManager(new LinearLayoutManager(context));
        binding.rvList.setAdapter(adapter);
        // A pull repeats the same load for whichever mode is current.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> loadArchives());
        // a new archive of the current mode, and the teen list that MainTabActivity opens
        binding.tab3Text105.setText(R.string.add_profile);
        // Reads teenMode at click time, so the add entry follows a later mode switch.
        binding.tab3Text105.setOnClickListener(v -> {
            if (teenMode) {
                TeenProfileAct.start(context);
            } else {
                AdultProfileAct.start(context);
            }
        });
        binding.tab3Text63.setText(R.string.青少年);
        // The cast requires the host activity to be MainTabActivity; any other host throws
        // ClassCastException here.
        binding.tab3Text63.setOnClickListener(v -> ((MainTabActivity) context).selectAiGrowTab());
        // Loads when the view is created, so a mode set earlier through selectTeenMode is already
        // applied.
        loadArchives();
        return binding.getRoot();
    }

    /** Shows the teen archives from now on; MainTabActivity calls it before it opens this tab. */
    public void selectTeenMode() {
        teenMode = true;
        // Before onCreateView, binding is null; the first load in onCreateView then uses the new
        // mode.
        if (binding != null) loadArchives();
    }

    private String selectedKey() {
        return teenMode ? "selectedTeenFileId" : "selectedAdultFileId";
    }

    private void loadArchives() {
        // The mode label shows until a matching archive's name replaces it.
        binding.tvName.setText(teenMode ? R.string.青少年 : R.string.成人);
        // Captures the mode this request was made for, so a late answer for the other mode can be
        // recognised.
        boolean teen = teenMode;
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(int code, int total, String data) {
                super.onSuccess(code, total, data);
                // Drops the answer if the view was destroyed or the mode flipped in the meantime;
                // the newer load fills the list instead.
                if (binding == null || teen != teenMode) return;
                binding.refreshLayout.finishRefresh();
                adapter.setNewData(JSON.parseArray(data).toJavaList(HeadConsumerBean.class));
                String selectedId = SPStaticUtils.getString(selectedKey());
                // The header ends on the last row whose id equals the stored one. For example,
                // stored id "b" with rows "a" and "b" shows b's name; no match keeps the mode
                // label.
                for (HeadConsumerBean row : adapter.getData()) {
                    if (selectedId.equals(row.getId())) binding.tvName.setText(row.getName());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                // The view may be gone by now, but the toast still shows.
                if (binding != null) binding.refreshLayout.finishRefresh(false);
                Tools.showToast(message);
            }
        };
        if (teenMode) {
            ConsumerApi.teenagerFileList(callback);
        } else {
            ConsumerApi.adultFileList(callback);
        }
    }

    private void openArchive(HeadConsumerBean item) {
        // Stored before opening, so the profile screen and any reader of the key see the new
        // choice; the header updates without a reload.
        SPStaticUtils.put(selectedKey(), item.getId());
        binding.tvName.setText(item.getName());
        if (teenMode) {
            TeenProfileAct.start(context, item.getId());
        } else {
            AdultProfileAct.start(context, item.getId());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so late callbacks and selectTeenMode see null and leave the view alone.
        binding = null;
    }
}
