/*
 * Edits a list of medicine records in one of two modes. In adult mode, the type shows as a label
 * and each record has dose reminder times and a meal timing. In bracelet mode, the type is free
 * text and there are no reminders. The list starts from a JSON extra, or from one blank record if
 * there is none, and a footer button appends more blank records. Each row's edit fields and
 * pickers write straight into that row's bean, which the list shares. buttonClick then checks the
 * first record, keeps only the complete records, and sends them in a single batch request for the
 * matching file id, finishing when the request succeeds.
 */
package nordatix.zendator.asthma;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.DrugInfoActBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopupext.popup.CommonPickerPopup;
import com.lxj.xpopupext.popup.TimePickerPopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.asthma.bean.AddDrugRecordBean;
import nordatix.zendator.asthma.bean.RemindTimeItem;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import com.lxj.xpopup.XPopup;

import callback.ApiCallback;

import com.lxj.xpopupext.listener.CommonPickerListener;
import com.lxj.xpopupext.listener.TimePickerListener;

public class DrugInfoListAct extends BaseCompatAct {

    private DrugInfoActBinding binding;
    private BaseQuickAdapter<AddDrugRecordBean, BaseViewHolder> adapter;
    /**
     * isAdult controls the row layout, which file id is used, the type options offered, whether
     * reminders are bound, and how each submitted record is built.
     */
    private boolean isAdult = false;
    private String adultFileId;
    private String braceletFileId;
    /**
     * The records are handed to the adapter in initParams, and addDrugRecord appends to them
     * before announcing an insertion at their last index.
     */
    private List<AddDrugRecordBean> drugRecords = new ArrayList<>();

