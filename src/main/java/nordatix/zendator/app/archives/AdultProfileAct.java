/*
 * Drives a full-screen form for creating or editing an adult health profile: name, sex, birthday,
 * body measurements, disease, drinking and smoking history, and a bound device. Launching with an
 * id switches to edit mode, where getAdultFileDetail fills the form through fillProfile; without
 * one the form starts blank and the first bindable device is preselected. Toggles and pickers
 * write into the activity's fields and views, and saveProfile validates those fields and the
 * dynamic disease rows, then builds one map for saveAdultFile. A successful save or delete posts
 * ProfileChangedEvent and finishes the screen. initBinding must run before the other lifecycle
 * hooks because each of them dereferences binding.
 */
package nordatix.zendator.app.archives;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.widget.BaseWheelLayout;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.AdultProfileActBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopupext.popup.TimePickerPopup;

import event.ProfileChangedEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.view.DecimalInputFilter;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopupext.listener.TimePickerListener;

/**
 * Form state is split between the private fields below and the bound views, and saveProfile reads
 * from both, so a picker must update its field as well as its text view.
 */
public class AdultProfileAct extends BaseCompatAct {

    /**
     * Assigned only in initBinding; every handler and lifecycle hook dereferences it without a
     * null check.
     */
    private AdultProfileActBinding binding;

    /**
     * Holds whichever loading popup was shown most recently, for save, delete or detail load, so
     * its callback can dismiss it.
     */
    private BasePopupView loadingPopup;

    /** 编辑模式下传入，为空表示新建 */
    private String editId;
    /**
     * Last detail object parsed in loadProfile; the form is filled from it once, and later edits
     * go to the fields and views instead.
     */
    private JSONObject profile;

    /**
     * The three history flags start false, so initData hides the disease list and both years rows
     * until a toggle or fillProfile sets them.
     */
    private boolean hasDiseaseHistory = false;
    private boolean hasDrinkingHistory = false;
    private boolean hasSmokingHistory = false;
    /**
     * 0 means not chosen yet; saveProfile refuses to submit while it is 0, and showSexPicker maps
     * wheel index 0 to 1 and 1 to 2.
     */
    private int sex = 0; // 1-男 2-女
    private String birthday = "";
    /**
     * 0 means no value picked; saveProfile rejects 0 only when the matching history flag is true.
     */
    private int drinkingYears = 0; // 饮酒史：年数（1~100）
    private int smokingYears = 0;  // 吸烟史：年数（1~100）

    /** deviceId（用于 saveAdultFile 提交）*/
    private String deviceId = "";
    /** 当前选中设备码（UI 展示）*/
    private String deviceCode = "";
    /** 记录当前正在选择日期的 disease row View */
    private View selectedRow;
    /** 已添加的 disease row */
    private List<View> diseaseRows = new ArrayList<>();

    /** 可绑定设备列表（getBindableDeviceList 返回）*/
    private List<JSONObject> bindableDevices = new ArrayList<>();

    /**
     * Opens the form in create mode, since a null id adds no extra to the intent.
     */
    public static void start(Context context) {
        start(context, null);
    }

    /**
     * The extra is read back under the same key "editId" in initData; a null id leaves it out,
     * which initData treats as create mode.
     */
    public static void start(Context context, String editId) {
        Intent intent = new Intent(context, AdultProfileAct.class);

        if (editId != null) {
            intent.putExtra("editId", editId);
        }
        // The intent is built from the given context, but the launch itself goes through
        // ActivityUtils rather than context.startActivity.
        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }

    /**
     * Chooses edit or create mode from the intent, starts the async device-list load, and paints
     * the toggles with their default false state. In edit mode loadProfile returns later, and
     * fillProfile then overwrites these defaults.
     */
    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            editId = intent.getStringExtra("editId");
            // StringUtils.isEmpty treats both null and "" as create mode, so an empty extra
            // behaves like no extra.
            if (!StringUtils.isEmpty(editId)) {
                // 编辑模式
                binding.titleText.setText(Tools.getStringById(activity, R.string.edit_profile));
                binding.deleteView.setVisibility(View.VISIBLE);
                // Asynchronous; the form stays at its defaults until the detail response arrives.
                loadProfile(editId);
            } else {
                // 新建模式
                binding.titleText.setText(Tools.getStringById(activity, R.string.add_profile));
                binding.deleteView.setVisibility(View.GONE);
            }
        }

        // 加载可绑定设备列表（用于设置设备选项）
        loadBindableDevices();

        // 初始化 UI 状态
        updateDiseaseToggleUi();
        // With hasDiseaseHistory still false this hides the list and adds no row, so diseaseRows
        // stays empty until the user taps "yes" or fillProfile runs.
        updateDiseaseListVisibility();
        updateDrinkingYearsVisibility();
        updateSmokingYearsVisibility();
    }

    /**
     * Wires each form area to its handler; the three numeric fields share one input filter because
     * saveProfile later parses their text as doubles.
     */
    @Override
    public void bindListeners() {
        super.bindListeners();
        // 返回
        binding.backView.setOnClickListener(this::onBackClick);

        // 删除档案
        binding.deleteView.setOnClickListener(this::onDeleteClick);

        // 性别选择
        binding.sexLayout.setOnClickListener(this::onSexClick);

        // 出生日期
        binding.birthdayLayout.setOnClickListener(this::onBirthdayClick);

        // 选择设备
        binding.deviceLayout.setOnClickListener(this::onDeviceClick);

        // 是否患有疾病史 - 是
        binding.diseaseYesLayout.setOnClickListener(this::onDiseaseYesClick);
        // Both disease buttons route through setDiseaseHistory, so the flag, the toggle look and
        // the list visibility always change together.
        binding.diseaseNoLayout.setOnClickListener(this::onDiseaseNoClick);

        // 饮酒史 - 是
        binding.drinkingYesLayout.setOnClickListener(this::onDrinkingYesClick);
        // 饮酒史 - 否
        binding.drinkingNoLayout.setOnClickListener(this::onDrinkingNoClick);
        // 饮酒史 - 年数
        binding.drinkingYearsLayout.setOnClickListener(this::onDrinkingYearsClick);

        // 吸烟史 - 是
        binding.smokingYesLayout.setOnClickListener(this::onSmokingYesClick);
        // 吸烟史 - 否
        binding.smokingNoLayout.setOnClickListener(this::onSmokingNoClick);
        // 吸烟史 - 年数
        binding.smokingYearsLayout.setOnClickListener(this::onSmokingYearsClick);

        // 添加疾病
        binding.addDiseaseView.setOnClickListener(this::onAddDiseaseClick);

        // 保存
        binding.saveView.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300L) {
            @Override
            public void onDebouncingClick(View v) {
                // Wrapped in a 300 ms debouncing listener so a rapid double tap does not send
                // saveAdultFile twice.
                saveProfile();
            }
        });

        // EditText 输入过滤
        binding.heightEdit.setFilters(new InputFilter[]{new DecimalInputFilter(2)});
        // Height, weight and waist get the same DecimalInputFilter(2); any text that still fails
        // Double.parseDouble is dropped silently at save time.
        binding.weightEdit.setFilters(new InputFilter[]{new DecimalInputFilter(2)});
        binding.waistEdit.setFilters(new InputFilter[]{new DecimalInputFilter(2)});
    }

    /**
     * Inflates the layout and sets the content view in one call; every other method here relies on
     * binding being set by this.
     */
    @Override
    public void initBinding() {
        super.initBinding();
        binding = DataBindingUtil.setContentView(this, R.layout.adult_profile_act);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        // Pushes the placeholder view down by the status bar height so content starts below the
        // bar, and the bar takes the theme color.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.statusBarView);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.theme_darkblue4));
    }

    /**
     * Closes the form without saving; no confirmation is asked even if fields were changed.
     */
    private void onBackClick(View v) {
        finish();
    }

    // ========== 疾病史逻辑 ==========

    private void onDiseaseYesClick(View v) {
        // Yes and No only flip the flag; rows already typed stay in diseaseRows while hidden and
        // reappear on the next Yes.
        setDiseaseHistory(true);
    }

    private void onDiseaseNoClick(View v) {
        setDiseaseHistory(false);
    }

    private void onAddDiseaseClick(View v) {
        addEmptyDiseaseRow();
    }

    /**
     * Single entry point for the disease flag, used by both buttons and by fillProfile, so the UI
     * always follows the field.
     */
    private void setDiseaseHistory(boolean has) {
        hasDiseaseHistory = has;
        updateDiseaseToggleUi();
        updateDiseaseListVisibility();
    }

    /**
     * The selected side gets the gradient background and a visible check mark, and the other side
     * gets the outline and no mark.
     */
    private void updateDiseaseToggleUi() {
        if (hasDiseaseHistory) {
            binding.diseaseYesButton.setBackgroundResource(R.drawable.btn_radius_blue4_gradient);
            binding.diseaseYesCheck.setVisibility(View.VISIBLE);
            binding.diseaseNoButton.setBackgroundResource(R.drawable.btn_radius_blue4_line);
            binding.diseaseNoCheck.setVisibility(View.GONE);
        } else {
            binding.diseaseYesButton.setBackgroundResource(R.drawable.btn_radius_blue4_line);
            binding.diseaseYesCheck.setVisibility(View.GONE);
            binding.diseaseNoButton.setBackgroundResource(R.drawable.btn_radius_blue4_gradient);
            binding.diseaseNoCheck.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switching to Yes with no rows adds one empty row, so the user always has at least one row to
     * fill. Switching to No only hides the list and keeps its rows.
     */
    private void updateDiseaseListVisibility() {
        if (hasDiseaseHistory) {
            binding.diseaseListLayout.setVisibility(View.VISIBLE);
            binding.addDiseaseView.setVisibility(View.VISIBLE);
            // 如果没有行，先添加一行
            if (diseaseRows.isEmpty()) {
                // Runs only when diseaseRows is empty, so toggling Yes, No, Yes does not stack
                // extra blank rows.
                addEmptyDiseaseRow();
            }
        } else {
            binding.diseaseListLayout.setVisibility(View.GONE);
            binding.addDiseaseView.setVisibility(View.GONE);
        }
    }

    // ========== 饮酒史逻辑 ==========

    private void onDrinkingYesClick(View v) {
        setDrinkingHistory(true);
    }

    private void onDrinkingNoClick(View v) {
        setDrinkingHistory(false);
    }

    private void onDrinkingYearsClick(View v) {
        showDrinkingYearsPicker();
    }

    /**
     * Setting No keeps the previously picked drinkingYears; saveProfile then sends only the flag
     * and leaves the years out.
     */
    private void setDrinkingHistory(boolean has) {
        hasDrinkingHistory = has;
        updateDrinkingToggleUi();
        updateDrinkingYearsVisibility();
    }

    /**
     * Same two-state look as the disease toggle, applied to the drinking buttons.
     */
    private void updateDrinkingToggleUi() {
        if (hasDrinkingHistory) {
            binding.drinkingYesButton.setBackgroundResource(R.drawable.btn_radius_blue4_gradient);
            binding.drinkingYesCheck.setVisibility(View.VISIBLE);
            binding.drinkingNoButton.setBackgroundResource(R.drawable.btn_radius_blue4_line);
            binding.drinkingNoCheck.setVisibility(View.GONE);
        } else {
            binding.drinkingYesButton.setBackgroundResource(R.drawable.btn_radius_blue4_line);
            binding.drinkingYesCheck.setVisibility(View.GONE);
            binding.drinkingNoButton.setBackgroundResource(R.drawable.btn_radius_blue4_gradient);
            binding.drinkingNoCheck.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The years row exists only while the flag is true, which matches saveProfile requiring years
     * only in that case.
     */
    private void updateDrinkingYearsVisibility() {
        binding.drinkingYearsLayout.setVisibility(hasDrinkingHistory ? View.VISIBLE : View.GONE);
    }

    // ========== 吸烟史逻辑 ==========

    private void onSmokingYesClick(View v) {
        setSmokingHistory(true);
    }

    private void onSmokingNoClick(View v) {
        setSmokingHistory(false);
    }

    private void onSmokingYearsClick(View v) {
        showSmokingYearsPicker();
    }

    /**
     * Mirrors setDrinkingHistory for smoking, updating the flag, the toggle look and the years row
     * together.
     */
    private void setSmokingHistory(boolean has) {
        hasSmokingHistory = has;
        updateSmokingToggleUi();
        updateSmokingYearsVisibility();
    }

    private void updateSmokingToggleUi() {
        if (hasSmokingHistory) {
            binding.smokingYesButton.setBackgroundResource(R.drawable.btn_radius_blue4_gradient);
            binding.smokingYesCheck.setVisibility(View.VISIBLE);
            binding.smokingNoButton.setBackgroundResource(R.drawable.btn_radius_blue4_line);
            binding.smokingNoCheck.setVisibility(View.GONE);
        } else {
            binding.smokingYesButton.setBackgroundResource(R.drawable.btn_radius_blue4_line);
            binding.smokingYesCheck.setVisibility(View.GONE);
            binding.smokingNoButton.setBackgroundResource(R.drawable.btn_radius_blue4_gradient);
            binding.smokingNoCheck.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same visibility rule as the drinking years row.
     */
    private void updateSmokingYearsVisibility() {
        binding.smokingYearsLayout.setVisibility(hasSmokingHistory ? View.VISIBLE : View.GONE);
    }

    // ========== 疾病行动态添加 ==========

    private void addEmptyDiseaseRow() {
        // Empty strings leave the row's layout defaults in place, including the date placeholder
        // that saveProfile and showRowDatePicker compare against.
        addDiseaseRow("", "");
    }

    /** 添加一行疾病史，可传入初始值 */
    private void addDiseaseRow(String name, String date) {
        // Inflated without a parent, so each row's layout params come either from addView defaults
        // or from the explicit params set below.
        View rowView = LayoutInflater.from(activity).inflate(R.layout.disease_row_item, null);
        EditText etName = rowView.findViewById(R.id.et_disease_name);
        TextView tvDate = rowView.findViewById(R.id.tv_disease_date);
        LinearLayout llDateSelect = rowView.findViewById(R.id.ll_date_select);

        if (!StringUtils.isEmpty(name)) {
            etName.setText(name);
        }
        if (!StringUtils.isEmpty(date)) {
            tvDate.setText(date);
        }

        // The listener captures this row's view, so the date picker writes back to the row that
        // was tapped rather than to a position index.
        llDateSelect.setOnClickListener(v -> onDiseaseDateClick(rowView, v));

        // 非第一行加上间距
        if (diseaseRows.size() > 0) {
            // Only rows after the first get explicit params with a 15 dp top margin; for example
            // at density 3.0 the margin is 45 px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            params.topMargin = (int) (getResources().getDisplayMetrics().density * 15);
            rowView.setLayoutParams(params);
        }

        // The row is added to the container and to diseaseRows in the same order, keeping both
        // lists aligned for clearDiseaseRows and saveProfile.
        binding.diseaseListLayout.addView(rowView);
        diseaseRows.add(rowView);
    }

    /**
     * Records the target row before opening the picker, because the picker's confirm callback
     * reads selectedRow rather than a parameter.
     */
    private void onDiseaseDateClick(View rowView, View v) {
        selectedRow = rowView;
        showRowDatePicker();
    }

    /**
     * Empties the container and the list together; clearing only one would leave saveProfile
     * reading rows that are not shown, or the reverse.
     */
    private void clearDiseaseRows() {
        binding.diseaseListLayout.removeAllViews();
        diseaseRows.clear();
    }

    // ========== 保存 ==========

    private void saveProfile() {
        // Checks run in order: name, sex, disease rows, drinking years, smoking years. The first
        // failure shows a toast and returns before any request or loading popup.
        String name = binding.nameEdit.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            Tools.showToast("请输入姓名");
            return;
        }

        // Sex 0 means neither option has been picked yet.
        if (sex == 0) {
            Tools.showToast(Tools.getStringById(this, R.string.select_sex_please));
            return;
        }

        // 构造请求参数
        HashMap<String, Object> params = new HashMap<>();
        // An id is included only in edit mode, so the same saveAdultFile call creates a record
        // without one and updates a record with one.
        if (!StringUtils.isEmpty(editId)) {
            params.put("id", editId);
        }
        params.put("name", name);
        params.put("sex", sex);
        // Birthday is optional and is sent only once it has been picked or loaded, in yyyy-MM-dd
        // form.
        if (!StringUtils.isEmpty(birthday)) {
            params.put("birthday", birthday);
        }

        // 身高、体重、腰围（EditText，数字）
        String heightStr = binding.heightEdit.getText().toString().trim();
        // If parsing fails the field is just left out of the request, so bad input never blocks
        // the save.
        if (!StringUtils.isEmpty(heightStr)) {
            try { params.put("height", Double.parseDouble(heightStr)); } catch (Exception e) { e.printStackTrace(); }
        }

        String weightStr = binding.weightEdit.getText().toString().trim();
        if (!StringUtils.isEmpty(weightStr)) {
            try { params.put("weight", Double.parseDouble(weightStr)); } catch (Exception e) { e.printStackTrace(); }
        }

        String waistStr = binding.waistEdit.getText().toString().trim();
        if (!StringUtils.isEmpty(waistStr)) {
            try { params.put("waistCircumference", Double.parseDouble(waistStr)); } catch (Exception e) { e.printStackTrace(); }
        }

        // hasDiseaseHistory
        params.put("hasDiseaseHistory", hasDiseaseHistory ? 1 : 0);

        // diseaseHistoryList
        if (hasDiseaseHistory) {
            // Rows are read from their views at save time, in the order they were added, since no
            // per-row model is kept.
            List<HashMap<String, String>> diseaseList = new ArrayList<>();
            // Hidden rows are skipped only because this loop runs when the flag is true; with the
            // flag false none of the rows are sent.
            for (View row : diseaseRows) {
                EditText etName = row.findViewById(R.id.et_disease_name);
                TextView tvDate = row.findViewById(R.id.tv_disease_date);
                String dName = etName.getText().toString().trim();
                String dDate = tvDate.getText().toString().trim();
                // A row counts only when both its name and date are filled and the date is not the
                // placeholder text. For example, three rows of which one has a name and a picked
                // date yield a list of one item.
                if (!StringUtils.isEmpty(dName) && !StringUtils.isEmpty(dDate) && !dDate.equals(Tools.getStringById(this, R.string.please_select_date))) {
                    HashMap<String, String> item = new HashMap<>();
                    item.put("diseaseName", dName);
                    item.put("diagnosisTime", dDate);
                    diseaseList.add(item);
                }
            }
            // With the history flag on, at least one complete row is required; incomplete rows
            // alone block the save.
            if (diseaseList.isEmpty()) {
                Tools.showToast("请填写完整一种疾病的名称和确诊时间");
                return;
            }
            params.put("diseaseHistoryList", diseaseList);
        }

        // hasDrinkingHistory
        params.put("hasDrinkingHistory", hasDrinkingHistory ? 1 : 0);
        // The 0/1 flag is always sent, but the years value only when the flag is 1.
        if (hasDrinkingHistory) {
            // Catches the case where Yes was chosen but no years were picked, since the field
            // stays 0 until the picker confirms.
            if (drinkingYears <= 0) {
                Tools.showToast(Tools.getStringById(this, R.string.drinking_history_years));
                return;
            }
            params.put("drinkingYears", drinkingYears);
        }

        // hasSmokingHistory
        params.put("hasSmokingHistory", hasSmokingHistory ? 1 : 0);
        if (hasSmokingHistory) {
            if (smokingYears <= 0) {
                Tools.showToast(Tools.getStringById(this, R.string.smoking_history_years));
                return;
            }
            params.put("smokingYears", smokingYears);
        }

        // 设备
        if (!StringUtils.isEmpty(deviceId)) {
            // Empty when no device was loaded or picked, in which case no deviceId key is sent.
            params.put("deviceId", deviceId);
        }

        // Shown only after every check has passed, so each early return above leaves no popup to
        // dismiss.
        loadingPopup = Tools.showLoadingPopup(activity, "正在保存");
        // On success the event is posted before finish so listeners refresh with the saved data.
        // On failure the form stays open with the server message and all input kept.
        ConsumerApi.saveAdultFile(params, new ApiCallback() {
            @Override
            public void onSuccess(int code, int dataType, String data) {
                super.onSuccess(code, dataType, data);
                loadingPopup.dismiss();
                Tools.showToast("保存成功");
                AnalyticsHelper.postEvent(new ProfileChangedEvent());
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                loadingPopup.dismiss();
                Tools.showToast(msg);
            }
        });
    }

    // ========== 删除档案 ==========

    private void onDeleteClick(View v) {
        // Asks for confirmation first; only the confirm callback reaches deleteProfile, and
        // cancelling does nothing.
        new XPopup.Builder(activity).asConfirm(
                Tools.getStringById(activity, R.string.tip),
                Tools.getStringById(activity, R.string.delete_profile_tips),
                Tools.getStringById(activity, R.string.delete), Tools.getStringById(activity, R.string.cancel_small),
                this::onDeleteConfirmed,
                AdultProfileAct::onDeleteCancelled,
                false
        ).show();
    }

    /**
     * Reached only from the confirm dialog.
     */
    private void onDeleteConfirmed() {
        deleteProfile();
    }

    /**
     * Deletes by editId and, on success, posts the same change event as a save before closing.
     */
    private void deleteProfile() {
        // Create mode has no record to delete; the delete view is also hidden there by initData.
        if (StringUtils.isEmpty(editId)) {
            return;
        }
        loadingPopup = Tools.showLoadingPopup(activity, "正在删除");
        // On failure the popup is dismissed and the server message shown, leaving the form open.
        ConsumerApi.deleteAdultFile(editId, new ApiCallback() {
            @Override
            public void onSuccess(int code, int dataType, String data) {
                super.onSuccess(code, dataType, data);
                loadingPopup.dismiss();
                Tools.showToast("删除成功");
                AnalyticsHelper.postEvent(new ProfileChangedEvent());
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                loadingPopup.dismiss();
                Tools.showToast(msg);
            }
        });
    }

    // ========== 加载详情 ==========

    private void loadProfile(String id) {
        // Shows a loading popup for the duration of the detail request; both callbacks dismiss it
        // first.
        loadingPopup = Tools.showLoadingPopup(activity, "加载中");
        ConsumerApi.getAdultFileDetail(id, new ApiCallback() {
            @Override
            public void onSuccess(int code, int dataType, String data) {
                super.onSuccess(code, dataType, data);
                loadingPopup.dismiss();
                try {
                    // Parse and fill share one try block, so an exception in either shows the
                    // parse failure toast, and fields set before the exception keep their values.
                    profile = JSON.parseObject(data);
                    fillProfile(profile);
                } catch (Exception e) {
                    e.printStackTrace();
                    Tools.showToast("数据解析失败");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                loadingPopup.dismiss();
                Tools.showToast(msg);
            }
        });
    }

    /** 将档案详情填充到 UI */
    private void fillProfile(JSONObject vo) {
        // Each field is applied only if present, so a missing key leaves the matching control at
        // its current value rather than clearing it.
        if (vo == null) return;

        String name = vo.getString("name");
        if (!StringUtils.isEmpty(name)) {
            binding.nameEdit.setText(name);
        }

        // Any value other than 1 is shown as the female label, while the raw number is stored
        // unchanged in sex.
        Integer sexVal = vo.getInteger("sex");
        if (sexVal != null) {
            sex = sexVal;
            binding.sexText.setText(Tools.getStringById(this, sex == 1 ? R.string.male : R.string.female));
        }

        String birthday = vo.getString("birthday");
        if (!StringUtils.isEmpty(birthday)) {
            this.birthday = birthday;
            binding.birthdayText.setText(birthday);
        }

        // Numbers are shown without trailing zeros: 170.0 becomes "170" and 65.50 becomes "65.5".
        Double height = vo.getDouble("height");
        if (height != null) {
            binding.heightEdit.setText(java.math.BigDecimal.valueOf(height).stripTrailingZeros().toPlainString());
        }
        Double weight = vo.getDouble("weight");
        if (weight != null) {
            binding.weightEdit.setText(java.math.BigDecimal.valueOf(weight).stripTrailingZeros().toPlainString());
        }
        Double waist = vo.getDouble("waistCircumference");
        if (waist != null) {
            binding.waistEdit.setText(java.math.BigDecimal.valueOf(waist).stripTrailingZeros().toPlainString());
        }

        // The flag is set before the list is read; setDiseaseHistory may add one blank row, and
        // that blank row is removed below only when the server list has items.
        Integer hasDisease = vo.getInteger("hasDiseaseHistory");
        if (hasDisease != null) {
            hasDiseaseHistory = (hasDisease == 1);
            setDiseaseHistory(hasDiseaseHistory);
            JSONArray diseaseList = vo.getJSONArray("diseaseHistoryList");
            if (diseaseList != null && diseaseList.size() > 0) {
                // Clears the blank row added by setDiseaseHistory (or any earlier rows) so the
                // server list replaces it instead of being appended after it.
                clearDiseaseRows();
                for (int i = 0; i < diseaseList.size(); i++) {
                    JSONObject item = diseaseList.getJSONObject(i);
                    String dName = item.getString("diseaseName");
                    String dTime = item.getString("diagnosisTime");
                    // 截取日期部分（取前10个字符）
                    String dateStr = dTime;
                    // Keeps only the first 10 characters, so "2021-03-05 00:00:00" becomes
                    // "2021-03-05", the same form the date picker writes.
                    if (!StringUtils.isEmpty(dateStr) && dateStr.length() > 10) {
                        dateStr = dateStr.substring(0, 10);
                    }
                    addDiseaseRow(dName, dateStr);
                }
            }
        }

        // Years are loaded only when positive, so 0 or a missing value leaves drinkingYears at 0
        // and save will ask for it again if the flag is on.
        Integer hasDrinking = vo.getInteger("hasDrinkingHistory");
        if (hasDrinking != null) {
            hasDrinkingHistory = (hasDrinking == 1);
            setDrinkingHistory(hasDrinkingHistory);
            Integer drinkYears = vo.getInteger("drinkingYears");
            if (drinkYears != null && drinkYears > 0) {
                drinkingYears = drinkYears;
                binding.drinkingYearsText.setText(formatYears(drinkYears));
            }
        }

        // Same handling as drinking: flag first, then years only if positive.
        Integer hasSmoking = vo.getInteger("hasSmokingHistory");
        if (hasSmoking != null) {
            hasSmokingHistory = (hasSmoking == 1);
            setSmokingHistory(hasSmokingHistory);
            Integer smokeYears = vo.getInteger("smokingYears");
            if (smokeYears != null && smokeYears > 0) {
                smokingYears = smokeYears;
                binding.smokingYearsText.setText(formatYears(smokeYears));
            }
        }

        // 设备码
        String devCode = vo.getString("deviceCode");
        // deviceId is taken only when a device code is present, so the pair is set together; this
        // also stops applyDefaultDevice from overriding the loaded device.
        if (!StringUtils.isEmpty(devCode)) {
            deviceCode = devCode;
            deviceId = vo.getString("deviceId");
            binding.deviceText.setText(devCode);
        }
    }

    /**
     * Cancel callback for the delete dialog; it has nothing to undo.
     */
    private static void onDeleteCancelled() {  }

    // ========== 性别选择 ==========

    private void onSexClick(View v) {
        showSexPicker();
    }

    // ========== 出生日期selection ==========

    private void onBirthdayClick(View v) {
        showBirthdayPicker();
    }

    // ========== 设备选择 ==========

    private void onDeviceClick(View v) {
        showDevicePicker();
    }

    // ========== 加载可绑定设备列表 ==========

    private void loadBindableDevices() {
        // Runs in both modes and does not block the form; a failed request or parse leaves
        // bindableDevices empty, and the device picker then shows its empty toast.
        ConsumerApi.getBindableDeviceList(new ApiCallback() {
            @Override
            public void onSuccess(int code, int dataType, String data) {
                super.onSuccess(code, dataType, data);
                try {
                    // A null array leaves the existing list untouched; a non-null one replaces it
                    // completely.
                    JSONArray arr = JSON.parseArray(data);
                    if (arr != null) {
                        bindableDevices.clear();
                        for (int i = 0; i < arr.size(); i++) {
                            bindableDevices.add(arr.getJSONObject(i));
                        }
                        // 如果 deviceCode 还没有值（说明 fillProfile 的 deviceCode 也为空），
                        // 且是新建模式，则用第一个设备作为默认选中
                        applyDefaultDevice();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }

    /** 新建模式下，如果 deviceCode 为空，自动选第一个可绑定设备 */
    private void applyDefaultDevice() {
        // Edit mode keeps whatever device the profile carried, or none, and never auto-selects.
        if (!StringUtils.isEmpty(editId)) return; // 编辑模式不自动选
        // Does nothing if a device is already set, so a later response cannot overwrite a choice.
        if (!StringUtils.isEmpty(deviceId) || !StringUtils.isEmpty(deviceCode)) return;
        if (!bindableDevices.isEmpty()) {
            // Takes the first entry even if it has no device code; deviceId is still stored, but
            // the label changes only when a code exists.
            JSONObject first = bindableDevices.get(0);
            deviceId = first.getString("deviceId");
            deviceCode = first.getString("deviceCode");
            if (!StringUtils.isEmpty(deviceCode)) {
                binding.deviceText.setText(deviceCode);
            }
        }
    }

    // ========== 性别选择picker ==========

    private void showSexPicker() {
        // Option order matters: index 0 is the male label and index 1 the female label, matching
        // the index to sex mapping below.
        List<String> options = new ArrayList<>();
        options.add(Tools.getStringById(this, R.string.male));
        options.add(Tools.getStringById(this, R.string.female));

        OptionPicker picker = new OptionPicker(activity);
        picker.setTitle(Tools.getStringById(this, R.string.select_sex_please));
        picker.setBodyHeight(140);
        picker.setData(options);
        // 预选中当前性别
        int currentIndex = (sex == 2) ? 1 : 0;
        // Sex 2 preselects index 1; both 1 and the unset 0 preselect index 0.
        picker.setDefaultPosition(currentIndex);
        picker.setOnOptionPickedListener(new OnOptionPickedListener() {
            @Override
            public void onOptionPicked(int index, Object item) {
                // Index 0 stores 1 and index 1 stores 2, so the stored value is never 0 once a
                // choice is confirmed.
                sex = (index == 0) ? 1 : 2;
                binding.sexText.setText(item.toString());
            }
        });
        // 圆角设置
        BaseWheelLayout wheelLayout = picker.getWheelLayout();
        // Text size and curtain radius are given in px scaled from 15 sp and 5 dp, so they stay
        // the same visual size on any screen density.
        wheelLayout.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
        wheelLayout.setCurtainEnabled(true);
        wheelLayout.setCurtainColor(getResources().getColor(R.color.gray_f4f4f4));
        wheelLayout.setCurtainCorner(1); // CURTAIN_CORNER_ALL
        wheelLayout.setCurtainRadius(5 * getResources().getDisplayMetrics().density);
        picker.show();
    }

    // ========== 出生日期picker ==========

    private void showBirthdayPicker() {
        // Starts at the current date unless a stored birthday parses.
        Calendar initial = Calendar.getInstance();
        // 尝试从已有 birthday 字符串解析初始值
        if (!StringUtils.isEmpty(birthday)) {
            try {
                String[] parts = birthday.split("-");
                // For example "1990-05-20" gives set(1990, 4, 20) because Calendar months start at
                // 0. All three parts are parsed before set is called, so a malformed string leaves
                // the current date in place.
                initial.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Only the confirm callback changes state; scrolling and cancelling leave birthday as it
        // was.
        TimePickerPopup popup = new TimePickerPopup(activity)
                .setShowLabel(false)
                .setDefaultDate(initial)
                .setTimePickerListener(new TimePickerListener() {
                    @Override
                    public void onTimeConfirm(Date date, View v) {
                        // yyyy-MM-dd is the same form the parser above expects and the form sent
                        // to the server.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        birthday = sdf.format(date);
                        binding.birthdayText.setText(birthday);
                    }

                    @Override
                    public void onTimeChanged(Date date) {}

                    @Override
                    public void onCancel() {}
                });
        new XPopup.Builder(activity).asCustom(popup).show();
    }

    // ========== 设备选择picker ==========

    private void showDevicePicker() {
        // Without a loaded device list there is nothing to choose, so a toast replaces the picker.
        if (bindableDevices.isEmpty()) {
            Tools.showToast(Tools.getStringById(activity, R.string.bluetooth_device_empty));
            return;
        }
        List<String> options = new ArrayList<>();
        // Kept parallel to options, with devices lacking a code left out of both, so a picked
        // wheel index maps straight back to its device object.
        List<JSONObject> optionDevices = new ArrayList<>();
        for (JSONObject d : bindableDevices) {
            String code = d.getString("deviceCode");
            if (!StringUtils.isEmpty(code)) {
                options.add(code);
                optionDevices.add(d);
            }
        }

        // 预选中当前设备
        int currentIndex = 0;
        // Preselects the current code when it is in the list; otherwise the wheel opens at index 0
        // and nothing changes until the user confirms.
        if (!StringUtils.isEmpty(deviceCode)) {
            for (int i = 0; i < options.size(); i++) {
                if (options.get(i).equals(deviceCode)) {
                    currentIndex = i;
                    break;
                }
            }
        }

        OptionPicker picker = new OptionPicker(activity);
        picker.setTitle(Tools.getStringById(activity, R.string.select_device));
        picker.setBodyHeight(Tools.getPopupWidth(activity));
        picker.setData(options);
        // The picker shows the codes list, so its indices follow options and optionDevices rather
        // than bindableDevices.
        picker.setDefaultPosition(currentIndex);
        picker.setOnOptionPickedListener(new OnOptionPickedListener() {
            @Override
            public void onOptionPicked(int index, Object item) {
                // The bounds check keeps a confirmed index inside the filtered list before it is
                // used to look up the device.
                if (index < optionDevices.size()) {
                    JSONObject device = optionDevices.get(index);
                    deviceCode = device.getString("deviceCode");
                    deviceId = device.getString("deviceId");
                    binding.deviceText.setText(deviceCode);
                }
            }
        });
        BaseWheelLayout wheelLayout = picker.getWheelLayout();
        wheelLayout.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
        wheelLayout.setCurtainEnabled(true);
        wheelLayout.setCurtainColor(getResources().getColor(R.color.gray_f4f4f4));
        wheelLayout.setCurtainCorner(1); //  CURTAIN_CORNER_ALL
        wheelLayout.setCurtainRadius(5 * getResources().getDisplayMetrics().density);
        picker.show();
    }

    // ========== 饮酒史年数picker ==========

    private void showDrinkingYearsPicker() {
        // Builds 100 labels, one per year count from 1 to 100, each worded through the plural
        // resource.
        List<String> options = new ArrayList<>();
        for (int i = 1; i <= 100; i++) {
            options.add(formatYears(i));
        }

        OptionPicker picker = new OptionPicker(activity);
        picker.setTitle(Tools.getStringById(this, R.string.drinking_history_years));
        picker.setBodyHeight(140);
        picker.setData(options);
        // 预选中当前年数（drinkingYears 1~100 对应 index 0~99）
        int currentIndex = (drinkingYears > 0) ? (drinkingYears - 1) : 0;
        // For example drinkingYears 5 opens at index 4, and 0 (not yet picked) opens at index 0,
        // showing one year.
        picker.setDefaultPosition(currentIndex);
        picker.setOnOptionPickedListener(new OnOptionPickedListener() {
            @Override
            public void onOptionPicked(int index, Object item) {
                // Confirming is the only way drinkingYears becomes positive, apart from
                // fillProfile.
                drinkingYears = index + 1; // index 0~99 对应 1~100 年
                binding.drinkingYearsText.setText(item.toString());
            }
        });
        // 圆角设置
        BaseWheelLayout wheelLayout = picker.getWheelLayout();
        wheelLayout.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
        wheelLayout.setCurtainEnabled(true);
        wheelLayout.setCurtainColor(getResources().getColor(R.color.gray_f4f4f4));
        wheelLayout.setCurtainCorner(1); // CURTAIN_CORNER_ALL
        wheelLayout.setCurtainRadius(5 * getResources().getDisplayMetrics().density);
        picker.show();
    }

    // ========== 吸烟史年数picker ==========

    private void showSmokingYearsPicker() {
        // Same 1 to 100 range and index offset as the drinking picker, writing to smokingYears
        // instead.
        List<String> options = new ArrayList<>();
        for (int i = 1; i <= 100; i++) {
            options.add(formatYears(i));
        }

        OptionPicker picker = new OptionPicker(activity);
        picker.setTitle(Tools.getStringById(this, R.string.smoking_history_years));
        picker.setBodyHeight(140);
        picker.setData(options);
        // 预选中当前年数（smokingYears 1~100 对应 index 0~99）
        int currentIndex = (smokingYears > 0) ? (smokingYears - 1) : 0;
        picker.setDefaultPosition(currentIndex);
        picker.setOnOptionPickedListener(new OnOptionPickedListener() {
            @Override
            public void onOptionPicked(int index, Object item) {
                smokingYears = index + 1; // index 0~99 对应 1~100 年
                binding.smokingYearsText.setText(item.toString());
            }
        });
        // 圆角设置
        BaseWheelLayout wheelLayout = picker.getWheelLayout();
        wheelLayout.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
        wheelLayout.setCurtainEnabled(true);
        wheelLayout.setCurtainColor(getResources().getColor(R.color.gray_f4f4f4));
        wheelLayout.setCurtainCorner(1);
        wheelLayout.setCurtainRadius(5 * getResources().getDisplayMetrics().density);
        picker.show();
    }

    /**
     * Passes years both as the plural quantity and as the format argument, so the resource picks
     * the wording and fills in the number.
     */
    private String formatYears(int years) {
        return getResources().getQuantityString(R.plurals.years, years, years);
    }

    // ========== 疾病时间picker ==========

    private void showRowDatePicker() {
        // Opens at today unless the selected row already holds a real date, meaning a non-empty
        // value that is not the placeholder.
        Calendar initial = Calendar.getInstance();
        if (selectedRow != null) {
            TextView tvDate = selectedRow.findViewById(R.id.tv_disease_date);
            String existingDate = tvDate.getText().toString();
            if (!StringUtils.isEmpty(existingDate) && !existingDate.equals(Tools.getStringById(this, R.string.please_select_date))) {
                try {
                    String[] parts = existingDate.split("-");
                    // Parses the row's yyyy-MM-dd text with months shifted to 0-based; a malformed
                    // value leaves today's date.
                    initial.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The popup edits only the row held in selectedRow, which onDiseaseDateClick sets just
        // before opening it.
        TimePickerPopup popup = new TimePickerPopup(activity)
                .setShowLabel(false)
                .setDefaultDate(initial)
                .setTimePickerListener(new TimePickerListener() {
                    @Override
                    public void onTimeConfirm(Date date, View v) {
                        // No row recorded means no target for the date, so the confirmed value is
                        // dropped.
                        if (selectedRow == null) return;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String dateStr = sdf.format(date);
                        // Writes the formatted date into the row's text view, which saveProfile
                        // reads back later as diagnosisTime.
                        TextView tvDate = selectedRow.findViewById(R.id.tv_disease_date);
                        tvDate.setText(dateStr);
                    }

                    @Override
                    public void onTimeChanged(Date date) {}

                    @Override
                    public void onCancel() {}
                });
        new XPopup.Builder(activity).asCustom(popup).show();
    }

}
