/*
 * Collects juli, a level picked from a nine-entry list, shiminganyasuo, two xueya fields, xinlv
 * and xueyang, and returns them through getFormData as one "="-joined string. onCreateView runs
 * initView, which installs the filters and the level click handler, and then initArgs, which
 * prefills distance, xinlv and xueyang from the arguments through fillFields. The level is kept in
 * a field as a 1-based position, because tvLevel shows only the label.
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
import com.nordatix.zendator.databinding.NewSugStep5Binding;
import com.lxj.xpopupext.popup.CommonPickerPopup;

import java.util.ArrayList;

import nordatix.zendator.app.view.DecimalInputFilter;
import nordatix.zendator.asthma.NewSportSugAct;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopupext.listener.CommonPickerListener;

import zuo.biao.library.base.BaseFragment;

// 2, 对象属性
public class NewSugStep5 extends BaseFragment {
    /**
     * Set in onAttach; the cast throws ClassCastException under any other activity type.
     */
    private NewSportSugAct activity;
    private NewSugStep5Binding binding;
    /**
     * Null until an entry is confirmed in the picker, so getFormData returns "" before then.
     */
    private String level;

    // 3, 生命周期
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.new_sug_step5, container, false);
        // binding is assigned first because initView and initArgs both write to its views.
        initView();
        initArgs();
        initListener();
        return binding.getRoot();
    }

    private void onFatigueClick(View view) {
        CommonPickerPopup commonPickerPopup = new CommonPickerPopup(context);
        // Nine entries in a fixed order; getFormData sends the chosen position, not the label.
        ArrayList<String> data = new ArrayList<>();
        data.add("安静、不费力");
        data.add("极其轻松");
        data.add("很轻松");
        data.add("轻松");
        data.add("有点吃力");
        data.add("吃力");
        data.add("非常吃力");
        data.add("极其吃力");
        data.add("精疲力竭");
        commonPickerPopup.setPickerData(data)
                .setCurrentItem(0)
                .setTitle("请选择");
        commonPickerPopup.setCommonPickerListener(new CommonPickerListener() {
            @Override
            public void onItemSelected(int index, String data) {
                // Selecting the fifth entry (index 4) shows its label and stores level "5".
                binding.tvLevel.setText(data);
                // 等级从 1 开始
                level = String.valueOf(index + 1);
            }

            @Override
            public void onCancel() {

            }
        });
        new XPopup.Builder(context).asCustom(commonPickerPopup).show();
    }


    public void initArgs() {
        // Only distance, xinlv and xueyang are prefilled; a missing key gives null from getString,
        // and that null is passed on to fillFields.
        if (getArguments() != null) {
            fillFields(
                    getArguments().getString("distance"),
                    getArguments().getString("xinlv"),
                    getArguments().getString("xueyang"));
        }
    }

    // 3.1, 初始化
    public void initView() {
        // setFilters replaces any layout filters on each of the six numeric fields.
        binding.etJuli.setFilters(new InputFilter[]{new DecimalInputFilter(2)});
        binding.etShiminganyasuo.setFilters(new InputFilter[]{new DecimalInputFilter(2)});
        binding.etXueyaHigh.setFilters(new InputFilter[]{new DecimalInputFilter(2)});
        binding.etXueyaLow.setFilters(new InputFilter[]{new DecimalInputFilter(2)});
        binding.etXinlv.setFilters(new InputFilter[]{new DecimalInputFilter(2)});
        binding.etXueyang.setFilters(new InputFilter[]{new DecimalInputFilter(2)});

        // Tapping the level text opens the picker that sets both tvLevel and level.
        binding.tvLevel.setOnClickListener(this::onFatigueClick);
    }

    public void initListener() {

    }

    /**
     * Joins six values with "=" in this order: juli, lv, shiminganyasuo, xueya, xinlv, xueyang.
     * For example, "800=4=300=120/80=90=98". Returns "" if StringUtils.isEmpty holds for any of them
     * or for either blood pressure field.
     */
    public String getFormData() {
        String shiminganyasuo = binding.etShiminganyasuo.getText().toString();
        // Joined before the check, so an empty side would read "120/"; the check below tests both
        // raw fields instead of this string.
        String xueya = binding.etXueyaHigh.getText().toString() + "/" + binding.etXueyaLow.getText().toString();
        String xinlv = binding.etXinlv.getText().toString();
        String xueyang = binding.etXueyang.getText().toString();
        String juli = binding.etJuli.getText().toString();
        // Null if nothing was picked, which StringUtils.isEmpty treats as empty.
        String lv = this.level;
        if (!StringUtils.isEmpty(shiminganyasuo) && !StringUtils.isEmpty(binding.etXueyaHigh.getText())
                && !StringUtils.isEmpty(binding.etXueyaLow.getText())
                && !StringUtils.isEmpty(xinlv) && !StringUtils.isEmpty(juli)
                && !StringUtils.isEmpty(lv) && !StringUtils.isEmpty(xueyang)) {
            // The output puts juli and level first, unlike the order in which the values are read
            // above.
            return juli + "=" + lv + "=" + shiminganyasuo
                    + "=" + xueya + "=" + xinlv + "=" + xueyang;
        }
        return "";
    }

    /**
     * Writes only the three given fields and leaves the others untouched; binding must already
     * exist, so call this after onCreateView.
     */
    public void fillFields(String distance, String xinlv, String xueyang) {
        binding.etJuli.setText(distance);
        binding.etXinlv.setText(xinlv);
        binding.etXueyang.setText(xueyang);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (NewSportSugAct) getActivity();
    }
}
