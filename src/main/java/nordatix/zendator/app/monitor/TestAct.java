/*
 * Runs an endless test loop against a fixed set of devices. Pressing Start staggers each device
 * into a round of cloud API calls: a stream push with up to three tries, push stop, playback
 * query, music play and pause, previous and next track, duration change, volume set and query, and
 * sleep mode start, status and end. Each step is posted after a fixed delay and goes on whether
 * the call succeeded or failed. Every callback adds to a per-round Counters object and stamps
 * lastSeenTimes, which a background checker reads every 5 s to restart any device silent for over
 * 10 s. At the end of a round, writeReportFile adds the counts to a per-device text file on
 * external storage and starts the next round, and uploadLogs sends those files on demand or when
 * the page is destroyed.
 */
package nordatix.zendator.app.monitor;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.TestActBinding;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.PlayBackBean;
import nordatix.zendator.app.bean.TestDeviceBean;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

/**
 * @desc 监控测试页面
 */
public class TestAct extends BaseCompatAct {
    /**
     * Set in initView; initListener and the progress animation dereference it, so initView has to
     * run before either.
     */
    private TestActBinding binding;
    /**
     * Filled once by initData; read by startTesting, the offline checker and stopAllDevices.
     */
    private List<TestDeviceBean> devices; // 设备列表
    /**
     * Replaced on each Start press and cancelled only in uploadLogs.
     */
    private ObjectAnimator animator; // 进度条动画对象
    /**
     * Maps a device code to the wall-clock ms of its latest API callback. It is a
     * ConcurrentHashMap because the scheduler thread reads it while other threads write it.
     */
    private final    Map<String, Long> lastSeenTimes  = new ConcurrentHashMap<>();
    /**
     * checkOfflineDevices compares it with a strict greater-than, so a gap of exactly 10,000 ms
     * still counts as online.
     */
    private final    long              DEVICE_TIMEOUT = 10_000; // 10秒超时
    /**
     * Time string captured when Start is pressed; every report of that run carries it as its start
     * time.
     */
    private String     date                    = "";
    /**
     * Total tries of the push step per chain, the first included; a push failure is counted only
     * when the last of these tries fails.
     */
    private final    int       MAX_RETRIES             = 3;
    private final    long      DELAY_MS                = 1000;         // 重试间隔
    /**
     * Push-chain state per device code, created on first use in startDeviceTest and kept for the
     * life of the page.
     */
    private final    Map<String, RetryState> retryStates  = new HashMap<>();
    /**
     * Single thread that runs the offline check; replaced on each Start and shut down in
     * onDestroy.
     */
    private ScheduledExecutorService scheduler;


    /**
     * Sends one push-stream request for try number attempt (1 to MAX_RETRIES) and picks the next
     * move in the callback. A reply whose data.status is the string "true" ends the chain with one
     * success. Any other reply, a parse exception or a transport failure retries after DELAY_MS
     * until the third try, which adds one failure and ends the chain. Either ending clears
     * inProgress and moves to the stop-push step. Example: fail, fail, pass gives startPushSuccess
     * 1 and startPushFailure 0; three fails give 0 and 1.
     */
    private void pushWithRetry(final String deviceCode, final Counters counter, final int attempt, RetryState state) {
        // Skips the request if the chain has already ended.
        if (!state.inProgress) return; // 已被终止
        ConsumerApi.queryStream(deviceCode, new ApiCallback() {
            @Override
            public void onSuccess(int responseCode, int responseType, String response) {
                // Any answer, good or bad, shows the device is reachable, which keeps the offline
                // checker from restarting it.
                markDeviceActive(deviceCode);
                boolean success = false;
                try {
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    // The status is compared as a string, so a missing data object or any status
                    // other than "true" counts as not pushed.
                    if (data != null && "true".equals(data.getString("status"))) {
                        success = true;
                        counter.startPushSuccess++;
                    } else {
                        // Earlier tries that fail add nothing, so one chain adds at most one to
                        // either push counter.
                        if (MAX_RETRIES == attempt) {
                            counter.startPushFailure++;
                        }
                    }
                } catch (Exception e) {
                    // A malformed reply is treated like a failed try and still goes through
                    // retryLater below.
                    e.printStackTrace();
                    if (MAX_RETRIES == attempt) {
                        counter.startPushFailure++;
                    }
                }

                if (success) {
                    // 成功终止重试链
                    state.inProgress = false;
                    // Passes the same counter on, so the later steps add to this round's totals.
                    retryDeviceQuery(deviceCode, counter);
                } else {
                    // Not counted as a failure here; retryLater either retries or, on the last
                    // try, ends the chain after the count above.
                    retryLater();
                }
            }

            @Override
            public void onFailure(int responseType, String errorMessage) {
                // The device answered, even if with an error, so its last-seen time is refreshed
                // before any retry.
                markDeviceActive(deviceCode);
                if (MAX_RETRIES == attempt) {
                    counter.startPushFailure++;
                }
                retryLater();
            }

            // Shared by both callback paths. For tries 1 and 2 it posts the next try 1 s later on
            // the main thread; for try 3 it ends the chain.
            private void retryLater() {
                if (attempt < MAX_RETRIES) {
                    // 延迟后重试（切换到主线程）
                    new Handler(Looper.getMainLooper()).postDelayed(
                            () -> pushAgain(deviceCode, counter, attempt, state),
                            DELAY_MS
                    );
                } else {
                    // 达到上限则终止重试链
                    state.inProgress = false;
                    // Exhausted tries still lead to the stop-push step, so a round always reaches
                    // its report even when pushing never worked.
                    retryDeviceQuery(deviceCode, counter);
                }
            }

            // Its parameters shadow the outer ones with the same values; the only change is the
            // try number raised by one.
            private void pushAgain(final String deviceCode, final Counters counter, final int attempt, RetryState state) {
                pushWithRetry(deviceCode, counter, attempt + 1, state);
            }
        });
    }

