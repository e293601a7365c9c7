package nordatix.zendator.app.mall;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.a0_2;
import com.blankj.utilcode.util.f_2;
import com.blankj.utilcode.util.h0_2;
import com.blankj.utilcode.util.w_2;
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
import network.ApiCallback;
import t5.a;

/**
 * Add or edit one mall shipping address. Edit mode is when the "addressBean" extra parses to a
 * bean that fails the w_2.b test; the same test picks the request in submitAddress and the
 * analytics page name.
 */
public class AddressInfoAct extends BaseCompatAct {
  private AddressInfoActBinding binding;
  private AddressBean addressBean;
  private List<CityBean> cityList;
  private String areaDesc;
  private String areaId;

  private void showCityPicker(View view) {
    // The picker is built from whatever cityList holds at the tap; cityList is only filled when
    // getTreeList in initData succeeds.
    CityPickerPopup popup = new CityPickerPopup(activity, cityList);
    popup.c0(
        new a() {
          @Override
          public void b(
              String province, String city, String area, String code, View v) {
            // areaDesc keeps the parts comma-joined for the request, while the label drops the
            // commas, e.g. "A,B,C" is sent and "ABC" is shown.
            areaDesc = province + "," + city + "," + area;
            // This is the only place areaId is assigned.
            areaId = code;
            binding.saveLabel.setText(areaDesc.replace(",", ""));
          }

          @Override
          public void a(String province, String city, String area) {}

          @Override
          public void onCancel() {}
        });
    new o5.a.a_2(activity).i(popup).N();
  }

  @Override
  public void initData() {
    super.initData();
    Intent intent = getIntent();
    if (intent != null) {
      String addressJson = intent.getStringExtra("addressBean");
      addressBean = com.blankj.utilcode.util.p.d(addressJson, AddressBean.class);
      if (!w_2.b(addressBean)) {
        // The view names do not match the fields: nameInput holds the detailed address and
        // addressInput the receiver's name. submitAddress reads them back the same way, so both
        // places must change together.
        binding.nameInput.setText(addressBean.getDetailAddress());
        binding.phoneInput.setText(addressBean.getPhoneNumber());
        binding.addressInput.setText(addressBean.getUsername());
        // isDefault 0 means default: the switch is on for 0, and submitAddress writes 0 when on
        // and 1 when off.
        binding.defaultSwitch.setChecked(addressBean.getIsDefault() == 0);
        areaDesc = addressBean.getAreaDesc();
        // Filling the label also satisfies the region check in submitAddress without a new pick.
        binding.saveLabel.setText(areaDesc.replace(",", ""));
      }
    }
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
   * Checks run in on-screen order, and the first failure shows its toast and stops. The region
   * check reads the label text, not areaId.
   */
  private void submitAddress(View view) {
    if (h0_2.a(binding.addressInput.getText().toString())) {
      Tools.showToast("请填写收货人姓名");
      return;
    }
    if (h0_2.a(binding.phoneInput.getText().toString())) {
      Tools.showToast("请填写收货人手机号码");
      return;
    }
    if (!a0_2.b(binding.phoneInput.getText().toString())) {
      Tools.showToast("请填写正确的收货人手机号码");
      return;
    }
    if (h0_2.a(binding.saveLabel.getText().toString())) {
      Tools.showToast("请选择所在地区");
      return;
    }
    if (h0_2.a(binding.nameInput.getText().toString())) {
      Tools.showToast("请填写详细地址");
      return;
    }
    HashMap<String, Object> map = new HashMap<>();
    map.put("areaDesc", areaDesc);
    map.put("areaId", areaId);
    map.put("detailAddress", binding.nameInput.getText().toString());
    map.put("phoneNumber", binding.phoneInput.getText().toString());
    map.put("username", binding.addressInput.getText().toString());
    map.put("isDefault", binding.defaultSwitch.isChecked() ? 0 : 1);
    // The add and edit requests share one map; only the edit request adds the bean's id. Both
    // finish the screen only on success and keep the input on error.
    if (w_2.b(addressBean)) {
      // 新增
      ConsumerApi.addMallAddr(
          map,
          new ApiCallback() {
            @Override
            public void onSuccess(int code, int type, String data) {
              super.onSuccess(code, type, data);
              Tools.showToast("保存地址成功");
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
   * addressBean is the JSON of an AddressBean to edit; the list screen passes "" for a new
   * address.
   */
  public static void start(Context context, String addressBean) {
    Intent intent = new Intent(context, AddressInfoAct.class);
    intent.putExtra("addressBean", addressBean);
    com.blankj.utilcode.util.a.i(intent);
  }

  @Override
  public void initView() {
    super.initView();
    binding = DataBindingUtil.setContentView(this, 2131558468);
  }

  @Override
  public void initStatusBar() {
    super.initStatusBar();
    f_2.a(binding.switchLayout);
    f_2.j(this, ContextCompat.getColor(this, 2131100078));
  }

  @Override
  public void onPause() {
    super.onPause();
    AnalyticsHelper.onPageStart(w_2.b(addressBean) ? "shopNewAddressPage" : "shopEditAddressPage");
  }

  @Override
  public void onResume() {
    super.onResume();
    AnalyticsHelper.onPageStart(w_2.b(addressBean) ? "shopNewAddressPage" : "shopEditAddressPage");
  }

  private void onBackClick(View view) {
    finish();
  }
}
