/*
 * Predicts a child's adult height from the two parents' heights typed in by the user. start passes
 * a text under the "birthday" extra, shown as is, and the sex, shown as a label. A debounced click
 * on fourthLayout reads and validates both heights. It then applies the sex-specific average
 * formula and shows the rounded result in centimetres.
 */
package nordatix.zendator.app.archives;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.HeightPredictionActBinding;
import com.lxj.xpopup.util.KeyboardUtils;

import nordatix.zendator.app.activity.BaseCompatAct;
import zendator.util.Tools;

public class HeightPredictionAct extends BaseCompatAct {
    /**
     * 1 is treated as the first sex label and selects the +13 formula; any other value selects
     * -13.
     */
    private int sex;
    private HeightPredictionActBinding binding;

    public static void start(Context context, String meName, int sex) {
        Intent intent = new Intent(context, HeightPredictionAct.class);
        intent.putExtra("birthday", meName);
        intent.putExtra("sex", sex);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void initBinding() {
        super.initBinding();
        binding = DataBindingUtil.setContentView(this, R.layout.height_prediction_act);
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 1 when the extra is absent.
            sex = intent.getIntExtra("sex", 1);
            binding.unitText.setText(sex == 1 ? "男" : "女");
            binding.resultText.setText(intent.getStringExtra("birthday"));
        }
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.theme));
    }

    @Override
    public void initListeners() {
        super.initListeners();
        binding.backButton.setOnClickListener(this::onBackClick);
        // The 300ms debounce drops repeated taps, so one press gives one toast or result.
        binding.fourthLayout.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300L) {
            @Override
            public void onDebouncingClick(View v) {
                // m is read from femaleHeightInput and f from maleHeightInput; the toasts below
                // pair m with the father and f with the mother.
                String m = binding.femaleHeightInput.getText().toString();
                String f = binding.maleHeightInput.getText().toString();
                double mo = parseHeight(m);
                double fa = parseHeight(f);
                // A zero means the field was empty or not a number, so it gets the "please enter"
                // toast instead of the range toast.
                if (mo == 0) {
                    Tools.showToast("请输入爸爸的身高");

                } else if (fa == 0) {
                    Tools.showToast("请输入妈妈的身高");

                } else if (mo < 100 || mo > 250) {
                    Tools.showToast("请输入爸爸正确的身高");

                } else if (fa < 100 || fa > 250) {
                    Tools.showToast("请输入妈妈正确的身高");
                } else {
                    // Mean of the two heights plus 13 for sex 1, minus 13 otherwise, then rounded.
                    // Example: 175 and 162 gives (175+162+13)/2 = 175 for sex 1 and (175+162-13)/2
                    // = 162 otherwise.
                    long height = sex == 1 ? Math.round((mo + fa + 13) / 2) : Math.round((mo + fa - 13) / 2);
                    binding.hintText.setText(height + "cm");
                    // The keyboard is hidden only after a successful calculation; it stays open
                    // while a toast reports a problem.
                    KeyboardUtils.hideSoftInput(binding.secondLayout);

                }
            }
        });
    }

    /**
     * Empty or non-numeric text yields 0 instead of throwing, which the click handler reads as
     * "not entered".
     */
    private static double parseHeight(String s) {
        try {
            return Double.parseDouble(StringUtils.isEmpty(s) ? "0" : s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void onBackClick(View view) {
        finish();
    }
}
