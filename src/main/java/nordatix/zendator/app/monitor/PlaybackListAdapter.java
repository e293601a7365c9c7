/*
 * Binds each recording row: divider lines, a cover image, the date and time from the start
 * seconds, and a download label chosen from the video state, the saved downloaded names and the
 * watched flag. The play button opens PlayAct directly when the row has a url; otherwise it first
 * asks ConsumerApi.playVideo for one. The download area asks for storage permission and then takes
 * one of three paths: a direct .mp4 download, a server-side clip save followed by status polling
 * every second, or a url lookup followed by a download. Download progress and results flow back
 * through PlayBackAct's shared fields and methods.
 */
package nordatix.zendator.app.monitor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.nordatix.zendator.R;
import com.lxj.xpopup.core.BasePopupView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import json.JsonUtils;
import callback.ApiCallback;

import nordatix.zendator.app.bean.PlayBackBean;
import nordatix.zendator.app.bean.QiniuRecordBean;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

class PlaybackListAdapter extends BaseQuickAdapter<PlayBackBean.ListBean, BaseViewHolder> {
    final PlayBackAct activity;
    /**
     * Overwritten on every bind, so these hold the views of the row bound most recently.
     */
    ProgressBar progressBar;
    LinearLayout downloadLayout;

    PlaybackListAdapter(PlayBackAct activity, int layoutResId) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, final PlayBackBean.ListBean bean) {
        int position = holder.getAdapterPosition();
        int itemCount = getData().size();
        // The first row hides its top line and the last row hides its bottom line; a single row
        // hides both.
        holder.setVisible(R.id.split_line_top, position != 0);
        holder.setVisible(R.id.split_line_bottom, position != itemCount - 1);
        final String playUrl = bean.getUrl();
        // Rows without a url show a label for videoState 0 to 3; any other value keeps the label
        // used for 0.
        if (StringUtils.isEmpty(playUrl)) {
            String stateValue = bean.getVideoState().toString();
            String stateLabel = "未缓存";
            if (!stateValue.equals("0")) {
                if (stateValue.equals("1")) {
                    stateLabel = "缓存中";
                } else if (stateValue.equals("2")) {
                    stateLabel = "缓存成功";
                } else if (stateValue.equals("3")) {
                    stateLabel = "视频已失效";
                }
            }
            holder.setText(R.id.download_text, stateLabel);
        }
        boolean isWatched = bean.isLookState();
        // These labels replace the state label once a play click has happened on this screen or
        // any name has been saved.
        if (activity.hasDownloaded || activity.playClicked) {
            String range = bean.getStart() + "-" + bean.getEnd();
            // The range text is matched against the saved names, which downloads store in the same
            // start-end form.
            boolean isDownloaded = Tools.containsAnyKeyword(activity.getDownloadedNames(), range);
            holder.setGone(R.id.down_icon, !isDownloaded);
            if (StringUtils.isEmpty(playUrl)) {
                holder.setText(R.id.download_text, isDownloaded ? "已下载" : "未缓存");
            } else {
                holder.setText(R.id.download_text, isDownloaded ? "已下载" : "下载");
            }
        }

        // A watched row always ends with the plain download label, which overrides both earlier
        // choices, even the downloaded label.
        if (isWatched) {
            holder.setText(R.id.download_text, "下载");
        }

        RoundedImageView coverView = holder.getView(R.id.image);
        String coverUrl = bean.getSnap();
        ((RequestBuilder) ((RequestBuilder) Glide.with(activity.context)
                .load(coverUrl)
                .override(300, 300))
                .placeholder(2131624095))
                .into(coverView);

        // Start is in seconds, so 90 becomes 90000 milliseconds before it is formatted in the
        // device's default time zone and locale.
        long timeMillis = bean.getStart() * 1000L;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String formattedDate = dateFormat.format(new Date(timeMillis));
        String formattedTime = timeFormat.format(new Date(timeMillis));
        holder.setText(R.id.date, formattedDate);
        holder.setText(R.id.time, formattedTime);
        progressBar = holder.getView(R.id.progress);
        downloadLayout = holder.getView(R.id.down_layout);
        // The 300 ms debounce keeps rapid repeated taps from starting several requests.
        holder.getView(R.id.play).setOnClickListener(new ClickUtils.OnDebouncingClickListener(300L) {
            @Override
            public void onDebouncingClick(View view) {
                // Setting playClicked makes every later bind look up the downloaded names.
                activity.playClicked = true;
                // Rows without a url resolve one from the timestamp and deviceCode before playing;
                // error code 505 shows the server's message, and any other code shows a generic
                // one.
                if (StringUtils.isEmpty(playUrl)) {
                    Object timestamp = bean.getTimesTamp();
                    HashMap<String, Object> request = new HashMap<>();
                    request.put("timesTamp", timestamp);
                    request.put("deviceCode", activity.deviceCode);
                    BasePopupView loading = Tools.showDimmedLoading(activity.context, "");
                    ApiCallback apiCallback = new ApiCallback() {
                        @Override
                        public void onSuccess(int statusCode, int errorCode, String responseData) {
                            super.onSuccess(statusCode, errorCode, responseData);
                            String resolvedUrl = JsonUtils.fromJson(responseData, PlayBackBean.class).getUrl();
                            PlayAct.start(activity.context, resolvedUrl);
                            loading.smartDismiss();
                            // Marking the row as watched switches its label to download on the
                            // next bind.
                            bean.setLookState(true);
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            super.onError(errorCode, errorMessage);
                            Tools.showToast(errorCode != 505 ? "视频获取失败，请重试" : errorMessage);
                            loading.smartDismiss();
                        }
                    };
                    ConsumerApi.playVideo(request, apiCallback);
                } else {
                    PlayAct.start(activity.context, playUrl);
                }
            }
        });

        downloadLayout.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300L) {
            @Override
            public void onDebouncingClick(View view) {
                // Every download path runs only after the storage permission is granted; if it is
                // denied, a message is shown and nothing is requested.
                XXPermissions permissionRequest = XXPermissions.with(activity.getActivity());
                OnPermissionCallback permissionCallback = new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean granted) {
                        // This range is both the name stored after a successful download and the
                        // key that convert matches later.
                        String videoRange = bean.getStart() + "-" + bean.getEnd();
                        if (!StringUtils.isEmpty(playUrl)) {
                            // Any url containing .mp4 is downloaded directly, without creating a
                            // server-side clip.
                            if (playUrl.endsWith(".mp4") || playUrl.contains(".mp4")) {
                                activity.downloadPopup = Tools.showDimmedLoading(activity.context, "");
                                activity.downloadVideo(playUrl, videoRange);
                                return;
                            }
                            HashMap<String, Object> saveRequest = new HashMap<>();
                            saveRequest.put("streamId", activity.deviceCode);
                            // Start and end go to the clip request in milliseconds, unlike the
                            // seconds stored on the bean.
                            saveRequest.put("start", bean.getStart() * 1000L);
                            saveRequest.put("pipeline", "");
                            saveRequest.put("notifyUrl", "");
                            saveRequest.put("format", "mp4");
                            saveRequest.put("fname", "");
                            saveRequest.put("end", bean.getEnd() * 1000L);
                            saveRequest.put("deleteTs", false);
                            saveRequest.put("deleteAfterDays", -2);
                            // Shown before the request because requestDownload and downloadVideo
                            // both dismiss this popup.
                            activity.downloadPopup = Tools.showDimmedLoading(activity.context, "");
                            ApiCallback saveCallback = new ApiCallback() {
                                @Override
                                public void onSuccess(int statusCode, int errorCode, String responseData) {
                                    super.onSuccess(statusCode, errorCode, responseData);
                                    QiniuRecordBean fromData = JsonUtils.fromJson(responseData, QiniuRecordBean.class);
                                    // Stored on the activity because requestDownload reads both
                                    // values on every poll tick.
                                    activity.downloadUrl = fromData.getDownUrl();
                                    activity.persistentId = fromData.getPersistentId();
                                    // With no url, nothing is polled and the download popup is
                                    // dismissed.
                                    if (StringUtils.isEmpty(activity.downloadUrl)) {
                                        Tools.showToast("视频获取失败，请重试");
                                        activity.downloadPopup.smartDismiss();
                                        return;
                                    }
                                    // Poll the clip status every second until it can be downloaded
                                    activity.pollTimer = new Timer();
                                    activity.pollTask = new TimerTask() {
                                        @Override
                                        public void run() {
                                            activity.runOnUiThread(() -> activity.requestDownload(videoRange));
                                        }
                                    };
                                    // A delay of 0 runs the first check at once, then one every
                                    // 1000 ms. The task only posts requestDownload to the UI
                                    // thread, where the network call and popup handling happen.
                                    activity.pollTimer.schedule(activity.pollTask, 0L, 1000L);
                                }

                                @Override
                                public void onError(int errorCode, String errorMessage) {
                                    super.onError(errorCode, errorMessage);
                                    Tools.showToast(errorMessage);
                                    activity.downloadPopup.smartDismiss();
                                }
                            };
                            ConsumerApi.saveRecordClips(saveRequest, saveCallback);
                            return;
                        }
                        // With no url at all, the url is fetched with the timestamp and then
                        // downloaded, with no polling.
                        Object timestamp = bean.getTimesTamp();
                        HashMap<String, Object> request = new HashMap<>();
                        request.put("timesTamp", timestamp);
                        request.put("deviceCode", activity.deviceCode);
                        activity.downloadPopup = Tools.showDimmedLoading(activity.context, "");
                        ApiCallback apiCallback = new ApiCallback() {
                            @Override
                            public void onSuccess(int statusCode, int errorCode, String responseData) {
                                super.onSuccess(statusCode, errorCode, responseData);
                                String resolvedUrl = JsonUtils.fromJson(responseData, PlayBackBean.class).getUrl();
                                activity.downloadVideo(resolvedUrl, videoRange);
                            }

                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                super.onError(errorCode, errorMessage);
                                Tools.showToast(errorCode != 505 ? "视频获取失败，请重试" : errorMessage);
                                activity.downloadPopup.smartDismiss();
                            }
                        };
                        ConsumerApi.playVideo(request, apiCallback);
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean neverAskAgain) {
                        // On denial the row and the shared download state stay unchanged; only the
                        // message is shown.
                        activity.showMessage(Tools.getStringById(activity.getActivity(), 2131821748));
                    }
                };
                permissionRequest.permission("android.permission.MANAGE_EXTERNAL_STORAGE").request(permissionCallback);
            }
        });
    }
}
