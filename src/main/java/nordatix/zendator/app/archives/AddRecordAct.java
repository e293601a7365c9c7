/*
 * Collects one growth-record entry for a consumer file and sends it to the server through
 * ConsumerApi. launch passes the title, type, name and file id as Intent extras. initData reads
 * them, loads the birthday, and lets setupForm show only the input block that matches the record
 * type. Taps on the picker, photo, timer and radio controls write into shared fields such as
 * recordValue, recordDate, picturePaths and the timer counters. On submit, uploadPicturesAndSave
 * uploads any new local pictures first, and saveRecord then validates the fields for the current
 * type and posts the record.
 */
package nordatix.zendator.app.archives;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.nordatix.zendator.databinding.AddRecordActBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopupext.popup.CommonPickerPopup;
import com.lxj.xpopupext.popup.TimePickerPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nordatix.zendator.R;

import event.CloseRecordEvent;

import storage.StoragePaths;
import json.JsonUtils;
import storage.SdCardUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.AddRecordBean;
import nordatix.zendator.app.bean.BabyInfoBean;
import nordatix.zendator.app.view.DecimalInputFilter;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import com.lxj.xpopup.XPopup;
import callback.ApiCallback;

import com.lxj.xpopupext.listener.CommonPickerListener;
import com.lxj.xpopupext.listener.TimePickerListener;

public class AddRecordAct extends BaseCompatAct {
    /**
     * Shown in valueText1 and read back from the "title" extra written by launch.
     */
    private String title;                               // 跳转时传入的标题
    /**
     * Selects both the visible layout in setupForm and the validation branch in saveRecord; it
     * stays 1 when the extra is missing and is sent to the server as "type".
     */
    private int recordType = 1;                         // 档案类型
    private String consumerFileId;                      // 档案ID（跳转传入）
    private String picturePath = "";                    // 当前拍的图片路径
    /**
     * Local file paths shown in the photo grid. requestPermissionAndPick refuses new picks once it
     * holds 6 entries.
     */
    private ArrayList<String> picturePaths = new ArrayList<>(); // 已选/拍的图片本地路径
    private String recordDate = "";                     // 记录时间
    /**
     * Built per record type in saveRecord and sent as "record". Multi-part values are joined with
     * commas, for example "01:30,00:45" for the two timers.
     */
    private String recordValue = "";                    // 当前填写值
    /**
     * Filled asynchronously by loadBabyBirthday and expected in a y-m-d form that
     * showDateTimePicker splits on '-'. It stays null until the request succeeds.
     */
    private String birthday;                            // 出生日期（从服务器获取）

    private BasePopupView tipPopup;                     // 权限说明弹窗
    /**
     * Set by the source picker when the chosen text equals a particular string resource. It then
     * makes saveRecord take the typed valueEdit text instead of the picked label.
     */
    private boolean otherSelected;                      // 是否选中了需手动输入的选项
    /**
     * For record type 10 only. setupForm seeds it with the first array entry, and the option grid
     * replaces it with the tapped bean's name.
     */
    private String selectedOption = "";                 // 选中的选项名称

    // === 选项列表 ===
    private int selectedRadioIndex = 0;                 // 当前选中的 radio 索引
    /**
     * Displays picturePaths. Its delete button removes by adapter position and clears
     * uploadedUrls, so the next submit uploads every remaining picture again.
     */
    private BaseQuickAdapter<String, BaseViewHolder> photoAdapter; // 图片列表适配器
    private BaseQuickAdapter<AddRecordBean, BaseViewHolder> optionAdapter; // 选项列表适配器

    // === 计时器 ===
    private int firstTimerSeconds = 0;                  // 第一个计时器时间
    /**
     * Counters in whole seconds, advanced only by tickRunnable and formatted by formatSeconds.
     */
    private int secondTimerSeconds = 0;                 // 第二个计时器时间
    private boolean firstTimerRunning = false;          // 第一个计时器状态
    private boolean secondTimerRunning = false;         // 第二个计时器状态
    /**
     * Posts to the looper of the thread that creates the activity, which is the main thread, so
     * the tick can touch views directly.
     */
    private Handler timerHandler = new Handler();       // 计时器 Handler
    /**
     * Reposts itself every 1000 ms until removed with removeCallbacks (at the latest when the
     * screen is destroyed), so at most one chain should be pending. toggleTimer keeps at most one of the two running flags true, so only one counter
     * advances per tick.
     */
    private Runnable tickRunnable = new Runnable() {    // 计时任务
        public void run() {
            if (firstTimerRunning) {
                firstTimerSeconds++;
                // Both counters write into the same valueText5, and only the counter that is
                // running advances.
                binding.valueText5.setText(formatSeconds(firstTimerSeconds));
            }
            if (secondTimerRunning) {
                secondTimerSeconds++;
                binding.valueText5.setText(formatSeconds(secondTimerSeconds));
            }
            timerHandler.postDelayed(this, 1000);
        }
    };

