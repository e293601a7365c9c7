/*
 * Screen for entering one blood pressure or blood glucose reading by hand and posting it to the
 * server. Two tabs set selectedIndex to 0 for the pressure form or 1 for the glucose form, and
 * updateTabStyles and updateTabIndicators keep the tab look and the visible form in step. setupRow
 * turns each shared row layout into either a text field or a tappable picker row. Picker callbacks
 * store the chosen time or measure point in fields that the upload methods check later. The
 * binding assigned in initLayout is read by initView, initData and initListener, and initData's
 * tab refresh uses row fields that initView assigns.
 */
package nordatix.zendator.app.archives;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.ActivityManualUploadBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopupext.popup.TimePickerPopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.view.PriceInputFilter;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

import com.lxj.xpopupext.listener.TimePickerListener;

public class ManualUploadAct extends BaseCompatAct {
    /**
     * Labels for the glucose measure-point wheel. The picked index plus one is what measurePoint
     * stores and the upload sends, so reordering these entries changes the codes that are posted.
     */
    private static final String[] MEASURE_POINTS = new String[]{
            "空腹", "早餐后", "午餐前", "午餐后", "晚餐前", "晚餐后", "睡前"
    };
    private ActivityManualUploadBinding binding;

    /**
     * Record id taken from the launch intent. An empty or null value makes submit stop before any
     * upload.
     */
    private String adultFileId;
    /**
     * 0 shows the pressure form and routes submit to the pressure upload; any other value routes
     * submit to the glucose upload. Tab clicks only ever set 0 or 1.
     */
    private int selectedIndex = 0;
    /**
     * 1-based measure point code, where 0 means nothing has been picked yet. For example, picking
     * the third label (position 2) stores 3.
     */
    private int measurePoint = 0;
    /**
     * Latest loading popup, shared with the API callbacks so they can dismiss it; each upload
     * replaces it.
     */
    private BasePopupView loadingPopup;

    /**
     * Both times hold the confirmed picker value as "yyyy-MM-dd HH:mm" and stay empty until a time
     * is confirmed; the uploads treat empty as missing and append ":00" otherwise.
     */
    private String pressureTime = "";  // blood pressure time用
    private String glucoseTime = "";  // blood glucose time用

    /**
     * Row views copied from the binding in initView. Each row contains the shared children
     * (edtValue, tvHint and others) that the helpers look up by id.
     */
    private View layoutBloodPressure, layoutBloodGlucose, itemSystolic, itemDiastolic, itemPulse, itemPressureTime, itemGlucose, itemGlucoseTime, itemMeasurePoint;

    /**
     * Returns the trimmed text, so input made only of spaces counts as empty. A row without an
     * edit field gives an empty string, so callers need only one emptiness check.
     */
    private String getInputText(View itemRoot) {
        EditText editText = itemRoot.findViewById(R.id.edtValue);
        return editText == null || editText.getText() == null ? "" : editText.getText().toString().trim();
    }

    /**
     * Turns the 0-based wheel position into the 1-based code and shows the chosen label in dark
     * text in place of the grey placeholder.
     */
    private void onMeasurePointPicked(int position, Object value) {
        measurePoint = position + 1;
        TextView tvRight = itemMeasurePoint.findViewById(R.id.tvHint);
        tvRight.setText(MEASURE_POINTS[position]);
        tvRight.setTextColor(Color.parseColor("#FF181818"));
    }

    /**
     * Matches the tapped row against the stored row views by identity; any other row does nothing.
     */
    private void onRowClicked(View v) {
        if (v == itemPressureTime) showTimePicker(true);
        else if (v == itemGlucoseTime) showTimePicker(false);
        else if (v == itemMeasurePoint) showMeasurePointPicker();
    }

    private void submit() {
        // StringUtils.isEmpty also treats null as empty, so a screen opened without an intent id
        // is stopped here too.
        if (StringUtils.isEmpty(adultFileId)) {
            Tools.showToast("档案ID不存在");
            return;
        }

        if (selectedIndex == 0) uploadBloodPressure();
        else uploadBloodGlucose();
    }

