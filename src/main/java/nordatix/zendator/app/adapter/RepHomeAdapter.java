/*
 * Renders a health report as a list of cards, where each item's view type picks a layout and a
 * binder in convert. setNewData copies the report kind and date fields from the first item into
 * fields that every binder reads, so it has to run before rows are bound. Most cards start an
 * asynchronous ConsumerApi request and fill their views when it returns. When the parsed response
 * is null or the request fails, they call removeItem to drop their own row. The other cards load
 * report pages into RepWebview instances set up by loadWebPage, with the stored token appended to
 * each URL.
 */
package nordatix.zendator.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.formatter.ValueFormatter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhpan.bannerview.BannerViewPager;

import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.bridge.JsBridge;
import callback.ApiCallback;
import com.nordatix.zendator.R;
import nordatix.zendator.adapter.BannerAdapter;
import nordatix.zendator.app.activity.WebActivity;
import nordatix.zendator.app.bean.HealthBean;
import nordatix.zendator.app.bean.HoroscopeBean;
import nordatix.zendator.app.bean.MallBannerBean;
import nordatix.zendator.app.bean.RepConfigBean;
import nordatix.zendator.app.bean.RepRiskBean;
import nordatix.zendator.app.bean.TabEntity;
import nordatix.zendator.app.device.RepWebview;
import nordatix.zendator.app.view.RepSharePopup;
import zendator.util.AppConfig;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

/**
 * View types are plain integers, 1 to 14, matched both in the constructor and in the switch in
 * convert. A new card needs a layout registered under its number and a case for that same number.
 */
public class RepHomeAdapter extends BaseMultiItemQuickAdapter<RepConfigBean, BaseViewHolder> {

    /**
     * Used for Glide loads, XPopup popups, color resources, the banner adapter and starting
     * WebActivity.
     */
    private Context context;
    /**
     * Sent with every report request and embedded in every page URL.
     */
    private String fileId;
    private String deviceCode;


    /**
     * These fields are copied from the first bean by setNewData and are shared by every row. Beans
     * passed to the constructor do not fill them, so they stay null until setNewData gets a
     * non-empty list.
     */
    private String currentDate;
    /**
     * Chooses how a date range is derived: 1 uses currentDate for both ends, 2 uses the stored
     * startDate and endDate, 3 uses the range of monthDate. Any other value leaves the derived
     * dates as empty strings.
     */
    private int repType;
    private String startDate;
    private String endDate;
    private String monthDate;

    /**
     * Holds the first bean of the most recent non-empty list.
     */
    private RepConfigBean item;

    /**
     * One index is shared by the type 9 and type 10 cards. Picking a tab in one card also sets the
     * tab that the other card shows the next time it is bound.
     */
    private int tabIndex = 0;

    /**
     * Types 12, 13 and 14 share one layout. convert tells them apart by setting a different title
     * and trend type for each.
     */
    public RepHomeAdapter(Context context, List<RepConfigBean> data, String fileId, String deviceCode) {
        super(data);
        this.context = context;
        this.fileId = fileId;
        this.deviceCode = deviceCode;

        addItemType(1, R.layout.pt_header);
        addItemType(2, R.layout.pt_weather);
        addItemType(3, R.layout.pt_baby);
        addItemType(4, R.layout.pt_warm);
        addItemType(5, R.layout.pt_easy_parenting);
        addItemType(6, R.layout.pt_report_summary);
        addItemType(7, R.layout.pt_sleep_quality_report);
        addItemType(8, R.layout.pt_career_report);
        addItemType(9, R.layout.pt_sleep_report_line);
        addItemType(10, R.layout.pt_breathe_train_report_line);
        addItemType(11, R.layout.pt_breathe_report_line);
        addItemType(14, R.layout.pt_heart_report_line);
        addItemType(12, R.layout.pt_heart_report_line);
        addItemType(13, R.layout.pt_heart_report_line);
    }

