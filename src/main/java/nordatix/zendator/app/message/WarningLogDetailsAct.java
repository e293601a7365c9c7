/*
 * Shows one warning record passed in as a serialized RowsBean: its time, detail text and a type
 * label mapped from its code. It then asks ConsumerApi.queryWarnStreamRecord for recordings of
 * that device at that time, and from the first item keeps a snapshot to display, a playable URL
 * and a timestamp. Tapping the snapshot opens WebActivity on AppConfig.videoUrl with the video URL
 * as the "url" query parameter. It uses the stored URL when there is one and otherwise fetches one
 * through ConsumerApi.playVideo. deviceCode, playTime and videoUrl are shared between the initData
 * callback and the click listener.
 */
package nordatix.zendator.app.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.nordatix.zendator.databinding.WarningLogDetailsBinding;
import com.lxj.xpopup.core.BasePopupView;

import callback.ApiCallback;

import java.util.HashMap;
import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.activity.WebActivity;
import nordatix.zendator.app.bean.PlayBackBean;
import nordatix.zendator.app.bean.WaringVideoBean;
import nordatix.zendator.app.bean.WarningBean;
import zendator.util.AppConfig;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

public class WarningLogDetailsAct extends BaseCompatAct {

    private WarningLogDetailsBinding binding;

    /**
     * Set synchronously in initData before the record query, so the play request has it even when
     * the query has not answered yet.
     */
    private String deviceCode;

    /**
     * Timestamp of the first recording item; null until the record query succeeds with at least
     * one item.
     */
    private String playTime;

    /**
     * Escaped URL of the first recording item; stays null when the query fails, returns no items
     * or returns an empty URL, and a snapshot tap then falls back to playVideo.
     */
    private String videoUrl;

    /**
     * Maps the warning codes "1" to "7" to seven string resources; any other text, e.g. "0" or
     * "8", gives an empty string, so the type label is blank.
     */
    private String getWarnTypeText(String warnInfoCode) {
        switch (warnInfoCode) {
            case "1":
                return getString(2131821031);
            case "2":
                return getString(2131821032);
            case "3":
                return getString(2131821033);
            case "4":
                return getString(2131821034);
            case "5":
                return getString(2131821035);
            case "6":
                return getString(2131821036);
            case "7":
                return getString(2131821037);
            default:
                return "";
        }
    }

    /**
     * The row must be Serializable, since initData reads it back with getSerializableExtra and
     * casts it to RowsBean.
     */
    public static void start(Context context, WarningBean.RowsBean data) {
        Intent intent = new Intent(context, WarningLogDetailsAct.class);
        intent.putExtra("dataBean", data);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();

        WarningBean.RowsBean dataBean = (WarningBean.RowsBean) getIntent().getSerializableExtra("dataBean");
        // Without the extra nothing is filled in and no query is made.
        if (dataBean != null) {
            binding.time.setText(dataBean.getCreateTime());
            binding.detail.setText(dataBean.getWarnInfoDetail());
            // Concatenation turns the code into text so the string switch in getWarnTypeText can
            // match it, e.g. 3 becomes "3".
            binding.type.setText(getWarnTypeText(dataBean.getWarnInfoCode() + ""));

            deviceCode = dataBean.getDeviceCode();
            String time = dataBean.getCreateTime();
            // The warning's creation time serves as the time key of the query, together with the
            // device code.
            ConsumerApi.queryWarnStreamRecord(deviceCode, time, new ApiCallback() {
                @Override
                public void onSuccess(int code, int msg2, String msg) {
                    super.onSuccess(code, msg2, msg);

                    WaringVideoBean warningBean = JSON.parseObject(msg, WaringVideoBean.class);
                    List<WaringVideoBean.ItemsBean> itemsBeans = warningBean.getItems();
                    // Without recordings the whole video area is hidden and playTime and videoUrl
                    // stay unset.
                    if (CollectionUtils.isEmpty(itemsBeans)) {
                        binding.videoLayout.setVisibility(View.GONE);
                        return;
                    }
                    // Only the first item is used; any later items are ignored.
                    String url = itemsBeans.get(0).getUrl();
                    String fmpt4 = itemsBeans.get(0).getSnap();
                    playTime = itemsBeans.get(0).getTimesTamp();
                    if (!StringUtils.isEmpty(url)) {
                        // Escape '&' so the URL survives being passed as a query parameter
                        videoUrl = url.replace("&", "%26");
                    }
                    // The video area is shown only when a snapshot exists; Glide loads it resized
                    // to 500 pixels and shows a placeholder drawable until it arrives.
                    if (StringUtils.isEmpty(fmpt4)) {
                        binding.videoLayout.setVisibility(View.GONE);
                    } else {
                        binding.videoLayout.setVisibility(View.VISIBLE);
                        Glide.with(WarningLogDetailsAct.this.context)
                                .load(fmpt4)
                                .override(500)
                                .placeholder(2131624095)
                                .into(binding.snapshot);
                    }

                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    Tools.showToast(msg);
                }
            });
        }

    }

    @Override
    public void initListener() {
        super.initListener();

        binding.back.setOnClickListener(this::onBackClick);

        binding.snapshot.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // A URL kept from the record query is reused directly, so no playback request is
                // needed.
                if (!StringUtils.isEmpty(videoUrl)) {
                    ActivityUtils.startActivity(WebActivity.newIntent(WarningLogDetailsAct.this.context, "", AppConfig.videoUrl + "?url=" + videoUrl));
                    return;
                }
                // The popup shows a string resource while playVideo runs and is dismissed on both
                // success and error.
                BasePopupView loading = Tools.showLoadingPopup(WarningLogDetailsAct.this.context, getString(2131821030));
                HashMap<String, Object> params = new HashMap<>();
                // playTime is null when the record query has not yet produced an item, and is sent
                // as it stands.
                params.put("timesTamp", playTime);
                params.put("deviceCode", deviceCode);
                ConsumerApi.playVideo(params, new ApiCallback() {
                    @Override
                    public void onSuccess(int code, int msg2, String msg) {
                        super.onSuccess(code, msg2, msg);
                        PlayBackBean data = JSON.parseObject(msg, PlayBackBean.class);
                        String url = data.getUrl();
                        if (url != null) {
                            // E.g. "a?x=1&y=2" becomes "a?x=1%26y=2", so the whole value stays
                            // inside the single url parameter of the web page address.
                            url = url.replace("&", "%26");
                        }
                        if (loading != null) {
                            loading.smartDismiss();
                        }
                        ActivityUtils.startActivity(WebActivity.newIntent(WarningLogDetailsAct.this.context, "", AppConfig.videoUrl + "?url=" + url));
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        // Code 505 shows the server's own message; every other error code shows a
                        // fixed string resource.
                        msg = code == 505 ? msg : getString(2131821029);
                        Tools.showToast(msg);
                        if (loading != null) {
                            loading.smartDismiss();
                        }
                    }
                });
            }
        });

    }

    @Override
    public void initLayout() {
        super.initLayout();

        // binding is assigned only here and is used by initView, initData and initListener, so
        // this must run before them.
        binding = DataBindingUtil.setContentView(this, 2131559027);

    }

    @Override
    public void initView() {
        super.initView();

        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, 2131100078));

    }

    private void onBackClick(View v) {
        finish();
    }
}