    /**
     * Checks in this order: systolic, diastolic, then time. The first missing value shows its own
     * toast and stops the method; pulse is optional.
     */
    private void uploadBloodPressure() {
        String systolic = getInputText(itemSystolic);
        String diastolic = getInputText(itemDiastolic);
        String pulse = getInputText(itemPulse);

        if (StringUtils.isEmpty(systolic)) {
            Tools.showToast("请输入收缩压");
            return;
        }
        if (StringUtils.isEmpty(diastolic)) {
            Tools.showToast("请输入舒张压");
            return;
        }
        if (StringUtils.isEmpty(pressureTime)) {
            Tools.showToast("请选择测量时间");
            return;
        }

        // Both values are parsed in one try block, so a bad systolic or diastolic value gives the
        // same numeric-error toast and nothing is sent.
        double systolicValue;
        double diastolicValue;
        try {
            systolicValue = Double.parseDouble(systolic);
            diastolicValue = Double.parseDouble(diastolic);
        } catch (NumberFormatException e) {
            Tools.showToast("请输入正确的数值");
            return;
        }
        
        // The picker only records minutes, so ":00" is appended to send the time as "yyyy-MM-dd
        // HH:mm:ss".
        final String dataTime = pressureTime + ":00";

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("adultFileId", adultFileId);
        paramsMap.put("systolicPressure", systolicValue);
        paramsMap.put("diastolicPressure", diastolicValue);
        paramsMap.put("dataTime", dataTime);
        // Pulse is added only when it parses. Text that does not parse is left out and does not
        // block the save.
        if (!StringUtils.isEmpty(pulse)) {
            try {
                paramsMap.put("pulse", Double.parseDouble(pulse));
            } catch (NumberFormatException ignored) {
            }
        }

        // The popup may be null, so every show and dismiss is guarded.
        loadingPopup = Tools.showLoadingPopup(this, "");
        if (loadingPopup != null) {
            loadingPopup.show();
        }
        
        // On success the popup closes and the screen finishes. On error the screen stays open with
        // the server message, or a generic failure text when msg is null, so the user can save
        // again.
        ConsumerApi.addAdultBloodPressure(paramsMap, new ApiCallback() {
            @Override
            public void onSuccess(int resultCode, int haveMore, String body) {
                if (loadingPopup != null) {
                    loadingPopup.dismiss();
                }
                Tools.showToast("保存成功");
                finish();
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (loadingPopup != null) {
                    loadingPopup.dismiss();
                }
                Tools.showToast(msg == null ? "保存失败" : msg);
            }
        });
    }

    /**
     * Checks in a different order from the pressure form: value present, value numeric, time
     * picked, then measure point picked.
     */
    private void uploadBloodGlucose() {
        String glucose = getInputText(itemGlucose);
        if (StringUtils.isEmpty(glucose)) {
            Tools.showToast("请输入血糖值");
            return;
        }

        double glucoseValue;
        try {
            glucoseValue = Double.parseDouble(glucose);
        } catch (NumberFormatException e) {
            Tools.showToast("请输入正确的血糖值");
            return;
        }
        
        if (StringUtils.isEmpty(glucoseTime)) {
            Tools.showToast("请选择测量时间");
            return;
        }

        if (measurePoint < 1) {
            Tools.showToast("请选择测量时间点");
            return;
        }
        
        // Same minute-to-seconds padding as the pressure upload.
        final String dataTime = glucoseTime + ":00";

        // measurePoint is sent as the 1-based code, never 0, because the check above stops the
        // method at 0.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("adultFileId", adultFileId);
        paramsMap.put("glucoseValue", glucoseValue);
        paramsMap.put("measurePoint", measurePoint);
        paramsMap.put("dataTime", dataTime);

        loadingPopup = Tools.showLoadingPopup(this, "");
        if (loadingPopup != null) {
            loadingPopup.show();
        }
        
        // 添加血糖数据
        ConsumerApi.addAdultBloodGlucose(paramsMap, new ApiCallback() {
            @Override
            public void onSuccess(int resultCode, int haveMore, String body) {
                if (loadingPopup != null) {
                    loadingPopup.dismiss();
                }
                Tools.showToast("保存成功");
                finish();
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (loadingPopup != null) {
                    loadingPopup.dismiss();
                }
                Tools.showToast(msg == null ? "保存失败" : msg);
            }
        });
    }

    /**
     * With inputEnabled, the row shows the edit field, the hint and an optional unit. Otherwise it
     * shows an arrow and the hint text and becomes clickable.
     */
    private void setupRow(
            View itemRoot,
            String label,
            String hint,
            String unit,
            boolean inputEnabled,
            boolean valueRight
    ) {
        TextView tvLabel = itemRoot.findViewById(R.id.tvLabel);
        EditText edtValue = itemRoot.findViewById(R.id.edtValue);
        TextView tvUnit = itemRoot.findViewById(R.id.tvUnit);
        ImageView ivArrow = itemRoot.findViewById(R.id.ivArrow);
        TextView tvHint = itemRoot.findViewById(R.id.tvHint);

        tvLabel.setText(label);

        if (inputEnabled) {
            edtValue.setVisibility(View.VISIBLE);
            edtValue.setHint(hint);
            // A null unit hides the unit label altogether instead of leaving it empty.
            tvUnit.setVisibility(unit == null ? View.GONE : View.VISIBLE);
            if (unit != null) tvUnit.setText(unit);
            ivArrow.setVisibility(View.GONE);
            tvHint.setVisibility(View.GONE);
        } else {
            edtValue.setVisibility(View.GONE);
            tvUnit.setVisibility(View.GONE);
            ivArrow.setVisibility(View.VISIBLE);
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText(hint);

            // Only picker rows get a listener, and it passes the row itself so onRowClicked can
            // match it by identity.
            itemRoot.setOnClickListener( v1-> {
                onRowClicked(itemRoot);
            });
        }
    }

