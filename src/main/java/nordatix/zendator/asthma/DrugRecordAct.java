/*
 * Shows and edits the medication records of one file, which is named by either an adult file id or
 * a bracelet file id; when isDel is set the screen is read-only. onResume calls loadRecord. In
 * read-only mode it fetches one detail by userUid; otherwise it fetches the file's medicine list
 * and hands it to fillRecord, which builds the parallel name and uid lists that each row's picker
 * uses and adds the header and footer once. Each editable row writes its picker choice, typed
 * amount and picked time straight into its bean. buttonClick then keeps the complete rows and
 * posts them, closing the screen on success. While no file has been created yet, the button opens
 * DrugInfoListAct instead.
 */
package nordatix.zendator.asthma;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.listener.TimePickerListener;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.DrugRecordActBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopupext.popup.CommonPickerPopup;
import com.lxj.xpopupext.popup.TimePickerPopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.asthma.bean.AddDrugRecordBean;
import nordatix.zendator.asthma.bean.DrugRecordBean;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

import com.lxj.xpopupext.listener.CommonPickerListener;

public class DrugRecordAct extends BaseCompatAct {
    private DrugRecordActBinding binding;
    private String braceletFileId; // 手环档案id
    /**
     * When true the screen is read-only: initData hides the submit button and toolbar, convert
     * shows plain text with no listeners, and loadRecord fetches a single detail by userUid
     * instead of the file's medicine list.
     */
    private boolean isDel;
    private String userUid;
    private List<AddDrugRecordBean> medicineFileList; // 用药情况档案数据
    /**
     * Set from the server response in fillRecord. buttonClick branches on it, and while it is
     * false, including before the first load returns, the button opens DrugInfoListAct instead of
     * saving.
     */
    private boolean createFileState; // 是否已创建病历档案 true:已创建 false:未创建
    /**
     * Display names and uids of the file's medicines, kept index-aligned so that a picker position
     * in medicineNames selects the uid at the same position; fillRecord rebuilds both on each
     * load.
     */
    private ArrayList<String> medicineNames = new ArrayList<>();
    private ArrayList<String> medicineFileUids = new ArrayList<>();

    // 用药记录adapter
    private BaseQuickAdapter<AddDrugRecordBean, BaseViewHolder> adapter;

    /**
     * Set once the header or footer is added, so that the fillRecord call made after each onResume
     * does not stack extra header or footer views on the adapter.
     */
    private boolean headerAdded;
    private boolean footerAdded;
    /**
     * Selects the adult-file APIs with adultFileId instead of the bracelet APIs with
     * braceletFileId; initData reads it from the intent.
     */
    private boolean isAdult = false;
    private String adultFileId;

    // 映射 type -> text
    private static String convertMedicineType(String type) {
        // An empty or null type gets the same text as "1". For example, "2" gives "短效吸入", while an
        // unknown value such as "7" is returned unchanged.
        if (StringUtils.isEmpty(type)) {
            return "口服";
        }
        switch (type) {
            case "1":
                return "口服";
            case "2":
                return "短效吸入";
            case "3":
                return "长效吸入";
            default:
                return type; // 保持原样，防止其他值
        }
    }

