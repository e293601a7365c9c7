package nordatix.zendator.app;

import com.nordatix.zendator.R;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.nordatix.zendator.databinding.XiaoBeiAgentInfoActBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.activity.WebActivity;
import nordatix.zendator.app.adapter.XiaoBeiMessageAdapter;
import nordatix.zendator.app.bean.DeviceInfo;
import nordatix.zendator.app.bean.HeadConsumerBean;
import nordatix.zendator.app.bean.XiaoBeiMessage;
import zendator.util.AiStreamClient;
import zendator.util.AppConfig;
import zendator.util.AsrClient;
import zendator.util.AudioRecorder;
import zendator.util.ConsumerApi;
import zendator.util.LanguageUtil;
import zendator.util.RealtimeTtsSpeaker;
import zendator.util.Tools;

import callback.ApiCallback;

/**
 * Rows of the list sit one position after their message index: adapter position index+1 holds
 * message index, and an item count of 1 or less is treated as having no messages.
 */
public class XiaoBeiAgentInfoAct extends BaseCompatAct {

    /**
     * Holds the footer's keyboard-lift animation so that the next layout change can cancel it
     * before starting a new one, and so that onDestroy can cancel it.
     */
    private ValueAnimator animator;

    /**
     * The resting row of 50 dots, with opacity that fades toward both ends; it is shown while idle
     * and at the start of each recording.
     */
    private ViewGroup dotsGroup;
    /**
     * The second row of 50 dots whose heights follow the voice level; it stays hidden until the
     * first level above the silence threshold arrives.
     */
    private ViewGroup dotsGroupAlt;

    private XiaoBeiAgentInfoActBinding binding;
    private XiaoBeiMessageAdapter adapter;
    /**
     * Set from the moment a question is sent until the reply finishes or fails. It blocks new
     * sends and disables history refresh, and it is changed only through setStreaming.
     */
    private boolean sending;
    /**
     * Typewriter state: the full reply text to reveal, the message index it goes into, and how
     * many characters are already shown. An index of -1 means no typewriter is running.
     */
    private String pendingText;
    private int pendingIndex = -1;
    private int pendingOffset = 0;
    /**
     * Set while the typewriter owns the current reply. While it is set, the stream's chunk and
     * completion callbacks leave the message alone.
     */
    private boolean streaming;
    /**
     * Index of the assistant message being filled by the normal stream; typewriterRunnable reads
     * it.
     */
    private int lastIndex = -1;
    /**
     * Time of the last list redraw for streamed text. Resetting it to 0 before each question makes
     * the first chunk redraw at once.
     */
    private long lastScrollTime = 0;
    /**
     * Set when send is tapped with an empty input; the input row then shows the hold-to-talk
     * layout instead of the text field.
     */
    private boolean searchMode = false;

    /**
     * Set when typeNextChunk has already started speaking the whole reply, so that speakMessage
     * does not speak it a second time.
     */
    private boolean ttsSpeaking;
    /**
     * Set once streaming speech has been started for the current reply; speakMessage then closes
     * the input instead of speaking the text anew.
     */
    private boolean ttsStarted;
    private final AudioRecorder recorder = new AudioRecorder();
    /**
     * Set while recorded audio is being recognized, not while the mic is open. Both startRecording
     * and stopRecording return early while it holds, so only one recognition runs at a time.
     */
    private boolean recording = false;
    /**
     * True while the talk button is held down.
     */
    private boolean voiceHeld = false;
    /**
     * The dots of dotsGroupAlt, in order from left to right; updateDotsScale stretches them.
     */
    private final List<View> dotViews = new ArrayList<>();

    /**
     * Becomes true once the avatar slide-in has finished. After that, the empty state shows the
     * avatar instead of the arrow.
     */
    private boolean introShown = false;
    /**
     * Next history page to request. It is 1-based with 10 rows per page, and it advances even when
     * every row on a page was a duplicate.
     */
    private int pageIndex = 1;
    private boolean loadingHistory = false;
    private boolean hasMoreHistory = true;
    /**
     * True once the server reports at least one stored conversation. Without it, pull-to-refresh
     * stays disabled.
     */
    private boolean hasHistory = false;
    /**
     * Question handed over by start2. It is sent once after the window gains focus, and it is
     * cleared before sending.
     */
    private String initialMessage;
    /**
     * Set in initView and cleared when the intro ends or when an initial message is queued; while
     * it is set, history refresh stays disabled.
     */
    private boolean introPending = false;
    private String deviceCode;
    /**
     * Null means the report flow is chosen from the selected device's type rather than from the
     * caller.
     */
    private Boolean reportUsesTeenFlow;
    private final AiStreamClient streamClient = new AiStreamClient();
    /**
     * Main-thread handler for the waiting dots, the typewriter steps and the redraw throttle;
     * onDestroy removes everything pending on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Text actually sent when a chip is tapped, while chipLabelRes at the same index supplies the
     * shown, localized caption. sendMessage compares against entries 0 and 3 to pick the summary
     * and report flows, so the sent text stays the same in every locale.
     */
    private static final String[] chipLabels = {"昨日总结", "计划建议", "健康知识", "查看报告"};
    private static final int[] chipLabelRes = {R.string.xiaobei_chip_summary, R.string.xiaobei_chip_plan, R.string.xiaobei_chip_knowledge, R.string.xiaobei_chip_report};

    /**
     * Opens the screen with no initial question, no device override and no report-flow override.
     */
    public static void start(Context context) {
        start2(context, null, null, null);
    }

    /**
     * Blank or whitespace-only strings are left out of the intent entirely, and non-blank ones are
     * trimmed. A null flag is also omitted, so that isTeenFlow later falls back to the device
     * type.
     */
    public static void start2(Context context, String initialMessage, String deviceCode, Boolean reportUsesTeenFlow) {
        android.content.Intent intent = new android.content.Intent(context, XiaoBeiAgentInfoAct.class);
        if (initialMessage != null && !initialMessage.trim().isEmpty()) {
            intent.putExtra("extra_initial_message", initialMessage.trim());
        }
        if (deviceCode != null && !deviceCode.trim().isEmpty()) {
            intent.putExtra("extra_user_device_code", deviceCode.trim());
        }
        if (reportUsesTeenFlow != null) {
            intent.putExtra("extra_report_uses_teen_flow", reportUsesTeenFlow.booleanValue());
        }
        // The passed context is used only to name the target class in the intent; the launch
        // itself goes through the utility's activity starter.
        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }

    /**
     * Reads binding, so it depends on initContentView having already inflated the layout. The
     * divider acts as the hold-to-talk control and deleteButton as the speech-output toggle.
     */
    @Override
    public void initListener() {
        super.initListener();
        binding.backButton.setOnClickListener(view -> onBackClick(view));
        binding.deleteButton.setOnClickListener(view -> toggleVoice(view));
        binding.cancelText.setOnClickListener(view -> onHistoryClick(view));
        binding.refreshButton.setOnClickListener(view -> onHistoryButtonClick(view));
        binding.getRoot().setOnClickListener(view -> onRootClick(view));
        binding.editButton.setOnClickListener(view -> onSendButtonClick(view));
        // The touch handler returns true for down, up and cancel, so the divider receives the
        // whole press-and-release gesture.
        binding.divider.setOnTouchListener((view, event) -> onVoiceTouch(view, event));
        binding.addButton.setOnClickListener(view -> onScrollToBottomClick(view));
    }

    /**
     * Each hasExtra check leaves its field null when the extra is absent; for the boolean, this
     * keeps reportUsesTeenFlow null rather than false.
     */
    @Override
    public void initContentView() {
        super.initContentView();
        binding = DataBindingUtil.setContentView(this, R.layout.xiao_bei_agent_info_act);
        if (getIntent() != null) {
            if (getIntent().hasExtra("extra_initial_message")) {
                initialMessage = getIntent().getStringExtra("extra_initial_message");
            }
            if (getIntent().hasExtra("extra_user_device_code")) {
                deviceCode = getIntent().getStringExtra("extra_user_device_code");
            }
            if (getIntent().hasExtra("extra_report_uses_teen_flow")) {
                reportUsesTeenFlow = getIntent().getBooleanExtra("extra_report_uses_teen_flow", false);
            }
        }
    }

