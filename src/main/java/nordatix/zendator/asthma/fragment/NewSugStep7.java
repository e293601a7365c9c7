/*
 * Collects the seventh step of a multi-step suggestion form: whether the user has a regular
 * exercise habit, a yes/no exercise-trigger answer, and up to six preferred exercise types chosen
 * with checkboxes. When the view is created, earlier answers are restored, either from
 * SharedPreferences when the "braceletFileId" argument is empty or from a backend user-info
 * request otherwise; then the picker and the trigger checkboxes get their listeners. The answers
 * are held as "1"/"0" code strings in fields that the listeners update. onPause saves them
 * locally, and buildResultString packs them for the host activity; both first rebuild the
 * preferred-type list from the checkboxes.
 */
package nordatix.zendator.asthma.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.common.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.NewSugStep7Binding;
import com.lxj.xpopupext.popup.CommonPickerPopup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import callback.ApiCallback;
import nordatix.zendator.asthma.NewSportSugAct;
import nordatix.zendator.asthma.bean.UserInfoBean;
import zendator.util.ConsumerApi;

import com.lxj.xpopupext.listener.CommonPickerListener;

import zuo.biao.library.base.BaseFragment;

public class NewSugStep7 extends BaseFragment {

  /**
   * Set in onAttach by casting the host activity, so hosting this fragment in any other activity
   * throws ClassCastException.
   */
  private NewSportSugAct activity;

  // 如果有运动规律
  // 0:无，1:有
  private String hasRegularExercise;
  // 运动触发
  private String exerciseTrigger;
  // 最适合的运动类型，编号以逗号分隔
  private String preferredExercise = "";

