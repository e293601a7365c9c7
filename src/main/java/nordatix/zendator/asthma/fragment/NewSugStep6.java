/*
 * Provides one numeric input whose filter is set when the view is created, and exposes its text
 * through getInputText.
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
import com.nordatix.zendator.databinding.NewSugStep6Binding;

import nordatix.zendator.app.view.DecimalInputFilter;
import nordatix.zendator.asthma.NewSportSugAct;

import zuo.biao.library.base.BaseFragment;

// 2, 对象属性
public class NewSugStep6 extends BaseFragment {
    /**
     * Assigned in onAttach; the cast throws ClassCastException if a different activity type hosts
     * the fragment.
     */
    private NewSportSugAct activity;
    private NewSugStep6Binding binding;

    /**
     * Returns "" when StringUtils.isEmpty(text) holds, otherwise the text as typed.
     */
    public String getInputText() {
        String text = binding.etInput.getText().toString();
        // Only null or zero length counts as empty, so whitespace comes back as typed; binding is
        // null until onCreateView, so an earlier call fails.
        return StringUtils.isEmpty(text) ? "" : text;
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
        // binding must be set before initFilters, which takes etInput from it.
        binding = DataBindingUtil.inflate(inflater, R.layout.new_sug_step6, container, false);
        initFilters();
        initData();
        initListener();
        return binding.getRoot();
    }

    public void initData() {

    }
    public void initListener() {

    }
    // 3.1, 初始化
    public void initFilters() {
        // Any filters declared on etInput in the layout are replaced, not extended.
        InputFilter[] inputFilters = new InputFilter[]{new DecimalInputFilter(2)};
        binding.etInput.setFilters(inputFilters);
    }
}
