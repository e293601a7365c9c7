/*
 * Shows a selectable row of baby tags, optionally followed by one add entry. setConsumers wraps
 * each HeadConsumerBean as a type 1 entity and appends a type 2 entity that has no consumer.
 * convert dispatches on that type, and the type 1 binder highlights the row whose adapter position
 * equals selectedPosition. tagType picks the background and avatar set for every consumer row, and
 * add-entry taps reach the caller through the registered AddClickListener.
 */
package nordatix.zendator.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import nordatix.zendator.app.bean.HeadConsumerBean;

/**
 * 宝宝标签适配器，支持多项类型
 * type=1 宝宝标签
 * type=2 添加按钮
 */
public class BabyTagAdapter extends BaseMultiItemQuickAdapter<BabyTagAdapter.ConsumerEntity, BaseViewHolder> {

    private int selectedPosition = 0;
    /**
     * Style variant: 1 and 2 each have their own avatar set, and any other value, including the
     * default 0, uses a third set.
     */
    private int tagType = 0;
    /**
     * Tells getConsumerCount whether the last row is the add entry, so that row can be left out of
     * the count.
     */
    private boolean showAddItem = true;

    public void setTagType(int tagType) {
        if (this.tagType != tagType) {
            this.tagType = tagType;
            notifyDataSetChanged();
        }
    }

    public BabyTagAdapter() {
        super(new ArrayList<>());
        addItemType(1, 2131558693);
        addItemType(2, 2131558694);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ConsumerEntity entity) {
        int itemType = entity.getItemType();
        if (itemType == 1) {
            bindConsumerItem(holder, entity);
        } else if (itemType == 2) {
            bindAddItem(holder);
        }
    }

    /**
     * 绑定宝宝标签项
     */
    private void bindConsumerItem(BaseViewHolder holder, ConsumerEntity entity) {
        HeadConsumerBean consumer = entity.getConsumer();
        if (consumer == null) return;

        boolean isSelected = holder.getAdapterPosition() == selectedPosition;
        LinearLayout layout = holder.getView(2131362981);

        // 设置背景
        if (isSelected) {
            // A selected row shares one background for tagType 1 and 2 and gets another for any
            // other tagType; an unselected row always uses a third.
            int bgRes = (tagType == 1 || tagType == 2) ? 2131230822 : 
                                                                       2131230842;
            layout.setBackgroundResource(bgRes);
        } else {
            layout.setBackgroundResource(2131230843);
        }

        // 设置头像
        ImageView imageView = holder.getView(2131362640);
        int sex = consumer.getSex();
        // A sex value of 1 picks the first avatar of each pair; any other value, including 0,
        // picks the second.
        if (tagType == 1) {
            int avatar = (sex == 1) ? 2131624336 : 2131624570;
            imageView.setImageResource(avatar);
        } else if (tagType == 2) {
            int avatar = (sex == 1) ? 2131624485 : 2131624486;
            imageView.setImageResource(avatar);
        } else {
            int avatar = (sex == 1) ? 2131624021 : 2131624131;
            imageView.setImageResource(avatar);
        }

        // 设置名称
        TextView txtName = holder.getView(2131364134);
        txtName.setText(consumer.getName());
        txtName.setTextColor(isSelected ? -1 : -15198184);
    }

    /**
     * 绑定添加按钮
     */
    private void bindAddItem(BaseViewHolder holder) {
        // The listener is reset on each bind, and onAddClick does nothing until
        // setOnAddClickListener has been called.
        holder.itemView.setOnClickListener(this::onAddClick);
    }

    /**
     * 添加按钮点击事件
     */
    private void onAddClick(View view) {
        if (clickListener != null) {
            clickListener.onClick();
        }
    }

    /**
     * 添加按钮点击监听器
     */
    public interface AddClickListener {
        void onClick();
    }

    private AddClickListener clickListener;

    public void setOnAddClickListener(AddClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * 获取消费者数量（不包括添加按钮）
     */
    public int getConsumerCount() {
        // Example: three consumers plus the add entry give 4 items, so 3 is returned; an add entry
        // with no consumers gives 1 item and returns 0. The count > 0 check keeps an empty list
        // from giving -1.
        int count = getItemCount();
        if (showAddItem && count > 0) {
            return count - 1;
        }
        return count;
    }

    /**
     * 设置消费者数据
     * @param consumers 消费者列表
     * @param showAddItem 是否显示添加按钮
     */
    public void setConsumers(List<HeadConsumerBean> consumers, boolean showAddItem) {
        // Stored before the data is replaced so getConsumerCount matches the new list. A null list
        // yields only the add entry, or nothing if it is hidden. selectedPosition is not touched
        // here.
        this.showAddItem = showAddItem;
        List<ConsumerEntity> entities = new ArrayList<>();
        
        if (consumers != null) {
            for (HeadConsumerBean consumer : consumers) {
                entities.add(new ConsumerEntity(1, consumer));
            }
        }
        
        if (showAddItem) {
            entities.add(new ConsumerEntity(2, null));
        }
        
        setNewData(entities);
    }

    /**
     * 设置选中位置
     */
    public void setSelectedPosition(int position) {
        int count = getConsumerCount();
        // Ignores the current index, negatives and any index at or past the consumer count, so the
        // add entry can never be selected; with 3 consumers, 3 is ignored.
        if (position != selectedPosition && position >= 0 && position < count) {
            int oldPosition = selectedPosition;
            selectedPosition = position;
            // Rebinding just the old and new rows moves the highlight without redrawing the rest.
            notifyItemChanged(oldPosition);
            notifyItemChanged(selectedPosition);
        }
    }

    /**
     * 消费者实体类
     */
    public static class ConsumerEntity implements MultiItemEntity {
        /**
         * 1 marks a consumer entry and 2 the add entry, whose consumer is null.
         */
        private int itemType;
        private HeadConsumerBean consumer;

        public ConsumerEntity(int itemType, HeadConsumerBean consumer) {
            this.itemType = itemType;
            this.consumer = consumer;
        }

        public HeadConsumerBean getConsumer() {
            return consumer;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