    /**
     * Applies the server's file state to the screen. If no file has been created, it only changes
     * the button text and shows headerView. Otherwise it hides headerView, rebuilds the picker
     * lists, fills the titles and switches the button to the save text.
     */
    private void fillRecord(DrugRecordBean drugRecordBean) {
        createFileState = drugRecordBean.isCreateFileState();
        if (!createFileState) {
            binding.submitButton.setText(Tools.getStringById(context, R.string.btn_data));
            binding.headerView.setVisibility(View.VISIBLE);
        } else {
            binding.headerView.setVisibility(View.GONE);
            medicineFileList = drugRecordBean.getMedicineFileList();
            // convert replaces the row's TextWatcher on every bind. The recycled view pool is
            // emptied here.
            binding.recyclerView.getRecycledViewPool().clear();
            // The cache size is set to the adapter's item count at this moment, which includes the
            // header and footer once they have been added, so that bound rows are kept instead of
            // going back to the pool.
            binding.recyclerView.setItemViewCacheSize(adapter.getItemCount());
            binding.recyclerView.setHasFixedSize(false);
            // Both lists are emptied before they are refilled, so each load replaces the picker
            // entries instead of appending to them, and the names and uids stay index-aligned.
            if (!CollectionUtils.isEmpty(medicineNames)) {
                medicineNames.clear();
            }
            if (!CollectionUtils.isEmpty(medicineFileUids)) {
                medicineFileUids.clear();
            }
            for (AddDrugRecordBean medicineRecord : medicineFileList) {
                String medicineName = medicineRecord.getMedicineName();
                String medicineFileId = medicineRecord.getUid();
                // A name longer than 20 characters is cut to its first 10 characters plus "...";
                // for example, a 25-character name shows as 13 characters. This shortened text is
                // what the picker lists and what a pick stores in the bean.
                if (medicineName.length() > 20) {
                    medicineName = medicineName.substring(0, 10) + "...";
                }
                medicineNames.add(medicineName);
                medicineFileUids.add(medicineFileId);
            }
            binding.countText.setText(drugRecordBean.getTitleName());
            binding.subtitleText.setText(drugRecordBean.getTitleType() != null ? drugRecordBean.getTitleType() : "");
            binding.titleText.setText(Tools.getStringById(context, R.string.btn_medical_description));
            binding.submitButton.setText(Tools.getStringById(context, R.string.btn_save));
            if (!headerAdded) {
                View headerView = getLayoutInflater().inflate(R.layout.header_view_drug_record, binding.recyclerView, false);
                TextView dateTextView = headerView.findViewById(R.id.single_allergy_txt);
                // TimeUtils.getNowString returns "yyyy-MM-dd HH:mm:ss". The part before the space
                // is kept and its dashes are replaced with dots, which gives "yyyy.MM.dd" as the
                // header date.
                String formattedDate = TimeUtils.getNowString().split(" ")[0].replace("-", ".");
                dateTextView.setText(formattedDate);
                adapter.addHeaderView(headerView);
                headerAdded = true;
            }
            if (!footerAdded) {
                View footerView = getLayoutInflater().inflate(R.layout.footer_view_drug_record, binding.recyclerView, false);
                TextView addRecordTextView = footerView.findViewById(R.id.add_record);
                addRecordTextView.setText(Tools.getStringById(context, R.string.btn_add));
                // The footer's add button appends an empty editable row through addRecord.
                addRecordTextView.setOnClickListener(this::addRecord);
                adapter.addFooterView(footerView);
                footerAdded = true;
            }
        }
    }

    /**
     * Appends an empty bean to records. If the adapter holds a different list, it adds the bean
     * there too. It then notifies only that one insertion.
     */
    private void addRecord(View v) {
        AddDrugRecordBean drugRecordBean = new AddDrugRecordBean();
        records.add(drugRecordBean);
        // This is an identity check. When setNewData was given records itself, the add above
        // already put the bean in the adapter's data, and adding it again would show the row
        // twice.
        if (adapter.getData() != records) {
            adapter.getData().add(drugRecordBean);
        }
        // Adapter positions count header views first, so the new row comes after them. With one
        // header and three rows, the new row is at 1 + 3 - 1 = 3.
        int index = adapter.getHeaderLayoutCount() + adapter.getData().size() - 1;
        adapter.notifyItemInserted(index);

    }

