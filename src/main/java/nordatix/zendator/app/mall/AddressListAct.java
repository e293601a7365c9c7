/*
 * Shows the user's mall addresses in a swipeable list and reloads them through
 * ConsumerApi.getAllAddress on every onResume, so changes made in AddressInfoAct appear on return.
 * initStatusBar builds the adapter and attaches it; each row's radio button is checked when its id
 * equals selectedId. Tapping the radio button posts an AddressSelectEvent with the row's bean and
 * finishes; another row view does the same unless a swipe menu is open. The edit button opens
 * AddressInfoAct with the bean as JSON, and the delete button calls operateMallAddr and removes
 * the row locally.
 */
package nordatix.zendator.app.mall;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.guanaj.easyswipemenulibrary.State;
import com.nordatix.zendator.databinding.AddressListActBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.nordatix.zendator.R;

import event.AddressSelectEvent;

import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.AddressBean;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Tools;
import callback.ApiCallback;

/**
 * Lists the user's addresses and checks the one whose id equals the "addressId" extra. Choosing a
 * row passes an AddressSelectEvent to AnalyticsHelper.postEvent and closes the screen.
 */
public class AddressListAct extends BaseCompatAct {
  private AddressListActBinding binding;
  private BaseItemDraggableAdapter<AddressBean, BaseViewHolder> adapter;
  /**
   * The id read from the "addressId" extra and compared with each row's id on every bind.
   */
  private String selectedId;
  /**
   * Result of the last successful load; it is handed to the adapter by setNewData, and delete
   * removes rows from it by position.
   */
  private List<AddressBean> addressList;

  private void onBackClick(View view) {
    finish();
  }

  private void onAddClick(View view) {
    // An empty string instead of a bean's JSON opens AddressInfoAct for a new address.
    AddressInfoAct.start(activity, "");
  }

  private void loadAddressList() {
    // The loading popup is dismissed in both callbacks, so it never outlives the request.
    BasePopupView loadingPopup = Tools.showLoadingPopup(activity, "");
    ConsumerApi.getAllAddress(
        new ApiCallback() {
          @Override
          public void onSuccess(int code, int type, String data) {
            super.onSuccess(code, type, data);
            loadingPopup.smartDismiss();
            JSONArray array = JSON.parseArray(data);
            addressList = array.toJavaList(AddressBean.class);
            // A null or empty result clears the adapter, sets an inflated empty view and paints
            // emptyLayout white; a non-empty result makes it transparent again.
            if (CollectionUtils.isEmpty(addressList)) {
              adapter.setNewData(null);
              View inflate =
                  getLayoutInflater().inflate(2131558467, binding.addressList, false);
              adapter.setEmptyView(inflate);
              binding.emptyLayout.setBackgroundColor(0xffffffff);
            } else {
              adapter.setNewData(addressList);
              binding.emptyLayout.setBackgroundColor(0x00000000);
            }
          }

          @Override
          public void onError(int code, String msg) {
            super.onError(code, msg);
            loadingPopup.smartDismiss();
            Tools.showToast(msg);
          }
        });
  }

  public static void start(Context context, String addressId) {
    Intent intent = new Intent(context, AddressListAct.class);
    intent.putExtra("addressId", addressId);
    com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
  }

  @Override
  public void initData() {
    super.initData();
    Intent intent = getIntent();
    if (intent != null) {
      // Only the extra is read here; the list itself loads in onResume.
      selectedId = intent.getStringExtra("addressId");
    }
  }

  @Override
  public void initListener() {
    super.initListener();
    binding.backButton.setOnClickListener(this::onBackClick);
    binding.addButton.setOnClickListener(this::onAddClick);
  }

  @Override
  public void initView() {
    super.initView();
    binding = DataBindingUtil.setContentView(this, 2131558470);
  }

