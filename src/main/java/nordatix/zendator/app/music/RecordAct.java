/*
 * Runs a record, play and save screen for a custom sound. It asks for microphone and storage
 * access, records through the shared AudioRecordManager into a folder on external storage, and
 * plays the result back with AudioPlayer. It then uploads the file and registers it under the
 * device code from the launch intent. The flags isRecording, hasRecording and isPlaying are
 * changed both by click handlers and by recorder or player callbacks, and they decide which
 * actions each button allows. Two Handlers each reschedule a runnable every second: one for
 * elapsed recording time, one for the playback progress bar.
 */
package nordatix.zendator.app.music;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.RecordActBinding;
import com.lxj.xpopup.core.BasePopupView;

import event.RecordSavedEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import audio.AudioPlayer;
import audio.AudioRecordManager;
import audio.RecordCallback;
import audio.PlaybackCallback;

import com.lxj.xpopup.XPopup;

import callback.ApiCallback;

import com.lxj.xpopup.interfaces.OnConfirmListener;

public class RecordAct extends BaseCompatAct {
    private RecordActBinding binding;
    /**
     * timerHandler drives timeUpdater while recording and progressHandler drives progressUpdater
     * during playback; onDestroy removes both runnables.
     */
    private Handler timerHandler = new Handler();
    private Handler progressHandler = new Handler();
    private boolean isRecording = false;
    private boolean hasRecording = false;
    private boolean isPlaying = false;
    /**
     * Wall-clock milliseconds captured when the recorder reports its start; timeUpdater subtracts
     * it to get the elapsed recording time.
     */
    private long startTime;
    /**
     * Length reported by the recorder's onStop, treated as seconds: saveAudio requires at least
     * 10, and progressUpdater divides by it.
     */
    private int maxDuration;
    private BasePopupView loadingPopup;
    /**
     * Playback seconds counter; onPlaying sets it to 1 and each progressUpdater tick adds one.
     */
    private int elapsedSeconds;
    private String audioPath;
    private Uri audioUri;
    /**
     * Holds the output folder, not a recording. It is assigned only after both permissions are
     * granted, and the play handler returns early while it is null.
     */
    private File audioFile;

    @Override
    public void initLayout() {
        super.initLayout();
        binding = DataBindingUtil.setContentView(this, R.layout.record_act);
    }