  // view 相关
  private NewSugStep7Binding binding;

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    activity = (NewSportSugAct) getActivity();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // The binding has to exist before loadSavedData runs, because the restore code writes straight
    // into its views.
    binding = DataBindingUtil.inflate(inflater, R.layout.new_sug_step7, container, false);
    // 加载已保存的数据
    loadSavedData();
    // 初始化视图
    initViews();
    // 给视图设置监听
    initListeners();
    return binding.getRoot();
  }

  @Override
  public void onPause() {
    super.onPause();
    // 数据本地存储
    preferredExercise = "";
    // Rebuilds the type list from the checkboxes in order 1 to 6, with a comma after each one; for
    // example, ticking the first and fourth boxes gives "1,4,".
    if (binding.checkFirst.isChecked()) {
      preferredExercise += "1,";
    }
    if (binding.checkSecond.isChecked()) {
      preferredExercise += "2,";
    }
    if (binding.checkThird.isChecked()) {
      preferredExercise += "3,";
    }
    if (binding.checkFourth.isChecked()) {
      preferredExercise += "4,";
    }
    if (binding.checkFifth.isChecked()) {
      preferredExercise += "5,";
    }
    if (binding.checkSixth.isChecked()) {
      preferredExercise += "6,";
    }
    // The list order (habit code, label text, trigger code, type list) must match the indexes 0 to
    // 3 that loadSavedData reads back.
    List<String> local = new ArrayList<>();
    local.add(hasRegularExercise);
    local.add(binding.labelText.getText().toString());
    local.add(exerciseTrigger);
    local.add(preferredExercise);
    SPStaticUtils.put("new_sug_step7_key", GsonUtils.toJson(local));
  }

  /**
   * 给视图设置监听
   */
  public void initListeners() {
    binding.labelText.setOnClickListener(v -> showYesNoPicker(v));
    binding.checkSeventh.setOnClickListener(this::selectTriggerYes);
    binding.checkEighth.setOnClickListener(this::selectTriggerNo);
  }

  /**
   * 初始化界面数据
   */
  public void initViews() {

  }

  /**
   * 从本地或网络端加载保存的数据
   */
  public void loadSavedData() {
    Bundle arguments = getArguments();
    // With no arguments at all, nothing is restored and the form starts blank.
    if (arguments != null) {
      String braceletFileId = arguments.getString("braceletFileId");
      if (StringUtils.isEmpty(braceletFileId)) {
        // 从本地获取数据
        //取出保存的数据并映射到UI上
        try {
          // If nothing was stored or the JSON does not parse into four entries, the resulting
          // exception is swallowed by the empty catch below and the remaining fields are left as
          // they were.
          String nsData = SPStaticUtils.getString("new_sug_step7_key");
          Type type = new TypeToken<List<String>>() {
          }.getType();
          List<String> localUser = GsonUtils.fromJson(nsData, type);
          hasRegularExercise = (String)localUser.get(0);
          binding.labelText.setText(localUser.get(1));
          exerciseTrigger = (String)localUser.get(2);
          preferredExercise = (String)localUser.get(3);
          // Only "1" or "0" ticks a box, so a null trigger leaves both boxes unchecked.
          if ("1".equals(exerciseTrigger)) {
            binding.checkSeventh.setChecked(true);
          } else if ("0".equals(exerciseTrigger)) {
            binding.checkEighth.setChecked(true);
          }
          // split drops trailing empty strings, so "1,4," yields ["1", "4"]; tokens other than 1
          // to 6 are ignored by checkPreferredExercise.
          String[] types = preferredExercise.split(",");
          for (String s : types) {
            checkPreferredExercise(s);
          }
        } catch (Exception ignored) {
        }
      } else {
        // 请求后台获取数据
        ConsumerApi.getPrescriptionUserInfo(braceletFileId, new ApiCallback() {
          @Override
          public void onSuccess(int action, int code, String msg) {
            super.onSuccess(action, code, msg);
            // 用后台数据更新字段
            UserInfoBean userInfoBean = JSON.parseObject(msg, UserInfoBean.class);
            // The backend's integer answers are turned into the same "1"/"0" strings that the
            // local path and buildResultString use.
            int trigger = userInfoBean.getExerciseTrigger();
            int regularExercise = userInfoBean.getHasRegularExercise();
            String preferred = userInfoBean.getPreferredExercise();
            hasRegularExercise = String.valueOf(regularExercise);
            exerciseTrigger = String.valueOf(trigger);
            preferredExercise = preferred;
            // 画面回显
            try {
              // Any habit code except "1", including "0", shows 无; a null type list throws inside
              // this try and is silently ignored.
              binding.labelText.setText(hasRegularExercise.equals("1")?"有":"无");
              if (exerciseTrigger.equals("1")) {
                binding.checkSeventh.setChecked(true);
              } else if (exerciseTrigger.equals("0")) {
                binding.checkEighth.setChecked(true);
              }
              String[] types = preferredExercise.split(",");
              for (String s : types) {
                checkPreferredExercise(s);
              }
            } catch (Exception ignored) {
            }
          }

          @Override
          public void onFailure(int action, String msg) {
            super.onFailure(action, msg);
          }
        });
      }
    }
  }

  /**
   * Joins the three answers with "="; for example, habit yes, trigger no and types 2 and 5 give
   * "1=0=2,5,". It returns "" if any answer is null or empty, including when no type box is
   * ticked.
   */
  public String buildResultString() {
    preferredExercise = "";
    if (binding.checkFirst.isChecked()) {
      preferredExercise += "1,";
    }
    if (binding.checkSecond.isChecked()) {
      preferredExercise += "2,";
    }
    if (binding.checkThird.isChecked()) {
      preferredExercise += "3,";
    }
    if (binding.checkFourth.isChecked()) {
      preferredExercise += "4,";
    }
    if (binding.checkFifth.isChecked()) {
      preferredExercise += "5,";
    }
    if (binding.checkSixth.isChecked()) {
      preferredExercise += "6,";
    }
    String result = "";
    if (!StringUtils.isEmpty(hasRegularExercise) && !StringUtils.isEmpty(exerciseTrigger) &&
            !StringUtils.isEmpty(preferredExercise)) {
      result = hasRegularExercise + "=" + exerciseTrigger + "=" + preferredExercise;
    }
    return result;
  }

  private void showYesNoPicker(View view) {
    CommonPickerPopup pickerPopup = new CommonPickerPopup(context);
    ArrayList<String> strings = new ArrayList<>();
    strings.add("有");
    strings.add("无");
    // The picker always opens on its first item (有), whatever the current answer is.
    pickerPopup.setPickerData(strings).setCurrentItem(0).setTitle("请选择");
    pickerPopup.setCommonPickerListener(new CommonPickerListener() {
      @Override
      public void onCancel() {

      }

      @Override
      public void onItemSelected(int index, String text) {
        binding.labelText.setText(text);
        // Stores "1" for 有 and "0" for the other choice, while the label shows the picked text.
        hasRegularExercise = text.equals("有")?"1":"0";
      }
    });
    new XPopup.Builder(context).asCustom(pickerPopup).show();
  }

  /**
   * The seventh and eighth checkboxes act as an exclusive yes/no pair, and each click sets the
   * other one to unchecked.
   */
  private void selectTriggerYes(View view) {
    binding.checkSeventh.setChecked(true);
    binding.checkEighth.setChecked(false);
    // 运动触发
    exerciseTrigger = "1";
  }

  private void selectTriggerNo(View view) {
    binding.checkSeventh.setChecked(false);
    binding.checkEighth.setChecked(true);
    exerciseTrigger = "0";
  }

  /**
   * Only ever ticks boxes and never clears them, so restoring adds to whatever is already checked.
   */
  private void checkPreferredExercise(String type) {
    switch (type) {
      case "1":
        binding.checkFirst.setChecked(true);
        break;
      case "2":
        binding.checkSecond.setChecked(true);
        break;
      case "3":
        binding.checkThird.setChecked(true);
        break;
      case "4":
        binding.checkFourth.setChecked(true);
        break;
      case "5":
        binding.checkFifth.setChecked(true);
        break;
      case "6":
        binding.checkSixth.setChecked(true);
        break;
    }
  }
}
