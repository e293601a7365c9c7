/*
 * Plays a live video feed for the device whose code arrives through start7, and offers rotation,
 * screenshot, recording, playback and settings controls over it. onCreate runs initBinding,
 * initStatusBar, initData and initListeners in that order. initData reads the intent, configures
 * the player, then calls refreshNetworkState and loadVideoUrl. loadVideoUrl asks the server for
 * the device's cache type, fetches a stream URL for type 1 or 2 and hands it to startPlay, after
 * which the player's onPrepared or onPlayError callbacks take over. Shared fields such as
 * videoCacheType, online, recording and the two dialogs steer onStop, onRestart and the idle
 * timer, and most steps are reported through LogEvent under one session id.
 */
package nordatix.zendator.app.monitor;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.MonitorActBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import nordatix.zendator.app.bean.DeviceConfBean;
import nordatix.zendator.app.bean.NetWorkInfo;
import nordatix.zendator.app.bean.VideoTypeBean;
import nordatix.zendator.app.view.EmptyControlVideo;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.ScreenRecorder;
import zendator.util.Tools;

import com.lxj.xpopup.XPopup;

import callback.ApiCallback;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;

// 实时视频监控pageName="monitorPage"
public class MonitorAct extends GSYBaseActivityDetail<EmptyControlVideo> {

    /**
     * Assigned in initBinding. Every method that touches views depends on it, so onCreate runs
     * initBinding before initStatusBar, initData and initListeners.
     */
    private MonitorActBinding binding;
    /**
     * Read from the intent extra of the same name in initData. It stays null if the extra is
     * absent, and it is the key sent with every device request here.
     */
    private String deviceCode;
    /**
     * Only used by the settings, rights and playback calls, never by the video requests.
     */
    private String deviceId;
    /**
     * Defaults to 0 when the extra is missing. 0 is also the only value that makes
     * refreshNetworkState show binding.g and query the network.
     */
    private int networkType;

    /**
     * Read once from SPStaticUtils in initData and not changed afterwards in this class. It gates
     * refreshNetworkState, loadVideoUrl, the offline messages and the rotate, screenshot and
     * record buttons.
     */
    private boolean online;

    /**
     * Holds an absolute target, not a step. Each rotate click adds 180, so the animator goes
     * 0→180, then 180→360, and so on, always turning half a turn from the last position.
     */
    private float rotationAngle = 0;

