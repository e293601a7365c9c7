/*
 * Shows the detail of one recorded exercise session. start puts an exercise id and a run type into
 * the launch intent. initData reads both back, shows the run type, opens a loading popup and asks
 * ConsumerApi for the session detail by id. The JSON reply is parsed into a SportDetBean whose
 * values fill the text views. When the bean carries a heart-rate series, the hidden sections are
 * shown and line charts are built: heart rate, with the effective heart-rate string passed on as a
 * band, and a speed series derived from the raw samples when present. initData, initListeners,
 * initStatusBar and both chart builders read the binding field, so initBinding must have set it
 * first.
 */
package nordatix.zendator.asthma;

import com.github.mikephil.charting.data.LineData;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.SportDetActBinding;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.asthma.bean.SportDetBean;
import nordatix.zendator.asthma.view.SleepRangeRenderer;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;

/**
 * 智能运动评估页-详情
 */
public class SportDetAct extends BaseCompatAct {
    /**
     * 绑定实例对象
     */
    private SportDetActBinding binding;
    /**
     * Id of the session on screen, read from the intent in initData and sent as the key of the
     * detail request.
     */
    private String exerciseId;

    /**
     * Uses the same extra keys that initData reads, so renaming a key on only one side leaves that
     * value null.
     */
    public static void start(Context context, String exerciseId, String runType) {
        Intent starter = new Intent(context, SportDetAct.class);
        starter.putExtra("exerciseId", exerciseId);
        starter.putExtra("runType", runType);
        ActivityUtils.startActivity(starter);
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        exerciseId = intent.getStringExtra("exerciseId");
        // The run type is not part of the server reply; it is shown exactly as the caller passed
        // it.
        String runType = intent.getStringExtra("runType");

        binding.B.setText(runType);
        BasePopupView loadingPopup = Tools.showLoadingPopup(context, "");
        // loadingPopup.smartDismiss() is called on both the success and the failure path of this request.
        ConsumerApi.getExerciseDetail(exerciseId, new ApiCallback(){
            @Override
            public void onSuccess(int subCode, int code, String responseString) {
                super.onSuccess(subCode, code, responseString);
                // fastjson maps the whole reply body onto SportDetBean by property name, so JSON
                // fields that do not match a bean property are left unset.
                SportDetBean bean = JSON.parseObject(responseString, SportDetBean.class);
                loadingPopup.smartDismiss();
                binding.m.setText(bean.getExerciseTime());
                binding.z.setText(bean.getExerciseTime());
                // Prefixing "" turns the value into text through String.valueOf, so an int is
                // never taken by setText as a resource id, and a null object shows as the text
                // "null".
                binding.l.setText("" + bean.getStep());
                binding.n.setText("" + bean.getKilometre());
                binding.o.setText("" + bean.getCalorie());
                // Duration arrives as a string and is shown in whole minutes by integer division,
                // e.g. "125" gives 2 and "59" gives 0; a null or non-numeric string makes parseInt
                // throw NumberFormatException inside this callback.
                binding.y.setText("" + Integer.parseInt(bean.getDuration()) / 60);
                binding.t.setText("" + bean.getStepAverage());
                binding.p.setText("" + bean.getStepMax());
                binding.k.setText("" + bean.getStepAverageLength());
                binding.u.setText("" + bean.getSpeed());
                binding.q.setText("" + bean.getSpeedMax());
                binding.A.setText("" + bean.getHeartRate());
                binding.r.setText("" + bean.getHeartRateMax());
                binding.s.setText("" + bean.getHeartRateSmall());
                // Read once because the same string is displayed in x and later handed to
                // setupHeartRateChart as the band range.
                String effectiveHeartRate = bean.getEffectiveHeartRate();
                binding.v.setText("" + bean.getRecommendedExerciseStrength());
                binding.x.setText("" + effectiveHeartRate);
                // The value is shown unchanged with a seconds suffix appended; no unit conversion
                // happens.
                binding.w.setText("" + bean.getEffectiveTime() + "秒");
                List<Integer> exerciseHeartRateArray = bean.getExerciseHeartRateArray();
                // CollectionUtils.isEmpty is true for null as well as for an empty list, so a
                // session without heart-rate samples hides e, d and f and builds no chart, even if
                // speed samples exist.
                if (CollectionUtils.isEmpty(exerciseHeartRateArray)) {
                    binding.e.setVisibility(View.GONE);
                    binding.d.setVisibility(View.GONE);
                    binding.f.setVisibility(View.GONE);
                } else {
                    binding.e.setVisibility(View.VISIBLE);
                    // A null or empty code becomes "" so equals never runs on null; "1", "2" and
                    // "3" pick the three labels and anything else, such as "4" or "", shows "-".
                    // The same pattern follows for asthma symptoms and tired status.
                    String exerciseStrength = StringUtils.isEmpty(bean.getExerciseStrength()) ? "" : bean.getExerciseStrength();
                    binding.h.setText(exerciseStrength.equals("1") ? "较低" :
                            (exerciseStrength.equals("2")) ? "中等" :
                            (exerciseStrength.equals("3")) ? "高强度" : "-");
                    String asthmaSymptoms = StringUtils.isEmpty(bean.getAsthmaSymptoms()) ? "" : bean.getAsthmaSymptoms();
                    binding.i.setText(asthmaSymptoms.equals("1") ? "轻度" :
                            (asthmaSymptoms.equals("2")) ? "中度" :
                            (asthmaSymptoms.equals("3")) ? "严重" : "-");
                    String tiredStatus = StringUtils.isEmpty(bean.getTiredStatus()) ? "" : bean.getTiredStatus();
                    binding.j.setText(tiredStatus.equals("1") ? "轻度" :
                            (tiredStatus.equals("2")) ? "中度" :
                            (tiredStatus.equals("3")) ? "重度" : "-");
                    binding.d.setVisibility(View.VISIBLE);
                    binding.f.setVisibility(View.VISIBLE);
                    setupHeartRateChart(exerciseHeartRateArray, effectiveHeartRate);

                    List<Integer> exerciseSpeedArray = bean.getExerciseSpeedArray();
                    // The speed chart is filled only when speed samples exist; otherwise binding.c
                    // stays as the layout defines it.
                    if (!CollectionUtils.isEmpty(exerciseSpeedArray)) {
                        setupSpeedChart(exerciseSpeedArray);
                    }
                }
            }

            @Override
            public void onFailure(int subCode, String errorMsg) {
                super.onFailure(subCode, errorMsg);
                // On failure no field is filled, so every view keeps its layout default after the
                // toast.
                Tools.showToast(errorMsg);
                loadingPopup.smartDismiss();
            }
        });
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The back button only closes this page.
        binding.a.setOnClickListener(this::onBackClicked);
    }