    /**
     * @param fileId   成人用 adultFileId，手环用 braceletFileId
     * @param jsonData 已填药物列表 JSON
     * @param isAdult  true=成人，false=手环
     */
    public static void start(Context context, String fileId, String jsonData, boolean isAdult) {
        // The id goes under a key that depends on isAdult, and initParams reads back only the key
        // that matches the flag.
        Intent intent = new Intent(context, DrugInfoListAct.class);
        if (isAdult) {
            intent.putExtra("adultFileId", fileId);
        } else {
            intent.putExtra("braceletFileId", fileId);
        }
        intent.putExtra("jsonData", jsonData);
        intent.putExtra("isAdult", isAdult);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Maps the codes "1", "2" and "3" to their labels and returns any other value unchanged, so a
     * label picked earlier passes through as it is. For example, "2" gives 短效吸入 and 长效吸入 stays
     * 长效吸入.
     */
    private static String medicineTypeLabel(String medicineType) {
        if ("1".equals(medicineType)) {
            return "口服";
        }
        if ("2".equals(medicineType)) {
            return "短效吸入";
        }
        if ("3".equals(medicineType)) {
            return "长效吸入";
        }
        return medicineType;
    }

    /** 数字类型转为中文标签，空值默认口服 */
    private static String medicineTypeLabelOrDefault(String medicineType) {
        if (StringUtils.isEmpty(medicineType)) {
            return "口服";
        }
        if ("1".equals(medicineType)) {
            return "口服";
        }
        if ("2".equals(medicineType)) {
            return "短效吸入";
        }
        if ("3".equals(medicineType)) {
            return "长效吸入";
        }
        return medicineType;
    }

    @Override
    public void initParams() {
        // binding must already be set by initView, because binding.recyclerView is used below.
        super.initParams();
        Intent intent = getIntent();
        isAdult = intent.getBooleanExtra("isAdult", false);
        if (isAdult) {
            adultFileId = intent.getStringExtra("adultFileId");
        } else {
            braceletFileId = intent.getStringExtra("braceletFileId");
        }
        String jsonData = intent.getStringExtra("jsonData");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Only the adult layout is later bound with the reminder views in bindRemindTimes.
        int layoutId = isAdult ? R.layout.drug_info_act_occusion_item : R.layout.drug_info_act_item;

        adapter = new BaseQuickAdapter<AddDrugRecordBean, BaseViewHolder>(layoutId) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, AddDrugRecordBean item) {
                EditText nameEditText = holder.getView(R.id.name_editText);
                EditText countEditText = holder.getView(R.id.count_editText);
                TextView unitTextView = holder.getView(R.id.unit_TextView);
                String medicineName = item.getMedicineName();
                String medicineCount = item.getMedicineQuantity();
                String medicineType = item.getMedicineType();
                String medicineUnit = item.getMedicineQuantityUnit();

                if (!StringUtils.isEmpty(medicineName)) {
                    nameEditText.setText(medicineName);
                }

                // On the first bind of each view, the tag saves the unit text from the layout. A
                // later item with no unit then falls back to that default rather than to a unit
                // left over from an earlier bind.
                if (unitTextView.getTag(R.id.unit_TextView) == null) {
                    unitTextView.setTag(R.id.unit_TextView, unitTextView.getText().toString());
                }
                if (!StringUtils.isEmpty(medicineUnit)) {
                    unitTextView.setText(medicineUnit);
                } else {
                    unitTextView.setText((String) unitTextView.getTag(R.id.unit_TextView));
                }

                if (!StringUtils.isEmpty(medicineCount)) {
                    countEditText.setText(medicineCount);
                }

                if (!StringUtils.isEmpty(medicineType)) {
                    // Adult rows turn a stored code into its label, while bracelet rows show the
                    // stored text as it is.
                    holder.setText(R.id.type_textView, isAdult ? medicineTypeLabel(medicineType) : medicineType);
                }

                TextWatcher nameTextWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String text = s.toString();
                        item.setMedicineName(text);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                };

                // The watcher is attached only while the field has focus. The setText calls made
                // during binding therefore never reach it, and each keystroke copies the field's
                // full text into the item.
                nameEditText.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        nameEditText.addTextChangedListener(nameTextWatcher);
                    } else {
                        nameEditText.removeTextChangedListener(nameTextWatcher);
                    }
                });

                TextWatcher countTextWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String text = s.toString();
                        item.setMedicineQuantity(text);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                };

                countEditText.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        countEditText.addTextChangedListener(countTextWatcher);
                    } else {
                        countEditText.removeTextChangedListener(countTextWatcher);
                    }
                });

                // The unit is copied from the view on every bind. An item with no unit takes
                // the layout's default unit shown in the view, even if the user never picks one.
                item.setMedicineQuantityUnit(unitTextView.getText().toString());

                // The picker always opens at the first unit, ml, whatever unit is shown now. A
                // pick updates both the view and the item.
                unitTextView.setOnClickListener(v -> {
                    CommonPickerPopup commonPickerPopup = new CommonPickerPopup(context);
                    List<String> units = new ArrayList<>();
                    units.add("ml");
                    units.add("片");
                    units.add("粒");
                    units.add("袋");
                    units.add("支");
                    units.add("克");
                    units.add("毫克");
                    units.add("滴");
                    commonPickerPopup.setPickerData(units).setCurrentItem(0).setTitle("剂量单位");
                    commonPickerPopup.setCommonPickerListener(new CommonPickerListener() {
                        @Override
                        public void onItemSelected(int positon, String text) {
                            unitTextView.setText(text);
                            item.setMedicineQuantityUnit(text);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    new XPopup.Builder(context).asCustom(commonPickerPopup).show();
                });

                View typeView = holder.getView(R.id.type_view);
                // A pick stores the label text itself. For example, choosing 长效吸入 stores "长效吸入",
                // which medicineTypeLabel returns unchanged when the row is bound again.
                typeView.setOnClickListener(v -> {
                    CommonPickerPopup commonPickerPopup = new CommonPickerPopup(context);
                    List<String> types = new ArrayList<>();
                    if (isAdult) {
                        types.add("口服");
                        types.add("短效吸入");
                        types.add("长效吸入");
                    } else {
                        types.add("长效吸入");
                        types.add("短效吸入");
                        types.add("口服");
                        types.add("注射");
                        types.add("鼻喷");
                    }
                    commonPickerPopup.setPickerData(types).setCurrentItem(0).setTitle("药物类型");
                    commonPickerPopup.setCommonPickerListener(new CommonPickerListener() {
                        @Override
                        public void onItemSelected(int positon, String text) {
                            holder.setText(R.id.type_textView, text);
                            item.setMedicineType(text);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    new XPopup.Builder(context).asCustom(commonPickerPopup).show();
                });

                if (isAdult) {
                    bindRemindTimes(holder, item);
                }
            }
        };

        binding.recyclerView.setAdapter(adapter);

        // Non-empty JSON is read as a list of records. With no JSON, one blank record gives the
        // user a first row to fill in.
        if (!StringUtils.isEmpty(jsonData)) {
            Gson gson = new Gson();
            List<AddDrugRecordBean> list = gson.fromJson(jsonData, new TypeToken<List<AddDrugRecordBean>>() {
            }.getType());
            drugRecords.addAll(list);
        } else {
            // 默认空药实体类
            AddDrugRecordBean defaultDrug = new AddDrugRecordBean();
            drugRecords.add(defaultDrug);
        }

        // 添加尾部视图
        View footerView = getLayoutInflater().inflate(R.layout.drug_info_act_item_footer, binding.recyclerView, false);
        TextView addTextView = footerView.findViewById(R.id.add_textView);
        addTextView.setOnClickListener(this::addDrugRecord);
        adapter.setFooterView(footerView);

        adapter.setNewData(drugRecords);
    }

    /** 绑定每日次数、各次提醒时间与用药时间点（仅成人） */
    private void bindRemindTimes(BaseViewHolder holder, AddDrugRecordBean item) {
        TextView timesTextView = holder.getView(R.id.remind_times_TextView);
        LinearLayout remindContainer = holder.getView(R.id.remind_time_one_container);
        TextView mealTextView = holder.getView(R.id.remind_meal_textView);

        List<RemindTimeItem> list = item.getRemindTimeList();
        if (list == null) {
            list = new ArrayList<>();
            item.setRemindTimeList(list);
        }
        List<RemindTimeItem> remindTimes = list;

        if (remindTimes.isEmpty()) {
            timesTextView.setText("");
            timesTextView.setHint("请选择");
        } else {
            timesTextView.setText(remindTimes.size() + "次");
            timesTextView.setHint(null);
        }
        timesTextView.setOnClickListener(v -> showTimesPicker(remindTimes, timesTextView, remindContainer, item, holder, v));
        refreshRemindTimeViews(remindContainer, remindTimes, item, holder);

        // The first entry's meal type drives the label because showMealTimePicker gives every
        // entry the same value. Without one it stays 0, and the row shows the 请选择 hint.
        int currentMealType = 0;
        if (!remindTimes.isEmpty() && remindTimes.get(0).getMealTimeType() != null) {
            currentMealType = remindTimes.get(0).getMealTimeType();
        }
        if (currentMealType == 1) {
            mealTextView.setText("饭前");
            mealTextView.setHint(null);
        } else if (currentMealType == 2) {
            mealTextView.setText("饭后");
            mealTextView.setHint(null);
        } else if (currentMealType == 3) {
            mealTextView.setText("无关");
            mealTextView.setHint(null);
        } else {
            mealTextView.setText("");
            mealTextView.setHint("请选择");
        }
        final int finalMealType = currentMealType;
        // The captured value only sets where the meal picker starts. A pick still updates every
        // entry and the label.
        mealTextView.setOnClickListener(v -> showMealTimePicker(finalMealType, remindTimes, mealTextView, v));
    }

    /** 选择每日服药次数 1～5 次 */
    private void showTimesPicker(List<RemindTimeItem> remindTimes, TextView timesTextView,
                                 LinearLayout remindContainer, AddDrugRecordBean item,
                                 BaseViewHolder holder, View anchor) {
        // The options are 1次 to 5次. A pick throws away all existing entries, including any times
        // already chosen, and creates n entries with empty times.
        CommonPickerPopup commonPickerPopup = new CommonPickerPopup(context);
        List<String> times = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            times.add(i + "次");
        }
        // The start position is the current count minus one, capped at 4. For example, 3 entries
        // start at position 2, which is 3次.
        int initPosition = remindTimes.isEmpty() ? 0 : Math.min(remindTimes.size() - 1, 4);
        commonPickerPopup.setPickerData(times).setCurrentItem(initPosition).setTitle("每日几次");
        commonPickerPopup.setCommonPickerListener(new CommonPickerListener() {
            @Override
            public void onItemSelected(int positon, String text) {
                // Picker positions start at 0, so position 2 means 3 doses a day.
                int n = positon + 1;
                // New entries inherit the first entry's meal type, or the meal time shown on the
                // row, or 1 when none is shown.
                int currentMealType = 1;
                if (!remindTimes.isEmpty() && remindTimes.get(0).getMealTimeType() != null) {
                    currentMealType = remindTimes.get(0).getMealTimeType();
                } else {
                    // While the list is empty, a meal pick changes only the label, so the label
                    // text is the only record of that choice here. For example, 无关 becomes type 3.
                    TextView mealTextView = holder.getView(R.id.remind_meal_textView);
                    String mealText = mealTextView.getText().toString();
                    if ("饭后".equals(mealText)) {
                        currentMealType = 2;
                    } else if ("无关".equals(mealText)) {
                        currentMealType = 3;
                    }
                }
                // The list is cleared in place rather than replaced, because the item and the
                // row's click closures all hold this same object.
                remindTimes.clear();
                for (int i = 0; i < n; i++) {
                    remindTimes.add(new RemindTimeItem("", currentMealType));
                }
                timesTextView.setText(n + "次");
                timesTextView.setHint(null);
                refreshRemindTimeViews(remindContainer, remindTimes, item, holder);
            }

            @Override
            public void onCancel() {
            }
        });
        new XPopup.Builder(context).asCustom(commonPickerPopup).show();
    }

    /** 选择用药时间点：饭前 / 饭后 / 无关 */
    private void showMealTimePicker(int currentMealType, List<RemindTimeItem> remindTimes,
                                    TextView mealTextView, View anchor) {
        CommonPickerPopup commonPickerPopup = new CommonPickerPopup(context);
        List<String> options = new ArrayList<>();
        options.add("饭前");
        options.add("饭后");
        options.add("无关");
        // Types 1 to 3 map to positions 0 to 2, and any other value starts at 饭前. For example,
        // type 2 opens at 饭后.
        int initPosition = (currentMealType >= 1 && currentMealType <= 3) ? currentMealType - 1 : 0;
        commonPickerPopup.setPickerData(options).setCurrentItem(initPosition).setTitle("用药时间点");
        commonPickerPopup.setCommonPickerListener(new CommonPickerListener() {
            @Override
            public void onItemSelected(int positon, String text) {
                // The position plus one gives the stored meal type, and every entry gets it. An
                // empty list leaves only the label changed.
                int mealType = positon + 1;
                for (RemindTimeItem remindTimeItem : remindTimes) {
                    remindTimeItem.setMealTimeType(mealType);
                }
                mealTextView.setText(text);
                mealTextView.setHint(null);
            }

            @Override
            public void onCancel() {
            }
        });
        new XPopup.Builder(context).asCustom(commonPickerPopup).show();
    }

    /** 刷新提醒时间区域：动态「第N次」行 */
    private void refreshRemindTimeViews(LinearLayout container, List<RemindTimeItem> remindTimes,
                                        AddDrugRecordBean item, BaseViewHolder holder) {
        // Rows are rebuilt from scratch because the count can change. Each row captures its own
        // index, so a time pick writes to the matching entry.
        container.removeAllViews();
        for (int i = 0; i < remindTimes.size(); i++) {
            int index = i;
            View row = LayoutInflater.from(context).inflate(R.layout.drug_info_item_remind_time_one, container, false);
            TextView titleTextView = row.findViewById(R.id.remind_title_TextView);
            TextView timeTextView = row.findViewById(R.id.remind_time_TextView);
            titleTextView.setText("第" + (i + 1) + "次");
            String currentTime = remindTimes.get(i).getRemindTime();
            if (!StringUtils.isEmpty(currentTime)) {
                timeTextView.setText(currentTime);
                timeTextView.setHint(null);
            } else {
                timeTextView.setText("");
                timeTextView.setHint("请选择");
            }
            row.setOnClickListener(v -> showRemindTimePicker(remindTimes, index, timeTextView, v));
            container.addView(row);
        }
    }

    /** 选择第 index 次的提醒时间（HH:mm） */
    private void showRemindTimePicker(List<RemindTimeItem> remindTimes, int index,
                                      TextView timeTextView, View anchor) {
        // The picker starts at the current time unless the entry's stored HH:mm text parses. If
        // parsing fails, the exception is ignored and the picker still opens at the current time.
        TimePickerPopup timePickerPopup = new TimePickerPopup(context);
        Calendar defDate = Calendar.getInstance();
        try {
            Date currentValueDate = null;
            if (!StringUtils.isEmpty(remindTimes.get(index).getRemindTime())) {
                currentValueDate = new SimpleDateFormat("HH:mm", Locale.getDefault())
                        .parse(remindTimes.get(index).getRemindTime());
            }
            if (currentValueDate != null) {
                defDate.setTime(currentValueDate);
            }
        } catch (Exception ignored) {
        }
        timePickerPopup.setShowLabel(false).setDefaultDate(defDate).setMode(TimePickerPopup.Mode.HM).setTimePickerListener(
                new TimePickerListener() {
                    @Override
                    public void onTimeConfirm(Date date, View view) {
                        // The chosen time is stored as two-digit HH:mm. For example, five past
                        // eight becomes 08:05.
                        String selectedTime = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
                        remindTimes.get(index).setRemindTime(selectedTime);
                        timeTextView.setText(selectedTime);
                        timeTextView.setHint(null);
                    }

                    @Override
                    public void onTimeChanged(Date date) {
                    }

                    @Override
                    public void onCancel() {
                    }
                }
        );
        new XPopup.Builder(context).asCustom(timePickerPopup).show();
    }

    private void addDrugRecord(View view) {
        AddDrugRecordBean newDrugRecord = new AddDrugRecordBean();
        drugRecords.add(newDrugRecord);
        // The recycled pool is cleared and the view cache is widened to the adapter's current item
        // count before the insertion is announced.
        binding.recyclerView.getRecycledViewPool().clear();
        binding.recyclerView.setItemViewCacheSize(adapter.getItemCount());
        binding.recyclerView.setHasFixedSize(false);
        // The new record is last in drugRecords, so its index is size minus one.
        adapter.notifyItemInserted(drugRecords.size() - 1);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        // A top margin equal to the status bar height keeps the content below the status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.contentLayout);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_333B79D4));
    }

    @Override
    public void initView() {
        super.initView();
        binding = DataBindingUtil.setContentView(this, R.layout.drug_info_act);
    }

    @Override
    public void initData() {
        super.initData();
        binding.backButton.setOnClickListener(this::onBackClick);
    }

    /**
     * The checks look only at the first record, which must have a name, a quantity and a type. In
     * adult mode it also needs at least one reminder with a time and a meal type from 1 to 3. The
     * payload then skips any record that lacks a name, quantity or type.
     */
    public void buttonClick(View view) {
        List<AddDrugRecordBean> dataList = adapter.getData();
        if (dataList != null && !dataList.isEmpty()) {
            AddDrugRecordBean item = dataList.get(0);
            if (StringUtils.isEmpty(item.getMedicineName())
                    || StringUtils.isEmpty(item.getMedicineQuantity())
                    || StringUtils.isEmpty(item.getMedicineType())) {
                Tools.showToast("请至少输入一条完整的用药信息");
                return;
            }
            if (isAdult) {
                if (item.getRemindTimeList() == null || item.getRemindTimeList().isEmpty()) {
                    Tools.showToast("请至少输入一条完整的用药信息");
                    return;
                }
                boolean hasTime = false;
                int mealType = 0;
                // mealType ends up as the last non-null value in the list, and only that value's
                // range is checked.
                for (RemindTimeItem remindTimeItem : item.getRemindTimeList()) {
                    if (!StringUtils.isEmpty(remindTimeItem.getRemindTime())) {
                        hasTime = true;
                    }
                    if (remindTimeItem.getMealTimeType() != null) {
                        mealType = remindTimeItem.getMealTimeType();
                    }
                }
                if (!hasTime || mealType < 1 || mealType > 3) {
                    Tools.showToast("请至少输入一条完整的用药信息");
                    return;
                }
            }
        }
        List<AddDrugRecordBean> medList = new ArrayList<>();
        for (AddDrugRecordBean item : dataList) {
            if (StringUtils.isEmpty(item.getMedicineName())
                    || StringUtils.isEmpty(item.getMedicineQuantity())
                    || StringUtils.isEmpty(item.getMedicineType())) {
                continue;
            }
            // Adult records are copied into new beans with the type turned into a label. Only the
            // reminders that have both a time and a meal type from 1 to 3 are kept. For example,
            // the entries (08:00, 2) and ("", 2) send only the 08:00 one. Bracelet records are
            // sent as they are.
            if (isAdult) {
                AddDrugRecordBean payload = new AddDrugRecordBean();
                payload.setMedicineName(item.getMedicineName());
                payload.setMedicineQuantity(item.getMedicineQuantity());
                payload.setMedicineQuantityUnit(item.getMedicineQuantityUnit());
                payload.setRemark(item.getRemark());
                payload.setUid(item.getUid());
                payload.setMedicineType(medicineTypeLabelOrDefault(item.getMedicineType()));
                List<RemindTimeItem> sourceList = item.getRemindTimeList();
                if (sourceList != null && !sourceList.isEmpty()) {
                    List<RemindTimeItem> validList = new ArrayList<>();
                    for (RemindTimeItem one : sourceList) {
                        if (!StringUtils.isEmpty(one.getRemindTime())
                                && one.getMealTimeType() != null
                                && one.getMealTimeType() >= 1 && one.getMealTimeType() <= 3) {
                            validList.add(one);
                        }
                    }
                    payload.setRemindTimeList(validList);
                } else {
                    payload.setRemindTimeList(new ArrayList<>());
                }
                medList.add(payload);
            } else {
                medList.add(item);
            }
        }
        // Both callbacks close the loading popup. Success finishes the screen, and failure shows
        // the error and stays, so the user can send again.
        BasePopupView basePopupView = Tools.showLoadingPopup(context, "");
        if (isAdult) {
            ConsumerApi.addAdultMedicineBatch(adultFileId, medList, new ApiCallback() {
                @Override
                public void onSuccess(int statusCode, int flag, String message) {
                    super.onSuccess(statusCode, flag, message);
                    basePopupView.smartDismiss();
                    finish();
                }

                @Override
                public void onFailure(int statusCode, String errorMessage) {
                    super.onFailure(statusCode, errorMessage);
                    basePopupView.smartDismiss();
                    Tools.showToast(errorMessage);
                }
            });
        } else {
            ConsumerApi.addBraceletMedicineBatch(braceletFileId, medList, new ApiCallback() {
                @Override
                public void onSuccess(int statusCode, int flag, String message) {
                    super.onSuccess(statusCode, flag, message);
                    basePopupView.smartDismiss();
                    finish();
                }

                @Override
                public void onFailure(int statusCode, String errorMessage) {
                    super.onFailure(statusCode, errorMessage);
                    basePopupView.smartDismiss();
                    Tools.showToast(errorMessage);
                }
            });
        }
    }

    private void onBackClick(View view) {
        // Leaves without sending anything, so unsaved edits are lost.
        finish();
    }
}
