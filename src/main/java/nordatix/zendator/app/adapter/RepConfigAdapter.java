/*
 * Lists report configuration entries in a draggable list, each with its title, a show or hide
 * label and a matching icon. Tapping an entry's toggle flips that state, rebinds the list and
 * saves the whole current list under groupType. A successful save posts RepConfigChangedEvent.
 */
package nordatix.zendator.app.adapter;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ClickUtils;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import event.RepConfigChangedEvent;

import java.util.List;

import nordatix.zendator.app.bean.RepConfigBean;
import zendator.util.Tools;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;

import callback.ApiCallback;

public class RepConfigAdapter extends BaseItemDraggableAdapter<RepConfigBean, BaseViewHolder> {
    /**
     * Sent with every save and stays "1" until setGroupType changes it.
     */
    private String groupType = "1";

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public RepConfigAdapter(List<RepConfigBean> repConfig) {
        super(2131558899, repConfig);
    }

    
    @Override
    protected void convert(BaseViewHolder helper, RepConfigBean item) {
        helper.setText(2131363995, item.getTitle());

        helper.setText(2131363996, item.isShowState() ? "显示": "隐藏");

        ImageView setImageResource = helper.getView(2131362664);

        helper.setImageResource(2131362664, item.isShowState() ? 2131624186 : 2131624184);

        // The toggle's visibility depends on whether the title equals this one fixed label; every
        // other title gets the opposite setting.
        if(item.getTitle().equals("宝宝心情")) {
            helper.setGone(2131362978, false);
        } else {
            helper.setGone(2131362978, true);
        }

        helper.getView(2131362978).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View view) {
                // The state is flipped locally before the request is sent, and it is kept
                // whichever callback runs.
                item.setShowState(!item.isShowState());

                notifyDataSetChanged();

                saveConfig();
            }
        });

        
    }

    private void saveConfig() {

        // getData sends every entry in its current list order, not just the one that changed.
        ConsumerApi.saveDailyConfig("",groupType,getData(),new ApiCallback(){
            @Override
            public void onSuccess(int codeType, int code, String message) {
                super.onSuccess(codeType, code, message);
                AnalyticsHelper.postEvent(new RepConfigChangedEvent());
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                Tools.showToast(message);
            }
        });


    }
}