    @Override
    public void initBinding() {
        super.initBinding();
        // setContentView both inflates and attaches the layout, yielding the binding that the
        // other init methods and the request callbacks use.
        binding = DataBindingUtil.setContentView(this, R.layout.sport_det_act);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        //=====沉浸式状态栏开始=====
        BarUtils.addMarginTopEqualStatusBarHeight(binding.g);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, 2131100078));
        //=====沉浸式状态栏结束=====
    }

    private void onBackClicked(View view) {
        finish();
    }

    //心率图
    private void setupHeartRateChart(List<Integer> dataList, String strengthRange) {
        //心率图数据
        List<Entry> entries = new ArrayList<>();
        // Each sample becomes one point whose x is its index and y its value, so spacing depends
        // only on order; [90, 120, 135] gives (0,90), (1,120), (2,135). strengthRange is the
        // bean's effective heart-rate string.
        for (int i = 0; i < dataList.size(); i++) {
            entries.add(new Entry(i, dataList.get(i))); // 将数据均匀分布在X轴上
        }
        // The "Sample Data" label never appears because the legend is disabled further down.
        LineDataSet dataSet = new LineDataSet(entries, "Sample Data");
        dataSet.setColor(Color.parseColor("#FF1890FF")); // 设置折线颜色
        dataSet.setLineWidth(2f); // 设置折线宽度
        // setDrawValues(false) hides the number labels at each point and setDrawCircles(false)
        // hides the point markers, leaving only the line.
        dataSet.setDrawValues(false); // 不绘制圆形数据点
        dataSet.setDrawCircles(false); // 是否绘制曲线填充
        dataSet.setDrawCircleHole(false); // 是否绘制曲线阴影
        LineData data = new LineData(dataSet);
        binding.b.setData(data);
        //1.交互与边框
        binding.b.setTouchEnabled(false); // 设置是否可以处理触摸事件
        binding.b.setDragEnabled(false);  // 是否可以拖拽
        binding.b.setScaleEnabled(false);  // 是否可以缩放
        binding.b.setPinchZoom(false);
        binding.b.setDoubleTapToZoomEnabled(false);
        binding.b.setHighlightPerDragEnabled(false);
        binding.b.setHighlightPerTapEnabled(false);
        binding.b.setDragDecelerationEnabled(false); // 惯性拖动减速
        binding.b.setDrawGridBackground(false);    // 不绘制网格背景
        // setDrawBorders(false) in the legend block runs later and wins, so no border is drawn and
        // this color and width stay unused.
        binding.b.setDrawBorders(true); // 绘制边框
        binding.b.setBorderColor(Color.GRAY); // 边框颜色
        binding.b.setBorderWidth(1.0f); // 边框线宽度
        //2.描述信息
        Description description = new Description();
        // An empty description text leaves no caption in the chart corner; its color and size
        // matter only if text is set.
        description.setText("");
        description.setTextColor(Color.DKGRAY);
        description.setTextSize(12f);
        binding.b.setDescription(description);
        //3.图例
        Legend legend = binding.b.getLegend();
        legend.setTextColor(Color.DKGRAY);
        legend.setTextSize(12f);
        legend.setForm(Legend.LegendForm.LINE);
        legend.setEnabled(false);
        binding.b.setDrawBorders(false); // 不绘制边框
        //4.X轴
        XAxis xAxis = binding.b.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawLabels(false); //禁用X轴标签
        xAxis.setDrawGridLines(false); //禁用X轴网格线
        //5.Y轴
        YAxis leftAxis = binding.b.getAxisLeft();
        // The axis is fixed at 50 to 200, and forcing 6 labels spaces them (200 - 50) / 5 = 30
        // apart: 50, 80, 110, 140, 170, 200; the granularity of 30 matches that step.
        leftAxis.setAxisMinimum(50f);  //最小值
        leftAxis.setAxisMaximum(200f); //最大值
        leftAxis.setLabelCount(6, true); //设置Y轴上的标签数量
        // 设置Y轴标签之间的间隔
        leftAxis.setGranularity(30); // 设置标签间隔
        leftAxis.setGranularityEnabled(true); // 设置是否绘制基线
        leftAxis.setDrawGridLines(true); // 启用Y轴网格线
        leftAxis.setGridLineWidth(0.5f); // 设置网格线宽度
        leftAxis.setGridColor(Color.LTGRAY); // 设置网格线颜色
        leftAxis.setDrawAxisLine(false); // 设置Y轴线不显示
        leftAxis.setTextColor(Color.DKGRAY); // 设置Y轴标签颜色
        leftAxis.setTextSize(12f); // 设置Y轴标签大小
        // Only the left axis shows labels, so the grid lines and any band follow the left axis
        // scale.
        binding.b.getAxisRight().setEnabled(false); //禁用右侧Y轴
        //=======指定Y轴标识范围开启
        String[] split = strengthRange == null ? new String[0] : strengthRange.split("-");
        if (split.length > 1) {
            Integer range_1 = Integer.parseInt(split[0]);
            Integer range_2 = Integer.parseInt(split[1]);
            // It is built from the chart's own viewport handler and left-axis transformer, the
            // same objects the library's default left-axis renderer is built from, and replaces
            // that renderer.
            SleepRangeRenderer sleepRangeRenderer = new SleepRangeRenderer(binding.b.getViewPortHandler(), leftAxis, binding.b.getTransformer(YAxis.AxisDependency.LEFT), range_1, range_2);
            binding.b.setRendererLeftYAxis(sleepRangeRenderer);
        }
        //=======指定Y轴标识范围结束
        binding.b.invalidate(); // 刷新图表
    }

    //速度图
    private void setupSpeedChart(List<Integer> dataList) {
        //速度图数据
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            // Each sample becomes 3600 divided by it, rounded to the nearest whole number: 300
            // gives 12, 450 gives 8, 200 gives 18. A zero sample stays 0 instead of dividing by
            // zero, which for a double would yield Infinity.
            int speed = dataList.get(i) == 0 ? 0 : (int) Math.round(3600.0 / dataList.get(i));
            entries.add(new Entry(i, speed)); // 将数据均匀分布在X轴上
        }

        // Styling, interaction and layout below mirror the heart-rate chart, including the border
        // being switched off again further down.
        LineDataSet dataSet = new LineDataSet(entries, "Sample Data");
        dataSet.setColor(Color.parseColor("#FF1890FF")); // 设置折线颜色
        dataSet.setLineWidth(2f); // 设置折线宽度
        dataSet.setDrawValues(false); // 不绘制圆形数据点
        dataSet.setDrawCircles(false); // 是否绘制曲线填充
        dataSet.setDrawCircleHole(false); // 是否绘制曲线阴影
        LineData data = new LineData(dataSet);
        binding.c.setData(data);
        //1.交互与边框
        binding.c.setTouchEnabled(false); // 设置是否可以处理触摸事件
        binding.c.setDragEnabled(false);  // 是否可以拖拽
        binding.c.setScaleEnabled(false);  // 是否可以缩放
        binding.c.setPinchZoom(false);
        binding.c.setDoubleTapToZoomEnabled(false);
        binding.c.setHighlightPerDragEnabled(false);
        binding.c.setHighlightPerTapEnabled(false);
        binding.c.setDragDecelerationEnabled(false); // 惯性拖动减速
        binding.c.setDrawGridBackground(false);    // 不绘制网格背景
        binding.c.setDrawBorders(true); // 绘制边框
        binding.c.setBorderColor(Color.GRAY); // 边框颜色
        binding.c.setBorderWidth(1.0f); // 边框线宽度
        //2.描述信息
        Description description = new Description();
        description.setText("");
        description.setTextColor(Color.DKGRAY);
        description.setTextSize(12f);
        binding.c.setDescription(description);
        //3.图例
        Legend legend = binding.c.getLegend();
        legend.setTextColor(Color.DKGRAY);
        legend.setTextSize(12f);
        legend.setForm(Legend.LegendForm.LINE);
        legend.setEnabled(false);
        binding.c.setDrawBorders(false); // 不绘制边框
        //4.X轴
        XAxis xAxis = binding.c.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawLabels(false); //禁用X轴标签
        xAxis.setDrawGridLines(false); //禁用X轴网格线
        //5.Y轴
        YAxis leftAxis = binding.c.getAxisLeft();
        // Fixed 0 to 50 axis; 6 forced labels give (50 - 0) / 5 = 10 steps: 0, 10, 20, 30, 40, 50.
        // Any positive sample under 72 maps above 50 (3600 / 72 = 50) and lies past the maximum.
        leftAxis.setAxisMinimum(0f);  //最小值
        leftAxis.setAxisMaximum(50f); //最大值
        leftAxis.setLabelCount(6, true); //设置Y轴上的标签数量
        // 设置Y轴标签之间的间隔
        leftAxis.setGranularity(10); // 设置标签间隔
        leftAxis.setGranularityEnabled(true); // 设置是否绘制基线
        leftAxis.setDrawGridLines(true); // 启用Y轴网格线
        leftAxis.setGridLineWidth(0.5f); // 设置网格线宽度
        leftAxis.setGridColor(Color.LTGRAY); // 设置网格线颜色
        leftAxis.setDrawAxisLine(false); // 设置Y轴线不显示
        leftAxis.setTextColor(Color.DKGRAY); // 设置Y轴标签颜色
        leftAxis.setTextSize(12f); // 设置Y轴标签大小
        binding.c.getAxisRight().setEnabled(false); //禁用右侧Y轴
        // Unlike the heart-rate chart, no band renderer is installed, so the left axis keeps the
        // library's default renderer.
        binding.c.invalidate(); // 刷新图表
    }
}
