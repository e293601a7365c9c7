/*
 * Shows a web page named by the intent URL in a WebView. The header switches between a plain style
 * and a dark live style depending on whether that URL contains "live/index" but not "chart". The
 * page and the app talk through named JavaScript bridges. The page reports playback state into
 * fields, asks to save images or videos after a storage permission, and reads or appends a
 * semicolon-separated download list kept in SPStaticUtils preferences; the app answers the page
 * through evaluateScript. setupWebView and initListener read binding, url, deviceName and title,
 * so initView must have filled them first. Native buttons for screenshot, rotation and playback
 * check the online and playing flags or a rights request before they act.
 */
package nordatix.zendator.app.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.WebActBinding;

import oaid.OaidCallback;

import utils.UrlUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import nordatix.zendator.app.bean.NetWorkInfo;
import zendator.util.AppConfig;
import zendator.util.ConsumerApi;
import zendator.util.Tools;
import zendator.util.VideoDownloader;

import com.lxj.xpopup.XPopup;

import callback.ApiCallback;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import app.bridge.JsBridge;

import zuo.biao.library.ui.EditTextInfoWindow;

public class WebActivity extends BaseCompatAct implements OaidCallback, View.OnClickListener {
    private WebActBinding binding;
    private TextView titleView;
    /**
     * Fixed stream id passed to the page's screenshot script and added to the playback and photo
     * album URLs.
     */
    String streamId = "ybb-video-stream";
    /**
     * Stays empty until initListener builds it from deviceName; the getVideoUrl bridge returns it
     * to the page.
     */
    String streamUrl = "";
    private String deviceName;
    private String url;
    /**
     * Set only by the page through the recordState bridge; the screenshot and rotate buttons
     * refuse to act while it is false.
     */
    private boolean playing;
    /**
     * Read once from preferences in initListener and never refreshed here; it gates the signal
     * request and screenshots.
     */
    private boolean online;
    /**
     * Set by the page through the videoState bridge, true only for the exact string "true".
     */
    private boolean videoPlaying;

    /**
     * Returns "" for a null or empty list, and otherwise places the delimiter only between
     * elements, so ["a","b","c"] with ";" gives "a;b;c" with no trailing ";". It builds the stored
     * download list for videoDownloadState.
     */
    public static String join(List<String> list, String delimiter) {
        if (list == null || list.size() == 0) return "";
        StringBuilder result = new StringBuilder();
        int listSize = list.size();
        for (int i = 0; i < listSize; i++) {
            result.append(list.get(i));
            if (i < listSize - 1) {  // 避免在最后一个元素后添加分隔符
                result.append(delimiter);
            }
        }
        return result.toString();
    }

    /**
     * The extras are read back by initView; callers pass "" as the title to let the page's own
     * title show.
     */
    public static Intent newIntent(Context context, String title, String webViewUrl){
        return new Intent(context, WebActivity.class)
                .putExtra("INTENT_TITLE", title)
                .putExtra("INTENT_URL", webViewUrl);
    }

    /**
     * Also carries DEVICE_NAME, so the opened page keeps the device for its stream URL, signal
     * request and button URLs.
     */
    public static Intent newIntentWithDevice(Context context, String title, String webViewUrl,String deviceName){
        return new Intent(context, WebActivity.class)
                .putExtra("INTENT_TITLE", title)
                .putExtra("DEVICE_NAME", deviceName)
                .putExtra("INTENT_URL", webViewUrl);
    }

    /**
     * Title from INTENT_TITLE; onPageFinished shows it when it is non-empty and otherwise falls
     * back to the page title.
     */
    private String title;


    /**
     * A plain substring test, so any URL with "chart" anywhere counts. In onPageFinished a chart
     * match hides the live controls even when the URL also contains "live/index".
     */
    boolean isChartPage() {
        return url.contains("chart");
    }

    boolean isLivePage() {
        return url.contains("live/index");
    }