    // 加载用药记录
    private void loadRecord() {
        // Every success and failure callback below dismisses this popup.
        BasePopupView loadingPopup = Tools.showLoadingPopup(context, "");
        // In read-only mode exactly one record is shown: the detail fetched for userUid replaces
        // whatever records held.
        if (isDel) {
            ConsumerApi.getMedicineDetail(userUid, new ApiCallback() {
                @Override
                public void onSuccess(int actionId, int code, String response) {
                    super.onSuccess(actionId, code, response);
                    AddDrugRecordBean addDrugRecordBean = JSON.parseObject(response, AddDrugRecordBean.class);
                    loadingPopup.smartDismiss();
                    records.clear();
                    records.add(addDrugRecordBean);
                    adapter.setNewData(records);
                }

                @Override
                public void onFailure(int actionId, String responseString) {
                    super.onFailure(actionId, responseString);
                    Tools.showToast(responseString);
                    loadingPopup.smartDismiss();
                }
            });
        } else {
            // Clearing records and handing it to the adapter removes the old rows before the list
            // request. fillRecord does not put the fetched medicines into records, so editable
            // rows come only from addRecord after this.
            if (!CollectionUtils.isEmpty(records)) {
                records.clear();
                adapter.setNewData(records);
            }
            if (isAdult) {
                ConsumerApi.getAdultMedicineDetailName(adultFileId, new ApiCallback() {
                    @Override
                    public void onSuccess(int actionId, int code, String response) {
                        super.onSuccess(actionId, code, response);
                        DrugRecordBean drugRecordBean = JSON.parseObject(response, DrugRecordBean.class);
                        loadingPopup.smartDismiss();
                        fillRecord(drugRecordBean);
                    }

                    @Override
                    public void onFailure(int actionId, String responseString) {
                        super.onFailure(actionId, responseString);
                        Tools.showToast(responseString);
                        loadingPopup.smartDismiss();
                    }
                });
            } else {
                ConsumerApi.getBraceletMedicineDetailName(braceletFileId, new ApiCallback() {
                    @Override
                    public void onSuccess(int actionId, int code, String response) {
                        super.onSuccess(actionId, code, response);
                        DrugRecordBean drugRecordBean = JSON.parseObject(response, DrugRecordBean.class);
                        loadingPopup.smartDismiss();
                        fillRecord(drugRecordBean);
                    }

                    @Override
                    public void onFailure(int actionId, String responseString) {
                        super.onFailure(actionId, responseString);
                        Tools.showToast(responseString);
                        loadingPopup.smartDismiss();
                    }
                });
            }
        }
    }

    /**
     * Starts without the adult flag, so fileId is sent as braceletFileId.
     */
    public static void start(Context activity, String fileId, boolean isDel, String userUid) {
        start(activity, fileId, isDel, userUid, false);
    }

    public static void start(Context activity, String fileId, boolean isDel, String userUid, boolean isAdult) {
        Intent intent = new Intent(activity, DrugRecordAct.class);
        // The key that carries fileId depends on isAdult, and initData reads back only the key
        // that matches the same flag.
        if (isAdult) {
            intent.putExtra("adultFileId", fileId);
        } else {
            intent.putExtra("braceletFileId", fileId);
        }
        intent.putExtra("isDel", isDel);
        intent.putExtra("uid", userUid);
        intent.putExtra("isAdult", isAdult);
        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }

    /**
     * Backing list for the rows. loadRecord passes it to setNewData, and addRecord compares it by
     * identity with the adapter's data.
     */
    private List<AddDrugRecordBean> records = new ArrayList<>();


    @Override
    public void initParams() {
        super.initParams();
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.backButton.setOnClickListener(this::onBackClick);
    }

    @Override
    public void initView() {
        super.initView();
        binding = DataBindingUtil.setContentView(this, R.layout.drug_record_act);
    }