    /**
     * Starts each round with a lookVideo call carrying only the device code. On success the push
     * chain starts. On failure the push step is skipped, one push failure is counted directly, and
     * the stop-push step runs 5 s later, so the round still reaches the report.
     */
    private void queryDeviceStatus(String deviceCode, final Counters counter) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceCode", deviceCode);
        ConsumerApi.lookVideo(params, new ApiCallback() {
            @Override
            public void onSuccess(int responseCode, int responseType, String response) {
                super.onSuccess(responseCode, responseType, response);
                startDeviceTest(deviceCode, counter);
            }

            @Override
            public void onFailure(int responseType, String errorMessage) {
                super.onFailure(responseType, errorMessage);
                counter.startPushFailure++;
                scheduleQueryPushTime(deviceCode, counter);
            }
        });
    }

    /**
     * Opens the page with a plain intent that carries no extras.
     */
    public static void launch(Context ctx) {
        ActivityUtils.startActivity(new Intent(ctx, TestAct.class));
    }

    /**
     * Holds per-device flags; inProgress is true from startDeviceTest until the push chain ends,
     * and while set it blocks a second chain for the same device.
     */
    private static class RetryState {
        boolean inProgress = false;
        boolean stopped = false;
    }


    /**
     * Loops the bar from 0 to 100 every 2 s without end as a busy sign; the bar is not tied to how
     * far any test has got.
     */
    private void startProgressAnimation() {
        animator = ObjectAnimator.ofInt(binding.progressBar, "progress", 0, 100);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.start();
    }

    /**
     * Starts the push chain for a device unless one is already running for that code. That case
     * arises when the offline checker restarts a device whose earlier chain is still waiting
     * between tries. A refused start leaves the new round's counter untouched, and that round ends
     * here.
     */
    private void startDeviceTest(String deviceCode,
                                 Counters counter) {
        if (!retryStates.containsKey(deviceCode)) {
            retryStates.put(deviceCode, new RetryState());
        }
        RetryState state = retryStates.get(deviceCode);
        // 防止重复启动重试链
        if (state.inProgress) return;

        // Set before the first request goes out, so a second start that arrives during the
        // request's round trip is refused.
        state.inProgress = true;
        state.stopped = false;

        // 开始首次调用
        pushWithRetry(deviceCode, counter, 1, state);
    }

    /**
     * Seeds every device as seen at its scheduled start, starts the offline checker, and then starts each device's
     * first round on the main thread.
     */
    private void scheduleDeviceTests(final List<TestDeviceBean> devices) {
        // One timestamp for the whole batch, so the staggered seeds below are offsets from the
        // same instant.
        long now = System.currentTimeMillis();
        for (TestDeviceBean bean : devices) {
            // Seeds every code first; the loop below overwrites each seed with that device's start
            // offset.
            lastSeenTimes.put(bean.getDictValue(), now);
        }

        // 启动一个线程定时检测
        if (scheduler != null) {
            // Stops the checker left from an earlier Start so only one runs; rounds already under
            // way keep going.
            scheduler.shutdownNow();
        }
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // The first check runs 5 s after start and then every 5 s, until the next start or until
        // the page is destroyed.
        scheduler.scheduleAtFixedRate(() -> {
            // Runs on the scheduler thread, so rounds it starts begin their first call off the
            // main thread.
            checkOfflineDevices(devices);
        }, 5, 5, TimeUnit.SECONDS); // 每5秒检查一次

        Handler mainHandler = new Handler(Looper.getMainLooper());
        int delayMillis = 0; // 当前延迟时间（毫秒）
        // With the twelve configured devices, the starts fall at 0, 2, 4, ..., 22 s after the
        // press.
        for (int i = 0; i < devices.size(); i++) {
            final int index = i; // 必须为final才能在Lambda中使用

            // Each device gets its own counter, so the counts of different devices never mix.
            final Counters counter = new Counters();

            // Seeding with now plus the offset keeps a device that has not started yet from timing
            // out. With a plain now, the device started at 22 s would look silent at the 15 s
            // check and get an extra round.
            lastSeenTimes.put(devices.get(i).getDictValue(), now + delayMillis);
            mainHandler.postDelayed(() -> testDeviceAt(devices, index, counter), delayMillis);

            delayMillis += 2000; // 每个任务间隔2秒
        }
    }

    /**
     * Stops the progress animation and sends each regular file in the report folder with the same
     * fixed type argument, one request per file, showing a toast for each result. Subfolders are
     * skipped, and a missing folder or a null listing uploads nothing.
     */
    private void uploadLogs() {
        if (null != animator) {
            animator.cancel(); // 结束后手动取消动画释放资源
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "AYBB_Testlog");
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile()) {
                        // Requests are sent back to back without waiting, so toasts arrive in
                        // whatever order the replies come back.
                        ConsumerApi.uploadOss(file, "120", new ApiCallback() {
                            @Override
                            public void onSuccess(int responseCode, int responseType, String response) {
                                super.onSuccess(responseCode, responseType, response);
                                // file is effectively final within the loop, so each callback
                                // names its own file.
                                Tools.showToast("上传成功: " + file.getName());
                            }

                            @Override
                            public void onFailure(int responseType, String errorMessage) {
                                super.onFailure(responseType, errorMessage);
                                Tools.showToast("上传失败: " + file.getName() + " 错误: " + errorMessage);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * 写入文本文件，如果文件已存在则累加数字
     */
    final void writeReportFile(String deviceCode, Counters counter) {
        // Builds this round's report with an empty date field, the Start press time as start time
        // and now as end time. The items are in a fixed order that toText numbers 1 to 14.
        Report report = new Report(
                "", date, TimeUtils.getNowString(),
                deviceCode,
                Arrays.asList(
                        new ItemStat("开始推流", counter.startPushSuccess, counter.startPushFailure),
                        new ItemStat("结束推流", counter.stopPushSuccess, counter.stopPushFailure),
                        new ItemStat("回放列表查询", counter.playbackQuerySuccess, counter.playbackQueryFailure),
                        new ItemStat("视频下载", counter.videoDownloadSuccess, counter.videoDownloadFailure),
                        new ItemStat("播放音乐", counter.playMusicSuccess, counter.playMusicFailure),
                        new ItemStat("暂停音乐", counter.pauseMusicSuccess, counter.pauseMusicFailure),
                        new ItemStat("上一首", counter.previousTrackSuccess, counter.previousTrackFailure),
                        new ItemStat("下一首", counter.nextTrackSuccess, counter.nextTrackFailure),
                        new ItemStat("更改时长", counter.changeDurationSuccess, counter.changeDurationFailure),
                        new ItemStat("音量控制", counter.volumeControlSuccess, counter.volumeControlFailure),
                        new ItemStat("音量查询", counter.volumeQuerySuccess, counter.volumeQueryFailure),
                        new ItemStat("哄睡启动", counter.alarmStartSuccess, counter.alarmStartFailure),
                        new ItemStat("哄睡状态查询", counter.alarmStatusSuccess, counter.alarmStatusFailure),
                        new ItemStat("哄睡结束", counter.alarmEndSuccess, counter.alarmEndFailure)
                )
        );

        File dir = new File(Environment.getExternalStorageDirectory(), "AYBB_Testlog");
        if (!dir.exists()) {
            // The result is not checked; a folder that cannot be made shows up as an IOException
            // in the write below, where it is printed.
            dir.mkdirs();
        }
        // One file per device, so every round of a device adds into the same file.
        File file = new File(dir, "android_" + deviceCode + ".txt");
        if (file.exists()) {
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(
                            new FileInputStream(file),
                            StandardCharsets.UTF_8))) {
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    // Lines are rejoined with \r\n because mergeResults splits on exactly that
                    // sequence.
                    stringBuilder.append(line).append("\r\n");
                }
                String content = stringBuilder.toString();
                // Drops the byte-order mark written at the start of the file so it does not stick
                // to the first line.
                content = content.replaceFirst("^\uFEFF", "");
                // Adds the totals already in the file to this round's counts by item name, which
                // makes the file a running total. Example: a file line with 3 successes and 1
                // failure, plus one success this round, is written back as 4 and 1 with a rate of
                // 20.00%.
                report.mergeResults(content);
            } catch (IOException e) {
                // After a read failure only this round's counts are kept, and the write below then
                // replaces the older totals.
                e.printStackTrace();
            }
        }

        // false truncates the file, so it is rewritten whole with the merged totals rather than
        // appended to.
        try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file, false), StandardCharsets.UTF_8)) {
            // Writes a UTF-8 byte-order mark first; the read path above strips it again.
            writer.write("\uFEFF");
            writer.write(report.toText());
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Starts the next round at once with fresh counts, so rounds repeat for as long as the
        // page lives. The old counter's numbers survive only in the file.
        queryDeviceStatus(deviceCode, new Counters());
    }

    /**
     * Runs the stop-push step as a lookVideo call that adds pushTime 0. Either reply counts once
     * and hands on to the playback query 1 s later.
     */
    private void queryPushTime(final String deviceCode,
                               final Counters counter) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceCode", deviceCode);
        params.put("pushTime", 0);
        ConsumerApi.lookVideo(params, new ApiCallback() {
            @Override
            public void onSuccess(int responseCode, int responseType, String response) {
                super.onSuccess(responseCode, responseType, response);
                markDeviceActive(deviceCode);
                counter.stopPushSuccess++;
                schedulePlaybackQuery(deviceCode, counter);
            }

            @Override
            public void onFailure(int responseType, String errorMessage) {
                super.onFailure(responseType, errorMessage);
                markDeviceActive(deviceCode);
                counter.stopPushFailure++;
                schedulePlaybackQuery(deviceCode, counter);
            }
        });
    }

    /**
     * Sends every configured device, all at once and without delay, the same playSongList call
     * with false that the pause step uses. The toast depends only on the request for the last
     * index succeeding, so it can show while other requests are still pending or after some have
     * failed.
     */
    private void stopAllDevices(View view) {
        for (int i = 0; i < devices.size(); i++) {
            final int index = i;
            ConsumerApi.playSongList(devices.get(index).getDictValue(), "56bff9ba53dd4efcbea78d8308faa06c", 0, "", false, "1", "", new ApiCallback() {
                @Override
                public void onSuccess(int responseCode, int responseType, String response) {
                    super.onSuccess(responseCode, responseType, response);
                    if (index == devices.size() - 1) {
                        Tools.showToast("已全部暂停");
                    }
                }

                @Override
                public void onFailure(int responseType, String errorMessage) {
                    super.onFailure(responseType, errorMessage);
                }
            });
        }
    }

    private void startTesting(View view) {
        // CollectionUtils.isEmpty also treats null as empty, so a list that was never built is
        // handled here too.
        if (CollectionUtils.isEmpty(devices)) {
            Tools.showToast("没有配置设备，无法测试");
            return;
        }
        // Captured before scheduling so that every report of this run shares one start time.
        date = TimeUtils.getNowString();
        // Each press makes a new animator; uploadLogs cancels only the one held in the field.
        startProgressAnimation();
        scheduleDeviceTests(devices);
    }

    /**
     * Runs every 5 s on the scheduler thread. A device with no entry, or whose last callback is
     * more than DEVICE_TIMEOUT old, gets a new round with fresh counts. Example: last seen at t
     * and checked at t + 12 s, the gap of 12,000 exceeds 10,000 and a round starts; checked at t +
     * 8 s, nothing happens.
     */
    private void checkOfflineDevices(final List<TestDeviceBean> devices) {
        long now = System.currentTimeMillis();
        for (int i = 0; i < devices.size(); i++) {
            String deviceId = devices.get(i).getDictValue();
            Long lastSeen = lastSeenTimes.get(deviceId);
            if (lastSeen == null || now - lastSeen > DEVICE_TIMEOUT) {
                final Counters counter = new Counters();
                // 设备超时未上报
                queryDeviceStatus(deviceId, counter);
                // Resets the time to now, so a device that never answers is restarted about every
                // 15 s (every third tick) instead of at every tick.
                lastSeenTimes.put(deviceId, now);
            }
        }
    }

    /**
     * Posted once per device by scheduleDeviceTests. If the first call throws synchronously it is
     * tried once more; an exception from that second call is not caught here.
     */
    private void testDeviceAt(final List<TestDeviceBean> devices, final int index, final Counters counter) {
        String deviceCode = devices.get(index).getDictValue();
        try {
            queryDeviceStatus(deviceCode, counter);
        } catch (Exception e) {
            queryDeviceStatus(deviceCode, counter);
        }
    }

    @Override
    public void initData() {
        // Asks for all-files storage access, which the report folder on external storage relies
        // on. Both callbacks are empty, so the page goes on either way, and a refusal shows up
        // later only as printed IOExceptions in writeReportFile.
        XXPermissions.with(getActivity()).permission(Permission.MANAGE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissions, boolean allGranted) {

            }

            @Override
            public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {

            }
        });
        devices = new ArrayList<>();
        // Twelve fixed device codes; each becomes a TestDeviceBean whose dictValue is the code
        // that every API call and report file uses.
        String[] codes = {
                "YZB22400143",
                "YZB22400142",
                "YZB22400141",
                "YZB22400118",
                "YZB22400109",
                "YZB2250701028",
                "YZB2250701026",
                "YZB2250701024",
                "YZB2250701013",
                "YZB2250701012",
                "YZB2250701011",
                "YZB22400150",

        };
        for (int i = 0; i < codes.length; i++) {
            String code = codes[i];
            TestDeviceBean bean = new TestDeviceBean();
            bean.setDictValue(code);
            devices.add(bean);
        }
    }

    @Override
    public void initListener() {
        // Pause All, Start and Upload each act at once on a click; nothing here blocks a second
        // Start while rounds are running.
        binding.btnPauseAll.setOnClickListener((view) -> {
            stopAllDevices(view);
        });
        binding.btnStart.setOnClickListener(this::startTesting);
        binding.btnUpload.setOnClickListener(this::onUploadClick);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is chosen without regard to the rotation sensor.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        // initView has to come before initListener, because initListener sets listeners on the
        // binding.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the checker ends restarts, but delayed steps already posted to the main thread
        // still run after this.
        if (scheduler != null) {
            scheduler.shutdownNow();
        }
        // Sends whatever report files exist as the page closes.
        uploadLogs();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same page name, so the tracked time covers
        // only the visible period.
        AnalyticsHelper.onPageEnd("monitorPage");
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart("monitorPage");
    }

    /**
     * Success and failure tallies of one round for one device; writeReportFile reads them in the
     * order shown. Most steps add one to one of their pair on each round, while the push pair is
     * filled by the status query and the push chain.
     */
    public class Counters {
        public int startPushSuccess = 0;
        public int startPushFailure = 0;
        public int stopPushSuccess = 0;
        public int stopPushFailure = 0;
        public int playbackQuerySuccess = 0;
        public int playbackQueryFailure = 0;
        public int videoDownloadSuccess = 0;
        public int videoDownloadFailure = 0;
        public int playMusicSuccess = 0;
        public int playMusicFailure = 0;
        public int pauseMusicSuccess = 0;
        public int pauseMusicFailure = 0;
        public int previousTrackSuccess = 0;
        public int previousTrackFailure = 0;
        public int nextTrackSuccess = 0;
        public int nextTrackFailure = 0;
        public int changeDurationSuccess = 0;
        public int changeDurationFailure = 0;
        public int volumeControlSuccess = 0;
        public int volumeControlFailure = 0;
        public int volumeQuerySuccess = 0;
        public int volumeQueryFailure = 0;
        public int alarmStartSuccess = 0;
        public int alarmStartFailure = 0;
        public int alarmStatusSuccess = 0;
        public int alarmStatusFailure = 0;
        public int alarmEndSuccess = 0;
        public int alarmEndFailure = 0;
    }

    /**
     * One report line's counts; failureRate turns them into a percentage.
     */
    public class ItemStat {
        public String name;
        public int successCount;
        public int failCount;

        public ItemStat(String name, int successCount, int failCount) {
            this.name = name;
            this.successCount = successCount;
            this.failCount = failCount;
        }

        /**
         * Percent of failures over all tries. Example: 1 failure in 150 gives 0.67; 2 in 150 gives
         * 1.33.
         */
        public double failureRate() {
            int total = successCount + failCount;
            // Guards a zero total, which would otherwise give NaN from 0.0 / 0.0.
            if (total == 0) return 0;
            return (failCount / (double) total) * 100;
        }
    }

    /**
     * One device's report: a header with times and device code, then one stat line per item.
     */
    public class Report {
        public String date;
        public String startTime;
        public String endTime;
        public String deviceCode;
        public List<ItemStat> items;

        public Report(String date, String startTime, String endTime, String deviceCode, List<ItemStat> items) {
            this.date = date;
            this.startTime = startTime;
            this.endTime = endTime;
            this.deviceCode = deviceCode;
            this.items = items;
        }

        /**
         * Writes a header line, a device line and one numbered line per item, each ended by \r\n.
         * mergeResults parses these numbered lines back, so changing labels or separators here
         * stops existing files from being merged.
         */
        public String toText() {
            StringBuilder sb = new StringBuilder();
            sb.append("日期：").append(date)
              .append(" 开始时间：").append(startTime)
              .append("；结束时间：").append(endTime).append("\r\n");
            sb.append("设备号：").append(deviceCode).append("\r\n");
            for (int i = 0; i < items.size(); i++) {
                ItemStat item = items.get(i);
                double failureRate = item.failureRate();
                sb.append(i + 1).append(".")
                  .append(item.name)
                  .append("：成功次数：").append(item.successCount)
                  .append("；失败次数：").append(item.failCount)
                  .append("；失败率：").append(String.format("%.2f", failureRate)).append("%");
                // The unrounded rate is compared, so a 1.33% item is flagged and 0.67% is not,
                // while 0.999% prints as 1.00% without a flag.
                if (failureRate >= 1.0) {
                    sb.append("    不符合标准");
                }
                sb.append("\r\n");
            }
            return sb.toString();
        }

        /**
         * Reads earlier totals from a report's text and adds them to the items here in place; null
         * or empty text changes nothing.
         */
        public void mergeResults(String textContent) {
            if (null == textContent || textContent.isEmpty()) {
                return;
            }
            String[] lines = textContent.split("\r\n");
            Map<String, ItemStat> map = new HashMap<>();
            // Matches only numbered item lines such as 3.<name>：成功次数：5；失败次数：0；…, capturing the
            // name and the two counts. Header and device lines never match; a count too long for
            // int makes parseInt throw.
            Pattern pattern = Pattern.compile("^\\d+\\.(.+?)：成功次数：(\\d+)；失败次数：(\\d+).*$");
            for (String line : lines) {
                Matcher matcher = pattern.matcher(line);
                if (matcher.matches()) {
                    String name = matcher.group(1).trim();
                    int successCount = Integer.parseInt(matcher.group(2));
                    int failCount = Integer.parseInt(matcher.group(3));
                    // If a name appears on more than one line, the last line wins.
                    map.put(name, new ItemStat(name, successCount, failCount));
                }
            }
            // Only names present in this report are merged. Names found only in the file are
            // dropped when it is rewritten, and items missing from the file keep just this round's
            // counts.
            for (ItemStat item : items) {
                ItemStat existing = map.get(item.name);
                if (existing != null) {
                    item.successCount += existing.successCount;
                    item.failCount += existing.failCount;
                }
            }
        }
    }

    /**
     * Runs the music play step 1 s after the playback query as playSongList with true; either
     * outcome counts once and leads to the pause step.
     */
    final void schedulePlayMusic(final String deviceCode,
                                 final Counters counter) {
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                ConsumerApi.playSongList(deviceCode, "56bff9ba53dd4efcbea78d8308faa06c", 0, "", true, "1", "", new ApiCallback() {
                    @Override
                    public void onSuccess(int responseCode, int responseType, String response) {
                        super.onSuccess(responseCode, responseType, response);
                        markDeviceActive(deviceCode);
                        counter.playMusicSuccess++;
                        schedulePauseMusic(deviceCode, counter);
                    }

                    @Override
                    public void onFailure(int responseType, String errorMessage) {
                        super.onFailure(responseType, errorMessage);
                        markDeviceActive(deviceCode);
                        counter.playMusicFailure++;
                        schedulePauseMusic(deviceCode, counter);
                    }
                });
            }
        }, 1000);
    }

    /**
     * Called from every step's callbacks on success or failure alike, so a device's time goes
     * stale only when answers stop coming.
     */
    final void markDeviceActive(String deviceId) {
        lastSeenTimes.put(deviceId, System.currentTimeMillis());
    }

    /**
     * Both endings of the push chain come here, and it only forwards to scheduleQueryPushTime and
     * its 5 s wait.
     */
    private void retryDeviceQuery(String deviceCode,
                                  Counters counter) {
        scheduleQueryPushTime(deviceCode, counter);
    }

    /**
     * Sets volume with the fixed argument "6" 1 s after the duration change; either outcome leads
     * to the volume query.
     */
    final void scheduleVolumeControl(final String deviceCode,
                                     final Counters counter) {
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                ConsumerApi.controlVolume(deviceCode, "6", new ApiCallback() {
                    @Override
                    public void onSuccess(int responseCode, int responseType, String response) {
                        super.onSuccess(responseCode, responseType, response);
                        markDeviceActive(deviceCode);
                        counter.volumeControlSuccess++;
                        scheduleVolumeQuery(deviceCode, counter);
                    }

                    @Override
                    public void onFailure(int responseType, String errorMessage) {
                        super.onFailure(responseType, errorMessage);
                        markDeviceActive(deviceCode);
                        counter.volumeControlFailure++;
                        scheduleVolumeQuery(deviceCode, counter);
                    }
                });
            }
        }, 1000);
    }

    /**
     * Queries the sleep-mode state 1 s after the sleep start; either outcome leads to the sleep
     * end step.
     */
    final void scheduleAlarmStatus(final String deviceCode,
                                   final Counters counter) {
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                ConsumerApi.queryCoaxSleepTime(deviceCode, new ApiCallback() {
                    @Override
                    public void onSuccess(int responseCode, int responseType, String response) {
                        super.onSuccess(responseCode, responseType, response);
                        markDeviceActive(deviceCode);
                        counter.alarmStatusSuccess++;
                        scheduleAlarmEnd(deviceCode, counter);
                    }

                    @Override
                    public void onFailure(int responseType, String errorMessage) {
                        super.onFailure(responseType, errorMessage);
                        markDeviceActive(deviceCode);
                        counter.alarmStatusFailure++;
                        scheduleAlarmEnd(deviceCode, counter);
                    }
                });
            }
        }, 1000);
    }

    /**
     * Sends the sleep-mode settings with type 1 one second after the volume query; either outcome
     * leads to the status query.
     */
    final void scheduleAlarmStart(final String deviceCode,
                                  final Counters counter) {
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("deviceCode", deviceCode);
                params.put("time", 5);
                params.put("lightType", 3);
                params.put("playMode", 1);
                params.put("noiseId", "2449c5b61eaa4a6ebb4a6f6a1b7f9412");
                params.put("songListId", "");
                params.put("beforeRate", "");
                params.put("rate", "");
                params.put("volume", "");
                params.put("type", 1);
                ConsumerApi.setSleepingMode(params, new ApiCallback() {
                    @Override
                    public void onSuccess(int responseCode, int responseType, String response) {
                        super.onSuccess(responseCode, responseType, response);
                        markDeviceActive(deviceCode);
                        counter.alarmStartSuccess++;
                        scheduleAlarmStatus(deviceCode, counter);
                    }

                    @Override
                    public void onFailure(int responseType, String errorMessage) {
                        super.onFailure(responseType, errorMessage);
                        markDeviceActive(deviceCode);
                        // The next step is posted before the failure is counted; the order does
                        // not matter, because the counter is read only by writeReportFile at the
                        // end of the round.
                        scheduleAlarmStatus(deviceCode, counter);
                        counter.alarmStartFailure++;
                    }
                });
            }
        }, 1000);
    }

    /**
     * Waits 5 s, then sends the same sleep-mode settings as the start step but with type 2. Either
     * reply ends the round through writeReportFile, which also starts the next round.
     */
    final void scheduleAlarmEnd(final String deviceCode,
                                final Counters counter) {
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("deviceCode", deviceCode);
                params.put("time", 5);
                params.put("lightType", 3);
                params.put("playMode", 1);
                params.put("noiseId", "2449c5b61eaa4a6ebb4a6f6a1b7f9412");
                params.put("songListId", "");
                params.put("beforeRate", "");
                params.put("rate", "");
                params.put("volume", "");
                params.put("type", 2);
                ConsumerApi.setSleepingMode(params, new ApiCallback() {
                    @Override
                    public void onSuccess(int responseCode, int responseType, String response) {
                        super.onSuccess(responseCode, responseType, response);
                        markDeviceActive(deviceCode);
                        counter.alarmEndSuccess++;
                        writeReportFile(deviceCode, counter);
                    }

                    @Override
                    public void onFailure(int responseType, String errorMessage) {
                        super.onFailure(responseType, errorMessage);
                        markDeviceActive(deviceCode);
                        counter.alarmEndFailure++;
                        writeReportFile(deviceCode, counter);
                    }
                });
            }
        }, 5000);
    }

    /**
     * Runs the pause step 5 s after play, using the playSongList call with false; either outcome
     * leads to the previous-track step.
     */
    final void schedulePauseMusic(final String deviceCode,
                                  final Counters counter) {
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                ConsumerApi.playSongList(deviceCode, "56bff9ba53dd4efcbea78d8308faa06c", 0, "", false, "1", "", new ApiCallback() {
                    @Override
                    public void onSuccess(int responseCode, int responseType, String response) {
                        super.onSuccess(responseCode, responseType, response);
                        markDeviceActive(deviceCode);
                        counter.pauseMusicSuccess++;
                        schedulePreviousTrack(deviceCode, counter);
                    }

                    @Override
                    public void onFailure(int responseType, String errorMessage) {
                        super.onFailure(responseType, errorMessage);
                        markDeviceActive(deviceCode);
                        counter.pauseMusicFailure++;
                        schedulePreviousTrack(deviceCode, counter);
                    }
                });
            }
        }, 5000);
    }

    /**
     * Sends updateConfiguration with the fixed value "2" one second after the next-track step;
     * either outcome leads to the volume set.
     */
    final void scheduleChangeDuration(final String deviceCode,
                                      final Counters counter) {
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                ConsumerApi.updateConfiguration(deviceCode, "2", new ApiCallback() {
                    @Override
                    public void onSuccess(int responseCode, int responseType, String response) {
                        super.onSuccess(responseCode, responseType, response);
                        markDeviceActive(deviceCode);
                        counter.changeDurationSuccess++;
                        scheduleVolumeControl(deviceCode, counter);
                    }

                    @Override
                    public void onFailure(int responseType, String errorMessage) {
                        super.onFailure(responseType, errorMessage);
                        markDeviceActive(deviceCode);
                        counter.changeDurationFailure++;
                        scheduleVolumeControl(deviceCode, counter);
                    }
                });
            }
        }, 1000);
    }

    /**
     * Runs the previous-track step 3 s after the pause as playCutSongs with 1; either outcome
     * leads to the next-track step.
     */
    final void schedulePreviousTrack(final String deviceCode,
                                     final Counters counter) {
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                ConsumerApi.playCutSongs(deviceCode, 1, new ApiCallback() {
                    @Override
                    public void onSuccess(int responseCode, int responseType, String response) {
                        super.onSuccess(responseCode, responseType, response);
                        markDeviceActive(deviceCode);
                        counter.previousTrackSuccess++;
                        scheduleNextTrack(deviceCode, counter);
                    }

                    @Override
                    public void onFailure(int responseType, String errorMessage) {
                        super.onFailure(responseType, errorMessage);
                        markDeviceActive(deviceCode);
                        counter.previousTrackFailure++;
                        scheduleNextTrack(deviceCode, counter);
                    }
                });
            }
        }, 3000);
    }

    /**
     * Asks for the first page of up to 10 recordings of this device, 1 s after the stop-push step;
     * either outcome leads to the music play step.
     */
    private void schedulePlaybackQuery(final String deviceCode,
                                       final Counters counter) {
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                long now = TimeUtils.getNowMills();
                HashMap<String, Object> params = new HashMap<>();
                params.put("pageNum", 1);
                params.put("pageSize", 10);
                params.put("streamId", deviceCode);
                // The window is 259,200,000 ms (3 × 24 × 3600 × 1000), ending at the value from
                // TimeUtils.getNowMills().
                params.put("start", now - 259200000L);
                params.put("end", now);
                params.put("line", 100);
                ConsumerApi.playbackVideo(params, new ApiCallback() {
                    @Override
                    public void onSuccess(int responseCode, int responseType, String response) {
                        super.onSuccess(responseCode, responseType, response);
                        markDeviceActive(deviceCode);
                        PlayBackBean result = JSON.parseObject(response, PlayBackBean.class);
                        // A reply with an empty list counts as a failure even though the request
                        // succeeded, so only found recordings count as success.
                        if (!CollectionUtils.isEmpty(result.getList())) {
                            counter.playbackQuerySuccess++;
                        } else {
                            counter.playbackQueryFailure++;
                        }
                        schedulePlayMusic(deviceCode, counter);
                    }

                    @Override
                    public void onFailure(int responseType, String errorMessage) {
                        super.onFailure(responseType, errorMessage);
                        markDeviceActive(deviceCode);
                        counter.playbackQueryFailure++;
                        schedulePlayMusic(deviceCode, counter);
                    }
                });
            }
        }, 1000);
    }

    /**
     * Runs the next-track step 3 s after the previous-track step as playCutSongs with 2; either
     * outcome leads to the duration change.
     */
    final void scheduleNextTrack(final String deviceCode,
                                 final Counters counter) {
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                ConsumerApi.playCutSongs(deviceCode, 2, new ApiCallback() {
                    @Override
                    public void onSuccess(int responseCode, int responseType, String response) {
                        super.onSuccess(responseCode, responseType, response);
                        markDeviceActive(deviceCode);
                        counter.nextTrackSuccess++;
                        scheduleChangeDuration(deviceCode, counter);
                    }

                    @Override
                    public void onFailure(int responseType, String errorMessage) {
                        super.onFailure(responseType, errorMessage);
                        markDeviceActive(deviceCode);
                        counter.nextTrackFailure++;
                        scheduleChangeDuration(deviceCode, counter);
                    }
                });
            }
        }, 3000);
    }

    /**
     * Same upload as on destroy, and it also cancels the progress animation.
     */
    private void onUploadClick(View view) {
        uploadLogs();
    }

    /**
     * A 5 s wait before the stop-push step, reached after the push chain or a failed status query.
     * From there the posted waits add up to 5 + 1 + 1 + 5 + 3 + 3 + 1 + 1 + 1 + 1 + 1 + 5 = 28 s
     * before the report, plus the time each reply takes.
     */
    private void scheduleQueryPushTime(final String deviceCode,
                                       final Counters counter) {
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                queryPushTime(deviceCode, counter);
            }
        }, 5000);
    }

    /**
     * Reads the volume 1 s after setting it; either outcome leads to the sleep-mode start.
     */
    final void scheduleVolumeQuery(final String deviceCode,
                                   final Counters counter) {
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                ConsumerApi.getVolume(deviceCode, new ApiCallback() {
                    @Override
                    public void onSuccess(int responseCode, int responseType, String response) {
                        super.onSuccess(responseCode, responseType, response);
                        markDeviceActive(deviceCode);
                        counter.volumeQuerySuccess++;
                        scheduleAlarmStart(deviceCode, counter);
                    }

                    @Override
                    public void onFailure(int responseType, String errorMessage) {
                        super.onFailure(responseType, errorMessage);
                        markDeviceActive(deviceCode);
                        counter.volumeQueryFailure++;
                        scheduleAlarmStart(deviceCode, counter);
                    }
                });
            }
        }, 1000);
    }

    @Override
    public void initView() {
        // Has to run before initListener and before any Start press, since both use binding.
        binding = (TestActBinding) DataBindingUtil.setContentView(this, R.layout.test_act);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