    /**
     * Bound to the main looper so updateTimeTask runs on the UI thread and may set view text
     * directly.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Reposts itself after each run, so once onPrepared posts it the clock keeps ticking every
     * second until onDestroy removes the callback.
     */
    private final Runnable updateTimeTask = new Runnable() {
        @Override
        public void run() {
            updateTime();
            // 每秒更新一次
            mainHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Builds the option list and installs it on the shared GSYVideoManager instance. initPlayer
     * calls it before any URL is set, so the options are in place when startPlay later sets up and
     * starts the stream.
     */
    private void initFfmpegOptions() {
        List<VideoOptionModel> videoOptions = new ArrayList<>();
        videoOptions.add(new VideoOptionModel(4, "mediacodec", 0));
        videoOptions.add(new VideoOptionModel(4, "mediacodec-auto-rotate", 0));
        videoOptions.add(new VideoOptionModel(4, "mediacodec-handle-resolution-change", 0));

        videoOptions.add(new VideoOptionModel(4, "videotoolbox", 1));

        videoOptions.add(new VideoOptionModel(0x01, "flush_packets", 1));
        videoOptions.add(new VideoOptionModel(4, "enable-accurate-seek", 1));
        videoOptions.add(new VideoOptionModel(0x01, "rtsp_setup_timeout", "100"));
        videoOptions.add(new VideoOptionModel(4, "framedrop", 1));
        videoOptions.add(new VideoOptionModel(0x01, "allowed_media_types", "video"));  //根据媒体类型来配置
        videoOptions.add(new VideoOptionModel(0x01, "timeout", 2000));  //设置超时断开连接时间
        videoOptions.add(new VideoOptionModel(0x01, "dns_cache_timeout", -1));//开启dns缓存
        videoOptions.add(new VideoOptionModel(0x01, "buffer_size", 1316));  //设置缓存大小
        videoOptions.add(new VideoOptionModel(0x01, "rtsp_transport", "tcp"));  //以tcp方式打开
        videoOptions.add(new VideoOptionModel(0x01, "rtsp_flags", "prefer_tcp"));
        videoOptions.add(new VideoOptionModel(4, "packet-buffering", 0));
        videoOptions.add(new VideoOptionModel(4, "infbuf", 1));  // 无限读
        // 分析码流时间设置，决定最大分析时长
        videoOptions.add(new VideoOptionModel(0x01, "analyzeduration", "1000000"));

        videoOptions.add(new VideoOptionModel(0x01, "analyzemaxduration", 100));
        videoOptions.add(new VideoOptionModel(0x01, "fflags", "nobuffer"));
        videoOptions.add(new VideoOptionModel(0x01, "analyzedmaxduration", 100));
        videoOptions.add(new VideoOptionModel(0x01, "probsize", 4000));
        videoOptions.add(new VideoOptionModel(4, "soundtouch", 1));
        videoOptions.add(new VideoOptionModel(2, "skip_loop_filter", 48));//设置环路滤波，减少CPU消耗
        videoOptions.add(new VideoOptionModel(4, "reconnect", 5));//设置重连次数
        videoOptions.add(new VideoOptionModel(4, "start-on-prepared", 0));
        videoOptions.add(new VideoOptionModel(4, "max_cached_duration", 0));
        videoOptions.add(new VideoOptionModel(4, "max-buffer-size", 0));
        videoOptions.add(new VideoOptionModel(4, "max-fps", 10));
        videoOptions.add(new VideoOptionModel(0x01, "http-detect-range-support", 0));

        // Replaces the manager's option list as a whole rather than adding to it.
        GSYVideoManager.instance().setOptionModelList(videoOptions);
    }

    // 返回按钮
    private void onBackClick(View view) {
        // Leaving is blocked while a recording runs. Settings, rotation and playback carry the
        // same guard, so a recording must be stopped with the record button first.
        if (recording) {
            Tools.showToast("正在录制，请先停止录像");
            return;
        }
        finish();
    }

    // 点击退出
    private void exitAfterError() {
        // Runs when the user picks the exit button on the error dialog. stopRecording stops the
        // recorder and the record timer even if nothing is being recorded.
        getActivity().finish();
        stopRecording();
    }

    // 点击退出twoDialog
    private void exitAfterContinue() {
        // Same exit steps as exitAfterError, reached from the exit button of the continue-watching
        // dialog.
        getActivity().finish();
        stopRecording();
    }

    // 刷新网络信号
    private BasePopupView loadingPopup;

    /**
     * Only runs for online devices with networkType 0. It sends deviceCode to
     * setDeviceNetworkInfo, turns the returned ping into one of three states and shows a matching
     * label and colour in binding.l.
     */
    private void refreshNetworkState() {
        if (!online) return;
        if (networkType == 0) {
            binding.g.setVisibility(View.VISIBLE);
        } else {
            binding.g.setVisibility(View.GONE);
        }

        // The visibility set just above decides this. Any nonzero networkType hides binding.g, and
        // the request is skipped.
        if (binding.g.getVisibility() == View.GONE) {
            return;
        }
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("deviceCode", deviceCode);
        ConsumerApi.setDeviceNetworkInfo(parameter, new ApiCallback() {
            @Override
            public void onSuccess(int requestId, int type, String data) {
                super.onSuccess(requestId, type, data);
                // Both bounds are inclusive at the top. For example, ping 20 or 25 gives state 2,
                // ping 40 or 50 gives state 1, and ping 51 gives state 0.
                int state = 0;
                NetWorkInfo netWorkInfo = JSON.parseObject(data, NetWorkInfo.class);
                int ping = netWorkInfo.getPing();
                if (ping <= 25) { // 网络良好
                    state = 2;
                } else if (ping > 25 && ping <= 50) { // 网络一般
                    state = 1;
                } else { // 网络欠佳
                    state = 0;
                }

                binding.l.setText(!online ? "设备离线" : (state == 0 ? "网络欠佳" : (state == 1 ? "网络一般" : "网络良好")));

                // The three colour resource ids follow the same order as the label text: the first
                // is for offline or state 0, the second for state 1, the third for state 2.
                binding.l.setTextColor(getActivity().getResources().getColor(!online || state == 0 ? 2131099989 : (state == 1 ? 2131100096 : 2131099826)));
                // Logs the online flag together with the label text set just above.
                LogEvent("networkState-" + online + "-" + binding.l.getText());
            }

            @Override
            public void onError(int requestId, String error) {
                super.onError(requestId, error);
                Tools.showToast(error);
            }
        });
    }

    /**
     * Stays 0 until the config request in loadVideoUrl succeeds. Values 1 and 2 pick the URL
     * source, and onStop, onPlayError and onPrepared branch on it.
     */
    private int videoCacheType;

    /**
     * Set from the current time in onCreate before initData runs, so even the first LogEvent
     * carries it. The same value goes with every event from this activity instance.
     */
    private String logSessionId;
    private String pageName = "monitorPage";

    /**
     * Collects playback milestones from startPlay, onPrepared, onPlayError and onStop. It is never
     * reset, so each onStop sends everything gathered since the activity was created.
     */
    private String log = "";

    // 播放视频
    private void loadVideoUrl() {
        // Logs the cache type and online flag before the request. On the first call the type is
        // still 0.
        LogEvent("loadVideoUrl-" + videoCacheType + "-" + online);

        // An offline device only proceeds if an earlier response set type 1. On the first load
        // videoCacheType is still 0, so an offline device always stops here with binding.q shown.
        if (!online && videoCacheType != 1) {
            binding.q.setVisibility(View.VISIBLE);
            return;
        }

        // A showing popup means a request is already in flight. This stops onRestart or a dialog
        // button from starting a second chain of requests.
        if (loadingPopup != null && loadingPopup.isShow()) {
            return;
        }

        // The popup stays up after a successful URL fetch. Error branches dismiss it directly, and
        // onPrepared or onPlayError dismiss it once the player reports back.
        loadingPopup = Tools.showDimmedLoadingCancelable(getActivity(), "");

        ConsumerApi.getDeviceConfigDetail(deviceCode, new ApiCallback() {
            @Override
            public void onSuccess(int requestId, int type, String data) {
                super.onSuccess(requestId, type, data);
                DeviceConfBean deviceConfBean = JSON.parseObject(data, DeviceConfBean.class);
                // Store the type before branching. onStop(), onPlayError() and onPrepared() all read it later to
                // decide how to handle stopping, errors and the idle timer.
                videoCacheType = deviceConfBean.getDeviceVideoCache();

                LogEvent("loadVideoUrl-source-" + videoCacheType + "-" + online);
                // Type 1 asks lookVideo for a stream with only deviceCode. onStop calls the same
                // endpoint with pushTime 0.
                if (videoCacheType == 1) {
                    HashMap<String, Object> parameter = new HashMap<>();
                    parameter.put("deviceCode", deviceCode);
                    ConsumerApi.lookVideo(parameter, new ApiCallback() {
                        @Override
                        public void onSuccess(int requestId, int type, String data) {
                            super.onSuccess(requestId, type, data);
                            VideoTypeBean videoTypeBean = JSON.parseObject(data, VideoTypeBean.class);
                            videoUrl = videoTypeBean.getRtmp();
                            LogEvent("loadVideoUrl-success-" + videoUrl + "-");
                            startPlay();
                        }

                        @Override
                        public void onError(int requestId, String error) {
                            super.onError(requestId, error);
                            loadingPopup.smartDismiss();
                            LogEvent("loadVideoUrl-error-" + videoUrl + "-" + requestId);
                            // requestId 505 shows the server's own error text, and any other
                            // failure shows a generic message. Either way the dialog offers retry,
                            // which calls loadVideoUrl again.
                            showErrorDialog(requestId == 505 ? error : "视频播放失败，请稍后重试");
                        }
                    });
                }
                // Type 2 uses a separate endpoint. Its failure only shows a toast and offers no
                // retry dialog.
                if (videoCacheType == 2) { // 七牛云
                    ConsumerApi.getPublishPlayUrl(deviceCode, new ApiCallback() {
                        @Override
                        public void onSuccess(int requestId, int type, String data) {
                            super.onSuccess(requestId, type, data);
                            VideoTypeBean videoTypeBean = JSON.parseObject(data, VideoTypeBean.class);
                            videoUrl = videoTypeBean.getRtmp();
                            LogEvent("qiniu-loadVideoUrl-success-" + videoUrl + "-");
                            startPlay();
                        }

                        @Override
                        public void onError(int requestId, String error) {
                            super.onError(requestId, error);
                            Tools.showToast(error);
                            LogEvent("qiniu-loadVideoUrl-error-" + videoUrl + "-" + error);
                            loadingPopup.smartDismiss();
                        }
                    });
                }
            }

            @Override
            public void onError(int requestId, String error) {
                super.onError(requestId, error);
                Tools.showToast(error);

                loadingPopup.smartDismiss();
            }
        });
    }

    /**
     * Written by the URL callbacks and read by startPlay and getGSYVideoOptionBuilder. It is null
     * until the first successful fetch.
     */
    private String videoUrl;

    /**
     * Sets the URL without caching and with an empty title, then starts playback. The outcome
     * arrives later through onPrepared or onPlayError.
     */
    private void startPlay() {
        binding.b.setUp(videoUrl, false, "");
        binding.b.startPlayLogic();
        log += "开始播放";
    }

    /**
     * Sets the display type and log level, then installs the ffmpeg options and builds the player
     * through the base class. initData calls it before loadVideoUrl so nothing can play before
     * setup.
     */
    private void initPlayer() {
        GSYVideoType.setShowType(4);
        // The play manager is chosen before initFfmpegOptions() and initVideoBuilderMode().
        PlayerFactory.setPlayManager(IjkPlayerManager.class);
        IjkPlayerManager.setLogLevel(8);
        initFfmpegOptions();
        initVideoBuilderMode();
    }

    /**
     * Skips the reload while either dialog is open, so the user's pending choice is not
     * overridden. Both dialogs call loadVideoUrl themselves on confirm.
     */
    private void retryOnRestart() {
        if (errorDialog != null && errorDialog.isShow()) return;
        if (continueDialog != null && continueDialog.isShow()) return;
        loadVideoUrl();
    }

    /**
     * Set in onRestart and cleared by the first type 1 error that onPlayError sees afterwards.
     */
    private boolean skipNextError;

    private BasePopupView errorDialog;

    /**
     * The dialog cannot be dismissed by an outside touch. Its confirm button retries through
     * loadVideoUrl and its cancel button runs exitAfterError. The field keeps the popup so
     * retryOnRestart can check whether it is showing.
     */
    private void showErrorDialog(String msg) {
        errorDialog = new XPopup.Builder(getActivity()).dismissOnTouchOutside(Boolean.FALSE).asConfirm("", msg, "退出", "重试", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                loadVideoUrl();
            }
        }, () -> exitAfterError(), false).show();
    }