    /**
     * isBp true edits the pressure time and false edits the glucose time. The picker opens on the
     * value confirmed earlier, or on the current time.
     */
    private void showTimePicker(boolean isBp) {
        Calendar selectedDate = Calendar.getInstance();
        
        String currentTime = isBp ? pressureTime : glucoseTime;
        if (!StringUtils.isEmpty(currentTime)) {
            try {
                // Splits on dash, space or colon, so "yyyy-MM-dd HH:mm" gives five parts. The
                // month is shifted to Calendar's 0-based month (a stored 05 becomes 4). If parsing
                // fails, the default stays at now.
                String[] parts = currentTime.split("[- :]");
                if (parts.length >= 5) {
                    selectedDate.set(
                        Integer.parseInt(parts[0]),
                        Integer.parseInt(parts[1]) - 1,
                        Integer.parseInt(parts[2]),
                        Integer.parseInt(parts[3]),
                        Integer.parseInt(parts[4])
                    );
                }
            } catch (Exception ignored) {
            }
        }

        TimePickerPopup timePickerView = new TimePickerPopup(this)
                .setShowLabel(false)
                .setDefaultDate(selectedDate)
                .setMode(TimePickerPopup.Mode.YMDHM)
                .setTimePickerListener(new TimePickerListener() {
                    @Override
                    public void onTimeConfirm(Date date, View v) {
                        // This pattern must stay in step with the parsing in showTimePicker and
                        // with the ":00" suffix added by the uploads.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                        String formattedTime = format.format(date);
                        
                        if (isBp) {
                            pressureTime = formattedTime;
                            TextView tvRight = itemPressureTime.findViewById(R.id.tvHint);
                            tvRight.setText(formattedTime);
                            tvRight.setTextColor(Color.parseColor("#FF181818"));
                        } else {
                            glucoseTime = formattedTime;
                            TextView tvRight = itemGlucoseTime.findViewById(R.id.tvHint);
                            tvRight.setText(formattedTime);
                            tvRight.setTextColor(Color.parseColor("#FF181818"));
                        }
                    }

                    @Override
                    public void onTimeChanged(Date date) {
                    }

                    @Override
                    public void onCancel() {
                    }
                });

        // XPopup shows the configured picker as a custom popup.
        new XPopup.Builder(this)
                .asCustom(timePickerView)
                .show();
    }

    /**
     * Preselects the current choice. Before any pick, measurePoint is 0, and Math.max keeps the
     * default at position 0 instead of -1.
     */
    private void showMeasurePointPicker() {
        List<String> dataList = new ArrayList<>();
        for (String item : ManualUploadAct.MEASURE_POINTS) {
            dataList.add(item);
        }

        com.github.gzuliyujiang.wheelpicker.OptionPicker picker = new com.github.gzuliyujiang.wheelpicker.OptionPicker(this);
        picker.setTitle("请选择测量时间点");
        
        picker.setBodyHeight(140);
        picker.setData(dataList);
        picker.setDefaultPosition(Math.max(0, measurePoint - 1)); // 选中 预设值

        // A confirmed option is passed to onMeasurePointPicked, which stores the code and updates
        // the row text.
        picker.setOnOptionPickedListener((position, item) -> onMeasurePointPicked(position, item));

        // 设置选择框样式
        com.github.gzuliyujiang.wheelpicker.widget.BaseWheelLayout wheelLayout = picker.getWheelLayout();
        wheelLayout.setCurtainEnabled(true);
        wheelLayout.setCurtainColor(getResources().getColor(2131099824));
        wheelLayout.setCurtainCorner(1); // 设置圆角边框
        // The corner radius is 5dp, converted to pixels through the display density.
        wheelLayout.setCurtainRadius(5 * getResources().getDisplayMetrics().density);
        picker.show();
    }

    /**
     * A null id is stored as an empty string. defaultSelectedIndex chooses the tab the screen
     * opens on.
     */
    public static void start(Context context, String adultFileId, int defaultSelectedIndex) {
        Intent intent = new Intent(context, ManualUploadAct.class);
        intent.putExtra("adultFileId", adultFileId == null ? "" : adultFileId);
        intent.putExtra("defaultSelectedIndex", defaultSelectedIndex);
        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }

