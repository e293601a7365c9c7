/*
 * Bottom popup for choosing what kind of record to add. It has two fixed entries that launch types
 * 1 and 2, plus a four-column grid of types 3 to 14. The type number is the key linking three
 * separate lookups: the name used when the list is built, the icon in convert, and the title
 * passed on a tap. Adding or renumbering a type means changing all three and the loop bounds. The
 * popup height is 70% of the screen.
 */
package nordatix.zendator.app.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordatix.zendator.R;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

import nordatix.zendator.app.archives.AddRecordAct;
import nordatix.zendator.app.bean.AddRecordBean;

/**
 * Bottom popup listing record types. Every choice opens AddRecordAct with a title, the record
 * type, deviceCode and fileId, and then calls smartDismiss().
 */
public class AddRecordPopup extends BottomPopupView {
    /**
     * Context used to launch AddRecordAct and build the grid layout manager.
     */
    private final Context context;
    /**
     * Passed unchanged to every AddRecordAct launch.
     */
    private final String deviceCode;
    private final String fileId;
    /**
     * Grid adapter created in onCreate; each bound item gets its own click listener there.
     */
    private BaseQuickAdapter<AddRecordBean, BaseViewHolder> adapter;

    public AddRecordPopup(@NonNull Context context, String deviceCode, String fileId) {
        super(context);
        this.context = context;
        this.deviceCode = deviceCode;
        this.fileId = fileId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recycleView = findViewById(R.id.recycle_view);
        LinearLayout createMainRecord = findViewById(R.id.create_main_record);
        LinearLayout createOtherRecord = findViewById(R.id.create_other_record);
        // Cancel only closes the popup.
        findViewById(R.id.cancel_button).setOnClickListener(this::onCancelClick);
        createMainRecord.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300) {
            @Override
            public void onDebouncingClick(View view) {
                // Fixed entry launching record type 1 with the automatic_1 title.
                AddRecordAct.launch(context, getContext().getString(R.string.automatic_1), 1, deviceCode, fileId);
                smartDismiss();
            }
        });
        createOtherRecord.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300) {
            @Override
            public void onDebouncingClick(View view) {
                // Fixed entry launching record type 2 with the manual_0 title.
                AddRecordAct.launch(context, getContext().getString(R.string.manual_0), 2, deviceCode, fileId);
                smartDismiss();
            }
        });
        // Four columns, so the twelve items built below fill three rows.
        recycleView.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new BaseQuickAdapter<AddRecordBean, BaseViewHolder>(R.layout.device_add_dialog_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder viewHolder, AddRecordBean item) {
                viewHolder.setText(R.id.symptom_name, item.getName());
                // Default icon, kept for type 3, which has no case below, and for any type outside
                // 4 to 14.
                int res = R.mipmap.psychiatric_symptom;
                switch (item.getRecordType()) {
                    case 4:
                        res = R.mipmap.vaccine_1;
                        break;
                    case 5:
                        res = R.mipmap.temperature_;
                        break;
                    case 6:
                        res = R.mipmap.oxygen_;
                        break;
                    case 7:
                        res = R.mipmap.respiratory_;
                        break;
                    case 8:
                        res = R.mipmap.spo;
                        break;
                    case 9:
                        res = R.mipmap.pe;
                        break;
                    case 10:
                        res = R.mipmap.height_;
                        break;
                    case 11:
                        res = R.mipmap.blood;
                        break;
                    case 12:
                        res = R.mipmap.weight;
                        break;
                    case 13:
                        res = R.mipmap.symptom_1;
                        break;
                    case 14:
                        res = R.mipmap.medication_;
                        break;
                }
                viewHolder.setImageResource(R.id.symptom_icon, res);
                // The listener is set again on every bind, so recycled views always act for the
                // item currently shown.
                viewHolder.getView(R.id.item_layout).setOnClickListener(new ClickUtils.OnDebouncingClickListener(300) {
                    @Override
                    public void onDebouncingClick(View view) {
                        String title = "";
                        // Title lookup uses the same type-to-string pairs as the name lookup
                        // below; a type outside 3 to 14 would launch with an empty title.
                        switch (item.getRecordType()) {
                            case 3:
                                title = AddRecordPopup.this.getContext().getString(R.string.clinical_symptoms_5);
                                break;
                            case 4:
                                title = AddRecordPopup.this.getContext().getString(R.string.vaccineexamination_6);
                                break;
                            case 5:
                                title = AddRecordPopup.this.getContext().getString(R.string.temperature_0);
                                break;
                            case 6:
                                title = AddRecordPopup.this.getContext().getString(R.string.blood_oxygen_2);
                                break;
                            case 7:
                                title = AddRecordPopup.this.getContext().getString(R.string.respiratory_rate_1);
                                break;
                            case 8:
                                title = AddRecordPopup.this.getContext().getString(R.string.blood_sugar_13);
                                break;
                            case 9:
                                title = AddRecordPopup.this.getContext().getString(R.string.examination_8);
                                break;
                            case 10:
                                title = AddRecordPopup.this.getContext().getString(R.string.height_0);
                                break;
                            case 11:
                                title = AddRecordPopup.this.getContext().getString(R.string.blood_pressure_12);
                                break;
                            case 12:
                                title = AddRecordPopup.this.getContext().getString(R.string.body_weight_9);
                                break;
                            case 13:
                                title = AddRecordPopup.this.getContext().getString(R.string.side_effects_4);
                                break;
                            case 14:
                                title = AddRecordPopup.this.getContext().getString(R.string.medication_detail);
                                break;
                        }
                        // The popup closes after the launch, and the item's own type number is
                        // passed on as the record type.
                        AddRecordAct.launch(context, title, item.getRecordType(), deviceCode, fileId);
                        smartDismiss();
                    }
                });
            }
        };
        List<AddRecordBean> list = new ArrayList<>();
        // i runs from 3 to 14 inclusive, which gives twelve beans in type order.
        for (int i = 3; i < 15; i++) {
            AddRecordBean bean = new AddRecordBean();
            String name = "";
            switch (i) {
                case 3:
                    name = getContext().getString(R.string.clinical_symptoms_5);
                    break;
                case 4:
                    name = getContext().getString(R.string.vaccineexamination_6);
                    break;
                case 5:
                    name = getContext().getString(R.string.temperature_0);
                    break;
                case 6:
                    name = getContext().getString(R.string.blood_oxygen_2);
                    break;
                case 7:
                    name = getContext().getString(R.string.respiratory_rate_1);
                    break;
                case 8:
                    name = getContext().getString(R.string.blood_sugar_13);
                    break;
                case 9:
                    name = getContext().getString(R.string.examination_8);
                    break;
                case 10:
                    name = getContext().getString(R.string.height_0);
                    break;
                case 11:
                    name = getContext().getString(R.string.blood_pressure_12);
                    break;
                case 12:
                    name = getContext().getString(R.string.body_weight_9);
                    break;
                case 13:
                    name = getContext().getString(R.string.side_effects_4);
                    break;
                case 14:
                    name = getContext().getString(R.string.medication_detail);
                    break;
            }
            bean.setRecordType(i);
            bean.setName(name);
            list.add(bean);
        }
        // The data is loaded into the adapter before the adapter is attached to the RecyclerView.
        adapter.setNewData(list);
        recycleView.setAdapter(adapter);
    }

    private void onCancelClick(View v) {
        smartDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.add_record_popup;
    }

    @Override
    protected int getPopupWidth() {
        return 0;
    }

    @Override
    protected int getPopupHeight() {
        // 0.7 of ScreenUtils.getScreenHeight(), rounded, so 2000 gives 1400.
        return (int) Math.round(ScreenUtils.getScreenHeight() * 0.7);
    }
}
