/*
 * Collects a recipient name, phone number, region and detail address for one mall shipping address
 * and sends them with ConsumerApi.addMallAddr or updateMallAddr. initView sets binding, which
 * initData, initListener and initStatusBar all use. initData fills the form from the JSON bean
 * passed through start and also requests the region tree, which lands in cityList for
 * showCityPicker. The edited bean or the picker sets the areaDesc/areaId pair that submitAddress
 * sends. submitAddress stops at the first failed check with a toast, and the screen closes only
 * after the server reports success.
 */
package nordatix.zendator.app.mall;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.lxj.xpopup.XPopup;
import com.nordatix.zendator.databinding.AddressInfoActBinding;
import com.lxj.xpopupext.bean.CityBean;
import com.lxj.xpopupext.popup.CityPickerPopup;

import java.util.HashMap;
import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.AddressBean;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Tools;
import callback.ApiCallback;
import com.lxj.xpopupext.listener.CityPickerListener;

/**
 * Add or edit one mall shipping address. Edit mode is when the "addressBean" extra parses to a
 * bean that fails the ObjectUtils.isEmpty test; the same test picks the request in submitAddress and the
 * analytics page name.
 */
public class AddressInfoAct extends BaseCompatAct {
  private AddressInfoActBinding binding;
  private AddressBean addressBean;
  /**
   * Region tree from getTreeList; it stays null until that request succeeds.
   */
  private List<CityBean> cityList;
  /**
   * Comma-joined province, city and area names, sent as is; the label shows them without commas.
   */
  private String areaDesc;
  private String areaId;

  /**
   * Builds the picker over whatever cityList holds when tapped, so a tap before getTreeList
   * returns passes the current value unchanged.
   */
  private void showCityPicker(View view) {
    CityPickerPopup popup = new CityPickerPopup(activity, cityList);
    popup.setCityPickerListener(
        new CityPickerListener() {
          @Override
          public void onCityConfirm(
              String province, String city, String area, String code, View v) {
            // For province "P", city "C" and area "D" this stores "P,C,D" and the label below
            // shows "PCD".
            areaDesc = province + "," + city + "," + area;
            // Besides initData, which keeps the edited address's areaId, this is where areaId is
            // assigned.
            areaId = code;
            binding.saveLabel.setText(areaDesc.replace(",", ""));
          }

          @Override
          public void onCityChange(String province, String city, String area) {}

          @Override
          public void onCancel() {}
        });
    new XPopup.Builder(activity).asCustom(popup).show();
  }

  @Override
  public void initData() {
    super.initData();
    Intent intent = getIntent();
    if (intent != null) {
      String addressJson = intent.getStringExtra("addressBean");
      addressBean = com.blankj.utilcode.util.GsonUtils.fromJson(addressJson, AddressBean.class);
      // The same ObjectUtils.isEmpty test is repeated in submitAddress and the page-name methods,
      // so all three agree on add versus edit.
      if (!ObjectUtils.isEmpty(addressBean)) {
        // nameInput carries the detail address and addressInput carries the recipient name, and
        // submitAddress reads them back the same way, so both mappings must change together.
        binding.nameInput.setText(addressBean.getDetailAddress());
        binding.phoneInput.setText(addressBean.getPhoneNumber());
        binding.addressInput.setText(addressBean.getUsername());
        // An isDefault of 0 marks the default address: it checks the switch here, and
        // submitAddress sends 0 when checked and 1 otherwise.
        binding.defaultSwitch.setChecked(addressBean.getIsDefault() == 0);
        areaDesc = addressBean.getAreaDesc();
        areaId = addressBean.getAreaId();
        binding.saveLabel.setText(areaDesc.replace(",", ""));
      }
    }
    // Requested in both modes; on failure cityList keeps its previous value and the server message
    // is toasted.
    ConsumerApi.getTreeList(
        new ApiCallback() {
          @Override
          public void onSuccess(int code, int type, String data) {
            super.onSuccess(code, type, data);
            cityList = JSON.parseArray(data, CityBean.class);
          }

          @Override
          public void onError(int code, String msg) {
            super.onError(code, msg);
            Tools.showToast(msg);
          }
        });
  }