    @Override
    public void setNewData(@Nullable List<RepConfigBean> data) {
        super.setNewData(data);
        if (data!=null && !data.isEmpty()) {
            item = data.get(0);
            currentDate = item.getCurrentTime();
            repType = item.getRepType();
            startDate = item.getStartDate();
            endDate = item.getEndDate();
            monthDate = item.getMonthDate();
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RepConfigBean repConfigBean) {
        int type = helper.getItemViewType();

        // These locals shadow the fields of the same name, and only cases 12 to 14 assign them. If
        // repType is not 1, 2 or 3, they go into the URL empty, as "startDate=&endDate=".
        String startDate = "";
        String endDate = "";
        switch (type) {
            case 1:
                bindNotice(helper);
                break;
            case 2:
                bindWeather(helper);
                break;
            case 3:
                bindBabyCard(helper);
                break;
            case 4:
                bindRiskWarning(helper);
                break;
            case 5:
                bindHealthScores(helper);
                break;
            case 6:
                RepWebview repWebview = helper.getView(R.id.webView);
                // The token is read from SPStaticUtils under "token_key" on each bind, so a rebind
                // picks up whatever token is stored at that moment.
                loadWebPage(repWebview, AppConfig.sleepUrl + "?fileId=" + fileId + "&repDate=" + currentDate + "&auth=" + SPStaticUtils.getString("token_key"));
                break;
            case 7:
                bindSleepPie(helper);
                break;
            case 8:
                // Each bind of this row starts a new request. Views are filled only inside the
                // callback.
                ConsumerApi.getEasyParentingReport(fileId, currentDate, deviceCode, new ApiCallback() {

                    @Override
                    public void onSuccess(int code, int status, String data) {
                        super.onSuccess(code, status, data);

                        HealthBean healthBean = JSON.parseObject(data, HealthBean.class);
                        // A null parse hides the root view before the row is removed, so nothing
                        // stale shows while the removal animates.
                        if (healthBean == null) {
                            helper.setGone(R.id.llRoot, false);
                            removeItem(helper);
                            return;
                        }
                        helper.setVisible(R.id.llRoot, true);
                        String url = healthBean.getUrl();
                        RoundedImageView riv_ = helper.getView(R.id.riv_);
                        Glide.with(context)
                                .load(url)
                                .into(riv_);

                        helper.setText(R.id.tv_dec, healthBean.getContent());
                        helper.setText(R.id.tv_title, healthBean.getTitle());

                        // A debounced listener drops repeated taps inside its window, so a fast
                        // double tap opens one popup, not two.
                        helper.getView(R.id.btnExport).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                            @Override
                            public void onDebouncingClick(View view) {
                                // isDestroyOnDismiss(true) frees the popup on close, so each tap
                                // builds a new RepSharePopup over the same healthBean.
                                new XPopup.Builder(context)
                                        .hasStatusBarShadow(true)
                                        .hasShadowBg(true)
                                        .enableDrag(true)
                                        .isDestroyOnDismiss(true)
                                        .asCustom(new RepSharePopup(context, healthBean))
                                        .show();
                            }
                        });
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        removeItem(helper);
                    }
                });
                break;
            case 9:
                RepWebview repWebview1 = helper.getView(R.id.webView);
                LineChart lineChart9 = helper.getView(R.id.lineChart);
                CommonTabLayout commonTabLayout9 = helper.getView(R.id.commonTabLayout);

                // Tab order matters: index 0 loads the line page and index 1 the column page, as
                // set out in loadTrendWebView.
                ArrayList<CustomTabEntity> mTabData9 = new ArrayList<>();
                mTabData9.add(new TabEntity("实时心率波动"));
                mTabData9.add(new TabEntity("24H心率变化"));
                commonTabLayout9 = helper.getView(R.id.commonTabLayout);
                commonTabLayout9.setTabData(mTabData9);
                commonTabLayout9.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabReselect(int i) {
                    }

                    @Override
                    public void onTabSelect(int i) {
                        // The shared field is written before loading, so the choice survives a
                        // rebind of this card or the type 10 card.
                        tabIndex = i;
                        loadTrendWebView(i, repWebview1,0,helper);
                    }
                });
                // The load that follows fetches the page for the restored tab directly, without
                // relying on a select callback.
                commonTabLayout9.setCurrentTab(tabIndex);
                // A position of 0 tells loadTrendWebView to use the type values for this card.
                loadTrendWebView(tabIndex, repWebview1,0,helper);
                break;
            case 10:
                RepWebview repWebview10 = helper.getView(R.id.webView);

                ArrayList<CustomTabEntity> mTabData10 = new ArrayList<>();
                // This card passes position 1, so its tab 0 and tab 1 pages get type=1 and type=3.
                mTabData10.add(new TabEntity("实时呼吸波动"));
                mTabData10.add(new TabEntity("24H呼吸变化"));
                CommonTabLayout commonTabLayout10 = helper.getView(R.id.commonTabLayout);
                commonTabLayout10.setTabData(mTabData10);
                commonTabLayout10.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabReselect(int i) {
                    }

                    @Override
                    public void onTabSelect(int i) {
                        tabIndex = i;
                        loadTrendWebView(i, repWebview10,1,helper);
                    }
                });
                commonTabLayout10.setCurrentTab(tabIndex);
                loadTrendWebView(tabIndex, repWebview10,1,helper);
                break;
            case 11:
                bindHoroscope(helper);
                break;
            case 12:
                helper.setText(R.id.tvTitle, "呼吸趋势");
                RepWebview repWebview12 = helper.getView(R.id.webView);
                // For repType 3, getMonthDateRange yields a two-element start and end array, and
                // each element is reformatted with dashes. For repType 2, the stored range is used
                // unchanged, without reformatting.
                if (repType == 3) {
                    String[] dateRange = Tools.getMonthDateRange(monthDate);
                    startDate = Tools.formatDateWithDashes(dateRange[0]);
                    endDate = Tools.formatDateWithDashes(dateRange[1]);
                } else if (repType == 2) {
                    startDate = this.startDate;
                    endDate = this.endDate;
                } else if (repType == 1) {
                    startDate = Tools.formatDateWithDashes(currentDate);
                    endDate = Tools.formatDateWithDashes(currentDate);
                }
                // All three trend cards share trendLineUrl and differ only in the type parameter:
                // 2 here, 1 for case 13 and 3 for case 14.
                String url12 = AppConfig.trendLineUrl + "?fileId=" + fileId + "&startDate=" + startDate + "&endDate=" + endDate + "&type=2&auth=" + SPStaticUtils.getString("token_key");
                loadWebPage(repWebview12, url12);
                break;
            case 13:
                helper.setText(R.id.tvTitle, "心率趋势");
                RepWebview repWebview13 = helper.getView(R.id.webView);
                if (repType == 3) {
                    String[] dateRange13 = Tools.getMonthDateRange(monthDate);
                    startDate = Tools.formatDateWithDashes(dateRange13[0]);
                    endDate = Tools.formatDateWithDashes(dateRange13[1]);
                } else if (repType == 2) {
                    startDate = this.startDate;
                    endDate = this.endDate;
                } else if (repType == 1) {
                    startDate = Tools.formatDateWithDashes(currentDate);
                    endDate = Tools.formatDateWithDashes(currentDate);
                }
                String url13 = AppConfig.trendLineUrl + "?fileId=" + fileId + "&startDate=" + startDate + "&endDate=" + endDate + "&type=1&auth=" + SPStaticUtils.getString("token_key");
                loadWebPage(repWebview13, url13);
                break;
            case 14:
                helper.setText(R.id.tvTitle, "睡眠趋势");
                RepWebview repWebview14 = helper.getView(R.id.webView);
                if (repType == 3) {
                    String[] dateRange14 = Tools.getMonthDateRange(monthDate);
                    startDate = Tools.formatDateWithDashes(dateRange14[0]);
                    endDate = Tools.formatDateWithDashes(dateRange14[1]);
                } else if (repType == 2) {
                    startDate = this.startDate;
                    endDate = this.endDate;
                } else if (repType == 1) {
                    startDate = Tools.formatDateWithDashes(currentDate);
                    endDate = Tools.formatDateWithDashes(currentDate);
                }
                String url14 = AppConfig.trendLineUrl + "?fileId=" + fileId + "&startDate=" + startDate + "&endDate=" + endDate + "&type=3&auth=" + SPStaticUtils.getString("token_key");
                loadWebPage(repWebview14, url14);
                break;
        }
    }

    //星座简报
    private void bindHoroscope(BaseViewHolder helper) {
        // This request sends the startDate and endDate fields as stored, without deriving a range
        // from repType as the trend and risk cards do.
        ConsumerApi.getHoroscopeReport(fileId, startDate, endDate, new ApiCallback() {
            @Override
            public void onSuccess(int code, int status, String data) {
                super.onSuccess(code, status, data);
                HoroscopeBean healthBean = JSON.parseObject(data, HoroscopeBean.class);
                if (healthBean == null) {
                    removeItem(helper);
                    return;
                }
                helper.setVisible(R.id.llHoroscope, true);
                helper.setText(R.id.tvDate, Tools.formatDateRange(healthBean.getTime()));
                helper.setText(R.id.tvType, healthBean.getName());

                setZodiacIcon(healthBean.getName(),helper);
                int starCount = healthBean.getSummaryStar();
                helper.setText(R.id.tvStar, starCount + "");
                // The first starCount of the five star views get the filled icon, and the rest get
                // the empty one. For example, 3 fills s1 to s3 and leaves s4 and s5 empty. Any
                // count of 5 or more fills all five, and 0 or less fills none.
                int[] starIds = {R.id.s1, R.id.s2, R.id.s3, R.id.s4, R.id.s5};
                for (int i = 0; i < starIds.length; i++) {
                    if (i < starCount) {
                        helper.setImageResource(starIds[i], R.drawable.ic_a2);
                    } else {
                        helper.setImageResource(starIds[i], R.drawable.ic_a1);
                    }

                }
                helper.setText(R.id.tv_lucky_time, healthBean.getLuckyDay());
                helper.setText(R.id.tv_qualification, healthBean.getGrxz());
                helper.setText(R.id.tv_lucky_color, healthBean.getLuckyColor());
                helper.setText(R.id.tv_lucky_num, healthBean.getLuckyNum());

            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                removeItem(helper);
            }
        });
    }

    /**
     * Draws a donut of four sleep durations with the legend on top. Entry labels, values and the
     * description are hidden, and rotation is off.
     */
    private void drawSleepPie(PieChart mPieChart, HealthBean healthBean) {

        // 创建饼图数据
        List<PieEntry> entries = new ArrayList<>();
        // The order of these entries must match the color list below: the first entry takes the
        // first color, and so on.
        entries.add(new PieEntry(healthBean.getShallowSeconds(), "活跃睡眠期"));
        entries.add(new PieEntry(healthBean.getClearSeconds(), "清醒"));
        entries.add(new PieEntry(healthBean.getDeeplySeconds(), "安静睡眠期"));
        entries.add(new PieEntry(healthBean.getOffBedSeconds(), "离床"));
        PieDataSet dataSet = new PieDataSet(entries, "");


        // 设置百分比数值文字样式
        dataSet.setColors(ColorTemplate.COLORFUL_COLORS);
        dataSet.setValueTextColor(Color.BLACK);
        dataSet.setValueTextSize(24f);
        dataSet.setDrawValues(false);
        // 设置扇形颜色
        List<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#5449A3"));
        colors.add(context.getResources().getColor(R.color.color_F3FEFF));
        colors.add(Color.parseColor("#281366"));
        colors.add(context.getResources().getColor(R.color.color_00A9FF));
        // This call replaces the ColorTemplate colors set earlier, so only these four colors are
        // drawn.
        dataSet.setColors(colors);
        // 设置扇形间距
        dataSet.setDrawValues(false);
        dataSet.setSliceSpace(1.5f);

        // 设置饼图上的文字
        mPieChart.setDrawEntryLabels(false);

        // 设置饼图是否允许旋转
        mPieChart.setRotationEnabled(false);

        // 设置中心圆
        mPieChart.setTransparentCircleAlpha(0);
        mPieChart.setHoleColor(Color.TRANSPARENT);
        mPieChart.setHoleRadius(60f);


        // MPAndroidChart clamps the max angle to between 90 and 360 degrees. Any total of 360
        // seconds or more draws a full circle, while a total under 90 draws a quarter arc.
        mPieChart.setMaxAngle(healthBean.getShallowSeconds() + healthBean.getClearSeconds() + healthBean.getDeeplySeconds() + healthBean.getOffBedSeconds());

        // 设置图例
        Legend legend = mPieChart.getLegend();
        legend.setEnabled(true); // 显示图例
        legend.setTextSize(12f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);


        // 设置描述文字
        mPieChart.getDescription().setEnabled(false);

        // The animation replays every time the row is rebound.
        mPieChart.animateY(1000);

        // 创建PieData对象并设置给PieChart
        PieData pieData = new PieData(dataSet);
        mPieChart.setData(pieData);
        mPieChart.invalidate();

    }

    /**
     * Fetches warning logs for the derived date range, then shows their count and the details of
     * the first two. Rows with no warnings are removed.
     */
    private void bindRiskWarning(@NonNull BaseViewHolder helper) {
        String startDate = "";
        String endDate = "";
        if (repType == 3) {
            String[] dateRange = Tools.getMonthDateRange(monthDate);
            startDate = Tools.formatDateWithDashes(dateRange[0]);
            endDate = Tools.formatDateWithDashes(dateRange[1]);
        } else if (repType == 2) {
            startDate = this.startDate;
            endDate = this.endDate;
        } else if (repType == 1) {
            startDate = Tools.formatDateWithDashes(currentDate);
            endDate = Tools.formatDateWithDashes(currentDate);
        }
        // The request gets both currentDate and the derived range computed above.
        ConsumerApi.getBedWarnLogPage(fileId, currentDate, deviceCode, startDate, endDate, new ApiCallback() {
            @Override
            public void onSuccess(int code, int status, String data) {
                super.onSuccess(code, status, data);

                Map map = JSON.parseObject(data, new com.alibaba.fastjson.TypeReference<Map<String, Object>>() {
                });
                if (map == null) {
                    removeItem(helper);
                    return;
                }
                // The "rows" value is serialized back to JSON text and parsed again to get typed
                // RepRiskBean objects.
                List<RepRiskBean> rows = JSON.parseObject(JSON.toJSONString(map.get("rows")), new com.alibaba.fastjson.TypeReference<List<RepRiskBean>>() {
                });
                // A null or empty rows list removes the card entirely, so it never shows a count
                // of zero.
                if (CollectionUtils.isEmpty(rows)) {
                    removeItem(helper);
                } else {
                    helper.setVisible(R.id.line2, true);

                    String day = "";
                    // The period word follows repType. A repType outside 1 to 3 leaves it empty.
                    if (repType == 1) {
                        day = "昨日";
                    } else if (repType == 2) {
                        day = "本周";
                    } else if (repType == 3) {
                        day = "本月";
                    }

                    // The count is the number of rows in this response. For example, three rows
                    // with repType 2 gives "本周共发生3次", and only the first two details are shown.
                    String title = day + "共发生" + rows.size() + "次";
                    helper.setText(R.id.tvWarningCount, title);

                    String content1 = rows.get(0).getWarnInfoDetail();
                    helper.setText(R.id.tvContent1, content1);
                    if (rows.size() > 1) {
                        String content2 = rows.get(1).getWarnInfoDetail();
                        helper.setText(R.id.tvContent2, content2);
                    } else {
                        // With a single row, the divider and the second warning block are hidden.
                        helper.setGone(R.id.line1, false);
                        helper.setGone(R.id.llWarning2, false);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                removeItem(helper);
            }
        });
        // The tap listener is attached at bind time, whatever the response, so it opens the detail
        // page even before the request finishes.
        helper.getView(R.id.llWarning).setOnClickListener(v -> openDetail(v));
    }

    /**
     * Rebuilds the same date range from the fields as they are at tap time, then opens the error
     * log page in WebActivity with an empty title.
     */
    private void openDetail(View view) {
        String startDate = "";
        String endDate = "";
        if (repType == 3) {
            String[] dateRange = Tools.getMonthDateRange(monthDate);
            startDate = Tools.formatDateWithDashes(dateRange[0]);
            endDate = Tools.formatDateWithDashes(dateRange[1]);
        } else if (repType == 2) {
            startDate = this.startDate;
            endDate = this.endDate;
        } else if (repType == 1) {
            startDate = Tools.formatDateWithDashes(currentDate);
            endDate = Tools.formatDateWithDashes(currentDate);
        }
        String url = AppConfig.errorLogUrl + "?deviceCode=" + deviceCode + "&startDate=" + startDate + "&endDate=" + endDate + "&fileId=" + fileId + "&auth=" + SPStaticUtils.getString("token_key");
        com.blankj.utilcode.util.ActivityUtils.startActivity(WebActivity.newIntent(context, "", url));
    }

    private void bindBabyCard(@NonNull BaseViewHolder helper) {
        ConsumerApi.getBabyMoodReport(fileId, currentDate, repType, startDate, endDate, monthDate, new ApiCallback() {

            @Override
            public void onSuccess(int code, int status, String data) {
                super.onSuccess(code, status, data);
                Map map = JSON.parseObject(data, Map.class);
                if (map == null) {
                    removeItem(helper);
                    return;
                }
                helper.setVisible(R.id.llBaby, true);

                // String.valueOf turns a missing key into the text "null", not a null reference.
                String babyState = String.valueOf(map.get("babyState"));
                String babyStateText = String.valueOf(map.get("babyStateText"));
                String sleepingCount = String.valueOf(map.get("sleepingCount"));
                // Each count must be present and an integer string, or Integer.parseInt throws
                // NumberFormatException inside the callback.
                int sleepingCountN = Integer.parseInt(sleepingCount + "");
                String videoCount = String.valueOf(map.get("videoCount"));
                int videoCountN = Integer.parseInt(videoCount + "");
                String lookCount = String.valueOf(map.get("lookCount"));
                int lookCountN = Integer.parseInt(lookCount + "");
                // The image list goes through a JSON round trip to become MallBannerBean objects.
                List<MallBannerBean> babyImgList = JSON.parseArray(JSON.toJSONString(map.get("babyImgList")), MallBannerBean.class);
                setBanner(helper, babyImgList);

                String baby = "";
                // A babyState of 0 to 3 picks the headline. Any other value, including "null",
                // leaves the headline empty, so only babyStateText follows the line break.
                if (babyState.equals("0")) {
                    baby = "宝宝不开心";

                } else if (babyState.equals("1")) {
                    baby = "宝宝心情一般";

                } else if (babyState.equals("2")) {
                    baby = "宝宝心情很好";
                } else if (babyState.equals("3")) {
                    baby = "宝宝心情太棒了";
                }
                helper.setText(R.id.tvBabyTitle, baby + "\n" + babyStateText);

                String day = "";
                if (repType == 1) {
                    day = "昨日";
                } else if (repType == 2) {
                    day = "本周";
                } else if (repType == 3) {
                    day = "本月";
                }
                // The period word is joined into the format string before formatting. For example,
                // repType 2 with counts 2, 5 and 3 gives "本周总哄睡次数2次", then "总查看监控次数5次", then
                // "共有3位家庭成员关注宝宝健康成长".
                String content = String.format(day + "总哄睡次数%d次\n总查看监控次数%d次\n共有%d位家庭成员关注宝宝健康成长", sleepingCountN, videoCountN, lookCountN);

                helper.setText(R.id.tvInfo, content);

            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                removeItem(helper);
            }
        });
    }

    private void bindSleepPie(@NonNull BaseViewHolder helper) {
        // The card is removed on a null parse or a failed request. Otherwise its section is
        // revealed and the pie is drawn.
        ConsumerApi.getSleepPathReport(fileId, currentDate, deviceCode, repType, startDate, endDate, monthDate, new ApiCallback() {
            @Override
            public void onSuccess(int code, int status, String data) {
                super.onSuccess(code, status, data);
                HealthBean healthBean = JSON.parseObject(data, HealthBean.class);
                if (healthBean == null) {
                    removeItem(helper);
                } else {
                    helper.setVisible(R.id.llSleepQuality, true);
                    PieChart mPieChart = helper.getView(R.id.pieChart);
                    drawSleepPie(mPieChart, healthBean);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                removeItem(helper);
            }
        });
    }

    private void bindHealthScores(@NonNull BaseViewHolder helper) {
        // Fills five score rows and a radar chart from one response. Each of the five score
        // objects must be non-null for the bind to complete.
        ConsumerApi.getComprehensiveHealthReport(fileId, currentDate, deviceCode, repType, startDate, endDate, monthDate, new ApiCallback() {
            @Override
            public void onSuccess(int code, int status, String data) {
                super.onSuccess(code, status, data);
                HealthBean healthBean = JSON.parseObject(data, HealthBean.class);
                if (healthBean == null) {
                    removeItem(helper);
                } else {
                    helper.setVisible(R.id.llScore, true);
                    helper.setText(R.id.tvScoreTitle, healthBean.getHealthScore().getText());
                    helper.setText(R.id.tvScore1, "笑脸指数 " + healthBean.getSmileScore().getValue());
                    helper.setText(R.id.tvScore1_1, healthBean.getSmileScore().getText());
                    // A score code of 1 shows ic_b_3, and any other code shows ic_b_x. The same
                    // rule applies to all five scores.
                    helper.setImageResource(R.id.ivScore1, (healthBean.getSmileScore().getCode() == 1 ? R.drawable.ic_b_3 : R.drawable.ic_b_x));
                    helper.setText(R.id.tvScore2, "心率   " + healthBean.getHeartRateScore().getValue());
                    helper.setText(R.id.tvScore2_2, healthBean.getHeartRateScore().getText());
                    helper.setImageResource(R.id.ivScore2, (healthBean.getHeartRateScore().getCode() == 1 ? R.drawable.ic_b_3 : R.drawable.ic_b_x));
                    helper.setText(R.id.tvScore3, "呼吸 " + healthBean.getBreatheScore().getValue());
                    helper.setText(R.id.tvScore3_3, healthBean.getBreatheScore().getText());
                    helper.setImageResource(R.id.ivScore3, (healthBean.getBreatheScore().getCode() == 1 ? R.drawable.ic_b_3 : R.drawable.ic_b_x));
                    helper.setText(R.id.tvScore4, "睡眠效率 " + healthBean.getSleepScore().getValue());
                    helper.setText(R.id.tvScore4_4, healthBean.getSleepScore().getText());
                    helper.setImageResource(R.id.ivScore4, (healthBean.getSleepScore().getCode() == 1 ? R.drawable.ic_b_3 : R.drawable.ic_b_x));
                    helper.setText(R.id.tvScore5, "关注度    " + healthBean.getConcernScore().getValue());
                    helper.setText(R.id.tvScore5_5, healthBean.getConcernScore().getText());
                    helper.setImageResource(R.id.ivScore5, (healthBean.getConcernScore().getCode() == 1 ? R.drawable.ic_b_3 : R.drawable.ic_b_x));
                    RadarChart mRadarChart = helper.getView(R.id.radarChart);
                    drawRadarChart(mRadarChart, healthBean);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                removeItem(helper);
            }
        });
    }

    private void drawRadarChart(RadarChart mRadarChart, HealthBean healthBean) {

        // 创建雷达图数据，分值放大10倍
        List<RadarEntry> entries = new ArrayList<>();
        // The order of these entries has to match the labels array below, because the X axis
        // formatter maps entry index 0 to 4 to those labels.
        entries.add(new RadarEntry(healthBean.getSmileScore().getScore() * 10)); // 笑脸指数
        entries.add(new RadarEntry(healthBean.getConcernScore().getScore() * 10)); // 关注度
        entries.add(new RadarEntry(healthBean.getBreatheScore().getScore() * 10)); // 呼吸
        entries.add(new RadarEntry(healthBean.getHeartRateScore().getScore() * 10)); // 心率
        entries.add(new RadarEntry(healthBean.getSleepScore().getScore() * 10)); // 睡眠效率
        RadarDataSet radarDataSet = new RadarDataSet(entries, "");
        radarDataSet.setColor(Color.TRANSPARENT); // 设置边框颜色为透明
        radarDataSet.setFillColor(Color.parseColor("#809270CA")); // 设置填充区域颜色
        radarDataSet.setDrawFilled(true); // 设置填充区域样式为实心
        radarDataSet.setFillAlpha(80); // 设置填充区域的透明度
        radarDataSet.setDrawValues(false);

        // 设置图例
        Legend legend = mRadarChart.getLegend();
        legend.setEnabled(false);

        // 设置RadarChart属性
        mRadarChart.getDescription().setEnabled(false);
        mRadarChart.setWebLineWidth(1f);
        mRadarChart.setWebColor(Color.LTGRAY);
        mRadarChart.setWebAlpha(100);
        mRadarChart.setTouchEnabled(false);

        // 设置Y轴范围
        YAxis yAxis = mRadarChart.getYAxis();
        yAxis.setAxisMinimum(0);
        // Scores are multiplied by 10 before plotting on this fixed 0 to 40 axis. A score of 4
        // reaches the rim, and a score of 2 reaches halfway.
        yAxis.setAxisMaximum(40);
        // Forcing exactly 5 labels draws web rings at 0, 10, 20, 30 and 40.
        yAxis.setLabelCount(5, true);
        yAxis.setDrawLabels(false);
        XAxis xAxis = mRadarChart.getXAxis();
        final String[] labels = new String[]{"笑脸指数", "关注度", "呼吸", "心率", "睡眠效率"};
        xAxis.setValueFormatter(new ValueFormatter() { // 设置标签文本
            @Override
            public String getFormattedValue(float v) {
                // The float axis value is cast to an int, which truncates it. Indexes outside 0 to
                // 4 get an empty label.
                int index = (int) v;
                if (index >= 0 && index < labels.length) {
                    return labels[index];
                }
                return "";
            }
        });

        xAxis.setDrawLabels(true);
        xAxis.setTextSize(12f);
        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);

        // 创建RadarData对象并设置给RadarChart
        RadarData data = new RadarData(radarDataSet);
        mRadarChart.setData(data);
        mRadarChart.invalidate();

    }

    private void bindWeather(@NonNull BaseViewHolder helper) {
        // Starts a chain of up to three IP lookups. The first one that succeeds passes its ip to
        // loadCityWeather, and if all three fail the row is removed.
        ConsumerApi.getWeatherIp(new WeatherIpCallback(this, helper));
    }

    /**
     * This method is package-private, not private, so the IP lookup callbacks in this package can
     * hand their result back to it.
     */
    final void loadCityWeather(String ip, @NonNull BaseViewHolder helper) {
        ConsumerApi.getWeatherByIp(ip, new ApiCallback() {
            @Override
            public void onSuccess(int code, int status, String data) {
                super.onSuccess(code, status, data);
                Map map = JSON.parseObject(data, Map.class);
                if (map == null) {
                    removeItem(helper);
                    return;
                }
                helper.setVisible(R.id.llWeather, true);
                String city = String.valueOf(map.get("city"));
                String temperature = String.valueOf(map.get("temperature"));
                String info = String.valueOf(map.get("info"));
                helper.setText(R.id.tvCity, city);
                helper.setText(R.id.tvTemperature, temperature);
                helper.setText(R.id.tvWeatherInfo, info);
                // The info text is what picks the icon, so it has to match one of the condition
                // strings in setWeatherIcon.
                setWeatherIcon(info,helper);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                removeItem(helper);
            }
        });
    }

    private void bindNotice(@NonNull BaseViewHolder helper) {
        ConsumerApi.getCountdownReport(fileId, currentDate, repType, startDate, endDate, monthDate, new ApiCallback() {
            @Override
            public void onSuccess(int code, int status, String data) {
                super.onSuccess(code, status, data);
                Map map = JSON.parseObject(data, Map.class);
                if (map == null) {
                    removeItem(helper);
                    return;
                }
                String type = String.valueOf(map.get("type"));
                // A type of "0" removes the card. A missing key becomes "null" and takes the else
                // branch with the fallback icon.
                if (type.equals("0")) {
                    removeItem(helper);
                } else {
                    helper.setVisible(R.id.llNotice, true);
                    // With BaseViewHolder, setVisible(false) makes the view INVISIBLE, so it keeps
                    // its space. The notice text shows only when repType is 1.
                    helper.setVisible(R.id.tv_notice, repType == 1);
                    String valueNotice = String.valueOf(map.get("title"));
                    helper.setText(R.id.tvValue, valueNotice);
                    // This takes characters 6 and 7 of currentDate. It throws
                    // StringIndexOutOfBoundsException if currentDate is shorter than 8 characters.
                    helper.setText(R.id.tvDay, currentDate.substring(6, 8));
                    int drawableId;
                    // Types other than 1, 2 and 3 fall back to ic_a3, the same icon as type 2.
                    if (type.equals("1")) {
                        drawableId = R.drawable.ic_a4;
                    } else if (type.equals("2")) {
                        drawableId = R.drawable.ic_a3;
                    } else if (type.equals("3")) {
                        drawableId = R.drawable.ic_a5;
                    } else {
                        drawableId = R.drawable.ic_a3;
                    }
                    helper.setImageResource(R.id.ic_a, drawableId);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                removeItem(helper);
            }
        });
    }

    private void setWeatherIcon(String info, @NonNull BaseViewHolder helper) {
        int drawableId = 0;
        // loadCityWeather passes String.valueOf output, which is never null, so this switch never
        // sees null. Unknown text, including "null", gets qq4, the same icon as "阴". Several
        // conditions share one icon.
        switch (info) {
            case "晴":
                drawableId = R.drawable.qq0;
                break;
            case "阴":
                drawableId = R.drawable.qq4;
                break;
            case "多云":
                drawableId = R.drawable.qq99;
                break;
            case "大雪":
                drawableId = R.drawable.qq17;
                break;
            case "小雪":
                drawableId = R.drawable.qq13;
                break;
            case "阵雪":
                drawableId = R.drawable.qq13;
                break;
            case "暴雨":
                drawableId = R.drawable.qq10;
                break;
            case "小雨":
                drawableId = R.drawable.qq19;
                break;
            case "大雨":
                drawableId = R.drawable.qq10;
                break;
            case "阵雨":
                drawableId = R.drawable.qq14;
                break;
            case "中雨":
                drawableId = R.drawable.qq16;
                break;
            case "雷阵雨":
                drawableId = R.drawable.qq11;
                break;
            case "雷阵雨伴有冰雹":
                drawableId = R.drawable.qq21;
                break;
            case "雨夹雪":
                drawableId = R.drawable.qq20;
                break;
            case "冻雨":
                drawableId = R.drawable.qq15;
                break;
            case "雾":
                drawableId = R.drawable.qq7;
                break;
            case "沙尘暴":
                drawableId = R.drawable.qq29;
                break;
            case "台风":
                drawableId = R.drawable.qq24;
                break;
            case "霾":
                drawableId = R.drawable.qq9;
                break;
            case "寒潮":
                drawableId = R.drawable.qq8;
                break;
            case "浮尘":
                drawableId = R.drawable.qq98;
                break;
            case "扬沙":
                drawableId = R.drawable.qq29;
                break;
            case "中雪":
                drawableId = R.drawable.qq18;
                break;
            case "热带风暴":
                drawableId = R.drawable.qq24;
                break;
            case "强风":
                drawableId = R.drawable.qq24;
                break;
            case "强沙尘暴":
                drawableId = R.drawable.qq29;
                break;
            case "特大暴雨":
                drawableId = R.drawable.qq10;
                break;
            case "暴风雪":
                drawableId = R.drawable.qq17;
                break;
            case "雨":
                drawableId = R.drawable.qq19;
                break;
            case "大暴雨":
                drawableId = R.drawable.qq10;
                break;
            case "龙卷风":
                drawableId = R.drawable.qq24;
                break;
            default:
                drawableId = R.drawable.qq4;
                break;
        }

        helper.setImageResource(R.id.ic_info, drawableId);
    }

    /**
     * Removes the row from the adapter's own data list and animates only that position.
     * NO_POSITION means the holder is no longer tied to an adapter row, and in that case nothing
     * is changed.
     */
    final void removeItem(@NonNull BaseViewHolder viewHolder) {
        List<RepConfigBean> beans = getData();
        int position = viewHolder.getAbsoluteAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            beans.remove(position);
            notifyItemRemoved(position);
        }
    }

    private void setZodiacIcon(String name, @NonNull BaseViewHolder helper) {
        // An unmatched name leaves ivType showing whatever image it had before.
        switch (name) {
            case "白羊座":
                helper.setImageResource(R.id.ivType, R.drawable.baiyang);
                break;
            case "双鱼座":
                helper.setImageResource(R.id.ivType, R.drawable.shuangyu);
                break;
            case "双子座":
                helper.setImageResource(R.id.ivType, R.drawable.shuangzi);
                break;
            case "狮子座":
                helper.setImageResource(R.id.ivType, R.drawable.shizi);
                break;
            case "金牛座":
                helper.setImageResource(R.id.ivType, R.drawable.jiaoniu);
                break;
            case "巨蟹座":
                helper.setImageResource(R.id.ivType, R.drawable.juxie);
                break;
            case "处女座":
                helper.setImageResource(R.id.ivType, R.drawable.chunv);
                break;
            case "天蝎座":
                helper.setImageResource(R.id.ivType, R.drawable.tianxie);
                break;
            case "射手座":
                helper.setImageResource(R.id.ivType, R.drawable.sheshou);
                break;
            case "天秤座":
                helper.setImageResource(R.id.ivType, R.drawable.tianping);
                break;
            case "摩羯座":
                helper.setImageResource(R.id.ivType, R.drawable.moxie);
                break;
            case "水瓶座":
                helper.setImageResource(R.id.ivType, R.drawable.shuiping);
                break;
        }
    }

    /**
     * Shows the image URLs in list order as a looping, autoplaying banner with rounded corners.
     * babyImgList must be non-null for the loop to run.
     */
    private void setBanner(@NonNull BaseViewHolder helper, List<MallBannerBean> babyImgList) {
        BannerViewPager<String> banner = helper.getView(R.id.banner);
        List<String> images = new ArrayList<>();
        for (MallBannerBean mallBannerBean : babyImgList) {
            images.add(mallBannerBean.getUrl());
        }
        banner.setPageMargin(8)
                .setRevealWidth(0)
                .setIndicatorSliderGap(0)
                .setScrollDuration(0)
                .setCanLoop(true)
                .setRoundCorner(20)
                .setAutoPlay(true)
                .setAdapter(new BannerAdapter(context))
                .setIndicatorStyle(0)
                .setIndicatorSliderColor(Color.parseColor("#FFFFFF"), Color.parseColor("#FF007AFF"))
                .create(images);

        banner.setCurrentItem(0);
    }

    /**
     * The tab picks the base page: sleepLineUrl for tab 0, sleepColumnUrl for any other tab. The
     * pair of tab and position then picks the type. For example, tab 1 with position 0 gives
     * sleepColumnUrl ending in "&type=4", and tab 0 with position 1 gives sleepLineUrl ending in
     * "&type=1".
     */
    private void loadTrendWebView(int tabIndex, RepWebview repWebview, int position, @NonNull BaseViewHolder helper) {
        String url = "";
        if (tabIndex == 0) {
            url = AppConfig.sleepLineUrl + "?fileId=" + fileId + "&repDate=" + currentDate + "&auth=" + SPStaticUtils.getString("token_key");
        } else {
            url = AppConfig.sleepColumnUrl + "?fileId=" + fileId + "&repDate=" + currentDate + "&auth=" + SPStaticUtils.getString("token_key");
        }

        String type = "";
        if (tabIndex == 1) {
            if (position == 0) {
                type = "&type=4";
            } else {
                type = "&type=3";
            }
        }else{
            if (position == 0) {
                type = "&type=2";
            } else {
                type = "&type=1";
            }
        }
        url = url+type;
        loadWebPage(repWebview, url);
    }

    private void loadWebPage(RepWebview repWebview, String url) {
        // The whole setup runs on every bind: the settings are reapplied, and a new client and a
        // new script interface replace the old ones on the recycled view.
        WebSettings setting = repWebview.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setAllowUniversalAccessFromFileURLs(false);

        // clearCache(true) also deletes disk files, so each bind fetches the page's resources
        // again. clearHistory stops back navigation from reaching a page bound earlier.
        repWebview.clearCache(true);
        repWebview.clearHistory();
        setting.setBlockNetworkImage(false);
        setting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setLoadWithOverviewMode(true);
        setting.setSupportZoom(false);
        setting.setUseWideViewPort(false);

        //禁用缩放按钮
        setting.setBuiltInZoomControls(false);
        //启用DOM存储
        setting.setDomStorageEnabled(true);

        setting.setSupportMultipleWindows(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        repWebview.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);

        //隐藏水平滚动条
        repWebview.setHorizontalScrollBarEnabled(false);
        //禁止滚动到边缘时的阴影效果
        repWebview.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        //滚动条覆盖在内容区域内
        repWebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        setting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        repWebview.requestFocus();
        repWebview.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时取消加载
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links load inside this same WebView. For any other scheme the
                // method returns false, which leaves the WebView to handle the URL itself.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
        // Page script sees this object under the name "getPhoneNumber", and its callHandler
        // returns an empty string for any input.
        repWebview.addJavascriptInterface(new JsBridge() {
            @JavascriptInterface
            @Override
            public String callHandler(String data) {
                return "";
            }

        }, "getPhoneNumber");
        // Posting puts loadUrl on the view's message queue, so it runs after this bind has
        // returned.
        repWebview.post(() -> loadUrlStatic(repWebview,url));
    }

    private static void loadUrlStatic(RepWebview repWebview, String url) {
        repWebview.loadUrl(url);
    }

}