    @Override
    public void initView() {
        super.initView();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.page_bg));
        //先申请权限
        requestPermissions();
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.ivBack.setOnClickListener(this::onBackClick);
        // The recorder is fetched by context from AudioRecordManager.getInstance, and these
        // callbacks write this screen's fields and views.
        AudioRecordManager.getInstance(mContext).setCallback(new RecordCallback() {
            @Override
            public void onStart() {
                startTime = System.currentTimeMillis();
                // The first tick comes one second after start; timeUpdater then reposts itself
                // until onStop or onDestroy removes it.
                timerHandler.postDelayed(timeUpdater, 1000);
            }

            @Override
            public void onStop(Uri fileUri, int duration) {
                audioUri = fileUri;
                maxDuration = duration;
                isRecording = false;
                audioPath = fileUri.getPath();
                // hasRecording is cleared before the file check, so a stop whose file is not on
                // disk leaves play and save blocked.
                hasRecording = false;
                File file = new File(audioPath);
                if (file.exists()) {
                    Tools.showToast("录制成功");
                    hasRecording = true;
                }
                timerHandler.removeCallbacks(timeUpdater);
                // Shows the final length, for example a duration of 75 appears as "01:15".
                binding.tvDuration.setText(formatTime(duration));
                binding.ivRecord.setSelected(false);
                binding.tvRecordTime.setText("00:00");
            }

            @Override
            public void onTooShort() {
                Tools.showToast("录制时间太短，请重新录制");
                // Clearing isRecording makes the next tap start a new recording instead of calling
                // pause; hasRecording keeps its earlier value.
                isRecording = false;
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onResume() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onCountdown(int remaining) {
                Tools.showToast(remaining + "秒后结束录制");
            }

            @Override
            public void onRecord() {
                // The record button's selected state marks an active recording; onStop clears it.
                binding.ivRecord.setSelected(true);
            }

            @Override
            public void onProgress(int currentSize) {

            }
        });
        //开始录音
        binding.ivRecord.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                //检测权限
                if (!checkPermissions()) return;
                // The button toggles: while recording it calls pause(), otherwise it resets the
                // playback time and bar and calls start().
                if (isRecording) {
                    //暂停录音
                    AudioRecordManager.getInstance(mContext).pause();
                } else {
                    //开始录音
                    binding.tvPlayTime.setText("00:00");
                    binding.progressBar.setProgress(0);
                    AudioRecordManager.getInstance(mContext).start();
                }
                // The flag is flipped right here after the call, not in a recorder callback;
                // onStop and onTooShort also set it back to false.
                isRecording = !isRecording;
            }
        });
        //播放录音
        binding.ivPlay.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                if (!checkPermissions()) return;
                // Guards run in order: a recording must exist, none may be in progress, and the
                // output folder must have been set up.
                if (!hasRecording) {
                    Tools.showToast("请先录制音频");
                    return;
                }
                if (isRecording) {
                    Tools.showToast("正在录制音频，请停止再试");
                    return;
                }
                if (null == audioFile) return;
                // A second tap while playing stops playback; the callbacks then reset the flag,
                // the icon and the progress timer.
                if (isPlaying) {
                    AudioPlayer.getInstance().stop();
                } else {
                    AudioPlayer.getInstance().play(mContext, audioUri, new PlaybackCallback() {
                        @Override
                        public void onStart(Uri fileUri) {
                            isPlaying = false;
                            progressHandler.removeCallbacks(progressUpdater);
                            binding.ivPlay.setImageResource(R.mipmap.ic_play);
                        }

                        @Override
                        public void onStop(Uri fileUri) {
                            isPlaying = false;
                            progressHandler.removeCallbacks(progressUpdater);
                            binding.ivPlay.setImageResource(R.mipmap.ic_play);
                        }

                        @Override
                        public void onPlaying(Uri fileUri) {
                            // Playback counting starts at one second and the bar at zero, then
                            // progressUpdater advances both once a second.
                            elapsedSeconds = 1;
                            isPlaying = true;
                            binding.tvPlayTime.setText(formatTime(elapsedSeconds));
                            binding.progressBar.setProgress(0);
                            progressHandler.postDelayed(progressUpdater, 1000);
                            binding.ivPlay.setImageResource(R.mipmap.ic_pause);
                        }
                    });
                }
                // Sets the icon from isPlaying as it stands at click time, before any player
                // callback has run; the callbacks set the icon again when they fire.
                binding.ivPlay.setImageResource(isPlaying ? R.mipmap.ic_pause : R.mipmap.ic_play);
            }
        });
        //保存录音
        binding.btnSave.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                if (!checkPermissions()) return;
                saveAudio();
            }
        });
    }

    private void onBackClick(View view) {
        // Back is refused while recording; with an unsaved recording a confirm dialog must be
        // accepted before finish().
        if (isRecording) {
            Tools.showToast("正在录制音频，请先停止");
            return;
        }
        if (hasRecording) {
            new XPopup.Builder(mContext)
                    .asConfirm("友情提醒", "音频暂未保存，是否继续退出", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }
                    }).show();
        } else {
            finish();
        }
    }

    /**
     * Launches this screen; uploadAudio later reads the "deviceCode" extra from the intent.
     */
    public static void start(Context context, String deviceCode) {
        Intent intent = new Intent(context, RecordAct.class);
        intent.putExtra("deviceCode", deviceCode);
        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }

    private void saveAudio() {
        // Saving is refused while recording or playing and when the trimmed name is empty, before
        // any length check.
        if (isRecording) {
            Tools.showToast("正在录制音频，请停止再试");
            return;
        }
        if (isPlaying) {
            Tools.showToast("正在播放音频，请停止再试");
            return;
        }
        String sound_name = binding.etName.getText().toString().trim();
        if (StringUtils.isEmpty(sound_name)) {
            Tools.showToast("请输入声音名称");
            return;
        }
        if (hasRecording && !StringUtils.isEmpty(audioPath)) {
            // Recordings shorter than 10 seconds are rejected, for example a 9-second take shows
            // the re-record toast.
            if (maxDuration < 10) {
                Tools.showToast("音频时间不能低于10秒，请重新录制");
                return;
            }
            // The popup is kept in a field so that the upload and registration callbacks can
            // dismiss it.
            loadingPopup = Tools.showLoadingPopup(mContext, "正在保存");
            // The file is uploaded first, and only a successful upload passes its returned URL on
            // to uploadAudio.
            ConsumerApi.uploadOss(FileUtils.getFileByPath(audioPath), "20", new ApiCallback() {
                @Override
                public void onSuccess(int num, int max, String url) {
                    super.onSuccess(num, max, url);
                    uploadAudio(url);
                }

                @Override
                public void onError(int error, String msg) {
                    super.onError(error, msg);
                    Tools.showToast(msg);
                    loadingPopup.smartDismiss();
                }
            });
        } else {
            Tools.showToast("录制失败，请重试");
        }
    }

    private void uploadAudio(String audio) {
        // The device code and the name are read again here, so the name in the text box when the
        // upload finishes is what gets saved.
        String deviceCode = getIntent().getStringExtra("deviceCode");
        String sound_name = binding.etName.getText().toString().trim();
        //正式保存
        ConsumerApi.addAppUserNoise(deviceCode, sound_name, audio, new ApiCallback() {
            @Override
            public void onSuccess(int next, int max, String msg) {
                super.onSuccess(next, max, msg);
                // dismissWith runs the Runnable once the popup has closed, so the event, toast and
                // finish happen after the loading view is gone.
                loadingPopup.dismissWith(new Runnable() {
                    @Override
                    public void run() {
                        AnalyticsHelper.postEvent(new RecordSavedEvent());
                        Tools.showToast("保存成功!");
                        finish();
                    }
                });
            }

            @Override
            public void onError(int error, String msg) {
                super.onError(error, msg);
                Tools.showToast(msg);
                loadingPopup.smartDismiss();
            }
        });
    }

    private void requestPermissions() {
        // Called from initView and again from checkPermissions whenever a check fails.
        XXPermissions.with(this).permission(Permission.RECORD_AUDIO).permission(Permission.MANAGE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                // On a partial grant it returns before the output folder is set up, so audioFile
                // stays null and playback stays blocked.
                if (!allGranted) {
                    Tools.showToast(Tools.getStringById(getContext(), R.string.entirely_success));
                    return;
                }
                //先创建存储文件夹
                AudioRecordManager.getInstance(mContext).setMaxDuration(300);//最大录音时间
                // The recordings folder sits directly under the external storage root and is
                // created if it is missing.
                audioFile = new File(Environment.getExternalStorageDirectory(), "AYBB_AUDIO");
                if (!audioFile.exists()) {
                    audioFile.mkdirs();
                } else {
                    // When the existing folder holds more than 10 entries, every entry whose path
                    // ends in "voice" is deleted. For example, 11 entries trigger the sweep, while
                    // 10 or fewer leave everything in place.
                    File[] files = audioFile.listFiles();
                    int len = files != null ? files.length : 0;
                    //超过十个文件
                    if (len > 10) {
                        //清除上次音频
                        for (File next : files) {
                            String path = next.getAbsolutePath();
                            if (path.endsWith("voice")) {
                                next.delete();
                            }
                        }
                    }
                }
                //保存录音文件
                AudioRecordManager.getInstance(mContext).setOutputPath(audioFile.getAbsolutePath());
            }

            @Override
            public void onDenied(@NonNull List<String> list, boolean b) {
                showPermissionTip("使用自定义录制白噪音功能时，需要使用麦克风和存储权限");
            }
        });
    }

    //判断权限是否通过
    private boolean checkPermissions() {
        // Both permissions must be granted. Otherwise it requests them again and returns false so
        // the calling click handler stops.
        List<String> permissions = new ArrayList<>();
        permissions.add(Permission.RECORD_AUDIO);
        permissions.add(Permission.MANAGE_EXTERNAL_STORAGE);
        if (XXPermissions.isGranted(mContext, permissions)) {
            return true;
        } else {
            requestPermissions();
            return false;
        }
    }

    private Runnable timeUpdater = new Runnable() {
        @Override
        public void run() {
            // Whole seconds since startTime, for example 65,400 ms gives 65 and the text "01:05".
            long elapsedTime = (System.currentTimeMillis() - startTime) / 1000;
            binding.tvRecordTime.setText(formatTime(elapsedTime));
            timerHandler.postDelayed(this, 1000); // 每隔1秒更新一次
        }
    };

    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            elapsedSeconds++;
            // Calculate the progress and update the progress bar
            int progress = (int) ((float) elapsedSeconds / maxDuration * 100);
            binding.progressBar.setProgress(progress);
            binding.tvPlayTime.setText(formatTime(elapsedSeconds));
            LogUtils.i("131->" + progress + "elapsedTime:" + elapsedSeconds + "-" + maxDuration);
            // At or past the full length it pins the bar at 100, shows the total and stops
            // rescheduling.
            if (elapsedSeconds >= maxDuration) {
                progressHandler.removeCallbacks(progressUpdater);
                binding.progressBar.setProgress(100);
                binding.tvPlayTime.setText(formatTime(maxDuration));
                return;
            }
            progressHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Formats seconds as mm:ss: 7 gives "00:07", 42 gives "00:42", and 125 gives 2 minutes 5
     * seconds, "02:05". Minutes of 100 or more print in full, so 6000 gives "100:00".
     */
    private String formatTime(long elapsedTime) {
        StringBuilder sb = new StringBuilder();
        if (elapsedTime < 10) {
            sb.append("00:0").append(elapsedTime);
        } else if (elapsedTime < 60) {
            sb.append("00:").append(elapsedTime);
        } else {
            long minutes = elapsedTime / 60;
            long seconds = elapsedTime % 60;
            if (minutes < 10) sb.append("0").append(minutes).append(":");
            else sb.append(minutes).append(":");
            if (seconds < 10) sb.append("0").append(seconds);
            else sb.append(seconds);
        }
        return sb.toString();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onDestroy() {
        // Releases the recorder, stops the player and removes any queued ticks, so no runnable
        // touches the views after the screen is destroyed.
        super.onDestroy();
        AudioRecordManager.getInstance(mContext).release();
        AudioPlayer.getInstance().stop();
        if (timerHandler != null) timerHandler.removeCallbacks(timeUpdater);
        if (progressHandler != null) progressHandler.removeCallbacks(progressUpdater);
    }
}