    @Override
    public void initData() {
        super.initData();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.contentLayout);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.comm_status_bar));
        Intent intent = getIntent();
        // isAdult must be read first, because it decides which id extra is read.
        isAdult = intent.getBooleanExtra("isAdult", false);
        if (isAdult) {
            adultFileId = intent.getStringExtra("adultFileId");
        } else {
            braceletFileId = intent.getStringExtra("braceletFileId");
        }
        userUid = intent.getStringExtra("uid");
        isDel = intent.getBooleanExtra("isDel", false);
        if (isDel) {
            binding.submitButton.setVisibility(View.GONE);
            binding.toolbarLayout.setVisibility(View.GONE);
        } else {
            binding.submitButton.setVisibility(View.VISIBLE);
            binding.toolbarLayout.setVisibility(View.VISIBLE);
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseQuickAdapter<AddDrugRecordBean, BaseViewHolder>(R.layout.item_drug_record) {

            @Override
            protected void convert(@NonNull BaseViewHolder holder, AddDrugRecordBean drugRecordBean) {
                // Read-only rows only display the bean's values; no click listeners or text
                // watchers are attached.
                if (isDel) {
                    holder.setText(R.id.medication_edit, drugRecordBean.getMedicineName());
                    holder.setText(R.id.medication_number_edit, drugRecordBean.getMedicineNumber());
                    // 去掉时间末尾的三个字符（秒）
                    String medicineTime = drugRecordBean.getMedicineTime();
                    // The last three characters are dropped, so a "yyyy-MM-dd HH:mm:ss" value
                    // shows as "yyyy-MM-dd HH:mm". This is the same form the time picker writes to
                    // the row.
                    String formattedTime = StringUtils.isEmpty(medicineTime) ? "" : medicineTime.substring(0, medicineTime.length() - 3);
                    holder.setText(R.id.medication_time_edit, formattedTime);
                } else {
                    holder.getView(R.id.medication_layout).setOnClickListener((view) -> {
                        showMedicinePicker(holder, drugRecordBean, view);
                    });

                    EditText amountEditText = holder.getView(R.id.medication_number_edit);
                    // The previous watcher is stored as a tag keyed by this view's id. Removing it
                    // before setText stops setText from firing it and writing this row's amount
                    // into the bean bound earlier.
                    Object oldWatcher = amountEditText.getTag(R.id.medication_number_edit);
                    if (oldWatcher instanceof TextWatcher) {
                        amountEditText.removeTextChangedListener((TextWatcher) oldWatcher);
                    }
                    amountEditText.setText(drugRecordBean.getMedicineNumber());
                    TextWatcher amountWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Every change writes the whole current text into the bean, so
                            // buttonClick reads the amount from the bean and not from the view.
                            drugRecordBean.setMedicineNumber(s.toString());
                        }
                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    };
                    amountEditText.addTextChangedListener(amountWatcher);
                    // Stored so that the next bind of this view can find and remove it.
                    amountEditText.setTag(R.id.medication_number_edit, amountWatcher);

                    holder.getView(R.id.medication_time_layout).setOnClickListener((view) -> {
                        showTimePicker(holder, drugRecordBean, view);
                    });
                }
            }

            private void showMedicinePicker(BaseViewHolder holder, AddDrugRecordBean drugRecordBean, View view) {
                CommonPickerPopup pickerView = new CommonPickerPopup(DrugRecordAct.this.context);
                // The picker always opens on the first entry. Its list is the one fillRecord
                // built, so it stays empty until a created file's medicines have loaded.
                pickerView.setPickerData(medicineNames).setCurrentItem(0).setTitle(Tools.getStringById(DrugRecordAct.this.context, R.string.btn_select));
                pickerView.setCommonPickerListener(new CommonPickerListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onItemSelected(int position, String s) {
                        holder.setText(R.id.medication_edit, s);
                        drugRecordBean.setMedicineName(s);
                        // position indexes both lists, so the stored uid matches the chosen name;
                        // the stored name may be the shortened form.
                        drugRecordBean.setMedicineFileUid(medicineFileUids.get(position));
                    }
                });
                (new XPopup.Builder(DrugRecordAct.this.context)).asCustom(pickerView).show();
            }

            private void showTimePicker(BaseViewHolder holder, AddDrugRecordBean drugRecordBean, View view) {
                Calendar calendar = Calendar.getInstance();
                TimePickerPopup timePickerPopup = (new TimePickerPopup(DrugRecordAct.this.context)).setShowLabel(true).
                        setMode(TimePickerPopup.Mode.YMDHM).setTimePickerListener(new TimePickerListener() {

                    @Override
                    public void onTimeConfirm(Date date, View v) {
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String formattedDate = formatter.format(date);
                        holder.setText(R.id.medication_time_edit, formattedDate);
                        // The picker runs in YMDHM mode, so it gives minutes. The row shows that
                        // form, and ":00" gives the bean the seconds part that the read-only
                        // display strips off again.
                        drugRecordBean.setMedicineTime(formattedDate + ":00");
                    }

                    @Override
                    public void onTimeChanged(Date date) {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                (new XPopup.Builder(DrugRecordAct.this.context)).asCustom(timePickerPopup).show();
            }

        };
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Submit handler. Before a file exists, it opens DrugInfoListAct with empty medicine JSON.
     * Otherwise it checks the first row, keeps each row whose name, amount and time are all
     * filled, and posts those rows.
     */
    public void buttonClick(View view) {
        if (!createFileState) {
            String braceletId = isAdult ? adultFileId : braceletFileId;
            DrugInfoListAct.start(context, braceletId, "", isAdult);
        } else {
            List<AddDrugRecordBean> data = adapter.getData();

            // Only the first row must be complete. An empty list skips this check, and the loop
            // below then posts an empty list.
            if (data == null || data.isEmpty()) {
            } else {
                AddDrugRecordBean drugRecordBean = data.get(0);
                if (StringUtils.isEmpty(drugRecordBean.getMedicineName()) || StringUtils.isEmpty(drugRecordBean.getMedicineNumber()) || StringUtils.isEmpty(drugRecordBean.getMedicineTime())) {
                    Tools.showToast(Tools.getStringById(context, R.string.file_tip_16));
                    return;
                }
            }
            List<AddDrugRecordBean> realData = new ArrayList<>();
            for (AddDrugRecordBean drugRecordBean : data) {
                // Incomplete later rows are left out without any message, instead of blocking the
                // save.
                if (StringUtils.isEmpty(drugRecordBean.getMedicineName()) || StringUtils.isEmpty(drugRecordBean.getMedicineNumber()) || StringUtils.isEmpty(drugRecordBean.getMedicineTime())) {
                } else {
                    // Adult records are sent as copies whose type text comes from
                    // convertMedicineType, so the row beans keep their raw type. Bracelet records
                    // are sent as the row beans themselves.
                    if (isAdult){
                        AddDrugRecordBean addDrugRecordBean = new AddDrugRecordBean();
                        addDrugRecordBean.setMedicineName(drugRecordBean.getMedicineName());
                        addDrugRecordBean.setMedicineQuantity(drugRecordBean.getMedicineQuantity());
                        addDrugRecordBean.setMedicineQuantityUnit(drugRecordBean.getMedicineQuantityUnit());
                        addDrugRecordBean.setMedicineNumber(drugRecordBean.getMedicineNumber());
                        addDrugRecordBean.setMedicineTime(drugRecordBean.getMedicineTime());
                        addDrugRecordBean.setMedicineFileUid(drugRecordBean.getMedicineFileUid());
                        addDrugRecordBean.setUid(drugRecordBean.getUid());
                        addDrugRecordBean.setRemark(drugRecordBean.getRemark());
                        final String raw = drugRecordBean.getMedicineType();
                        addDrugRecordBean.setMedicineType(convertMedicineType(raw));
                        realData.add(addDrugRecordBean);
                    }else {
                        realData.add(drugRecordBean);
                    }
                }
            }
            BasePopupView loadingPopup = Tools.showLoadingPopup(context, "");
            if (isAdult){
                ConsumerApi.addAdultMedicineRecord(adultFileId, realData, new ApiCallback() {
                    @Override
                    public void onSuccess(int actionId, int code, String response) {
                        super.onSuccess(actionId, code, response);
                        loadingPopup.smartDismiss();
                        // Success closes the screen. On failure the screen stays open with the
                        // rows as they were typed.
                        finish();
                    }

                    @Override
                    public void onFailure(int actionId, String responseString) {
                        super.onFailure(actionId, responseString);
                        loadingPopup.smartDismiss();
                        Tools.showToast(responseString);
                    }
                });
            } else {
                ConsumerApi.addConsumerMedicineRecord(braceletFileId, realData, new ApiCallback() {
                    @Override
                    public void onSuccess(int actionId, int code, String response) {
                        super.onSuccess(actionId, code, response);
                        loadingPopup.smartDismiss();
                        finish();
                    }

                    @Override
                    public void onFailure(int actionId, String responseString) {
                        super.onFailure(actionId, responseString);
                        loadingPopup.smartDismiss();
                        Tools.showToast(responseString);
                    }
                });
            }
        }
    }

    /**
     * Opens DrugInfoListAct for the active file id. It passes the loaded medicine list as Gson
     * JSON, or an empty string if fillRecord has not stored a list.
     */
    public void doDrugInfo(View view) {
        String medicineFileJson = "";
        if (medicineFileList != null) {
            Gson gson = new Gson();
            medicineFileJson = gson.toJson(medicineFileList);
        }
        String braceletId = isAdult ? adultFileId : braceletFileId;
        DrugInfoListAct.start(context, braceletId, medicineFileJson, isAdult);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the data after returning from DrugInfoListAct; the
        // header and footer flags keep these reloads from duplicating views.
        loadRecord();
    }

    // 返回按钮的点击事件处理方法
    private void onBackClick(View view) {
        finish();
    }
}