    /**
     * introPending is set first so that the closing updateLoadMoreState keeps refresh off during
     * the intro. setupMessageList must run before refreshEmptyState, updateLoadMoreState and
     * updateHint, because those read the adapter. Speech output starts switched on.
     */
    @Override
    public void initView() {
        super.initView();
        introPending = true;
        binding.deleteButton.setSelected(true);
        binding.deleteButton.setImageResource(R.drawable.ic_xb_voice_q_on);
        binding.footerLeft.setOnClickListener(view -> noop(view));
        // The static speech and recognition keys are filled only if nothing has set them yet.
        if (StringUtils.isEmpty(RealtimeTtsSpeaker.apiKey)) {
            RealtimeTtsSpeaker.apiKey = "YOUR_TTS_API_KEY";
        }
        if (StringUtils.isEmpty(AsrClient.appKey)) {
            AsrClient.appKey = "YOUR_ASR_APP_KEY";
        }
        AsrClient.validateToken(null);
        setupKeyboardListener();
        buildDots();
        // Swaps the send icon between its empty and has-text states on every edit.
        binding.inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                updateSendIcon();
            }
        });
        // Order matters from here: setupMessageList creates the adapter, setupRefresh sets the
        // hint, and checkHistoryAvailable later turns on refresh asynchronously if stored history
        // exists.
        buildSuggestionChips();
        setupMessageList();
        bindQuickButtons();
        setupRefresh();
        refreshEmptyState();
        updateSendIcon();
        checkHistoryAvailable();
        updateLoadMoreState();
    }

    /**
     * Makes the status bar fully transparent and the navigation bar transparent.
     */
    @Override
    public void initStatusBar() {
        com.blankj.utilcode.util.BarUtils.setStatusBarColor(this, 0);
        com.blankj.utilcode.util.BarUtils.transparentNavBar(this);
    }

    /**
     * Builds both dot rows at equal widths, filling about 219 dp. For example, at density 2 the
     * gap is 2 px, the height 12 px and the width (438 - 2*49) / 50 = 6.8, truncated to 6 px. It
     * returns without building anything if the footer frame is missing, in which case the voice
     * level has no dots to move.
     */
    private void buildDots() {
        FrameLayout footerFrame = binding.footerFrame;
        if (footerFrame == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int dotCount = 50;
        int gap = (int) (1.0f * density);
        int dotHeight = (int) (6.0f * density);
        int dotWidth = (int) ((219.0f * density - gap * (dotCount - 1)) / (float) dotCount);
        dotsGroup = new LinearLayout(this);
        dotsGroup.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        ((LinearLayout) dotsGroup).setOrientation(LinearLayout.HORIZONTAL);
        ((LinearLayout) dotsGroup).setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < dotCount; i++) {
            View dot = new View(this);
            // Opacity follows a half sine across the row: dot 0 gets 0.25, dot 24 gets almost 1.0,
            // and dot 49 gets 0.25 again.
            float midFactor = (float) Math.sin((i / (float) (dotCount - 1)) * Math.PI);
            dot.setAlpha(0.25f + 0.75f * midFactor);
            dot.setBackgroundResource(R.drawable.bg_xb_dot);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotWidth, dotHeight);
            if (i > 0) {
                lp.leftMargin = gap;
            }
            dot.setLayoutParams(lp);
            dotsGroup.addView(dot);
        }
        footerFrame.addView(dotsGroup);
        // Only this row's dots go into dotViews, so updateDotsScale never changes the resting row.
        dotsGroupAlt = new LinearLayout(this);
        dotsGroupAlt.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        ((LinearLayout) dotsGroupAlt).setOrientation(LinearLayout.HORIZONTAL);
        ((LinearLayout) dotsGroupAlt).setGravity(Gravity.CENTER_VERTICAL);
        dotsGroupAlt.setVisibility(View.GONE);
        for (int i = 0; i < dotCount; i++) {
            View dot = new View(this);
            dot.setBackgroundResource(R.drawable.bg_xb_dot_alt);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotWidth, dotHeight);
            if (i > 0) {
                lp.leftMargin = gap;
            }
            dot.setLayoutParams(lp);
            dotsGroupAlt.addView(dot);
            dotViews.add(dot);
        }
        footerFrame.addView(dotsGroupAlt);
    }

    /**
     * Answers the report prompt for the adult flow. A non-200 status, an empty or unparsable body,
     * an empty list or a network failure each add the fallback text. A non-empty list adds the
     * content text plus a second, empty assistant message created with the true flag. The loading
     * popup is dismissed on every path.
     */
    private void loadAdultReport() {
        BasePopupView loading = Tools.showLoadingPopup(this, "");
        final String fallback = Tools.getStringById(this, R.string.xiao_bei_report_not_exist);
        ConsumerApi.adultFileList(new ApiCallback() {
            @Override
            public void onSuccess(int tag, int httpCode, String resultBody) {
                if (loading != null) {
                    loading.dismiss();
                }
                if (httpCode == 200 && !StringUtils.isEmpty(resultBody)) {
                    List<HeadConsumerBean> rows = null;
                    try {
                        // If parsing throws, rows stays null, and CollectionUtils treats that the
                        // same as an empty list.
                        rows = JSON.parseArray(resultBody).toJavaList(HeadConsumerBean.class);
                    } catch (Exception ignored) {
                    }
                    if (CollectionUtils.isEmpty(rows)) {
                        adapter.addMessage(new XiaoBeiMessage("assistant", fallback, false));
                        refreshEmptyState();
                        scrollToBottomNow();
                    } else {
                        String content = Tools.getStringById(XiaoBeiAgentInfoAct.this, R.string.xiao_bei_report_content1);
                        adapter.addMessage(new XiaoBeiMessage("assistant", content, false));
                        adapter.addMessage(new XiaoBeiMessage("assistant", "", true));
                        refreshEmptyState();
                        scrollToBottomNow();
                    }
                } else {
                    adapter.addMessage(new XiaoBeiMessage("assistant", fallback, false));
                    refreshEmptyState();
                    scrollToBottomNow();
                }
            }

            @Override
            public void onFailure(int tag, String errorMessage) {
                if (loading != null) {
                    loading.dismiss();
                }
                adapter.addMessage(new XiaoBeiMessage("assistant", fallback, false));
                refreshEmptyState();
                scrollToBottomNow();
            }
        });
    }

    /**
     * Same flow as loadAdultReport but against the teen file list, and a found list adds only one
     * text message, without the flagged entry.
     */
    private void loadTeenReport() {
        BasePopupView loading = Tools.showLoadingPopup(this, "");
        final String fallback = Tools.getStringById(this, R.string.xiao_bei_teen_report_not_exist);
        ConsumerApi.teenagerFileList(new ApiCallback() {
            @Override
            public void onSuccess(int tag, int httpCode, String resultBody) {
                if (loading != null) {
                    loading.dismiss();
                }
                if (httpCode == 200 && !StringUtils.isEmpty(resultBody)) {
                    List<HeadConsumerBean> rows = null;
                    try {
                        rows = JSON.parseArray(resultBody).toJavaList(HeadConsumerBean.class);
                    } catch (Exception ignored) {
                    }
                    if (CollectionUtils.isEmpty(rows)) {
                        adapter.addMessage(new XiaoBeiMessage("assistant", fallback, false));
                        refreshEmptyState();
                        scrollToBottomNow();
                    } else {
                        String content = Tools.getStringById(XiaoBeiAgentInfoAct.this, R.string.xiao_bei_teen_child1);
                        adapter.addMessage(new XiaoBeiMessage("assistant", content, false));
                        refreshEmptyState();
                        scrollToBottomNow();
                    }
                } else {
                    adapter.addMessage(new XiaoBeiMessage("assistant", fallback, false));
                    refreshEmptyState();
                    scrollToBottomNow();
                }
            }

            @Override
            public void onFailure(int tag, String errorMessage) {
                if (loading != null) {
                    loading.dismiss();
                }
                adapter.addMessage(new XiaoBeiMessage("assistant", fallback, false));
                refreshEmptyState();
                scrollToBottomNow();
            }
        });
    }

    /**
     * An explicit flag from start2 always wins. Otherwise the teen flow is chosen only when a
     * device is selected and its type equals 1510; with no selected device, the adult flow is
     * used.
     */
    private boolean isTeenFlow() {
        if (reportUsesTeenFlow != null) {
            return reportUsesTeenFlow.booleanValue();
        }
        DeviceInfo device = Tools.getSelectedDevice();
        return device != null && device.getDeviceType() == 1510;
    }

    /**
     * Search mode always shows the normal icon. Otherwise the icon depends on whether the trimmed
     * input is non-empty, so input made only of spaces counts as empty.
     */
    private void updateSendIcon() {
        if (searchMode) {
            binding.editButton.setImageResource(R.drawable.ic_xb_normal);
            return;
        }
        boolean hasText = !StringUtils.isEmpty(getInputText());
        binding.editButton.setImageResource(hasText ? R.drawable.ic_xb_play : R.drawable.ic_xb_off);
    }

    /**
     * Shows the level-following row, then stretches each dot by its distance from the center and a
     * fixed per-index jitter, clamped to 0.5–4. For example, with level 0.5, dot 0 (weight 0.5,
     * jitter 0.85) gets 0.5 + 4*0.5*0.5*0.85 = 1.35, and dot 24 (weight about 0.98, jitter about
     * 0.90) gets about 2.26.
     */
    private void updateDotsScale(float level) {
        if (dotsGroupAlt != null && dotsGroup != null) {
            dotsGroup.setVisibility(View.GONE);
            dotsGroupAlt.setVisibility(View.VISIBLE);
        }
        int count = dotViews.size();
        if (count == 0) {
            return;
        }
        float center = (count - 1) / 2f;
        for (int i = 0; i < count; i++) {
            float dist = Math.abs(i - center) / Math.max(1.0f, center);
            float weight = 1.0f - 0.5f * dist;
            float jitter = 0.85f + 0.15f * (float) Math.sin(i * 0.8);
            float scale = 0.5f + 4f * level * weight * jitter;
            View dot = dotViews.get(i);
            dot.setScaleY(Math.max(0.5f, Math.min(4.0f, scale)));
        }
    }

    /**
     * Returns early while a recognition is running. Speech output is stopped before the mic opens.
     * The level listener is attached before the permission check, and the recorder itself starts
     * only in applyRecordPermission.
     */
    private void startRecording() {
        if (recording) {
            return;
        }
        RealtimeTtsSpeaker.getInstance().stop();
        if (dotsGroup != null) {
            dotsGroup.setVisibility(View.VISIBLE);
        }
        if (dotsGroupAlt != null) {
            dotsGroupAlt.setVisibility(View.GONE);
        }
        recorder.setOnLevelListener(level -> onVoiceLevel(level));
        requestRecordPermission(granted -> onRecordPermissionResult(granted));
    }

    /**
     * Levels of 0.02 or lower are dropped, so the dots keep their last shape during silence.
     * Updates are posted to the UI thread because they change views.
     */
    private void onVoiceLevel(float level) {
        // Ignore near-silent levels
        if (level <= 0.02F) {
            return;
        }
        runOnUiThread(() -> updateDotsScale(level));
    }

    private void onRecordPermissionResult(boolean granted) {
        runOnUiThread(() -> applyRecordPermission(granted));
    }

    /**
     * A denial shows a toast. If the button was released before the permission answer arrived,
     * voiceHeld is false and nothing starts. If recorder.start returns false, the input row is
     * left unchanged.
     */
    private void applyRecordPermission(boolean granted) {
        if (!granted) {
            Toast.makeText(this, Tools.getStringById(this, R.string.xiao_bei_record_permission_denied), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!voiceHeld) {
            return;
        }
        if (recorder.start()) {
            binding.editButton.setVisibility(View.GONE);
            binding.saveText.setVisibility(View.GONE);
            binding.sectionFrame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When the permission is already granted, the listener is called synchronously; otherwise it
     * is called from the permission library's grant or deny callback.
     */
    private void requestRecordPermission(RecordPermissionListener listener) {
        if (XXPermissions.isGranted(this, "android.permission.RECORD_AUDIO")) {
            listener.onResult(true);
            return;
        }
        XXPermissions.with(this).permission("android.permission.RECORD_AUDIO").request(new OnPermissionCallback() {
            @Override
            public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                listener.onResult(false);
            }

            @Override
            public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                listener.onResult(true);
            }
        });
    }

    /**
     * Restores the input row and resting dots every time, even if the recorder never started.
     * Audio that is null, empty or under 1600 bytes is discarded without a message. While a
     * recognition runs, the divider is disabled so that a second press cannot start another one.
     */
    private void stopRecording() {
        recorder.setOnLevelListener(null);
        binding.editButton.setVisibility(View.VISIBLE);
        binding.saveText.setVisibility(View.VISIBLE);
        binding.sectionFrame.setVisibility(View.GONE);
        if (dotsGroup != null) {
            dotsGroup.setVisibility(View.VISIBLE);
        }
        if (dotsGroupAlt != null) {
            dotsGroupAlt.setVisibility(View.GONE);
        }
        binding.saveText.setText(Tools.getStringById(this, R.string.xiao_bei_short_tip));
        byte[] audio = recorder.stop();
        if (audio == null || audio.length == 0) {
            return;
        }
        if (audio.length < 1600) {
            return;
        }
        if (recording) {
            return;
        }
        recording = true;
        binding.divider.setEnabled(false);
        // Both results return to the UI thread, clear the flag and re-enable the divider.
        // Recognized text is trimmed and sent as a normal question, and an empty result shows the
        // no-voice toast.
        AsrClient.getInstance().recognize(audio, new AsrClient.RecognizeCallback() {
            @Override
            public void onSuccess(String text) {
                runOnUiThread(() -> {
                    recording = false;
                    binding.divider.setEnabled(true);
                    String trimmed = text == null ? "" : text.trim();
                    if (!TextUtils.isEmpty(trimmed)) {
                        sendMessage(trimmed);
                    } else {
                        Toast.makeText(XiaoBeiAgentInfoAct.this, Tools.getStringById(XiaoBeiAgentInfoAct.this, R.string.xiao_bei_no_voice), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onError(String errorMsg) {
                runOnUiThread(() -> {
                    recording = false;
                    binding.divider.setEnabled(true);
                    // If the error text is null, the generic recognition-failure string is shown
                    // instead.
                    Toast.makeText(XiaoBeiAgentInfoAct.this, errorMsg == null ? Tools.getStringById(XiaoBeiAgentInfoAct.this, R.string.xiao_bei_recognize_fail) : errorMsg, Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    /**
     * Runs on every scroll event and after each redraw. With one item or fewer it hides the jump
     * button. At the bottom, it hides the button after a 10 ms delay through scrollRunnable;
     * otherwise it shows the button. Each path first removes any pending hide so that only the
     * latest decision applies.
     */
    private void scheduleScrollToBottom() {
        if (adapter == null || adapter.getItemCount() <= 1) {
            binding.addButton.setVisibility(View.GONE);
            binding.recyclerList.removeCallbacks(scrollRunnable);
            return;
        }
        if (isAtBottom()) {
            binding.recyclerList.removeCallbacks(scrollRunnable);
            binding.recyclerList.postDelayed(scrollRunnable, 10L);
            return;
        }
        binding.recyclerList.removeCallbacks(scrollRunnable);
        binding.addButton.setVisibility(View.VISIBLE);
    }

    /**
     * Treats a non-linear layout manager or an empty list as being at the bottom. If the last row
     * is not laid out, it asks whether the list can still scroll down. Otherwise it allows a 20 dp
     * slack; for example, at density 3 a last row ending at 2050 px still counts as bottom for a
     * 2000 px viewport.
     */
    private boolean isAtBottom() {
        RecyclerView recyclerView = binding.recyclerList;
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return true;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastPosition = adapter != null ? adapter.getItemCount() - 1 : -1;
        if (lastPosition < 0) {
            return true;
        }
        View lastView = manager.findViewByPosition(lastPosition);
        if (lastView == null) {
            return !recyclerView.canScrollVertically(1);
        }
        int bottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();
        int buffer = (int) (20.0f * getResources().getDisplayMetrics().density);
        return lastView.getBottom() <= bottom + buffer;
    }

    /**
     * Despite the method name, this updates sending, not streaming. Repeated calls with the same
     * value do nothing; a change re-evaluates whether pull-to-refresh is allowed.
     */
    private void setStreaming(boolean value) {
        if (sending == value) {
            return;
        }
        sending = value;
        updateLoadMoreState();
    }

    /**
     * Ignores empty text, and ignores everything while a reply is still in progress. The user
     * bubble keeps the text as given, while matching uses the trimmed text: entry 3 of chipLabels
     * opens the report flow with no stream, entry 0 fetches the file list before streaming, and
     * anything else streams at once.
     */
    private void sendMessage(String text) {
        if (StringUtils.isEmpty(text) || sending) {
            return;
        }
        RealtimeTtsSpeaker.getInstance().stop();
        String trimmedValue = text.trim();
        if ("查看报告".equals(trimmedValue)) {
            adapter.addMessage(new XiaoBeiMessage("user", text));
            refreshEmptyState();
            scrollToBottomNow();
            if (isTeenFlow()) {
                loadTeenReport();
            } else {
                loadAdultReport();
            }
        } else if ("昨日总结".equals(trimmedValue)) {
            adapter.addMessage(new XiaoBeiMessage("user", text));
            refreshEmptyState();
            scrollToBottomNow();
            // In the summary flow, the assistant placeholder and the stream are created only after
            // the file-list request answers, whether it succeeds or fails.
            BasePopupView loading = Tools.showLoadingPopup(this, "");
            ConsumerApi.adultFileList(new ApiCallback() {
                @Override
                public void onSuccess(int tag, int httpCode, String resultBody) {
                    if (loading != null) {
                        loading.dismiss();
                    }
                    boolean hasReport = false;
                    if (httpCode == 200 && !StringUtils.isEmpty(resultBody)) {
                        try {
                            List<HeadConsumerBean> rows = JSON.parseArray(resultBody).toJavaList(HeadConsumerBean.class);
                            hasReport = !CollectionUtils.isEmpty(rows);
                        } catch (Exception ignored) {
                        }
                    }
                    // The typewriter is used only when a report exists and skipSummary is false; a
                    // failed request always disables it.
                    summaryEnabled = hasReport && !skipSummary;
                    // Same reply setup as the general path below: an empty assistant placeholder,
                    // sending on, fresh speech flags, dots reset to frame 0, the start time for
                    // the typewriter delay, lastIndex pointing at the placeholder, and the
                    // throttle reset.
                    adapter.addMessage(new XiaoBeiMessage("assistant", "", false));
                    refreshEmptyState();
                    scrollToBottomNow();
                    setStreaming(true);
                    ttsStarted = false;
                    dotFrame = 0;
                    adapter.setDotCount(0);
                    requestStartTime = System.currentTimeMillis();
                    // The placeholder was just appended, so the last assistant index is that
                    // placeholder.
                    int index = adapter.findLastAssistantIndex();
                    lastIndex = index;
                    lastScrollTime = 0L;
                    // The waiting dots start animating only if no text has arrived within 500 ms.
                    handler.postDelayed(dotsRunnable, 500L);
                    startChatStream(text, index);
                }

                @Override
                public void onFailure(int tag, String errorMessage) {
                    if (loading != null) {
                        loading.dismiss();
                    }
                    summaryEnabled = false;
                    adapter.addMessage(new XiaoBeiMessage("assistant", "", false));
                    refreshEmptyState();
                    scrollToBottomNow();
                    setStreaming(true);
                    ttsStarted = false;
                    dotFrame = 0;
                    adapter.setDotCount(0);
                    requestStartTime = System.currentTimeMillis();
                    int index = adapter.findLastAssistantIndex();
                    lastIndex = index;
                    lastScrollTime = 0L;
                    handler.postDelayed(dotsRunnable, 500L);
                    startChatStream(text, index);
                }
            });
        } else {
            adapter.addMessage(new XiaoBeiMessage("user", text));
            adapter.addMessage(new XiaoBeiMessage("assistant", "", false));
            refreshEmptyState();
            scrollToBottomNow();
            setStreaming(true);
            ttsStarted = false;
            dotFrame = 0;
            adapter.setDotCount(0);
            requestStartTime = System.currentTimeMillis();
            int index = adapter.findLastAssistantIndex();
            lastIndex = index;
            lastScrollTime = 0L;
            handler.postDelayed(dotsRunnable, 500L);
            startChatStream(text, index);
        }
    }

    /**
     * Cycles the waiting-dot frame 0, 1, 2, 3, 0 every 500 ms on the reply placeholder. It stops
     * once sending clears, the list is empty, or the placeholder has any content. The notify uses
     * index + 1 because list positions are offset by one from message indices.
     */
    private final Runnable dotsRunnable = new Runnable() {
        @Override
        public void run() {
            if (!sending || adapter == null || adapter.getItemCount() <= 1) {
                return;
            }
            int index = adapter.findLastAssistantIndex();
            if (index < 0) {
                return;
            }
            XiaoBeiMessage message = adapter.getMessages().get(index);
            if (message.getContent() != null && !message.getContent().isEmpty()) {
                return;
            }
            dotFrame = (dotFrame + 1) % 4;
            adapter.setDotCount(dotFrame);
            adapter.notifyItemChanged(index + 1);
            handler.postDelayed(this, 500L);
        }
    };

    /**
     * Redraws the message at lastIndex with everything appended so far. It also removes pending
     * dot frames, since text has now arrived, and records the redraw time for the 100 ms throttle.
     * The list follows the new text only when it was already at the bottom.
     */
    private final Runnable typewriterRunnable = new Runnable() {
        @Override
        public void run() {
            if (adapter == null) {
                return;
            }
            if (lastIndex < 0 || lastIndex >= adapter.getMessages().size()) {
                return;
            }
            cancelTypewriter();
            String full = adapter.getMessages().get(lastIndex).getContent();
            if (full == null) {
                full = "";
            }
            adapter.updateAssistantMessage(lastIndex, full);
            lastScrollTime = System.currentTimeMillis();
            if (isAtBottom()) {
                binding.recyclerList.post(() -> scrollToBottomNow());
            }
            scheduleScrollToBottom();
        }
    };

    /**
     * Each step reveals 12 more characters and schedules the next step 120 ms later. For example,
     * a 30-character reply shows 12, then 24, then 30, and finishes on the third step. Invalid
     * state (no text, or an index outside the list) clears everything and ends sending.
     */
    private void typeNextChunk() {
        if (pendingText == null || pendingIndex < 0 || pendingIndex >= adapter.getMessages().size()) {
            streaming = false;
            pendingText = null;
            pendingIndex = -1;
            pendingOffset = 0;
            setStreaming(false);
            return;
        }
        String full = pendingText;
        int index = pendingIndex;
        // On the first step, with speech on, the whole stripped reply is spoken at once, and
        // ttsSpeaking is set so that the final speakMessage does not repeat it.
        if (pendingOffset == 0 && binding.deleteButton.isSelected()) {
            String content = full == null ? "" : Tools.stripMarkdown(full);
            if (!content.isEmpty()) {
                RealtimeTtsSpeaker.getInstance().stop();
                RealtimeTtsSpeaker.getInstance().speak(content, null, this::onTtsError);
                ttsSpeaking = true;
            }
        }
        // The bottom check happens before the message grows, so that following reflects where the
        // user was before this step.
        boolean atBottom = isAtBottom();
        int nextOffset = Math.min(pendingOffset + 12, full.length());
        pendingOffset = nextOffset;
        String sliced = full.substring(0, nextOffset);
        adapter.getMessages().get(index).setContent(sliced);
        adapter.updateAssistantMessage(index, sliced);
        cancelTypewriter();
        binding.recyclerList.post(() -> onTypewriterChunk(atBottom));
        // The last step clears the typewriter state and sending, then lets speakMessage finish
        // speech handling.
        if (nextOffset >= full.length()) {
            streaming = false;
            pendingText = null;
            pendingIndex = -1;
            pendingOffset = 0;
            setStreaming(false);
            speakMessage(index);
            return;
        }
        handler.postDelayed(() -> typeNextChunk(), 120L);
    }

    /**
     * Loads the next page of 10 older exchanges into the top of the list. Every exit path finishes
     * the refresh header so it does not keep spinning. loadingHistory prevents overlapping
     * requests, and nothing is requested once hasMoreHistory is false.
     */
    private void loadMoreHistory(RefreshLayout finisher) {
        if (loadingHistory || !hasMoreHistory) {
            if (finisher != null) {
                finisher.finishRefresh();
            }
            return;
        }
        if (adapter == null) {
            if (finisher != null) {
                finisher.finishRefresh();
            }
            return;
        }
        loadingHistory = true;
        ConsumerApi.getAiLlmPage(pageIndex, 10, new ApiCallback() {
            @Override
            public void onSuccess(int tag, int httpCode, String resultBody) {
                loadingHistory = false;
                if (httpCode != 200) {
                    if (finisher != null) {
                        finisher.finishRefresh();
                    }
                    // Picks one of two toast strings depending on whether the failed response had
                    // a body.
                    String err = StringUtils.isEmpty(resultBody) ? Tools.getStringById(XiaoBeiAgentInfoAct.this, R.string.xiao_bei_request_error) : Tools.getStringById(XiaoBeiAgentInfoAct.this, R.string.xiao_bei_request_failed);
                    Tools.showToast(err);
                    return;
                }
                JSONObject root = null;
                try {
                    root = JSON.parseObject(resultBody);
                } catch (Exception ignored) {
                }
                // A missing or unparsable body is treated like an empty page. Only an empty first
                // page ends the history, and pageIndex does not advance on an empty page.
                JSONArray rows = root != null && root.containsKey("rows") ? root.getJSONArray("rows") : null;
                if (rows == null || rows.isEmpty()) {
                    if (finisher != null) {
                        finisher.finishRefresh();
                    }
                    if (pageIndex == 1) {
                        hasMoreHistory = false;
                        updateHint();
                    }
                    return;
                }
                List<XiaoBeiMessage> older = new ArrayList<>();
                // Each row yields a user message when its question is non-blank, followed by an
                // assistant message even if the answer is blank. Rows with both fields blank yield
                // nothing.
                for (int i = 0; i < rows.size(); i++) {
                    JSONObject obj = rows.getJSONObject(i);
                    if (obj != null) {
                        String question = obj.getString("inputText");
                        String answer = obj.getString("responseText");
                        question = question == null ? "" : question.trim();
                        answer = answer == null ? "" : answer.trim();
                        if (!question.isEmpty() || !answer.isEmpty()) {
                            if (!question.isEmpty()) {
                                older.add(new XiaoBeiMessage("user", question));
                            }
                            older.add(new XiaoBeiMessage("assistant", answer, false));
                        }
                    }
                }
                // Builds keys of the form role|trimmed content from the messages already loaded,
                // then drops older messages whose key is already present. For example, an
                // assistant reply "Hi" on screen removes any older "assistant|Hi".
                Set<String> existingKeys = new HashSet<>();
                for (XiaoBeiMessage message : adapter.getMessages()) {
                    if (message == null) {
                        continue;
                    }
                    String role = message.getRole() != null ? message.getRole() : "";
                    String content = message.getContent() != null ? message.getContent().trim() : "";
                    existingKeys.add(role + "|" + content);
                }
                List<XiaoBeiMessage> deduped = new ArrayList<>();
                for (XiaoBeiMessage message : older) {
                    if (message == null) {
                        continue;
                    }
                    String role = message.getRole() != null ? message.getRole() : "";
                    String content = message.getContent() != null ? message.getContent().trim() : "";
                    String key = role + "|" + content;
                    if (!existingKeys.contains(key)) {
                        deduped.add(message);
                    }
                }
                // A page made only of duplicates still counts as consumed, and fewer than 10 raw
                // rows marks it as the last page.
                if (deduped.isEmpty()) {
                    if (finisher != null) {
                        finisher.finishRefresh();
                    }
                    pageIndex++;
                    if (rows.size() < 10) {
                        hasMoreHistory = false;
                        updateHint();
                    }
                    return;
                }
                // Before prepending, records the top offset of position 1, the first message row,
                // so the view can be restored afterwards.
                boolean hadItems = !adapter.getMessages().isEmpty();
                int prependCount = deduped.size();
                int lastTop = 0;
                RecyclerView recyclerView = binding.recyclerList;
                LinearLayoutManager manager = recyclerView.getLayoutManager() instanceof LinearLayoutManager ? (LinearLayoutManager) recyclerView.getLayoutManager() : null;
                if (hadItems && manager != null) {
                    View lastView = manager.findViewByPosition(1);
                    if (lastView != null) {
                        lastTop = lastView.getTop();
                    }
                }
                adapter.prependMessages(deduped);
                refreshEmptyState();
                pageIndex++;
                // The end of history is judged by the raw row count, not by how many messages
                // survived de-duplication.
                if (rows.size() < 10) {
                    hasMoreHistory = false;
                }
                updateHint();
                if (finisher != null) {
                    finisher.finishRefresh();
                }
                // After N messages are prepended, the former first message moves to position 1 +
                // N; for example, with 6 added it is at 7. The scroll runs once immediately and
                // again after the next layout, so the anchor still holds once the new rows have
                // real heights.
                if (hadItems && manager != null) {
                    // Keep the previously first visible message in place after prepending
                    int targetPos = 1 + prependCount;
                    final int targetOffset = lastTop;
                    Runnable jump = () -> manager.scrollToPositionWithOffset(targetPos, targetOffset);
                    jump.run();
                    recyclerView.post(jump);
                }
            }

            @Override
            public void onFailure(int tag, String errorMessage) {
                loadingHistory = false;
                if (finisher != null) {
                    finisher.finishRefresh();
                }
                String msg = errorMessage == null || errorMessage.isEmpty() ? Tools.getStringById(XiaoBeiAgentInfoAct.this, R.string.xiao_bei_request_error) : errorMessage;
                Tools.showToast(msg);
            }
        });
    }

    /**
     * Chooses the list's header hint from hasMoreHistory; it does nothing before the adapter
     * exists.
     */
    private void updateHint() {
        if (adapter != null) {
            adapter.setHintText(hasMoreHistory ? Tools.getStringById(this, R.string.xiao_bei_load_more) : Tools.getStringById(this, R.string.xiao_bei_no_more_list));
        }
    }

    /**
     * Without stored history, it sets status 0 and turns refresh off. With history, refresh is
     * allowed only when no reply is in progress and the intro is finished, reported as status 2,
     * or status 1 when blocked. finishRefresh runs before disabling so that a running header
     * stops.
     */
    private void updateLoadMoreState() {
        View refreshView = binding.getRoot().findViewById(R.id.refresh_layout);
        SmartRefreshLayout refreshLayout = refreshView instanceof SmartRefreshLayout ? (SmartRefreshLayout) refreshView : null;
        if (!hasHistory) {
            if (adapter != null) {
                adapter.setStatus(0);
            }
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.setEnableRefresh(false);
            }
            return;
        }
        boolean enabled = !sending && !introPending;
        if (adapter != null) {
            adapter.setStatus(enabled ? 2 : 1);
        }
        if (refreshLayout != null) {
            if (enabled) {
                refreshLayout.setEnableRefresh(true);
            } else {
                refreshLayout.finishRefresh();
                refreshLayout.setEnableRefresh(false);
            }
        }
    }

    /**
     * Returns the trimmed input, or an empty string when there is no field or no text.
     */
    private String getInputText() {
        return binding.inputEdit != null && binding.inputEdit.getText() != null ? binding.inputEdit.getText().toString().trim() : "";
    }

    /**
     * A non-blank override from the intent wins. Otherwise it uses the stored selected device
     * code, trimmed, and the result may be an empty string.
     */
    private String getDeviceCode() {
        if (!StringUtils.isEmpty(deviceCode)) {
            String requestedCode = deviceCode.trim();
            if (!requestedCode.isEmpty()) {
                return requestedCode;
            }
        }
        String selectedCode = SPStaticUtils.getString("device_code_id_key", "");
        return selectedCode != null ? selectedCode.trim() : "";
    }

    /**
     * With more than one item, it hides both intro views and updates the jump button. Otherwise it
     * hides the jump button and shows the arrow before the intro has run, or the avatar after it.
     */
    private void refreshEmptyState() {
        boolean hasMessages = adapter != null && adapter.getItemCount() > 1;
        View refreshView = binding.getRoot().findViewById(R.id.refresh_layout);
        if (refreshView != null) {
            refreshView.setVisibility(View.VISIBLE);
        }
        if (hasMessages) {
            binding.arrowIcon.setVisibility(View.GONE);
            binding.avatarContainer.setVisibility(View.GONE);
            scheduleScrollToBottom();
            return;
        }
        binding.addButton.setVisibility(View.GONE);
        if (introShown) {
            binding.arrowIcon.setVisibility(View.GONE);
            binding.avatarContainer.setVisibility(View.VISIBLE);
        } else {
            binding.arrowIcon.setVisibility(View.VISIBLE);
            binding.avatarContainer.setVisibility(View.GONE);
        }
    }

    private void scrollToBottomNow() {
        scrollToBottom(true);
    }

    /**
     * When the last row is laid out, it scrolls by exactly the amount that row overflows the
     * viewport; for example, a bottom at 2300 in a 2000 px viewport scrolls by 300. Otherwise a
     * forced call jumps to the last position and posts one unforced retry, which only makes the
     * exact adjustment and never posts again.
     */
    private void scrollToBottom(boolean force) {
        if (adapter == null || adapter.getItemCount() <= 1) {
            return;
        }
        RecyclerView recyclerView = binding.recyclerList;
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastIndex = adapter.getItemCount() - 1;
        View lastView = manager.findViewByPosition(lastIndex);
        if (lastView != null) {
            int viewBottom = lastView.getBottom();
            int viewportHeight = recyclerView.getHeight() - recyclerView.getPaddingBottom();
            int diff = viewBottom - viewportHeight;
            if (diff > 0) {
                recyclerView.scrollBy(0, diff);
            }
            return;
        }
        if (force) {
            recyclerView.scrollToPosition(lastIndex);
            recyclerView.post(() -> scrollToBottomLater());
        }
    }

    private void scrollToBottomLater() {
        scrollToBottom(false);
    }

    /**
     * Clears the messages and restarts paging from page 1. hasHistory is set to false, which
     * disables pull-to-refresh through updateLoadMoreState.
     */
    private void resetChat() {
        if (adapter == null) {
            return;
        }
        adapter.clear();
        pageIndex = 1;
        hasMoreHistory = true;
        hasHistory = false;
        updateHint();
        refreshEmptyState();
        updateLoadMoreState();
    }

    /**
     * Speech is stopped and the stream cancelled before finishing, so that no callback keeps
     * running against this screen; the page then slides out to the right.
     */
    private void exitPage() {
        RealtimeTtsSpeaker.getInstance().stop();
        streamClient.cancel();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * initialMessage is cleared before sending, so later focus changes cannot send it again. If a
     * reply is already in progress, the message is dropped.
     */
    private void sendPendingText() {
        if (initialMessage == null || initialMessage.isEmpty()) {
            return;
        }
        String text = initialMessage;
        initialMessage = null;
        if (adapter != null && !sending) {
            sendMessage(text);
        }
    }

    /**
     * Runs after the arrow fades. If messages appeared in the meantime, the intro simply ends.
     * Otherwise the avatar becomes visible but fully transparent, and the slide waits for the next
     * layout so that its height and the container's height are known. The listener removes itself
     * on its first call.
     */
    private void hidePendingIntro(View arrow, View avatar, View container) {
        if (adapter != null && adapter.getItemCount() > 1) {
            arrow.setVisibility(View.GONE);
            avatar.setVisibility(View.GONE);
            endIntro();
            return;
        }
        arrow.setVisibility(View.GONE);
        avatar.setVisibility(View.VISIBLE);
        avatar.setAlpha(0.0f);
        // Wait for the avatar to be laid out before measuring it for the animation
        avatar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                avatar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (adapter != null && adapter.getItemCount() > 1) {
                    arrow.setVisibility(View.GONE);
                    avatar.setVisibility(View.GONE);
                    endIntro();
                    return;
                }
                playIntroAnim(avatar, container);
            }
        });
    }

    /**
     * Builds no chips in an English locale. Each chip is 96×33 dp with 16 dp side padding, and a
     * 12 dp gap comes before every chip except the container's first child. A tap sends the fixed
     * label from chipLabels, not the shown caption.
     */
    private void buildSuggestionChips() {
        if (LanguageUtil.isEnglishLocale()) {
            binding.tagScroll.setVisibility(View.GONE);
            return;
        }
        binding.tagScroll.setVisibility(View.VISIBLE);
        float density = getResources().getDisplayMetrics().density;
        int gap = (int) (12 * density);
        LinearLayout container = binding.tagContainer;
        for (int i = 0; i < chipLabels.length; i++) {
            TextView chip = new TextView(this);
            chip.setText(getString(chipLabelRes[i]));
            chip.setTextColor(Color.parseColor("#181818"));
            chip.setTextSize(14);
            chip.setBackgroundResource(R.drawable.bg_xb_tag);
            int h = (int) (16 * density);
            chip.setPadding(h, 0, h, 0);
            chip.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    (int) (96 * density),
                    (int) (33 * density)
            );
            if (container.getChildCount() > 0) {
                lp.leftMargin = gap;
            }
            container.addView(chip, lp);
            final String label = chipLabels[i];
            chip.setOnClickListener(view -> onChipClick(label, view));
        }
    }

    /**
     * refreshEmptyState runs again after sending so that the intro views hide once messages exist.
     */
    private void sendQuickPrompt(String prompt) {
        sendMessage(prompt);
        refreshEmptyState();
    }

    /**
     * On every layout, the part of the screen not inside the visible frame is taken as the
     * keyboard height. Only more than a fifth of the screen counts; for example, on a 2400 px
     * screen a 1500 px visible frame lifts the footer by 900 px, while a 100 px system-bar gap
     * leaves it at 0.
     */
    private void setupKeyboardListener() {
        View rootView = binding.getRoot();
        View targetView = binding.footerLeft;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int visibleHeight = rect.bottom - rect.top;
                int keyboardHeight = screenHeight - visibleHeight;
                float targetY = keyboardHeight > screenHeight / 5 ? 0.0F - keyboardHeight : 0.0F;
                animateTranslation(targetView, targetY);
            }
        });
    }

    /**
     * Cancels any running lift first. Nothing starts when the current offset is within 1 px of the
     * target, so repeated layout callbacks with an unchanged target do nothing. Otherwise it
     * animates from the current offset over 250 ms.
     */
    private void animateTranslation(View view, float targetY) {
        if (animator != null) {
            animator.cancel();
        }
        float currentY = view.getTranslationY();
        if (Math.abs(currentY - targetY) < 1.0F) {
            return;
        }
        animator = ValueAnimator.ofFloat(currentY, targetY);
        animator.setDuration(250L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(anim -> view.setTranslationY((Float) anim.getAnimatedValue()));
        animator.start();
    }

    private void onBackClick(View view) {
        exitPage();
    }

    /**
     * The selected state of deleteButton is the speech-output switch; turning it off also stops
     * any speech in progress.
     */
    private void toggleVoice(View view) {
        boolean selected = !binding.deleteButton.isSelected();
        if (!selected) {
            RealtimeTtsSpeaker.getInstance().stop();
        }
        binding.deleteButton.setSelected(selected);
        binding.deleteButton.setImageResource(selected ? R.drawable.ic_xb_voice_q_on : R.drawable.ic_xb_voice_q_off);
    }

    /**
     * Opens the detail screen with request code 256 and passes resetChatOnUi as its callback.
     */
    private void onHistoryClick(View view) {
        XiaoBeiAgentDetailAct.startForResult(this, 256, () -> resetChatOnUi());
    }

    private void onHistoryButtonClick(View view) {
        XiaoBeiAgentDetailAct.startForResult(this, 256, () -> resetChatOnUi());
    }

    private void onRootClick(View view) {
        exitPage();
    }

    /**
     * In search mode, a tap goes back to text input. Otherwise, non-empty input is sent and the
     * field cleared, while an empty input switches to the hold-to-talk layout.
     */
    private void onSendClick() {
        if (searchMode) {
            exitSearchMode();
            return;
        }
        String text = getInputText();
        if (!StringUtils.isEmpty(text)) {
            sendMessage(text);
            binding.inputEdit.setText("");
            updateSendIcon();
        } else {
            enterSearchMode();
        }
    }

    private void onSendButtonClick(View view) {
        onSendClick();
    }

    /**
     * voiceHeld is set before startRecording so that a late permission answer can tell whether the
     * button is still held. Cancel is treated like release, so a gesture taken over by a parent
     * view still stops the recorder.
     */
    private boolean onVoiceTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            voiceHeld = true;
            startRecording();
            return true;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            voiceHeld = false;
            stopRecording();
            return true;
        }
        return false;
    }

    private void onScrollToBottomClick(View view) {
        scrollToBottomNow();
        binding.addButton.setVisibility(View.GONE);
    }

    /**
     * Pull-down refresh is used to load older pages, while the bottom load-more is disabled.
     */
    private void setupRefresh() {
        View refreshView = binding.getRoot().findViewById(R.id.refresh_layout);
        if (refreshView instanceof SmartRefreshLayout) {
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) refreshView;
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setOnRefreshListener(layout -> onLoadMore(layout));
        }
        updateHint();
    }

    /**
     * scrollRunnable must be assigned before the scroll listener can call scheduleScrollToBottom,
     * which removes and posts it.
     */
    private void setupMessageList() {
        adapter = new XiaoBeiMessageAdapter();
        // The adapter's report callback leads to openReport.
        adapter.setOnReportClickListener(() -> openReport());
        binding.recyclerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerList.setAdapter(adapter);
        scrollRunnable = this::hideScrollButton;
        binding.recyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                scheduleScrollToBottom();
            }
        });
    }

    /**
     * Chains two requests behind one loading popup, which is dismissed on every path. From the
     * adult file list, it picks the row whose id matches the stored selectedAdultFileId, or else
     * the first row. It then requests that file's recent data and, on a 200 status, opens the
     * chart page in a web screen. Only the status of the second response is checked.
     */
    private void openReport() {
        BasePopupView loading = Tools.showLoadingPopup(this, "");
        ConsumerApi.adultFileList(new ApiCallback() {
            @Override
            public void onSuccess(int tag, int httpCode, String resultBody) {
                if (httpCode == 200 && !StringUtils.isEmpty(resultBody)) {
                    List<HeadConsumerBean> rows = null;
                    try {
                        rows = JSON.parseArray(resultBody).toJavaList(HeadConsumerBean.class);
                    } catch (Exception ignored) {
                    }
                    if (CollectionUtils.isEmpty(rows)) {
                        if (loading != null) {
                            loading.dismiss();
                        }
                        Tools.showToast(Tools.getStringById(XiaoBeiAgentInfoAct.this, R.string.xiao_bei_report_error));
                        return;
                    }
                    String selectedId = SPStaticUtils.getString("selectedAdultFileId");
                    HeadConsumerBean selected = null;
                    if (!StringUtils.isEmpty(selectedId)) {
                        for (HeadConsumerBean row : rows) {
                            if (selectedId.equals(row.getId())) {
                                selected = row;
                                break;
                            }
                        }
                    }
                    if (selected == null) {
                        selected = rows.get(0);
                    }
                    final String fileId = selected.getId();
                    // The chosen row's device code feeds the second request, the chargeDate lookup
                    // and the web screen; a null code becomes an empty string.
                    final String resolvedDeviceCode = selected.getDeviceCode() != null ? selected.getDeviceCode() : "";
                    ConsumerApi.getRecentAdultFiles(fileId, resolvedDeviceCode, null, new ApiCallback() {
                        @Override
                        public void onSuccess(int tag2, int httpCode2, String resultBody2) {
                            if (loading != null) {
                                loading.dismiss();
                            }
                            if (httpCode2 != 200) {
                                Tools.showToast(Tools.getStringById(XiaoBeiAgentInfoAct.this, R.string.xiao_bei_report_fetch_error));
                                return;
                            }
                            String token = SPStaticUtils.getString("token_key");
                            if (token == null) {
                                token = "";
                            }
                            String chargeDate = getChargeDate(resolvedDeviceCode);
                            String baseUrl = AppConfig.adultBedChartUrl != null ? AppConfig.adultBedChartUrl : "";
                            if (StringUtils.isEmpty(baseUrl)) {
                                Tools.showToast(Tools.getStringById(XiaoBeiAgentInfoAct.this, R.string.xiao_bei_report_fetch_error));
                                return;
                            }
                            String curLanguage = Tools.toHansLocale(AppConfig.locale);
                            // Query values: the stored token, the device code, the language
                            // converted by toHansLocale, the stored charge date for that device,
                            // and scrollType 0.
                            String urlString = baseUrl + "?auth=" + token + "&deviceCode=" + resolvedDeviceCode + "&language=" + curLanguage + "&chargeDate=" + chargeDate + "&scrollType=0";
                            com.blankj.utilcode.util.ActivityUtils.startActivity(WebActivity.newIntentWithDevice(XiaoBeiAgentInfoAct.this, Tools.getStringById(XiaoBeiAgentInfoAct.this, R.string.xiao_bei_report), urlString, resolvedDeviceCode));
                        }

                        @Override
                        public void onFailure(int tag2, String errorMessage2) {
                            if (loading != null) {
                                loading.dismiss();
                            }
                            String msg = errorMessage2 == null || errorMessage2.isEmpty() ? Tools.getStringById(XiaoBeiAgentInfoAct.this, R.string.xiao_bei_report_fetch_error) : errorMessage2;
                            Tools.showToast(msg);
                        }
                    });
                } else {
                    if (loading != null) {
                        loading.dismiss();
                    }
                    Tools.showToast(Tools.getStringById(XiaoBeiAgentInfoAct.this, R.string.xiao_bei_report_error));
                }
            }

            @Override
            public void onFailure(int tag, String errorMessage) {
                if (loading != null) {
                    loading.dismiss();
                }
                String msg = errorMessage == null || errorMessage.isEmpty() ? Tools.getStringById(XiaoBeiAgentInfoAct.this, R.string.xiao_bei_report_error) : errorMessage;
                Tools.showToast(msg);
            }
        });
    }

    /**
     * Reads a stored JSON object keyed by device code. A missing or empty store, an unparsable
     * value, a blank device code or a missing key each yield an empty string.
     */
    private static String getChargeDate(String deviceCode) {
        try {
            String json = SPStaticUtils.getString("chargeDate");
            if (json == null) {
                json = "";
            }
            if (StringUtils.isEmpty(json)) {
                return "";
            }
            JSONObject obj = JSON.parseObject(json);
            if (obj != null && deviceCode != null && !deviceCode.isEmpty() && obj.containsKey(deviceCode)) {
                return obj.getString(deviceCode);
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    private void onLoadMore(RefreshLayout finisher) {
        loadMoreHistory(finisher);
    }

    private void onQuick1Click(View view) {
        sendQuickPrompt(getString(R.string.xiao_bei_q1));
    }

    private void onQuick2Click(View view) {
        sendQuickPrompt(getString(R.string.xiao_bei_q2));
    }

    private void onQuick3Click(View view) {
        sendQuickPrompt(getString(R.string.xiao_bei_q3));
    }

    /**
     * Each of the three rows sends its own preset question string; rows absent from the layout are
     * skipped.
     */
    private void bindQuickButtons() {
        View modelRow = binding.modelRow;
        View voiceRow = binding.voiceRow;
        View knowledgeRow = binding.knowledgeRow;
        if (modelRow != null) {
            modelRow.setOnClickListener(view -> onQuick1Click(view));
        }
        if (voiceRow != null) {
            voiceRow.setOnClickListener(view -> onQuick2Click(view));
        }
        if (knowledgeRow != null) {
            knowledgeRow.setOnClickListener(view -> onQuick3Click(view));
        }
    }

    /**
     * Sends the untrimmed question with the resolved device code, while the trimmed copy is used
     * only to detect the summary prompt. UI work in the callbacks is moved to the UI thread.
     */
    private void startChatStream(String question, final int botIndex) {
        final String trimmedQuestion = question.trim();
        streamClient.streamChat(question, getDeviceCode(), new AiStreamClient.StreamCallback() {
            @Override
            public void onChunk(String chunk) {
                if (botIndex < 0) {
                    return;
                }
                // Summary path: the first chunk becomes the text to type, and typing starts 2 s
                // after the request, but never sooner than 150 ms. For example, a chunk at 600 ms
                // waits 1400 ms, and a chunk at 2500 ms waits 150 ms. Because streaming is now
                // set, completion is left to typeNextChunk.
                if ("昨日总结".equals(trimmedQuestion) && summaryEnabled && !streaming) {
                    streaming = true;
                    pendingText = chunk == null ? "" : chunk;
                    pendingIndex = botIndex;
                    pendingOffset = 0;
                    long elapsed = System.currentTimeMillis() - requestStartTime;
                    long delay = Math.max(150L, 2000L - elapsed);
                    handler.postDelayed(() -> resumeTypewriter(), delay);
                    return;
                }
                // Normal streaming appends each chunk to the message model on the UI thread. Redraws
                // of the list go through the 100 ms throttle.
                if (!streaming) {
                    // With speech on, streaming speech opens once per reply and each chunk is fed
                    // to it; a failure from the speaker shows a toast.
                    if (binding.deleteButton.isSelected()) {
                        if (!ttsStarted) {
                            RealtimeTtsSpeaker.getInstance().startStreaming(null, () -> postShowStreamToast());
                            ttsStarted = true;
                        }
                        RealtimeTtsSpeaker.getInstance().appendText(chunk);
                    }
                    // The chunk is appended to the model on the UI thread; the index check skips
                    // it if the list has shrunk below the placeholder.
                    runOnUiThread(() -> {
                        if (botIndex >= adapter.getMessages().size()) {
                            return;
                        }
                        adapter.getMessages().get(botIndex).appendContent(chunk);
                        scheduleTypewriter();
                    });
                }
            }

            @Override
            public void onComplete() {
                // Ignored while the typewriter runs, because typeNextChunk finishes that reply
                // itself.
                if (!streaming) {
                    runOnUiThread(() -> onStreamComplete(botIndex));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                runOnUiThread(() -> onStreamFailure(botIndex, throwable));
            }

            private void resumeTypewriter() {
                typeNextChunk();
            }

            // Throttles list updates to at most one every 100 ms
            private void scheduleTypewriter() {
                handler.removeCallbacks(typewriterRunnable);
                long now = System.currentTimeMillis();
                long delta = now - lastScrollTime;
                if (delta >= 100L) {
                    typewriterRunnable.run();
                } else {
                    handler.postDelayed(typewriterRunnable, 100L - delta);
                }
            }

            // Drops any pending throttled redraw and dot frame, ends sending, and redraws the
            // final text once. It then finishes or starts speech and follows the bottom only if
            // the list was already there.
            private void onStreamComplete(int botIndex) {
                handler.removeCallbacks(typewriterRunnable);
                cancelTypewriter();
                setStreaming(false);
                if (botIndex >= 0 && botIndex < adapter.getMessages().size()) {
                    String full = adapter.getMessages().get(botIndex).getContent();
                    if (full == null) {
                        full = "";
                    }
                    adapter.updateAssistantMessage(botIndex, full);
                }
                speakMessage(botIndex);
                if (isAtBottom()) {
                    binding.recyclerList.post(() -> scrollToBottomNow());
                }
                scheduleScrollToBottom();
            }

            // Clears the typewriter state and sending, and replaces the reply with the error
            // string. Error texts containing "Socket closed" or "Cancel" are not shown as toasts.
            private void onStreamFailure(int botIndex, Throwable throwable) {
                streaming = false;
                pendingText = null;
                pendingIndex = -1;
                cancelTypewriter();
                setStreaming(false);
                if (botIndex >= 0 && botIndex < adapter.getMessages().size()) {
                    adapter.updateAssistantMessage(botIndex, Tools.getStringById(XiaoBeiAgentInfoAct.this, R.string.intelligent_error));
                }
                String message = throwable != null ? throwable.getMessage() : null;
                if (message != null && !message.contains("Socket closed") && !message.contains("Cancel")) {
                    Toast.makeText(XiaoBeiAgentInfoAct.this, message, Toast.LENGTH_SHORT).show();
                }
            }

            private void postShowStreamToast() {
                runOnUiThread(() -> showStreamToast());
            }

            private void showStreamToast() {
                Toast.makeText(XiaoBeiAgentInfoAct.this, Tools.getStringById(XiaoBeiAgentInfoAct.this, R.string.xiao_bei_tts_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Does nothing when speech is off or the index is out of range. Empty text only clears
     * ttsSpeaking. If streaming speech was started, its input is closed. If nothing has been
     * spoken yet, the stripped full text is spoken. Both flags end up cleared for the next reply.
     */
    private void speakMessage(int index) {
        if (!binding.deleteButton.isSelected()) {
            return;
        }
        if (index < 0 || index >= adapter.getMessages().size()) {
            return;
        }
        String content = adapter.getMessages().get(index).getContent();
        if (content == null) {
            content = "";
        }
        String trimmed = content.trim();
        if (trimmed.isEmpty()) {
            ttsSpeaking = false;
            return;
        }
        if (ttsStarted) {
            RealtimeTtsSpeaker.getInstance().finishInput();
            ttsStarted = false;
        } else if (!ttsSpeaking) {
            String content2 = Tools.stripMarkdown(trimmed);
            if (!content2.isEmpty()) {
                RealtimeTtsSpeaker.getInstance().speak(content2, null, this::notifyStreamError);
            }
        }
        ttsSpeaking = false;
    }

    /**
     * Runs at most once per pending intro, then lets pull-to-refresh become available if history
     * exists and no reply is in progress.
     */
    private void endIntro() {
        if (!introPending) {
            return;
        }
        introPending = false;
        updateLoadMoreState();
    }

    /**
     * Follows new text only when the bottom check taken before the update said the list was at the
     * bottom, then updates the jump button.
     */
    private void onTypewriterChunk(boolean atBottom) {
        if (atBottom) {
            scrollToBottomNow();
        }
        scheduleScrollToBottom();
    }

    /**
     * Only removes pending waiting-dot frames; it does not stop the typewriter steps themselves.
     */
    private void cancelTypewriter() {
        handler.removeCallbacks(dotsRunnable);
    }

    /**
     * Replaces the text field with the hint text and the hold-to-talk divider, and lifts the list
     * with elevation 8. The shadow color is set only on API 28 and above, where
     * setOutlineSpotShadowColor exists.
     */
    private void enterSearchMode() {
        searchMode = true;
        if (binding.inputEdit.hasFocus()) {
            binding.inputEdit.clearFocus();
        }
        binding.inputEdit.setVisibility(View.GONE);
        binding.saveText.setVisibility(View.VISIBLE);
        binding.divider.setVisibility(View.VISIBLE);
        binding.sectionFrame.setVisibility(View.GONE);
        binding.inputRow.setBackgroundResource(R.drawable.xb_input_bar_bg);
        binding.inputRow.setElevation(0.0f);
        if (binding.listContainer != null) {
            binding.listContainer.setElevation(8.0f);
            if (Build.VERSION.SDK_INT >= 28) {
                binding.listContainer.setOutlineSpotShadowColor(getResources().getColor(R.color.black78, getTheme()));
            }
        }
        updateSendIcon();
    }

    /**
     * Does nothing unless search mode is active. Otherwise it restores the text field, send button
     * and input background, and removes the list's elevation.
     */
    private void exitSearchMode() {
        if (!searchMode) {
            return;
        }
        searchMode = false;
        binding.inputEdit.setVisibility(View.VISIBLE);
        binding.saveText.setVisibility(View.GONE);
        binding.divider.setVisibility(View.GONE);
        binding.sectionFrame.setVisibility(View.GONE);
        binding.editButton.setVisibility(View.VISIBLE);
        binding.inputRow.setBackgroundResource(R.drawable.bg_xb_input);
        binding.inputRow.setElevation(0.0f);
        if (binding.listContainer != null) {
            binding.listContainer.setElevation(0.0f);
            if (Build.VERSION.SDK_INT >= 28) {
                binding.listContainer.setOutlineSpotShadowColor(android.graphics.Color.BLACK);
            }
        }
        updateSendIcon();
    }

    /**
     * Registering this empty listener makes footerLeft clickable, so its taps are consumed there
     * instead of passing to the root view, whose click exits the page.
     */
    private void noop(View view) {
    }

    private void onChipClick(String text, View view) {
        sendMessage(text);
    }

    private void hideScrollButton() {
        binding.addButton.setVisibility(View.GONE);
    }

    /**
     * Asks for a single row of page 1 only to learn whether any history exists. A non-200 status,
     * an unparsable body or a failure leaves hasHistory unchanged.
     */
    private void checkHistoryAvailable() {
        ConsumerApi.getAiLlmPage(1, 1, new ApiCallback() {
            @Override
            public void onSuccess(int tag, int httpCode, String resultBody) {
                if (httpCode != 200) {
                    return;
                }
                boolean hasItems = false;
                try {
                    JSONObject root = JSON.parseObject(resultBody);
                    JSONArray rows = root != null && root.containsKey("rows") ? root.getJSONArray("rows") : null;
                    if (rows != null && !rows.isEmpty()) {
                        hasItems = true;
                    }
                } catch (Exception ignored) {
                }
                hasHistory = hasItems;
                updateLoadMoreState();
            }

            @Override
            public void onFailure(int tag, String errorMessage) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    private void resetChatOnUi() {
        runOnUiThread(() -> resetChat());
    }

    /**
     * Used as the error callback for whole-reply speech started from speakMessage.
     */
    private void notifyStreamError() {
        runOnUiThread(() -> showStreamError());
    }

    private void showStreamError() {
        Toast.makeText(this, Tools.getStringById(this, R.string.xiao_bei_tts_error), Toast.LENGTH_SHORT).show();
    }

    /**
     * Used as the error callback for speech started on the typewriter's first step; it shows the
     * same toast as showStreamError.
     */
    private void onTtsError() {
        runOnUiThread(() -> showTtsError());
    }

    private void showTtsError() {
        Toast.makeText(this, Tools.getStringById(this, R.string.xiao_bei_tts_error), Toast.LENGTH_SHORT).show();
    }

    /**
     * Current waiting-dot frame, from 0 to 3, shown through adapter.setDotCount.
     */
    private int dotFrame = 0;
    /**
     * Send time of the current question; the summary typewriter's start delay is measured from it.
     */
    private long requestStartTime = 0;
    private boolean summaryEnabled = true;
    /**
     * When true, the summary prompt streams like any other question instead of using the
     * typewriter.
     */
    private boolean skipSummary = true;
    /**
     * Hides the jump-to-bottom button; it is assigned in setupMessageList and posted with a 10 ms
     * delay by scheduleScrollToBottom.
     */
    private Runnable scrollRunnable;

    /**
     * Stops speech and the keyboard animation, removes every pending handler task (dots,
     * typewriter steps and throttled redraws), clears typewriter state and cancels the stream
     * before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        RealtimeTtsSpeaker.getInstance().stop();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        cancelTypewriter();
        handler.removeCallbacksAndMessages(null);
        streaming = false;
        pendingText = null;
        pendingIndex = -1;
        streamClient.cancel();
        super.onDestroy();
    }

    /**
     * Runs on every focus gain. With a queued initial message, the intro is skipped and the
     * message is sent 500 ms later. Otherwise the intro check is posted each time until the intro
     * has been shown.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            return;
        }
        if (initialMessage != null && !initialMessage.isEmpty()) {
            introPending = false;
            updateLoadMoreState();
            binding.getRoot().postDelayed(() -> sendPendingText(), 500L);
            return;
        }
        if (!introShown) {
            binding.getRoot().post(() -> checkIntroAnimation());
        }
    }

    /**
     * Ends the intro without animating if it was already shown, if messages exist, or if the arrow
     * is not visible; otherwise it starts the arrow fade.
     */
    private void checkIntroAnimation() {
        if (introShown) {
            endIntro();
            return;
        }
        boolean hasMessages = adapter != null && adapter.getItemCount() > 1;
        if (hasMessages) {
            endIntro();
            return;
        }
        View arrow = binding.arrowIcon;
        FrameLayout avatar = binding.avatarContainer;
        if (arrow != null && avatar != null) {
            if (arrow.getVisibility() != View.VISIBLE) {
                endIntro();
                return;
            }
            startIntroAnimation();
            return;
        }
        endIntro();
    }

    /**
     * Keeps the arrow fully visible for 1 s, fades it out over 500 ms, then hands off to
     * hidePendingIntro. It does nothing if any of the three views is missing.
     */
    private void startIntroAnimation() {
        View arrow = binding.arrowIcon;
        View avatar = binding.avatarContainer;
        View container = binding.emptyContainer;
        if (arrow != null && avatar != null && container != null) {
            arrow.setAlpha(1.0f);
            avatar.setVisibility(View.GONE);
            avatar.setAlpha(0.0f);
            arrow.animate().setStartDelay(1000L).setDuration(500L).alpha(0.0f).setInterpolator(new DecelerateInterpolator()).withEndAction(() -> hidePendingIntro(arrow, avatar, container)).start();
        }
    }

    /**
     * Starts the avatar 55 dp above the container's center, then slides it to its laid-out place
     * over 350 ms. For example, with a 1200 px container, a 300 px avatar and density 2, it starts
     * 600 - 150 - 110 = 340 px down. If messages have appeared meanwhile, it ends the intro
     * without the slide.
     */
    private void playIntroAnim(View avatar, View container) {
        if (adapter != null && adapter.getItemCount() > 1) {
            binding.arrowIcon.setVisibility(View.GONE);
            avatar.setVisibility(View.GONE);
            endIntro();
            return;
        }
        int containerHeight = container.getHeight();
        int avatarHeight = avatar.getHeight();
        float density = getResources().getDisplayMetrics().density;
        int offsetDp = 55;
        int offsetPx = (int) (offsetDp * density + 0.5f);
        float deltaY = containerHeight / 2f - avatarHeight / 2f - offsetPx;
        avatar.setTranslationY(deltaY);
        avatar.setAlpha(1.0f);
        float targetY = 0.0f;
        avatar.animate().translationY(targetY).setDuration(350L).setInterpolator(new DecelerateInterpolator()).withEndAction(() -> onIntroAnimationEnd()).start();
    }

    private void onIntroAnimationEnd() {
        introShown = true;
        endIntro();
    }

    /**
     * Receives the outcome of the record-audio permission check, either synchronously or from the
     * permission library's callback.
     */
    private interface RecordPermissionListener {
        void onResult(boolean granted);
    }

}