  @Override
  public void initStatusBar() {
    super.initStatusBar();
    BarUtils.addMarginTopEqualStatusBarHeight(binding.loadingLayout);
    BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, 2131100078));
    binding.addressList.setLayoutManager(new LinearLayoutManager(activity));
    // The adapter starts with the current addressList; rows arrive later through setNewData in
    // loadAddressList.
    adapter =
        new BaseItemDraggableAdapter<AddressBean, BaseViewHolder>(
            2131558469, addressList) {
          @Override
          protected void convert(@NonNull BaseViewHolder helper, AddressBean item) {
            EasySwipeMenuLayout easySwipeMenuLayout = helper.getView(2131363730);
            RadioButton button = helper.getView(2131362139);
            // The checked state and all listeners are set again on every bind because row views
            // are reused, and each lambda must capture the current item.
            button.setChecked(selectedId.equals(item.getId()));
            helper.setText(2131363915, item.getDetailAddress());
            helper.setText(2131364134, item.getUsername() + "  " + item.getPhoneNumber());
            helper.setVisible(2131364016, item.getIsDefault() == 0);
            button.setOnClickListener(v -> onItemClick(item, v));
            helper.getView(2131363044).setOnClickListener(v -> onSwipeMenuClick(easySwipeMenuLayout, item, v));
            helper.getView(2131364048).setOnClickListener(v -> onEditClick(item, v));
            helper.getView(R.id.right).setOnClickListener(v -> onDeleteClick(item, helper, v));
          }

          private void onItemClick(AddressBean item, View v) {
            AnalyticsHelper.postEvent(new AddressSelectEvent(item));
            finish();
          }

          private void onSwipeMenuClick(EasySwipeMenuLayout easySwipeMenuLayout, AddressBean item, View v) {
            // getStateCache is called on the class, not on this row's layout. When it reports
            // RIGHTOPEN, the tap closes this row's menu instead of selecting the address.
            if (EasySwipeMenuLayout.getStateCache() == State.RIGHTOPEN) {
              easySwipeMenuLayout.resetStatus();
            } else {
              AnalyticsHelper.postEvent(new AddressSelectEvent(item));
              finish();
            }
          }

          private void onDeleteClick(AddressBean item, BaseViewHolder helper, View v) {
            BasePopupView loadingPopup = Tools.showLoadingPopup(activity, "");
            ConsumerApi.operateMallAddr(
                item.getId(),
                new ApiCallback() {
                  @Override
                  public void onSuccess(int code, int type, String data) {
                    super.onSuccess(code, type, data);
                    loadingPopup.smartDismiss();
                    // When the deleted row was the last one, the list is reloaded so the empty
                    // view appears; the local removal below still runs.
                    if (adapter.getData().size() == 1) {
                      loadAddressList();
                    }
                    // Listeners holding the deleted address get a null selection so they stop
                    // using it.
                    if (selectedId.equals(item.getId())) {
                      AnalyticsHelper.postEvent(new AddressSelectEvent(null));
                    }
                    // The position is read from the holder when the callback runs, not at bind
                    // time, and the same value drives both the list removal and the notify call.
                    // For example, with three rows, deleting the middle one removes index 1 from
                    // both.
                    addressList.remove(helper.getAdapterPosition());
                    adapter.notifyItemRemoved(helper.getAdapterPosition());
                  }

                  @Override
                  public void onError(int code, String msg) {
                    super.onError(code, msg);
                    // On error only the popup is dismissed; the row stays and no message is shown.
                    loadingPopup.smartDismiss();
                  }
                });
          }

          private void onEditClick(AddressBean item, View v) {
            // The row's bean travels as JSON, which puts AddressInfoAct in edit mode.
            AddressInfoAct.start(activity, com.blankj.utilcode.util.GsonUtils.toJson(item));
          }
        };
    binding.addressList.setAdapter(adapter);
  }

  @Override
  public void onPause() {
    super.onPause();
    AnalyticsHelper.onPageEnd("shopAddressSelectPage");
  }

  @Override
  public void onResume() {
    super.onResume();
    AnalyticsHelper.onPageStart("shopAddressSelectPage");
    // Reloading here, not in initData, refreshes the list each time the screen returns to the
    // front.
    loadAddressList();
  }
}
