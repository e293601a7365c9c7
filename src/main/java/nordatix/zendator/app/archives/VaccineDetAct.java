/*
 * Shows the reference details of one childhood vaccine. start passes the vaccine id and a title as
 * extras. initView creates the binding, then initData shows the title, requests the detail through
 * ConsumerApi.getVaccineDetail and fills the text views from the parsed VaccineDetBean. initData
 * and initStatusBar both use the binding, so initView must run first.
 */
package nordatix.zendator.app.archives;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.VaccineDetBinding;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.VaccineDetBean;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

/**
 * 小儿接种疫苗参考  详情
 */
public class VaccineDetAct extends BaseCompatAct {
    private VaccineDetBinding binding;
    private String title;

    private String vaccineId;
    private VaccineDetBean vaccine;

    public static void start(Context context, String title, String vaccineId) {
        Intent intent = new Intent(context, VaccineDetAct.class);
        intent.putExtra("vaccineId", vaccineId);
        intent.putExtra("title", title);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            vaccineId = intent.getStringExtra("vaccineId");
            title = intent.getStringExtra("title");
            binding.titleText.setText(title);
            // The request is made only when an intent exists, and the id is passed on even if the
            // extra was missing.
            ConsumerApi.getVaccineDetail(vaccineId, new ApiCallback() {
                @Override
                public void onSuccess(int i, int i1, String s) {
                    super.onSuccess(i, i1, s);
                    vaccine = JSON.parseObject(s, VaccineDetBean.class);
                    // inoculantsTime holds comma-separated day counts, one per dose, each of which
                    // must be an integer string for getAgeLabel. For example, "0,30,180" gives the
                    // lines 第1剂：出生当天, 第2剂：1月龄 and 第3剂：6月龄.
                    String[] splits = vaccine.getInoculantsTime().split(",");
                    StringBuilder str = new StringBuilder();
                    for (int l = 0; l < splits.length; l++) {
                        str.append("第").append(l + 1).append("剂：").append(getAgeLabel(splits[l])).append("\n");
                    }
                    binding.inoculantsTimeText.setText(str);
                    binding.vaccineNameText.setText(vaccine.getVaccineName());
                    binding.introduceText.setText(vaccine.getIntroduce());
                    // The dose count is shown with the 剂 suffix appended.
                    binding.inoculantsNumText.setText(vaccine.getInoculantsNum() + "剂");
                    binding.contraindicationsText.setText(vaccine.getInoculantsContraindications());
                    binding.attentionMattersText.setText(vaccine.getAttentionMatters());
                    binding.inoculantsReactionText.setText(vaccine.getInoculantsReaction());
                }

                @Override
                public void onFailure(int i, String s) {
                    super.onFailure(i, s);
                    Tools.showToast(s);
                }
            });
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        binding.backButton.setOnClickListener(v -> onBackButtonClick(v));
    }

    private void onBackButtonClick(View v) {
        finish();
    }

    @Override
    public void initView() {
        super.initView();
        binding = DataBindingUtil.setContentView(this, R.layout.vaccine_det);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, 2131100078));
    }

    /**
     * Rounds a day count up to a display bucket. 0 is the day of birth; up to 360 uses 30-day
     * months, so 45 becomes 2月龄; 361–540 becomes 18月龄; up to 2160 uses 360-day years, so 800
     * becomes 3岁. Anything above 2160 returns an empty label.
     */
    private String getAgeLabel(String day) {
        int days = Integer.parseInt(day);
        if (days == 0) {
            return "出生当天";
        } else if (days <= 30) {
            return "1月龄";
        } else if (days <= 60) {
            return "2月龄";
        } else if (days <= 90) {
            return "3月龄";
        } else if (days <= 120) {
            return "4月龄";
        } else if (days <= 150) {
            return "5月龄";
        } else if (days <= 180) {
            return "6月龄";
        } else if (days <= 210) {
            return "7月龄";
        } else if (days <= 240) {
            return "8月龄";
        } else if (days <= 270) {
            return "9月龄";
        } else if (days <= 300) {
            return "10月龄";
        } else if (days <= 330) {
            return "11月龄";
        } else if (days <= 360) {
            return "12月龄";
        } else if (days <= 540) {
            return "18月龄";
        } else if (days <= 720) {
            return "2岁";
        } else if (days <= 1080) {
            return "3岁";
        } else if (days <= 1440) {
            return "4岁";
        } else if (days <= 1800) {
            return "5岁";
        } else if (days <= 2160) {
            return "6岁";
        }
        return "";
    }
}