    /**
     * Does nothing unless the page is a live page and the device was online. Otherwise it asks the
     * server for network info for deviceName and turns the returned ping into a signal icon, label
     * and colour.
     */
    private void updateSignalStrength() {
        if (!isLivePage()) return;
        if (!online) return;
        var map = new HashMap<String, Object>();
        map.put("deviceCode", deviceName);
        ConsumerApi.setDeviceNetworkInfo(map, new ApiCallback() {
            @Override
            public void onSuccess(int currentPage, int totalPage, String result) {
                super.onSuccess(currentPage, totalPage, result);
                var data = JSON.parseObject(result, NetWorkInfo.class);
                var signalLevel = 0;
                var ping = data.getPing();
                // Ping buckets: above 50 gives level 0, 26 to 50 gives level 1, 1 to 25 gives
                // level 2, and 0 or below keeps level 0. For example, ping 30 gives level 1 and
                // ping 10 gives level 2.
                if (ping > 50) {
                    signalLevel = 0;
                } else if (ping > 25) {
                    signalLevel = 1;
                } else if (ping > 0) {
                    signalLevel = 2;
                }
                // Level 1 shows ic_signal_2, level 2 shows ic_signal_3, and level 0 or offline
                // shows ic_signal_1; so ping 30 gives ic_signal_2 and ping 80 gives ic_signal_1.
                binding.signalIcon.setImageResource(online && signalLevel != 0 ? signalLevel == 1 ? R.mipmap.ic_signal_2 : R.mipmap.ic_signal_3 : R.mipmap.ic_signal_1);
                // Label mapping mirrors the icon: offline gives device_net_off, level 0 gives
                // signal_bad, level 1 gives signal_good and level 2 gives signal_ok.
                binding.signalText.setText(!online ? Tools.getStringById(getActivityContext(), R.string.device_net_off) : signalLevel == 0 ? Tools.getStringById(getActivityContext(), R.string.signal_bad) : signalLevel == 1 ? Tools.getStringById(getActivityContext(), R.string.signal_good) : Tools.getStringById(getActivityContext(), R.string.signal_ok));
                // Level 1 is blue, level 2 is green, and level 0 or offline is red.
                binding.signalText.setTextColor(getActivityContext().getResources().getColor(online && signalLevel != 0 ? signalLevel == 1 ? R.color.blue : R.color.green : R.color.red));
            }

            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
                Tools.showToast(errorMsg);
            }
        });
    }

    @Override
    public void onReturnClick(View v) {
        // Finishes at once without walking back through WebView history, unlike the back button
        // and onBackPressed.
        finish();
    }

    @Override
    public void setupWebView() {
        // Sets up the WebView, registers every bridge, and only then loads url. The bridges are
        // therefore present on the first page load.
        @SuppressLint("SetJavaScriptEnabled") WebSettings ws = binding.webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setAllowUniversalAccessFromFileURLs(true);
        // Cache and history are cleared before the first load, so the page is fetched again and
        // back navigation starts empty.
        binding.webView.clearCache(true);
        binding.webView.clearHistory();
        // Compatibility mode lets a secure page load some insecure subresources, as the platform
        // defines that mode.
        ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        binding.webView.requestFocus();
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                binding.progressBar.setProgress(newProgress);
            }

            @Override
            public Bitmap getDefaultVideoPoster() {
                // A blank 1×1 bitmap replaces the WebView's default poster shown before a video
                // starts.
                return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Every live control follows one rule: visible only when the URL contains
                // "live/index" and not "chart". For example, ".../live/index?id=1" shows them and
                // ".../live/index/chart" hides them.
                binding.progressBar.setVisibility(View.GONE);
                binding.liveControls.setVisibility(isChartPage() || !isLivePage() ? View.GONE : View.VISIBLE);
                binding.rotateButton.setVisibility(isChartPage() || !isLivePage() ? View.GONE : View.VISIBLE);
                binding.liveExtraButton.setVisibility(isChartPage() || !isLivePage() ? View.GONE : View.VISIBLE);
                binding.liveStatus.setVisibility(isChartPage() || !isLivePage() ? View.GONE : View.VISIBLE);
                binding.headerLayout.setBackgroundResource(isChartPage() || !isLivePage() ? R.color.white : R.color.background);
                if (!isLivePage()) {
                    // Layout widths are in pixels. Non-live pages get a 200 px title, and live
                    // pages get 150 px only under the "ar" locale; other live pages keep the
                    // layout width.
                    ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
                    layoutParams.width = 200;
                    titleView.setLayoutParams(layoutParams);
                } else {
                    if (AppConfig.locale.equals("ar")) {
                        ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
                        layoutParams.width = 150;
                        titleView.setLayoutParams(layoutParams);
                    }
                }
                var actTitle = binding.webView.getTitle();
                // A page titled "webapp" counts as having no title, so an empty title field leaves
                // the header blank.
                if (actTitle.equals("webapp")) actTitle = "";
                titleView.setText(UrlUtils.formatTitle(!title.isEmpty() ? title : actTitle));
                titleView.setTextColor(getActivityContext().getResources().getColor(!isLivePage() ? R.color.black : R.color.white));
                // The light back icon goes with the dark live header and the dark icon with the
                // white header, matching the background chosen above.
                binding.backButton.setBackgroundResource(!isChartPage() && isLivePage() ? R.mipmap.ic_back : R.mipmap.ic_back_b);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                binding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load rather than continuing.
                handler.cancel();
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The parameter url shadows the field, so WebActivity.this.url is the page first
                // opened. For an http or https link on the same host as that page, the link loads
                // here; a link to another host goes to an external ACTION_VIEW handler. Returning
                // true stops the WebView's own handling, and other schemes return false and are
                // left to the WebView.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    if (Objects.equals(Uri.parse(url).getHost(), Uri.parse(WebActivity.this.url).getHost())) {
                        view.loadUrl(url);
                    } else {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                    return true;
                }
                return false;
            }
        });

        // JavascriptInterface methods run on a WebView background thread, not the UI thread. This
        // one only stores whether the page reports the stream as playing ("true" exactly).
        binding.webView.addJavascriptInterface(new JsBridge() {
            @Override
            public @JavascriptInterface
            String callHandler(String data) {
                LogUtils.i("是否播放-" + data);
                playing = data.equals("true");
                return "";
            }
        }, "recordState");

        binding.webView.addJavascriptInterface(new JsBridge() {
            @Override
            public @JavascriptInterface
            String callHandler(String data) {
                // WebView navigation must run on the UI thread, so goBack is posted there from the
                // bridge thread.
                ThreadUtils.runOnUiThread(() -> binding.webView.goBack());
                return "";
            }
        }, "goBack");

        binding.webView.addJavascriptInterface(new JsBridge() {
            @Override
            public @JavascriptInterface
            String callHandler(String data) {
                videoPlaying = data.equals("true");
                return "";
            }
        }, "videoState");

        // The page passes an image URL. After the storage permission is granted, the image is
        // fetched and decoded, saved as a JPEG in the public Pictures folder, and handed to the
        // media scanner. The page hears the outcome through window.imgState.
        binding.webView.addJavascriptInterface(new JsBridge() {
            @Override
            public @JavascriptInterface
            String callHandler(String url) {
                XXPermissions.with(getActivityContext())
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(@NonNull List<String> permissions, boolean all) {
                                FileOutputStream outputStream = null;
                                HttpURLConnection connection = null;
                                InputStream input = null;
                                try {
                                    connection = (HttpURLConnection) new URL(url).openConnection();
                                    connection.setDoInput(true);
                                    connection.connect();
                                    input = connection.getInputStream();
                                    // decodeStream returns null for data it cannot decode. Then no
                                    // file is written, and neither imgState call nor any toast
                                    // happens.
                                    Bitmap bitmap = BitmapFactory.decodeStream(input);
                                    input.close();

                                    if (bitmap != null) {
                                        // 生成文件名
                                        String fileName = "image_" + System.currentTimeMillis() + ".jpg";
                                        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fileName);

                                        // 保存Bitmap到文件
                                        outputStream = new FileOutputStream(file);
                                        // Quality 90 of 100; the stream is flushed only when
                                        // compression succeeds.
                                        if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)) {
                                            outputStream.flush();
                                        }

                                        // 通知系统扫描新文件
                                        MediaScannerConnection.scanFile(getActivityContext(), new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, new MediaScannerConnection.OnScanCompletedListener() {
                                            @Override
                                            public void onScanCompleted(String path, Uri uri) {
                                                // Success is reported only after the scanner
                                                // finishes, when the file is visible to gallery
                                                // apps.
                                                evaluateScript("window.imgState('true')");
                                                Tools.showToast(Tools.getStringById(getActivityContext(), R.string.snap_success));
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    // Any exception, whether network, decode or file, reports
                                    // 'false' to the page and shows the failure toast.
                                    evaluateScript("window.imgState('false')");
                                    Tools.showToast(Tools.getStringById(getActivityContext(), R.string.snap_failure));
                                } finally {
                                    // Each resource is closed separately, and close errors are
                                    // ignored so the remaining cleanup still runs.
                                    if (outputStream != null) {
                                        try {
                                            outputStream.close();
                                        } catch (IOException e) {
                                            // 忽略关闭流时的异常
                                        }
                                    }
                                    if (input != null) {
                                        try {
                                            input.close();
                                        } catch (IOException e) {
                                            // 忽略关闭流时的异常
                                        }
                                    }
                                    if (connection != null) {
                                        connection.disconnect();
                                    }
                                }
                            }

                            @Override
                            public void onDenied(@NonNull List<String> permissions, boolean never) {
                                // 处理拒绝权限的情况
                                showSettingsDialog(Tools.getStringById(getActivityContext(), R.string.permission_tips));
                            }
                        });


                return "";
            }
        }, "photoPath");
        // Same permission flow as photoPath, but the granted path hands the page's URL to
        // downloadVideo.
        binding.webView.addJavascriptInterface(new JsBridge() {
            @Override
            public @JavascriptInterface
            String callHandler(String url) {
                XXPermissions.with(getActivityContext())
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onDenied(@NonNull List<String> permissions, boolean never) {
                                // 处理拒绝权限的情况
                                showSettingsDialog(Tools.getStringById(getActivityContext(), R.string.permission_tips));
                            }

                            @Override
                            public void onGranted(@NonNull List<String> permissions, boolean all) {
                                downloadVideo(url);
                            }
                        });
                return "";
            }
        }, "videoPath");
        binding.webView.addJavascriptInterface(new JsBridge() {
            @Override
            public @JavascriptInterface
            String callHandler(String data) {
                // Waits one second before showing the dialog; the bridge returns "" at once
                // without waiting for the user.
                new Handler().postDelayed(this::showScreenshotDialog, 1000);
                return "";
            }

            private void showScreenshotDialog() {
                // The dialog ignores back presses and outside touches, so only its two buttons
                // close it.
                var dialog = new XPopup.Builder(getActivityContext())
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asConfirm(Tools.getStringById(getActivityContext(), R.string.screen_dialog_title), Tools.getStringById(getActivityContext(), R.string.screen_dialog_content), Tools.getStringById(getActivityContext(), R.string.title_left), Tools.getStringById(getActivityContext(), R.string.title_right), new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Another one second delay comes before the photo album page
                                // opens.
                                new Handler().postDelayed(this::launchPreview, 1000);
                            }

                            private void launchPreview() {
                                var userId = SPStaticUtils.getString("token_key");
                                var localeName = Tools.toHansLocale(AppConfig.locale);
                                // Each query value is URL-encoded. auth carries the stored
                                // token_key, and language is AppConfig.locale after
                                // Tools.toHansLocale.
                                var realUrl = AppConfig.photoAlbumUrl + "?deviceName=" + Uri.encode(deviceName) + "&streamId=" + Uri.encode(streamId) + "&auth=" + Uri.encode(userId) + "&language=" + Uri.encode(localeName);
                                ActivityUtils.startActivity(newIntent(getActivityContext(), "", realUrl));
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                // 用户取消截图
                            }
                        }, false);
                dialog.show();
            }
        }, "screenshotsSave");
        binding.webView.addJavascriptInterface(new JsBridge() {
            @Override
            public @JavascriptInterface
            String callHandler(String data) {
                // Empty until initListener has run, after which it is the fixed prefix plus
                // deviceName.
                return streamUrl;
            }
        }, "getVideoUrl");
        binding.webView.addJavascriptInterface(new JsBridge() {
            @Override
            public @JavascriptInterface
            String callHandler(String data) {
                // Returns the raw semicolon-separated list stored under video_state, or whatever
                // SPStaticUtils gives for a missing key.
                var result = SPStaticUtils.getString("video_state");
                LogUtils.i("569->" + result);
                return result;
            }
        }, "getDownloadList");
        binding.webView.addJavascriptInterface(new JsBridge() {
            @Override
            public @JavascriptInterface
            String callHandler(String data) {
                // Appends the page's video id to the stored semicolon list unless it is blank or
                // already present. It returns user_key in every case. For example, with state
                // "a;b", data "c" stores "a;b;c" and data "b" leaves it unchanged.
                LogUtils.i("下载视频->" + data);
                if (!UrlUtils.isBlank(data)) {
                    var state = SPStaticUtils.getString("video_state");
                    if (!UrlUtils.isBlank(state)) {
                        // Arrays.asList is fixed-size, so the entries are copied into an ArrayList
                        // before the add. split drops trailing empty entries, so a stored "a;b;"
                        // reads as two items.
                        List<String> videos = Arrays.asList(state.split(";"));
                        List<String> arrayList = new ArrayList<>(videos);
                        // 已记录过的视频不再重复添加
                        for (var item : videos) {
                            if (item.equals(data)) {
                                return SPStaticUtils.getString("user_key");
                            }
                        }
                        arrayList.add(data);
                        SPStaticUtils.put("video_state", join(arrayList, ";"));
                    } else {
                        List<String> list = new ArrayList<>();
                        list.add(data);
                        SPStaticUtils.put("video_state", join(list, ";"));
                    }
                }
                return SPStaticUtils.getString("user_key");
            }
        }, "videoDownloadState");
        binding.webView.loadUrl(url);
    }

    private void downloadVideo(String data) {
        // Delegates to VideoDownloader and reports the result to the page through
        // window.videoState, with a matching toast.
        VideoDownloader.download(context, data, new VideoDownloader.DownloadCallback() {
            @Override
            public void onSuccess(String message) {
                evaluateScript("window.videoState('true')");
                Tools.showToast(Tools.getStringById(getActivityContext(), R.string.video_download_success));
            }

            @Override
            public void onError(String error) {
                evaluateScript("window.videoState('false')");
                Tools.showToast(Tools.getStringById(getActivityContext(), R.string.video_download_failure));
            }
        });
    }

    private void evaluateScript(String script) {
        // evaluateJavascript must run on the UI thread, and callers include bridge threads and
        // download or scan callbacks, so the call is always posted there. The script's return
        // value is ignored.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.webView.evaluateJavascript(script, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        super.initView();
        // Creates the binding that every other method reads, so it has to happen before
        // setupWebView and initListener.
        binding = DataBindingUtil.setContentView(this, R.layout.web_act);
        titleView = binding.titleView;
        // The URL is normalized once here; isChartPage, isLivePage and the same-host link check
        // all read this stored value.
        url = UrlUtils.normalizeUrl(getIntent().getStringExtra("INTENT_URL"));
        deviceName = getIntent().getStringExtra("DEVICE_NAME");
        title = getIntent().getStringExtra("INTENT_TITLE");
        // For a URL that fails UrlUtils.isValidUrl(url, true), both animation fields are set to
        // activity_bottom.
        if (!UrlUtils.isValidUrl(url, true)) {
            themeRes = R.anim.activity_bottom;
            navThemeRes = R.anim.activity_bottom;
        }
    }

    @Override
    public void initListener() {
        // online must be set before updateSignalStrength below, which returns early when it is
        // false.
        online = SPStaticUtils.getBoolean("online_key");
        // String concatenation turns a missing deviceName into the text "null" at the end of the
        // URL.
        streamUrl = "webrtc://qvs-live.pushvideo.example:1240/ybb-video-stream/" + deviceName;
        updateSignalStrength();
        // Walks back through WebView history first and leaves the screen only when there is none.
        binding.backButton.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                } else {
                    finish();
                }
            }
        });
        binding.playbackButton.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // The rights check sends access type "5" with the stored device id. A literal
                // "false" result means no permission, and any other result opens playback.
                var accessType = "5";
                var deviceId = SPStaticUtils.getString("device_id_key");
                ConsumerApi.getUserRightsByDevice(accessType, deviceId, new ApiCallback() {
                    @Override
                    public void onSuccess(int currentPage, int totalPage, String result) {
                        super.onSuccess(currentPage, totalPage, result);
                        if (result.equals("false")) {
                            Tools.showToast(Tools.getStringById(getActivityContext(), R.string.with_no_permission));
                        } else {
                            var userId = SPStaticUtils.getString("token_key");
                            var localeName = Tools.toHansLocale(AppConfig.locale);
                            var playbackUrl = AppConfig.playbackUrl + "?deviceName=" + Uri.encode(deviceName) + "&streamId=" + Uri.encode(streamId) + "&auth=" + Uri.encode(userId) + "&language=" + Uri.encode(localeName);
                            // Opens playback in a new WebActivity with the device name, so that
                            // page keeps the device for its own buttons and signal request.
                            ActivityUtils.startActivity(newIntentWithDevice(getActivityContext(), "", playbackUrl, deviceName));
                        }
                    }


                    @Override
                    public void onError(int code, String errorMsg) {
                        super.onError(code, errorMsg);
                        Tools.showToast(errorMsg);
                    }
                });
            }
        });
        binding.screenshotButton.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // Screenshot needs the device online and the stream playing, checked in that
                // order. Each failed check shows its own toast.
                if (!online) {
                    Tools.showToast(Tools.getStringById(getActivityContext(), R.string.snap_fail));
                    return;
                }
                if (!playing) {
                    Tools.showToast(Tools.getStringById(getActivityContext(), R.string.please_start_first));
                    return;
                }
                // deviceName and streamId are placed inside single quotes in the script passed to
                // the page's window.screenshots.
                var js = "window.screenshots('" + deviceName + "','" + streamId + "')";
                evaluateScript(js);
            }
        });
        binding.rotateButton.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // Rotation needs only the playing flag and calls the page's window.rotation with
                // an empty argument.
                if (!playing) {
                    Tools.showToast(Tools.getStringById(getActivityContext(), R.string.please_start_first));
                    return;
                }
                var js = "window.rotation" + "('')";
                evaluateScript(js);
            }
        });
        binding.liveExtraButton.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {

            }
        });
    }


    @Override
    public void setStatusBar() {
        // Paints the status bar in the background colour, and light mode is turned off so its
        // icons suit the dark bar.
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        BarUtils.setStatusBarLightMode(this, false);
    }

    @Override
    public void showSettingsDialog(String message) {
        // The positive button opens this package's system app details page, where permissions can
        // be changed; cancel only closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setNegativeButton(Tools.getStringById(getActivityContext(), R.string.cancel), null)
                .setPositiveButton(Tools.getStringById(getActivityContext(), R.string.settings), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.parse("package:" + getPackageName());
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .create()
                .show();
    }


    @Override
    public void onBackOrForward(boolean isForward) {
        // Forward moves only when WebView history allows it; back goes through onBackPressed, so
        // it walks history before leaving.
        if (isForward) {
            if (binding.webView.canGoForward()) {
                binding.webView.goForward();
            }
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with RESULT_OK are handled. Request code 1 comes from the action_edit
        // click, and its RESULT_VALUE URL is normalized and loaded here.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1:
                if (data == null) {
                    return;
                }
                binding.webView.loadUrl(UrlUtils.normalizeUrl(data.getStringExtra("RESULT_VALUE")));
                break;
        }
    }


    @Override
    protected void onResume() {
        // The WebView is resumed before the activity and paused after it, so page timers and media
        // follow the activity's visible state.
        binding.webView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.webView.onPause();
    }


    @Override
    public void onBackPressed() {
        // The system back key also walks page history first and only then closes the activity.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_edit:
                // Opens an edit window with the current title and WebView URL. Request code 1 ties
                // its result to onActivityResult, which loads the returned URL.
                Intent dialogIntent = EditTextInfoWindow.createIntent(context, 204
                        , UrlUtils.textOf(titleView)
                        , binding.webView.getUrl());
                openForResult(dialogIntent, 1, false);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, so no page callbacks reach a finished
        // activity.
        binding.webView.destroy();
        super.onDestroy();
    }
}
