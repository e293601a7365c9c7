/*
 * Collects a person's profile (project, name, birth date, sex, height and weight) and returns it
 * from getFormData as one "="-joined string. onCreateView runs initView first, which reads
 * braceletFileId from the arguments and, when it is empty, restores the draft that onPause last
 * saved through SPStaticUtils. loadNosocomiums then fetches the project list and, when
 * braceletFileId is set, the server profile, which overwrites the form. projectId and sex are kept
 * in fields rather than read from views, because the project view shows only a name and sex comes
 * from radio buttons, so the pickers and click handlers update both. The saved draft is a
 * seven-string list whose order onPause and initView must agree on.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.google.common.reflect.TypeToken;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.NewSugStep1Binding;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopupext.popup.CommonPickerPopup;
import com.lxj.xpopupext.popup.TimePickerPopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import nordatix.zendator.app.view.DecimalInputFilter;
import nordatix.zendator.asthma.NewSportSugAct;
import nordatix.zendator.asthma.bean.NosocomiumBean;
import nordatix.zendator.asthma.bean.UserInfoBean;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopupext.listener.CommonPickerListener;
import com.lxj.xpopupext.listener.TimePickerListener;

import zuo.biao.library.base.BaseFragment;

// 2, 对象属性
public class NewSugStep1 extends BaseFragment {
    /**
     * Set from the hosting activity in onAttach; the cast throws ClassCastException if this
     * fragment is hosted by any other activity type.
     */
    private NewSportSugAct activity;
    private NewSugStep1Binding binding;
    /**
     * Stays null until the project list request succeeds; its order matches projectNames, so a
     * picker index selects the id at the same position.
     */
    private List<NosocomiumBean> nosocomiumList;
    /**
     * Names shown in the project picker, rebuilt from nosocomiumList on each successful list
     * response.
     */
    private ArrayList<String> projectNames = new ArrayList<>();

    /**
     * Assigned only when the profile request starts, so it is still null if the list request fails
     * first.
     */
    private BasePopupView loadingPopup;
    /**
     * "1" for male, "2" for female, "" until chosen; these are the values the radio handlers set
     * and the restore code checks.
     */
    private String sex = "";
    /**
     * Id of the chosen project, which getFormData sends; tvProject holds only the matching name.
     */
    private String projectId = "";
    /**
     * A non-empty value makes the server profile prefill the form, and an empty one makes the
     * saved draft prefill it.
     */
    private String braceletFileId; // 来自 arguments

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (NewSportSugAct) getActivity();
    }

    // 3, 生命周期
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The binding has to exist before initView, which writes saved values into its views.
        binding = DataBindingUtil.inflate(inflater, R.layout.new_sug_step1, container, false);
        initView();
        // Runs after initView because initView sets braceletFileId, which the list callback
        // checks.
        loadNosocomiums();
        initData();
        return binding.getRoot();
    }

    /**
     * Fetches the project list. When StringUtils.isEmpty(braceletFileId) is false, it then fetches the user's
     * saved profile. The profile request starts only after the list succeeds, so a failed list
     * means no prefill.
     */
    public void loadNosocomiums() {
        ConsumerApi.queryAsthmaNosocomium(new ApiCallback() {
            @Override
            public void onSuccess(int code, int request, String result) {
                super.onSuccess(code, request, result);
                // Parses the response as a JSON array of project objects and replaces the previous
                // list.
                JSONArray jsonArray = JSON.parseArray(result);
                nosocomiumList = jsonArray.toJavaList(NosocomiumBean.class);
                // Clearing first stops a repeated request from appending a second copy of every
                // name.
                projectNames.clear();
                if (!CollectionUtils.isEmpty(nosocomiumList)) {
                    for (NosocomiumBean nosocomiumBean : nosocomiumList) {
                        projectNames.add(nosocomiumBean.getProjectName());
                    }
                }

                // 显示信息 PS：一定要放在 nosocomiumList 初始化之后
                if (!StringUtils.isEmpty(braceletFileId)) {
                    // The loading popup covers only the profile request and is dismissed on both
                    // its success and its error.
                    loadingPopup = Tools.showLoadingPopup(context, "");
                    ConsumerApi.getPrescriptionUserInfo(braceletFileId, new ApiCallback() {
                        @Override
                        public void onSuccess(int code, int request, String result) {
                            super.onSuccess(code, request, result);
                            UserInfoBean userInfoBean = JSON.parseObject(result, UserInfoBean.class);
                            // Server values overwrite anything typed or restored before the
                            // response arrived.
                            binding.etName.setText(userInfoBean.getName());
                            binding.tvBirthDate.setText(userInfoBean.getBirthDate());
                            binding.etHeight.setText(Tools.formatAmount(userInfoBean.getHeight()));
                            binding.etWeight.setText(Tools.formatAmount(userInfoBean.getWeight()));
                            // projectId takes the server value even if the loop below finds no
                            // project with that id; in that case tvProject keeps its earlier text.
                            projectId = userInfoBean.getProjectId();
                            for (NosocomiumBean nosocomiumBean : nosocomiumList) {
                                if (nosocomiumBean.getId().equals(projectId)) {
                                    binding.tvProject.setText(nosocomiumBean.getProjectName());
                                    break;
                                }
                            }
                            // String.valueOf turns the profile's sex into text for comparison with
                            // "1" and "2"; any other value is still stored in sex but leaves both
                            // radio buttons as they were.
                            sex = String.valueOf(userInfoBean.getSex());
                            if (sex.equals("1")) {
                                binding.rbMale.setChecked(true);
                            } else if (sex.equals("2")) {
                                binding.rbFemale.setChecked(true);
                            }
                            loadingPopup.smartDismiss();
                        }

                        @Override
                        public void onError(int code, String result) {
                            super.onError(code, result);
                            loadingPopup.smartDismiss();
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String result) {
                super.onError(code, result);
                // Shows the error text from the list request; no profile request is made in this
                // case.
                Tools.showToast(result);
                // On a first failure loadingPopup is null, since it is assigned only after a
                // successful list response.
                if (loadingPopup != null) {
                    loadingPopup.smartDismiss();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // 缓存已填写的表单，下次打开时恢复
        ArrayList<String> cached = new ArrayList<>();
        cached.add(projectId);
        cached.add(binding.tvProject.getText().toString());
        cached.add(binding.etName.getText().toString());
        cached.add(binding.tvBirthDate.getText().toString());
        cached.add(sex);
        cached.add(binding.etHeight.getText().toString());
        cached.add(binding.etWeight.getText().toString());
        // Saved as a JSON array string under the same key initView reads; each pause overwrites
        // the previous draft.
        SPStaticUtils.put("new_sug_step1_key", GsonUtils.toJson(cached));
    }

    // 3.1, 初始化
    public void initView() {
        // The cache is restored only when there are arguments and StringUtils.isEmpty(braceletFileId) holds.
        // Otherwise the server profile fills the form.
        if (getArguments() != null) {
            // getString returns null when the key is absent, and StringUtils.isEmpty treats null
            // as empty, so a missing id also selects the saved draft.
            braceletFileId = getArguments().getString("braceletFileId");
            if (StringUtils.isEmpty(braceletFileId)) {
                try {
                    // A failure while reading the draft, such as a list that is too short, is
                    // swallowed by the catch below, and fields set before it keep their values: a
                    // three-entry list fills projectId, the project name and the name, then get(3)
                    // throws and the rest stay blank.
                    String value = SPStaticUtils.getString("new_sug_step1_key");
                    List<String> cached = GsonUtils.fromJson(value, new TypeToken<List<String>>() {
                    }.getType());
                    projectId = cached.get(0);
                    binding.tvProject.setText(cached.get(1));
                    binding.etName.setText(cached.get(2));
                    binding.tvBirthDate.setText(cached.get(3));
                    // Restores the field and checks the matching radio button, so the view and sex
                    // agree.
                    sex = cached.get(4);
                    if (sex.equals("1")) {
                        binding.rbMale.setChecked(true);
                    } else if (sex.equals("2")) {
                        binding.rbFemale.setChecked(true);
                    }
                    binding.etHeight.setText(cached.get(5));
                    binding.etWeight.setText(cached.get(6));
                } catch (Exception ignored) {
                }
            }
        }

        // setFilters replaces any filters the layout declared on these two fields.
        binding.etHeight.setFilters(new InputFilter[]{new DecimalInputFilter(2)});
        binding.etWeight.setFilters(new InputFilter[]{new DecimalInputFilter(2)});

        // Each handler updates the view and, for project and sex, the backing field that
        // getFormData reads.
        binding.tvBirthDate.setOnClickListener(this::onBirthDateClick);
        binding.tvProject.setOnClickListener(this::onProjectClick);
        binding.rbMale.setOnClickListener(this::onSexMaleClick);
        binding.rbFemale.setOnClickListener(this::onSexFemaleClick);

    }

    public void initData() {

    }

    private void onBirthDateClick(View view) {
        // The picker opens on the current date.
        Calendar calendar = Calendar.getInstance();
        TimePickerPopup timePickerPopup = new TimePickerPopup(context)
                .setShowLabel(false)
                .setDefaultDate(calendar)
                .setTimePickerListener(new TimePickerListener() {
                    @Override
                    public void onTimeConfirm(Date date, View v) {
                        // Formats the confirmed date, e.g. 20 May 1990 becomes "1990-05-20";
                        // cancelling leaves the field unchanged.
                        String birth = new SimpleDateFormat("yyyy-MM-dd")
                                .format(date);
                        binding.tvBirthDate.setText(birth);
                    }

                    @Override
                    public void onTimeChanged(Date date) {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
        new XPopup.Builder(context).asCustom(timePickerPopup).show();
    }

    private void onProjectClick(View view) {
        CommonPickerPopup commonPickerPopup = new CommonPickerPopup(context);
        // Lists projectNames, which is empty until the list request succeeds; the picker opens on
        // the first entry, not on the current project.
        commonPickerPopup.setPickerData(projectNames)
                .setCurrentItem(0)
                .setTitle("请选择");
        commonPickerPopup.setCommonPickerListener(new CommonPickerListener() {
            @Override
            public void onItemSelected(int index, String data) {
                binding.tvProject.setText(data);
                // projectNames and nosocomiumList share one order, so index 2 (the third name)
                // maps to nosocomiumList.get(2).getId().
                projectId = nosocomiumList.get(index).getId();
            }

            @Override
            public void onCancel() {

            }
        });
        new XPopup.Builder(context).asCustom(commonPickerPopup).show();
    }

    private void onSexMaleClick(View view) {
        // Both buttons are set by hand so that only one stays checked, and sex gets the value the
        // restore code checks.
        binding.rbMale.setChecked(true);
        binding.rbFemale.setChecked(false);
        sex = "1";
    }

    private void onSexFemaleClick(View view) {
        // Mirrors the male handler but stores "2".
        binding.rbMale.setChecked(false);
        binding.rbFemale.setChecked(true);
        sex = "2";
    }

    /**
     * Joins six values with "=" in this order: projectId, name, birth, sex, height, weight. For
     * example, "12=Ann=1990-05-20=2=165.5=55". Returns "" if StringUtils.isEmpty holds for any of them.
     */
    public String getFormData() {
        // projectId and sex come from fields and the rest from the views; each one must pass the
        // StringUtils.isEmpty check to give a result.
        String projectId = this.projectId;
        String sex = this.sex;
        String name = binding.etName.getText().toString();
        String birth = binding.tvBirthDate.getText().toString();
        String height = binding.etHeight.getText().toString();
        String weight = binding.etWeight.getText().toString();
        if (!StringUtils.isEmpty(projectId) && !StringUtils.isEmpty(name) && !StringUtils.isEmpty(birth)
                && !StringUtils.isEmpty(sex) && !StringUtils.isEmpty(height) && !StringUtils.isEmpty(weight)) {
            // Height and weight pass through as typed, so "165.50" stays "165.50".
            return projectId + "=" + name + "=" + birth + "=" + sex + "=" + height + "=" + weight;
        } else {
            return "";
        }
    }
}
