/*
 * Collects five numeric inputs and returns them through getFormData as one "="-joined string, with
 * the two xueya fields merged into a single "high/low" value. onCreateView inflates the layout and
 * then installs the filters; initData and initListener are empty hooks.
 */
package nordatix.zendator.asthma.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.StringUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.NewSugStep4Binding;

import nordatix.zendator.app.view.DecimalInputFilter;
import nordatix.zendator.asthma.NewSportSugAct;

import zuo.biao.library.base.BaseFragment;

// 2, 对象属性
public class NewSugStep4 extends BaseFragment {
    /**
     * Set in onAttach; the cast throws ClassCastException under any other activity type.
     */
    private NewSportSugAct activity;
    private NewSugStep4Binding binding;

    public void initFilters() {
        // setFilters replaces any filters the layout declared, on each of the five fields.
        binding.etShiminganyasuo.setFilters(new InputFilter[]{new DecimalInputFilter(2)});
        binding.etXueyaHigh.setFilters(new InputFilter[]{new DecimalInputFilter(2)});
        binding.etXueyaLow.setFilters(new InputFilter[]{new DecimalInputFilter(2)});
        binding.etXinlv.setFilters(new InputFilter[]{new DecimalInputFilter(2)});
        binding.etXueyang.setFilters(new InputFilter[]{new DecimalInputFilter(2)});
    }

    /**
     * Joins four values with "=" in this order: shiminganyasuo, xueya, xinlv, xueyang. Returns ""
     * if StringUtils.isEmpty holds for any of them.
     */
    public String getFormData() {
        String shiminganyasuo = binding.etShiminganyasuo.getText().toString();
        String xueyaHigh = binding.etXueyaHigh.getText().toString();
        String xueyaLow = binding.etXueyaLow.getText().toString();
        // "120" and "80" give "120/80"; if either side is empty, xueya is "" and the check below
        // fails.
        String xueya = StringUtils.isEmpty(xueyaHigh) || StringUtils.isEmpty(xueyaLow) ? "" : xueyaHigh + "/" + xueyaLow;
        String xinlv = binding.etXinlv.getText().toString();
        String xueyang = binding.etXueyang.getText().toString();
        if (!StringUtils.isEmpty(shiminganyasuo) && !StringUtils.isEmpty(xueya)
                && !StringUtils.isEmpty(xinlv) && !StringUtils.isEmpty(xueyang)) {
            // With inputs 300, 120, 80, 90 and 98 this returns "300=120/80=90=98"; binding must
            // exist, so calling before onCreateView fails.
            return shiminganyasuo + "=" + xueya + "=" + xinlv + "=" + xueyang;
        }
        return "";
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (NewSportSugAct) getActivity();
    }

    // 3, 生命周期
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // binding is assigned before initFilters, which reads all five fields from it.
        binding = DataBindingUtil.inflate(inflater, R.layout.new_sug_step4, container, false);
        initFilters();
        initData();
        initListener();
        return binding.getRoot();
    }

    public void initData() {

    }

    public void initListener() {

    }
}