    private BasePopupView continueDialog;

    /**
     * Shown when the idle timer finishes. Continue reloads the stream and starts a fresh
     * ten-minute timer (10 × 60 × 1000 = 600000 ms). onPrepared may start the timer again, but
     * startIdleTimer cancels any existing one first, so only one runs.
     */
    private void showContinueDialog() {
        continueDialog = new XPopup.Builder(getActivity()).dismissOnTouchOutside(Boolean.FALSE).asConfirm("", "是否继续观看？", "退出", "继续", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                loadVideoUrl();
                startIdleTimer(10 * 60 * 1000, 1000);
            }
        }, () -> exitAfterContinue(), false).show();
    }

    // 播放器配置
    @Override
    public com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // The base class builds the player from this during initVideoBuilderMode, which initPlayer
        // calls before any URL is fetched. At that point setUrl receives a null videoUrl, and the
        // real address arrives later through startPlay.
        ImageView imageView = new ImageView(this);
        return new com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setUrl(videoUrl)
                .setStartAfterPrepared(true)
                .setIsTouchWiget(false)
                .setCacheWithPlay(false)
                .setIsTouchWiget(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setSeekRatio(1);
    }

    /**
     * Puts the three extras under the same keys that initData reads back.
     */
    public static void start7(Context context, String deviceCode, String deviceId, int deviceWifiAndFourNetwork) {
        Intent starter = new Intent(context, MonitorAct.class);
        starter.putExtra("deviceCode", deviceCode);
        starter.putExtra("deviceId", deviceId);
        starter.putExtra("deviceWifiAndFourNetwork", deviceWifiAndFourNetwork);
        com.blankj.utilcode.util.ActivityUtils.startActivity(starter);
    }

    /**
     * For type 1 it tells the server, through lookVideo with pushTime 0, and ignores the result,
     * then stops the idle timer. For other types neither step runs.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (videoCacheType == 1) {
            HashMap<String, Object> parameter = new HashMap<>();
            parameter.put("deviceCode", deviceCode);
            parameter.put("pushTime", 0);
            ConsumerApi.lookVideo(parameter, new ApiCallback() {
                @Override
                public void onSuccess(int requestId, int type, String data) {
                    super.onSuccess(requestId, type, data);
                }

                @Override
                public void onError(int requestId, String error) {
                    super.onError(requestId, error);
                }
            });
            cancelIdleTimer();
        }
        // The += appends the marker to log first, and the combined string is then sent as one
        // event.
        LogEvent("" + (log += "onStop"));
    }

    @Override
    public void onResume() {
        // Paired with onPause so each visible stretch is reported as one page view.
        super.onResume();
        AnalyticsHelper.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd(pageName);
    }

    /**
     * onStart follows this callback. The network label is refreshed and the stream reloaded unless
     * a dialog is waiting for the user.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from the background makes the next type 1 error quiet. onPlayError() clears this flag
        // and returns before showing the error dialog, so that happens only once.
        skipNextError = true;
        refreshNetworkState();
        retryOnRestart();
    }

    /**
     * The positive button opens the given settings action. The app details page needs this
     * package's URI and is started from the activity. Any other action is started from the
     * application context, which Android only allows with FLAG_ACTIVITY_NEW_TASK. The button
     * labels come from resource ids.
     */
    public void showSettingsDialog(String message, String action) {
        new android.app.AlertDialog.Builder(this).setMessage(message).setNegativeButton(Tools.getStringById(getActivity(), 2131821271), null).setPositiveButton(Tools.getStringById(getActivity(), 2131821269), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(action);
                if (action.equals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)) {
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                } else {
                    Utils.getApp().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }

            }
        }).create().show();
    }


    // 录像计时
    private CountDownTimer recordTimer;
    private int recordSeconds = 0;

    /**
     * Uses Long.MAX_VALUE as the duration so the timer never finishes in practice. recordSeconds
     * counts ticks rather than measuring elapsed time. Example: 75 ticks show "01:15"; minutes are
     * not capped, so 6000 ticks show "100:00".
     */
    public void startRecordTimer(TextView tvTimer) {
        recordSeconds = 0;
        recordTimer = new CountDownTimer(Long.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                recordSeconds++;
                String time = String.format(Locale.getDefault(), "%02d:%02d", recordSeconds / 60, recordSeconds % 60);
                tvTimer.setText(time);
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    /**
     * Cancels without clearing the field. recordSeconds is only reset by the next
     * startRecordTimer.
     */
    public void cancelRecordTimer() {
        if (recordTimer != null) {
            recordTimer.cancel();
        }
    }

    /**
     * Paired with idleTimerActive. onFinish only acts while the flag is true, and cancelIdleTimer
     * clears both.
     */
    private CountDownTimer idleTimer;
    private boolean idleTimerActive = false;

    /**
     * m is the total wait in milliseconds and s the tick interval. Ticks do nothing, so only m
     * matters. With 600000 the continue dialog appears after ten minutes of playback.
     */
    private void startIdleTimer(long m, long s) {
        if (idleTimer != null) {
            idleTimer.cancel();
            idleTimer = null;
        }

        idleTimer = new CountDownTimer(m, s) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (idleTimerActive) {
                    showContinueDialog();
                    // Clears the finished timer and the flag so the next startIdleTimer starts
                    // from a clean state.
                    cancelIdleTimer();
                }
            }
        };
        idleTimer.start();
        idleTimerActive = true;
    }

    /**
     * Does nothing when no timer exists, so onStop, onDestroy, onPlayError and onFinish can all
     * call it without checking first.
     */
    public void cancelIdleTimer() {
        if (idleTimer != null) {
            idleTimerActive = false;
            idleTimer.cancel();
            idleTimer = null;
        }
    }

    /**
     * Set true only by the record button handler and false only in stopRecording. It guards back,
     * settings, rotation and playback.
     */
    private boolean recording;

    /**
     * Does not touch the record button text or binding.h. The record handler updates those after
     * calling this, but the exit paths do not.
     */
    private void stopRecording() {
        recording = false;
        ScreenRecorder.getInstance().stop();
        cancelRecordTimer();
    }

    // 更换时间
    private void updateTime() {
        // Builds a new formatter each second in the device locale. Because updateTime writes
        // binding.p, non-empty text there means onPrepared has run, and the rotate, screenshot and
        // record buttons use this as their check.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String currentTime = sdf.format(new Date());
        binding.p.setText(currentTime);
    }

    /**
     * Stops the self-reposting clock, the idle timer and any active recording. cancelRecordTimer
     * runs again at the end whether or not recording was active.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mainHandler != null) {
            mainHandler.removeCallbacks(updateTimeTask);
        }
        cancelIdleTimer();
        if (recording) {
            stopRecording();
        }
        cancelRecordTimer();
    }

    /**
     * Sends one event tagged with the session id and the current time as text. Success and error
     * are ignored, so logging never changes the screen.
     */
    private void LogEvent(String code) {
        ConsumerApi.addUserLog("1", pageName, pageName, code, logSessionId, String.valueOf(TimeUtils.getNowMills()), new ApiCallback() {
            @Override
            public void onSuccess(int requestId, int type, String data) {
                super.onSuccess(requestId, type, data);
            }

            @Override
            public void onError(int requestId, String error) {
                super.onError(requestId, error);
            }

        });
    }

    public void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.monitor_act);
    }

    /**
     * Reads the stored online flag and the intent extras before any request, because
     * refreshNetworkState and loadVideoUrl depend on them.
     */
    public void initData() {
        online = SPStaticUtils.getBoolean("online_key");

        Intent intent = getIntent();
        if (intent != null) {
            deviceCode = intent.getStringExtra("deviceCode");
            deviceId = intent.getStringExtra("deviceId");
            networkType = intent.getIntExtra("deviceWifiAndFourNetwork", 0);
        }

        LogEvent("initData-" + deviceCode + "-" + networkType);

        // Player setup must come before loadVideoUrl so the options are installed before startPlay
        // can run.
        initPlayer();
        refreshNetworkState();
        loadVideoUrl();
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Each handler is debounced. Most use 300 ms, while the record button uses the library
     * default.
     */
    public void initListeners() {

        binding.d.setOnClickListener(this::onBackClick);

        binding.k.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300L) {
            @Override
            public void onDebouncingClick(View v) {
                if (recording) {
                    Tools.showToast("正在录制，请先停止录像");
                    return;
                }

                // Passes deviceCode and deviceId to MonitorSettingAct. This is the one control
                // without an online check.
                com.blankj.utilcode.util.ActivityUtils.startActivity(MonitorSettingAct.newIntent(getActivity(), deviceCode, deviceId));
            }
        });

        binding.i.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300L) {
            @Override
            public void onDebouncingClick(View v) {
                if (!online) {
                    Tools.showToast(Tools.getStringById(getActivity(), R.string.offlineCannotControlled));
                    return;
                }
                // binding.p holds the clock text, which is filled only after onPrepared() posts
                // updateTimeTask. Until then this check blocks the action.
                if (StringUtils.isEmpty(binding.p.getText().toString())) {
                    Tools.showToast("需要播放后才可以操作");
                    return;
                }
                if (recording) {
                    Tools.showToast("正在录制，请先停止录像");
                    return;
                }
                // Example: starting at 0, the first click animates to 180 and the second to 360.
                // The target only ever grows.
                rotationAngle += 180;
                ObjectAnimator animator = ObjectAnimator.ofFloat(binding.b, "rotation", rotationAngle);
                animator.setDuration(1000);
                animator.start();
            }
        });

        binding.f.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300L) {
            @Override
            public void onDebouncingClick(View v) {
                if (!online) {
                    Tools.showToast(Tools.getStringById(getActivity(), R.string.offlineCannotControlled));
                    return;
                }
                if (StringUtils.isEmpty(binding.p.getText().toString())) {
                    Tools.showToast("需要播放后才可以操作");
                    return;
                }
                // Needs online, playback started and the storage permission. It then waits 500 ms
                // on the UI thread before grabbing a frame from binding.b.
                XXPermissions.with(getActivity())
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(@NonNull List<String> permissions, boolean all) {
                                // all is false when only some of the requested permissions were
                                // granted, which still blocks the screenshot.
                                if (!all) {
                                    Tools.showToast(Tools.getStringById(getActivity(), R.string.open_permission_tips));
                                    return;
                                }
                                ThreadUtils.runOnUiThreadDelayed(() -> takeScreenshot(), 500);
                            }

                            @Override
                            public void onDenied(@NonNull List<String> permissions, boolean never) {
                                // Offers to open this app's details page in system settings so the
                                // permission can be enabled there.
                                new AlertDialog.Builder(getActivity())
                                        .setMessage(Tools.getStringById(getActivity(), R.string.denied_permission))
                                        .setNegativeButton(Tools.getStringById(getActivity(), R.string.denied_cancel), null)
                                        .setPositiveButton(Tools.getStringById(getActivity(), R.string.denied_settings), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                                                startActivity(intent);
                                            }
                                        }).create().show();
                            }

                            private void takeScreenshot() {
                                binding.b.taskShotPic(bitmap -> saveScreenshot(bitmap));
                            }

                            private static void saveScreenshot(Bitmap bitmap) {
                                // insertImage returns null when saving fails. The success toast
                                // only shows on a non-null result, and failure shows nothing.
                                if (MediaStore.Images.Media.insertImage(Utils.getApp().getContentResolver(), bitmap, "监控截图", null) != null) Tools.showToast("保存成功");
                            }
                        });
            }
        });

        binding.m.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300L) {
            @Override
            public void onDebouncingClick(View v) {
                if (recording) {
                    Tools.showToast("正在录制，请先停止录像");
                    return;
                }
                // Asks the server for rights on deviceId. A reply of exactly "false" blocks
                // access, and any other string opens PlayBackAct.
                ConsumerApi.getUserRightsByDevice("5", deviceId, new ApiCallback() {
                    @Override
                    public void onSuccess(int requestId, int type, String data) {
                        super.onSuccess(requestId, type, data);
                        if (data.equals("false")) {
                            Tools.showToast("您暂时没有此功能的权限");
                        } else {
                            PlayBackAct.start(getActivity(), deviceCode, deviceId);
                        }
                    }

                    @Override
                    public void onError(int requestId, String error) {
                        super.onError(requestId, error);
                        Tools.showToast(error);
                    }
                });
            }
        });

        binding.n.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // The permission is requested before the online and playback checks, which run
                // inside onGranted.
                XXPermissions.with(getActivity())
            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .request(new OnPermissionCallback() {
                @Override
                public void onGranted(@NonNull List<String> permissions, boolean all) {
                    if (!online) {
                        Tools.showToast(Tools.getStringById(getActivity(), R.string.offlineCannotControlled));
                        return;
                    }
                    if (StringUtils.isEmpty(binding.p.getText().toString())) {
                        Tools.showToast("需要播放后才可以操作");
                        return;
                    }

                    // Toggles recording. Starting sets the flag, starts ScreenRecorder on
                    // binding.b and counts time into binding.o. Stopping goes through
                    // stopRecording.
                    if (recording) {
                        stopRecording();
                    } else {
                        recording = true;
                        ScreenRecorder.getInstance().start(getActivity(), binding.b);
                        startRecordTimer(binding.o);
                    }

                    // Refreshes the button label and binding.h from the new state of recording.
                    binding.n.setText(recording ? "停止录像" : "录像");
                    binding.h.setVisibility(recording ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onDenied(@NonNull List<String> permissions, boolean never) {
                    showSettingsDialog(Tools.getStringById(getActivity(), R.string.denied_applications), Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                }
            });
            }
        });
    }

    /**
     * Needs binding for binding.j, so it must run after initBinding.
     */
    public void initStatusBar() {
        BarUtils.transparentNavBar(this);
        BarUtils.addMarginTopEqualStatusBarHeight(binding.j);
        BarUtils.setStatusBarColor(this, Color.parseColor("#000000"));
        BarUtils.setStatusBarLightMode(this, false);
        BarUtils.setNavBarVisibility(this, false);
    }

    @Override
    public EmptyControlVideo getGSYVideoPlayer() {
        // The base class drives playback and option building through this player, so it must not
        // be called before initBinding.
        return binding.b;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixes the orientation. Together with getDetailOrientationRotateAuto returning false and
        // the empty clickForFullScreen, the screen never rotates or goes full screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        // Set before initData so the first logged events already carry a session id.
        logSessionId = String.valueOf(TimeUtils.getNowMills());
        initBinding();
        initStatusBar();
        initData();
        initListeners();
    }

    @Override
    public void clickForFullScreen() {
    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        return false;
    }

    @Override
    public void onPlayError(String s, Object... objects) {
        super.onPlayError(s, objects);
        log += "-onPlayError-" + videoCacheType;
        // The popup is closed before the follow-up runs. For types other than 1, binding.q shows a
        // message that depends on online. For type 1 an error dialog is shown instead, below.
        loadingPopup.dismissWith(new Runnable() {
            @Override
            public void run() {
                if (videoCacheType != 1) {
                    binding.q.setVisibility(View.VISIBLE);
                    binding.q.setText(online ? "视频监控已离线，请重启设备后再查看" : "设备离线，暂时无法观看监控");
                }
            }
        });
        // For type 1, the first error after onRestart is skipped once. Any later error shows the
        // retry dialog and stops the idle timer, so the continue prompt cannot appear on top of
        // it.
        if (videoCacheType == 1) {
            if (skipNextError) {
                skipNextError = false;
                return;
            }
            showErrorDialog("播放失败");
            cancelIdleTimer();
        }
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        super.onPrepared(url, objects);
        log += "-onPrepared-" + videoCacheType;
        // After the popup closes, binding.q is hidden, the clock starts and, for type 1 only, the
        // ten-minute idle timer starts.
        loadingPopup.dismissWith(new Runnable() {
            @Override
            public void run() {
                binding.q.setVisibility(View.GONE);


                // Starts the one-second clock whose text also unlocks the rotate, screenshot and
                // record buttons.
                mainHandler.post(updateTimeTask);

                if (videoCacheType == 1) {
                    startIdleTimer(10 * 60 * 1000, 1000);
                }

            }
        });
    }
}