    // === 其他 ===
    private ArrayList<String> uploadedUrls = new ArrayList<>(); // 服务器返回图片地址
    /**
     * Reused between submits. saveRecord creates it only when it is still null, and the upload
     * path replaces it.
     */
    private BasePopupView loadingPopup;                         // 加载弹窗
    /**
     * Target file for the camera app. onActivityResult checks it for existence instead of relying
     * on returned Intent data.
     */
    private File photoFile;                                             // 拍照文件
    private AddRecordActBinding binding;                                // ViewBinding

    // ===================== 启动方法（静态跳转） =====================
    /**
     * 启动AddRecordAct
     * @param context 上下文
     * @param title 标题
     * @param type 类型
     * @param name 名称
     * @param consumerfileId 档案ID
     */
    public static void launch(Context context, String title, int type, String name, String consumerfileId) {
        // The extra keys must match the strings read in initData, including the lowercase
        // "consumerfileId" key. The name extra is read there as "babyName".
        Intent intent = new Intent(context, AddRecordAct.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("babyName", name);
        intent.putExtra("consumerfileId", consumerfileId);
        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }

    // ===================== 初始化数据 =====================
    @Override
    public void initData() {
        super.initData();
        // recordDate must be set before setupForm, which reads characters 11 to 16 of it for type
        // 5. The value from TimeUtils.getNowString() needs at least 16 characters or substring throws.
        String time = recordDate = TimeUtils.getNowString();
        // The first 16 characters keep the date plus hours and minutes, which is the same length
        // the time picker writes back into valueText3.
        binding.valueText3.setText(time.substring(0, 16));
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            recordType = intent.getIntExtra("type", 1);
            String name = intent.getStringExtra("babyName");
            consumerFileId = intent.getStringExtra("consumerfileId");
            binding.valueText1.setText(title);
            binding.valueText2.setText(name);
            // The request runs asynchronously, so birthday may still be null when the date picker
            // is first opened.
            loadBabyBirthday();
            // Runs only when an Intent is present. Without one, recordType keeps its default of 1
            // and no field filters or type layout are set up.
            setupForm();
        }
        // 初始化图片适配器
        binding.listRecyclerView1.setLayoutManager(new GridLayoutManager(context, 3));
        photoAdapter = new BaseQuickAdapter<String, BaseViewHolder>(2131558894) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, String path) {
                Glide.with(context).load(path).into((RoundedImageView) holder.getView(2131362546));
                holder.getView(2131362670).setOnClickListener(new ClickUtils.OnDebouncingClickListener(300) {
                    @Override
                    public void onDebouncingClick(View v) {
                        // getAdapterPosition is read at click time instead of being captured at
                        // bind time, so the index still matches picturePaths after earlier
                        // deletions have shifted rows.
                        picturePaths.remove(holder.getAdapterPosition());
                        uploadedUrls = new ArrayList<>();
                        // The same picturePaths list is handed back so the adapter keeps
                        // displaying the shared list.
                        photoAdapter.setNewData(picturePaths);
                    }
                });
            }
        };
        binding.listRecyclerView1.setAdapter(photoAdapter);
    }

    // ===================== 绑定点击事件 =====================
    @Override
    public void bindListeners() {
        super.bindListeners();
        // 关闭
        binding.closeButton.setOnClickListener(this::closeScreen);
        // 从相册选择图片
        binding.itemLayout7.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300) {
            @Override
            public void onDebouncingClick(View v) {
                // Argument 1 selects the gallery flow and 2 selects the camera flow. The same
                // value picks the permission requested.
                requestPermissionAndPick(1);
            }
        });
        // 拍照
        binding.itemLayout3.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300) {
            @Override
            public void onDebouncingClick(View v) {
                requestPermissionAndPick(2);
            }
        });
        // 提交
        binding.submitButton.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300) {
            @Override
            public void onDebouncingClick(View v) {
                // Picture upload, when needed, always happens before the record itself is saved.
                uploadPicturesAndSave();
            }
        });
        binding.itemLayout2.setOnClickListener(this::showSourcePicker);
        binding.inputLabel7.setOnClickListener(this::showPositionPicker);
        binding.itemLayout1.setOnClickListener(this::showModePicker);
        binding.radioGroup.setOnCheckedChangeListener(this::onSelectedRadioChanged);
        // 计时器
        binding.iconImage1.setOnClickListener(this::onFirstTimerClick);
        binding.iconImage2.setOnClickListener(this::onSecondTimerClick);
        // 选择时间
        binding.itemLayout8.setOnClickListener(this::showDateTimePicker);
    }

    // ===================== 初始化布局 =====================
    @Override
    public void bindViews() {
        super.bindViews();
        // binding is assigned only here. The other overrides dereference it, so they depend on
        // bindViews running before them.
        binding = (AddRecordActBinding) DataBindingUtil.setContentView(this, 2131558464);
    }

    // ===================== 自定义状态栏 =====================
    @Override
    public void setupStatusBar() {
        super.setupStatusBar();
        // Pushes the header below the status bar and tints the bar, so the header is not drawn
        // underneath it.
        com.blankj.utilcode.util.BarUtils.addMarginTopEqualStatusBarHeight(binding.headerLayout);
        com.blankj.utilcode.util.BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, 2131100078));
    }

    // ===================== 选择来源 =====================
    private void showSourcePicker(View view) {
        CommonPickerPopup sourcePickerPopup = new CommonPickerPopup(context);
        ArrayList<String> list = new ArrayList<>(Arrays.asList(getResources().getStringArray(2130903042)));
        sourcePickerPopup.setPickerData(list).setCurrentItem(0).setTitle(getString(2131820652));
        sourcePickerPopup.setCommonPickerListener(new CommonPickerListener() {
            @Override
            public void onCancel() {}
            @Override
            public void onItemSelected(int index, String text) {
                binding.valueText9.setText(text);
                // Comparing the picked text to that string resource decides whether the extra
                // input row and its separator are shown.
                otherSelected = text.equals(getString(2131820613));
                binding.optionLayout5.setVisibility(otherSelected ? View.VISIBLE : View.GONE);
                binding.separator.setVisibility(otherSelected ? View.VISIBLE : View.GONE);
            }
        });
        new XPopup.Builder(context).asCustom(sourcePickerPopup).show();
    }

    // ===================== 选择位置 =====================
    private void showPositionPicker(View view) {
        CommonPickerPopup positionPickerPopup = new CommonPickerPopup(context);
        ArrayList<String> list = new ArrayList<>(Arrays.asList(getResources().getStringArray(2130903043)));
        positionPickerPopup.setPickerData(list).setCurrentItem(0).setTitle(getString(2131820656));
        positionPickerPopup.setCommonPickerListener(new CommonPickerListener() {
            @Override
            public void onCancel() {}
            @Override
            public void onItemSelected(int i, String s) {
                // The chosen position is stored only as label text. saveRecord reads it back for
                // type 13 as the third comma-separated part.
                binding.inputLabel7.setText(s);
            }
        });
        new XPopup.Builder(context).asCustom(positionPickerPopup).show();
    }

    // ===================== 选择模式 =====================
    private void showModePicker(View view) {
        CommonPickerPopup modePickerPopup = new CommonPickerPopup(context);
        ArrayList<String> list = new ArrayList<>(Arrays.asList(getResources().getStringArray(2130903041)));
        modePickerPopup.setPickerData(list).setCurrentItem(0).setTitle(getString(2131820640));
        modePickerPopup.setCommonPickerListener(new CommonPickerListener() {
            @Override
            public void onCancel() {}
            @Override
            public void onItemSelected(int i, String s) {
                // saveRecord type 11 treats an empty valueText4 as "nothing chosen".
                binding.valueText4.setText(s);
            }
        });
        new XPopup.Builder(context).asCustom(modePickerPopup).show();
    }

    // ===================== 选中单选按钮 =====================
    private void onSelectedRadioChanged(RadioGroup group, int id) {
        // Besides updating selectedRadioIndex (0 to 5, in button order), each branch sets every
        // button's checked state explicitly. An id outside the six leaves everything unchanged.
        switch (id) {
            case R.id.radioOption1:
                binding.radioOption1.setChecked(true);
                binding.radioOption2.setChecked(false);
                binding.radioOption3.setChecked(false);
                binding.radioOption4.setChecked(false);
                binding.radioOption5.setChecked(false);
                binding.radioOption6.setChecked(false);
                selectedRadioIndex = 0;
                break;
            case R.id.radioOption2:
                binding.radioOption1.setChecked(false);
                binding.radioOption2.setChecked(true);
                binding.radioOption3.setChecked(false);
                binding.radioOption4.setChecked(false);
                binding.radioOption5.setChecked(false);
                binding.radioOption6.setChecked(false);
                selectedRadioIndex = 1;
                break;
            case R.id.radioOption3:
                binding.radioOption1.setChecked(false);
                binding.radioOption2.setChecked(false);
                binding.radioOption3.setChecked(true);
                binding.radioOption4.setChecked(false);
                binding.radioOption5.setChecked(false);
                binding.radioOption6.setChecked(false);
                selectedRadioIndex = 2;
                break;
            case R.id.radioOption4:
                binding.radioOption1.setChecked(false);
                binding.radioOption2.setChecked(false);
                binding.radioOption3.setChecked(false);
                binding.radioOption4.setChecked(true);
                binding.radioOption5.setChecked(false);
                binding.radioOption6.setChecked(false);
                selectedRadioIndex = 3;
                break;
            case R.id.radioOption5:
                binding.radioOption1.setChecked(false);
                binding.radioOption2.setChecked(false);
                binding.radioOption3.setChecked(false);
                binding.radioOption4.setChecked(false);
                binding.radioOption5.setChecked(true);
                binding.radioOption6.setChecked(false);
                selectedRadioIndex = 4;
                break;
            case R.id.radioOption6:
                binding.radioOption1.setChecked(false);
                binding.radioOption2.setChecked(false);
                binding.radioOption3.setChecked(false);
                binding.radioOption4.setChecked(false);
                binding.radioOption5.setChecked(false);
                binding.radioOption6.setChecked(true);
                selectedRadioIndex = 5;
                break;
        }
    }

    // ===================== 弹出日期时间选择 =====================
    private void showDateTimePicker(View view) {
        Calendar c = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        // The selectable range runs from the birthday, or from a fixed start year in code when it
        // is unknown, up to the current moment.
        if (StringUtils.isEmpty(birthday)) {
            selectedDate.set(2000, 0, 1);
        } else {
            String[] parts = birthday.split("-");
            int y = Integer.parseInt(parts[0]);
            int m = Integer.parseInt(parts[1]);
            int d = Integer.parseInt(parts[2]);
            // Calendar months are zero-based, so a birthday month part of 3 is set as 2. A
            // birthday with fewer than three numeric parts throws here.
            selectedDate.set(y, m - 1, d);
        }
        TimePickerPopup timePickerPopup = new TimePickerPopup(context);
        timePickerPopup.setShowLabel(true).setDateRange(selectedDate, c).setMode(TimePickerPopup.Mode.YMDHM);
        timePickerPopup.setTimePickerListener(new TimePickerListener() {
            @Override
            public void onTimeChanged(Date date) {}
            @Override
            public void onCancel() {}
            @Override
            public void onTimeConfirm(Date date, View v) {
                // The picker always produces exactly 16 characters, so the substring calls on
                // recordDate here and in saveRecord stay in range.
                String format = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
                recordDate = format;
                binding.valueText3.setText(recordDate.substring(0, 16));
            }
        });
        new XPopup.Builder(context).asCustom(timePickerPopup).show();
    }

    // ===================== 防止冒泡：确保父布局无法拦截事件 =====================
    private static boolean preventParentIntercept(View view, MotionEvent event) {
        // Applies only to the multi-line inputTextEdit, so it can scroll its own text inside a
        // scrolling parent.
        if (view.getId() == R.id.inputTextEdit) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            // Masking with 255 keeps only the action code; 1 is MotionEvent.ACTION_UP, at which
            // the parent may intercept again.
            if ((event.getAction() & 255) == 1) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // Returning false leaves the touch unconsumed, so the EditText still handles cursor
        // placement and scrolling.
        return false;
    }

    // ===================== 关闭当前页面 =====================
    private void closeScreen(View view) {
        finish();
    }

    // ===================== 根据不同档案类型隐藏/显示布局 =====================
    private void setupForm() {
        // 给 EditText 设置输入过滤器
        binding.inputField3.setFilters(new InputFilter[] { new DecimalInputFilter(2) });
        // setFilters replaces any earlier filter array. Fields 3, 6 and 2 get
        // DecimalInputFilter(2), and fields 7 and 8 below get DecimalInputFilter(1).
        binding.inputField6.setFilters(new InputFilter[] { new DecimalInputFilter(2) });
        binding.inputField2.setFilters(new InputFilter[] { new DecimalInputFilter(2) });
        // These watchers stay in place alongside the filters set afterwards, because filters and
        // TextWatchers are kept separately by the view.
        binding.inputField2.addTextChangedListener(createDotResetWatcher(binding.inputField2));
        binding.inputField7.addTextChangedListener(createDotResetWatcher(binding.inputField7));
        binding.inputField8.addTextChangedListener(createDotResetWatcher(binding.inputField8));
        binding.inputTextEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(500) });
        binding.inputField8.setFilters(new InputFilter[] { new DecimalInputFilter(1) });
        binding.inputField7.setFilters(new InputFilter[] { new DecimalInputFilter(1) });
        binding.inputTextEdit.setMovementMethod(new ScrollingMovementMethod());
        binding.inputTextEdit.setOnTouchListener((v, event) -> preventParentIntercept(v, event));

        // Type 11 gets one hint, types 1 and 2 share another, and every other type gets a third.
        String hintText = getString(recordType == 11 ? 2131820631
                : (recordType != 1 && recordType != 2) ? 2131820632
                        : 2131820633);
        binding.inputTextEdit.setHint(hintText);

        // 按记录类型显示对应的布局
        switch (recordType) {
            case 1:
                binding.rootLayout.setVisibility(View.VISIBLE); break;
            case 3:
                binding.bottomLayout1.setVisibility(View.VISIBLE); break;
            case 4:
                binding.optionLayout2.setVisibility(View.VISIBLE); break;
            case 5:
                binding.itemLayout5.setVisibility(View.GONE);
                binding.itemLayout6.setVisibility(View.GONE);
                binding.itemLayout4.setVisibility(View.VISIBLE);
                // recordDate still holds the initial time string at this point, and characters 11
                // to 16 are its HH:mm part.
                binding.valueText8.setText(getString(2131820673) + recordDate.substring(11, 16));
                break;
            case 6:
                binding.itemLayout9.setVisibility(View.VISIBLE); break;
            case 7:
                binding.bottomLayout3.setVisibility(View.VISIBLE); break;
            case 8:
                binding.optionLayout3.setVisibility(View.VISIBLE); break;
            case 9:
                binding.bottomLayout2.setVisibility(View.VISIBLE); break;
            case 10:
                String ss[] = getResources().getStringArray(2130903044);
                // The first array entry is preselected, matching the bean with index 0 below, so
                // selectedOption is never empty even if the user taps nothing.
                selectedOption = ss[0];
                binding.footerLayout.setVisibility(View.VISIBLE);
                binding.listRecyclerView2.setLayoutManager(new GridLayoutManager(context, 5));
                optionAdapter = new BaseQuickAdapter<AddRecordBean, BaseViewHolder>(2131558897) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder holder, AddRecordBean item) {
                        TextView tv = holder.getView(2131363662);
                        tv.setText(item.getName());
                        tv.setSelected(item.isSelected());
                        tv.setOnClickListener(v -> selectOption(item, v));
                    }
                    private void selectOption(AddRecordBean item, View v) {
                        for (AddRecordBean beans : getData()) {
                            // Reference comparison marks exactly the tapped bean as selected, even
                            // if two entries have the same name.
                            beans.setSelected(beans == item);
                            if (beans == item) {
                                selectedOption = beans.getName();
                            }
                        }
                        // A full refresh is needed because the previously selected cell must also
                        // be redrawn as unselected.
                        notifyDataSetChanged();
                    }
                };
                List<AddRecordBean> list = new ArrayList<>();
                for (int x = 0; x < ss.length; x++) {
                    AddRecordBean bean = new AddRecordBean();
                    bean.setName(ss[x]);
                    bean.setSelected(x == 0);
                    list.add(bean);
                }
                binding.listRecyclerView2.setAdapter(optionAdapter);
                optionAdapter.setNewData(list);
                break;
            case 11:
                binding.optionLayout1.setVisibility(View.VISIBLE); break;
            case 12:
                binding.optionLayout4.setVisibility(View.VISIBLE); break;
            case 13:
                binding.itemLayout10.setVisibility(View.VISIBLE); break;
        }
    }

    // ===================== 申请权限后选图或拍照 =====================
    private void requestPermissionAndPick(int type) {
        // The check uses the count before the new pick, so at most 6 pictures can be added through
        // this path.
        if (picturePaths.size() >= 6) {
            Tools.showToast(getString(2131820688));
            return;
        }
        // The gallery flow asks for MANAGE_EXTERNAL_STORAGE and the camera flow for CAMERA. The
        // grant callback then opens the matching picker.
        XXPermissions.with(this).permission(type == 1 ? Permission.MANAGE_EXTERNAL_STORAGE : Permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> denied, boolean allGranted) {
                        if (type == 1) openGallery();
                        else openCamera();
                    }
                    @Override
                    public void onDenied(@NonNull List<String> denied, boolean never) {
                        showPermissionDenied();
                    }
                });
        List<String> perms = new ArrayList<>();
        // The list mirrors the permission requested above, so the explanation popup is shown only
        // while that same permission is missing.
        if (type == 1) perms.add(Permission.MANAGE_EXTERNAL_STORAGE);
        else perms.add(Permission.CAMERA);
        // Only when the permission is not yet held, an explanation popup is shown alongside the
        // system request. tipPopup.smartDismiss() is called once the 10 s countdown ends.
        if (!XXPermissions.isGranted(context, perms)) {
            tipPopup = Tools.showPermissionDescPopup(context, getString(2131820653));
            new CountDownTimer(10000, 1000) {
                public void onTick(long ms) {}
                public void onFinish() {
                    tipPopup.smartDismiss();
                }
            }.start();
        }
    }

    // ===================== 打开相机 =====================
    public void openCamera() {
        // Taking a photo needs mounted external storage, because the target file lives under
        // StoragePaths.PHOTO_DIR.
        if (!SdCardUtils.isMounted()) {
            showToast("SD卡不存在，不能拍照");
            return;
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // A millisecond timestamp in the name gives each capture its own file.
        photoFile = new File(StoragePaths.PHOTO_DIR, "photo" + System.currentTimeMillis() + ".jpg");
        if (!photoFile.exists()) {
            // Only the parent directory is created here; the camera app writes the file itself.
            photoFile.getParentFile().mkdirs();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(2);
            // The authority string must match a FileProvider declared for this package, or
            // getUriForFile throws.
            uri = FileProvider.getUriForFile(context, AppUtils.getAppPackageName() + ".fileProvider", photoFile);
        } else {
            uri = Uri.fromFile(photoFile);
        }
        // "output" is MediaStore.EXTRA_OUTPUT, so the full-size image goes into photoFile instead
        // of coming back as a thumbnail.
        intent.putExtra("output", uri);
        // Request code 18 is how onActivityResult tells a camera result apart from the gallery
        // code 19.
        com.blankj.utilcode.util.ActivityUtils.startActivityForResult(context, intent, 18);
    }

    // ===================== 打开相册 =====================
    public void openGallery() {
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        com.blankj.utilcode.util.ActivityUtils.startActivityForResult(context, intent, 19);
    }

    @Override
    public void onActivityResult(int req, int res, Intent data) {
        super.onActivityResult(req, res, data);
        // A cancelled or failed result is dropped before any request code is checked.
        if (res != RESULT_OK) return;
        // If the camera file is missing, control falls through to the returned Intent data like a
        // gallery result.
        if (req == 18) {
            // 拍照结果
            if (photoFile != null && photoFile.exists()) {
                picturePath = photoFile.getAbsolutePath();
                refreshPictures();
                return;
            }
        } else if (req != 19) {
            return;
        }
        if (data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                handlePickedImage(uri);
            }
        }
    }

    /**
     * 通过游标解析内容 URI，查询不到时按文件路径加载。
     * @param picureUri uri
     */
    private void handlePickedImage(Uri picureUri) {
        // "_data" is the MediaStore file-path column. Some providers lack it, return no row or
        // return null there, and the literal string "null" is rejected as well. Without a cursor, the URI's path is treated
        // directly as a file path.
        Cursor cursor = getContentResolver().query(picureUri, null, null, null, null);
        if (cursor != null) {
            int column = cursor.getColumnIndex("_data");
            picturePath = column >= 0 && cursor.moveToFirst() ? cursor.getString(column) : null;
            cursor.close();
            if (picturePath == null || picturePath.equals("null")) {
                Toast toast = Toast.makeText(this, getString(2131820690), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
        } else {
            // Without a cursor, a URI path such as /storage/x.jpg is used directly and must exist
            // on disk.
            File file = new File(picureUri.getPath());
            if (!file.exists()) {
                Toast toast = Toast.makeText(this, getString(2131820690), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            picturePath = file.getAbsolutePath();
        }
        // refreshPictures reads the picturePath field set above rather than taking a parameter.
        refreshPictures();
    }

    // ===================== 输入框限制小数点 =====================
    private TextWatcher createDotResetWatcher(TextView editText) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A leading '.' clears the whole field, so ".5" cannot be typed. Clearing runs the
                // watcher again with empty text, which fails the length check and stops there.
                if (s.length() > 0 && s.charAt(0) == '.') {
                    editText.setText("");
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        };
    }

    // ===================== 计时器1/2点击事件 =====================
    private void onFirstTimerClick(View view) {
        toggleTimer(0);
    }

    private void onSecondTimerClick(View view) {
        toggleTimer(1);
    }

    // ===================== 获取宝宝出生日期 =====================
    private void loadBabyBirthday() {
        // consumerFileId comes from the Intent extra and is only set when initData finds an
        // Intent.
        ConsumerApi.getConsumerFileInfo(consumerFileId, new ApiCallback() {
            @Override
            public void onSuccess(int code, int method, String data) {
                super.onSuccess(code, method, data);
                BabyInfoBean info = JsonUtils.fromJson(data, BabyInfoBean.class);
                // This response only fills birthday. No view is updated, so the picker range
                // changes only when it is opened again.
                birthday = info.getBirthday();
            }
            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                Tools.showToast(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending tick so the self-reposting runnable stops once the screen is
        // destroyed.
        timerHandler.removeCallbacks(tickRunnable);
    }

    // ===================== 计时器相关 =====================
    private void startTimerTick() {
        // The first tick comes one second after start, so a counter shows 00:01 after one second.
        timerHandler.postDelayed(tickRunnable, 1000);
    }

    /**
     * Starting one timer always stops the other. For example, while timer 0 runs, tapping timer 1
     * sets secondTimerRunning, clears firstTimerRunning, writes timer 0's summary and restarts
     * ticking for timer 1.
     */
    private void toggleTimer(int which) {
        boolean started = false;
        if (which == 0) {
            started = !firstTimerRunning;
            firstTimerRunning = started;
            secondTimerRunning = false;
        } else if (which == 1) {
            started = !secondTimerRunning;
            secondTimerRunning = started;
            firstTimerRunning = false;
        }
        binding.iconImage1.setImageResource(firstTimerRunning ? 2131624552 : 2131624553);
        binding.iconImage2.setImageResource(secondTimerRunning ? 2131624552 : 2131624553);
        if (started) {
            // When a timer starts, the summary written is that of the other timer, which has just
            // been stopped.
            updateTimerText(which != 0 ? 0 : 1);
            startTimerTick();
        } else {
            // Stopping a timer writes its own summary and, through updateTimerText, removes the
            // pending tick.
            updateTimerText(which);
        }
    }

    private void updateTimerText(int which) {
        // Clearing callbacks here, before startTimerTick posts again, keeps only one tick chain
        // pending.
        timerHandler.removeCallbacks(tickRunnable);
        // A counter of 0 leaves its summary text untouched.
        if (which == 0 && firstTimerSeconds != 0) {
            binding.valueText6.setText(getString(2131820648, getString(2131820642), formatSeconds(firstTimerSeconds)));
        }
        if (which == 1 && secondTimerSeconds != 0) {
            binding.valueText7.setText(getString(2131820648, getString(2131820645), formatSeconds(secondTimerSeconds)));
        }
    }

    private String formatSeconds(int seconds) {
        // Minutes are not wrapped into hours, so 125 s gives "02:05" and 3725 s gives "62:05".
        int m = seconds / 60;
        int s = seconds % 60;
        return String.format("%02d:%02d", m, s);
    }

    // ===================== 添加图片并刷新列表 =====================
    private void refreshPictures() {
        // Appends the path most recently set by the camera or gallery handler.
        picturePaths.add(picturePath);
        // Any upload done before the list changed is discarded, so the size check in
        // uploadPicturesAndSave forces a new upload.
        uploadedUrls = new ArrayList<>();
        photoAdapter.setNewData(picturePaths);
    }

    // ===================== 保存提交新增记录 =====================
    private void saveRecord() {
        switch (recordType) {
            case 1:
                // If the source label still shows exactly that resource string, the record is
                // refused with a toast.
                if (binding.valueText9.getText().toString().equals(getString(2131820655))) {
                    Tools.showToast(getString(2131820694));
                    return;
                }
                recordValue = otherSelected ? binding.valueEdit.getText().toString().trim() : binding.valueText9.getText().toString();
                break;
            case 2:
                if (StringUtils.isEmpty(binding.inputTextEdit.getText().toString())) {
                    Tools.showToast(getString(2131820676));
                    return;
                }
                break;
            case 3:
                String b = binding.inputField3.getText().toString();
                if (StringUtils.isEmpty(b)) {
                    Tools.showToast(getString(2131820681));
                    return;
                } else if (b.substring(b.length() - 1).equals(".")) {
                    Tools.showToast(getString(2131820686));
                    return;
                } else if (Double.parseDouble(b) > 200.0d || Double.parseDouble(b) < 40.0d) {
                    Tools.showToast(getString(2131820687));
                    return;
                }
                recordValue = b;
                break;
            case 4:
                String c = binding.inputField6.getText().toString();
                if (StringUtils.isEmpty(c)) {
                    Tools.showToast(getString(2131820684));
                    return;
                } else if (c.substring(c.length() - 1).equals(".")) {
                    Tools.showToast(getString(2131820697));
                    return;
                } else if (Double.parseDouble(c) > 50.0d || Double.parseDouble(c) < 1.5d) {
                    Tools.showToast(getString(2131820697));
                    return;
                }
                recordValue = c;
                break;
            case 5:
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // From API 29, Handler.hasCallbacks can detect a running timer, and saving is
                    // refused until it is stopped.
                    if (timerHandler.hasCallbacks(tickRunnable)) {
                        Tools.showToast(getString(2131820692));
                        return;
                    }
                } else {
                    // Below API 29, pending ticks are simply removed, which stops any running
                    // timer at its current count.
                    timerHandler.removeCallbacks(tickRunnable);
                }
                if (firstTimerSeconds == 0 && secondTimerSeconds == 0) {
                    Tools.showToast(getString(2131820691));
                    return;
                }
                // Both counters are sent even if one is 0; for example, 90 s and 0 s give
                // "01:30,00:00".
                recordValue = formatSeconds(firstTimerSeconds) + "," + formatSeconds(secondTimerSeconds);
                break;
            case 6:
                String g = binding.inputField4.getText().toString();
                if (StringUtils.isEmpty(g)) {
                    Tools.showToast(getString(2131820682));
                    return;
                } else if (g.substring(g.length() - 1).equals(".")) {
                    Tools.showToast(getString(2131820689));
                    return;
                }
                recordValue = g;
                break;
            case 7:
                String h = binding.inputField5.getText().toString();
                if (StringUtils.isEmpty(h)) {
                    Tools.showToast(getString(2131820682));
                    return;
                } else if (h.substring(h.length() - 1).equals(".")) {
                    Tools.showToast(getString(2131820689));
                    return;
                }
                recordValue = h;
                break;
            case 8:
                String k = binding.inputField1.getText().toString();
                if (StringUtils.isEmpty(k)) {
                    Tools.showToast(getString(2131820679));
                    return;
                }
                recordValue = k;
                break;
            case 9:
                String e = binding.inputField2.getText().toString();
                if (StringUtils.isEmpty(e)) {
                    Tools.showToast(getString(2131820680));
                    return;
                } else if (e.substring(e.length() - 1).equals(".")) {
                    Tools.showToast(getString(2131820685));
                    return;
                } else if (Double.parseDouble(e) > 60.0d || Double.parseDouble(e) < 20.0d) {
                    Tools.showToast(getString(2131820685));
                    return;
                }
                recordValue = e;
                break;
            case 10:
                // The radio index is sent with the option name, for example "2," followed by the
                // chosen name.
                recordValue = selectedRadioIndex + "," + selectedOption;
                break;
            case 11:
                String d = binding.valueText4.getText().toString();
                if (StringUtils.isEmpty(d)) {
                    Tools.showToast(getString(2131820693));
                    return;
                }
                recordValue = d;
                break;
            case 12:
                String f = binding.inputField7.getText().toString();
                if (StringUtils.isEmpty(f)) {
                    Tools.showToast(getString(2131820683));
                    return;
                } else if (Double.parseDouble(f) > 42.0d || Double.parseDouble(f) < 34.0d) {
                    Tools.showToast(getString(2131820696));
                    return;
                }
                recordValue = f;
                break;
            case 13:
                String i = binding.inputField9.getText().toString();
                String j = binding.inputField8.getText().toString();
                if (StringUtils.isEmpty(i)) {
                    Tools.showToast(getString(2131820678));
                    return;
                } else if (StringUtils.isEmpty(j)) {
                    Tools.showToast(getString(2131820677));
                    return;
                } else if (j.substring(j.length() - 1).equals(".")) {
                    Tools.showToast(getString(2131820675));
                    return;
                }
                // The two inputs and the position label are joined in that order with commas.
                recordValue = i + "," + j + "," + binding.inputLabel7.getText().toString();
                break;
        }
        if (loadingPopup == null) {
            loadingPopup = Tools.showLoadingPopup(context, "");
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("consumerFileId", consumerFileId);
        // The free text is UTF-8 encoded and then Base64 encoded, so line breaks and non-ASCII
        // characters reach the server unchanged.
        byte[] contentBytes = binding.inputTextEdit.getText().toString().getBytes(StandardCharsets.UTF_8);
        params.put("content", EncodeUtils.base64Encode2String(contentBytes));
        // The first 10 characters are the yyyy-MM-dd part, and createDate below carries the full
        // string.
        params.put("repDate", recordDate.substring(0, 10));
        params.put("createDate", recordDate);
        // Holds the URLs from the latest complete upload, or an empty list when there are no
        // pictures.
        params.put("picUrls", uploadedUrls);
        params.put("record", recordValue);
        params.put("type", recordType);
        ConsumerApi.saveGrowthRecord(params, new ApiCallback() {
            @Override
            public void onSuccess(int code, int method, String obj) {
                super.onSuccess(code, method, obj);
                Tools.showToast(getString(2131820695));
                // The CloseRecordEvent is posted before finish, so other screens can react to the
                // saved record.
                AnalyticsHelper.postEvent(new CloseRecordEvent(""));
                finish();
                loadingPopup.dismiss();
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                Tools.showToast(msg);
                loadingPopup.dismiss();
            }
        });
    }

    // ===================== 上传图片后保存记录 =====================
    private void uploadPicturesAndSave() {
        // With no pictures, the record is saved directly without any upload.
        if (!CollectionUtils.isEmpty(picturePaths)) {
            // This repeats the type-2 empty-text check before any upload is started.
            if (recordType == 2 && StringUtils.isEmpty(binding.inputTextEdit.getText().toString())) {
                Tools.showToast(getString(2131820676));
                return;
            }
            // Equal sizes mean the current pictures were already uploaded by an earlier submit
            // whose save did not finish, so they are not sent again.
            if (picturePaths.size() == uploadedUrls.size()) {
                saveRecord();
                return;
            }
            loadingPopup = Tools.showLoadingPopup(context, "");
            ArrayList<String> urls = new ArrayList<>();
            // A fresh list is shared by all callbacks below. Any earlier partial result is
            // dropped.
            uploadedUrls = urls;
            for (int x = 0; x < picturePaths.size(); x++) {
                ConsumerApi.uploadOss(FileUtils.getFileByPath(picturePaths.get(x)), "5", new ApiCallback() {
                    @Override
                    public void onSuccess(int code, int method, String data) {
                        super.onSuccess(code, method, data);
                        // URLs are appended in the order the responses arrive, which need not
                        // match the order of picturePaths.
                        urls.add(data);
                        // Only the callback that completes the set triggers saveRecord. After a
                        // failure the count never matches, so nothing is saved until the next
                        // submit.
                        if (picturePaths.size() == urls.size()) {
                            loadingPopup.smartDismiss();
                            saveRecord();
                        }
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        Tools.showToast(msg);
                        loadingPopup.smartDismiss();
                    }
                });
            }
        } else {
            saveRecord();
        }
    }
}