  @Override
  public void initListener() {
    super.initListener();
    binding.backButton.setOnClickListener(this::onBackClick);
    binding.regionLayout.setOnClickListener(this::showCityPicker);
    binding.saveButton.setOnClickListener(this::submitAddress);
  }

  /**
   * Checks run in this order: recipient name, phone present, phone passing
   * RegexUtils.isMobileExact, region, detail address; the first failure toasts and returns before
   * any request.
   */
  private void submitAddress(View view) {
    if (StringUtils.isEmpty(binding.addressInput.getText().toString())) {
      Tools.showToast("请填写收货人姓名");
      return;
    }
    if (StringUtils.isEmpty(binding.phoneInput.getText().toString())) {
      Tools.showToast("请填写收货人手机号码");
      return;
    }
    if (!RegexUtils.isMobileExact(binding.phoneInput.getText().toString())) {
      Tools.showToast("请填写正确的收货人手机号码");
      return;
    }
    // The region check reads the label, which is set only together with areaDesc, either in
    // onCityConfirm or from the edited bean.
    if (StringUtils.isEmpty(binding.saveLabel.getText().toString())) {
      Tools.showToast("请选择所在地区");
      return;
    }
    if (StringUtils.isEmpty(binding.nameInput.getText().toString())) {
      Tools.showToast("请填写详细地址");
      return;
    }
    HashMap<String, Object> map = new HashMap<>();
    map.put("areaDesc", areaDesc);
    map.put("areaId", areaId);
    map.put("detailAddress", binding.nameInput.getText().toString());
    map.put("phoneNumber", binding.phoneInput.getText().toString());
    map.put("username", binding.addressInput.getText().toString());
    // Inverse of the mapping in initData: checked sends 0, unchecked sends 1.
    map.put("isDefault", binding.defaultSwitch.isChecked() ? 0 : 1);
    if (ObjectUtils.isEmpty(addressBean)) {
      // 新增
      ConsumerApi.addMallAddr(
          map,
          new ApiCallback() {
            @Override
            public void onSuccess(int code, int type, String data) {
              super.onSuccess(code, type, data);
              Tools.showToast("保存地址成功");
              // The screen closes only on success; on error the form keeps its input so the user
              // can retry.
              finish();
            }

            @Override
            public void onError(int code, String msg) {
              super.onError(code, msg);
              Tools.showToast(msg);
            }
          });
    } else {
      // 编辑
      map.put("id", addressBean.getId());
      ConsumerApi.updateMallAddr(
          map,
          new ApiCallback() {
            @Override
            public void onSuccess(int code, int type, String data) {
              super.onSuccess(code, type, data);
              Tools.showToast("修改地址成功");
              finish();
            }

            @Override
            public void onError(int code, String msg) {
              super.onError(code, msg);
              Tools.showToast(msg);
            }
          });
    }
  }

  /**
   * addressBean is the JSON of an AddressBean for editing; AddressListAct passes an empty string
   * when adding.
   */
  public static void start(Context context, String addressBean) {
    Intent intent = new Intent(context, AddressInfoAct.class);
    intent.putExtra("addressBean", addressBean);
    com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
  }

  @Override
  public void initView() {
    super.initView();
    binding = DataBindingUtil.setContentView(this, 2131558468);
  }

  @Override
  public void initStatusBar() {
    super.initStatusBar();
    BarUtils.addMarginTopEqualStatusBarHeight(binding.switchLayout);
    BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, 2131100078));
  }

  @Override
  public void onPause() {
    super.onPause();
    // Uses the same add/edit test as onResume, so one screen reports the same page name at start
    // and end.
    AnalyticsHelper.onPageEnd(ObjectUtils.isEmpty(addressBean) ? "shopNewAddressPage" : "shopEditAddressPage");
  }

  @Override
  public void onResume() {
    super.onResume();
    AnalyticsHelper.onPageStart(ObjectUtils.isEmpty(addressBean) ? "shopNewAddressPage" : "shopEditAddressPage");
  }

  private void onBackClick(View view) {
    finish();
  }
}