    /**
     * The active tab label is dark and the other grey. INVISIBLE, unlike GONE, keeps the hidden
     * indicator's space so the tabs do not shift.
     */
    private void updateTabStyles() {
        binding.tvTabBloodPressure.setTextColor(selectedIndex == 0 ? 0xFF181818 : 0xFF85858B);
        binding.tvTabBloodGlucose.setTextColor(selectedIndex == 1 ? 0xFF181818 : 0xFF85858B);
        binding.indicatorBloodPressure.setVisibility(selectedIndex == 0 ? View.VISIBLE : View.INVISIBLE);
        binding.indicatorBloodGlucose.setVisibility(selectedIndex == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Switches which form body is shown. GONE removes the inactive form from the layout, but its
     * entered values stay in place.
     */
    private void updateTabIndicators() {
        layoutBloodPressure.setVisibility(selectedIndex == 0 ? View.VISIBLE : View.GONE);
        layoutBloodGlucose.setVisibility(selectedIndex == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * With no intent, adultFileId stays null and the tab stays 0; submit still rejects the null
     * id.
     */
    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            adultFileId = intent.getStringExtra("adultFileId");
            if (adultFileId == null) {
                adultFileId = "";
            }
            selectedIndex = intent.getIntExtra("defaultSelectedIndex", 0);
        }

        binding.tvTitle.setText("添加健康数据");

        updateTabStyles();
        updateTabIndicators();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Switching tabs only changes which form is visible. Values typed into the hidden form are
        // kept and sent if the user switches back and saves.
        binding.llTabBloodPressure.setOnClickListener(__ -> {
            selectedIndex = 0;
            updateTabStyles();
            updateTabIndicators();
        });

        binding.llTabBloodGlucose.setOnClickListener(__ -> {
            selectedIndex = 1;
            updateTabStyles();
            updateTabIndicators();
        });

        // Save validates and uploads whichever form is active at the moment of the click.
        binding.btnSave.setOnClickListener(__ -> {
            submit();
        });
    }

    @Override
    public void initLayout() {
        super.initLayout();
        // Inflates the layout and keeps the binding that every other method uses to reach the
        // views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_manual_upload);
    }

    @Override
    public void initView() {
        super.initView();

        // Pushes the title bar below the status bar and paints the status bar white.
        com.blankj.utilcode.util.BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
        com.blankj.utilcode.util.BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));

        binding.ivBack.setOnClickListener(__ -> finish());

        layoutBloodPressure = binding.llBloodPressure;
        layoutBloodGlucose = binding.llBloodGlucose;

        ActivityManualUploadBinding binding = this.binding;
        itemSystolic = binding.itemSystolic;
        itemDiastolic = binding.itemDiastolic;
        itemPulse = binding.itemPulse;
        itemPressureTime = binding.itemPressureTime;
        itemGlucose = binding.itemGlucose;
        itemGlucoseTime = binding.itemGlucoseTime;
        itemMeasurePoint = binding.itemMeasurePoint;

        // The three pressure values are text rows with units, and the time is a picker row.
        setupRow(itemSystolic, "收缩压", "请输入", "mmHg", true, false);
        setupRow(itemDiastolic, "舒张压", "请输入", "mmHg", true, false);
        setupRow(itemPulse, "脉搏", "请输入", "bpm", true, false);
        setupRow(itemPressureTime, "测量时间", "请选择", null, false, true);

        // The glucose value is a text row; its time and measure point are picker rows.
        setupRow(itemGlucose, "血糖", "请输入", "mmol/L", true, false);
        setupRow(itemGlucoseTime, "测量时间", "请选择", null, false, true);
        setupRow(itemMeasurePoint, "测量时间点", "请选择", null, false, true);
        
        // 设置输入框过滤器
        PriceInputFilter priceInputFilter = new PriceInputFilter();
        // One filter instance is shared by all four numeric fields. setFilters replaces any
        // filters the layout had set on them.
        EditText edtSystolic = itemSystolic.findViewById(R.id.edtValue);
        edtSystolic.setFilters(new InputFilter[]{priceInputFilter});
        EditText edtDiastolic = itemDiastolic.findViewById(R.id.edtValue);
        edtDiastolic.setFilters(new InputFilter[]{priceInputFilter});
        EditText edtPulse = itemPulse.findViewById(R.id.edtValue);
        edtPulse.setFilters(new InputFilter[]{priceInputFilter});
        EditText edtGlucose = itemGlucose.findViewById(R.id.edtValue);
        edtGlucose.setFilters(new InputFilter[]{priceInputFilter});
    }
}
