package nordatix.zendator.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.d0_2;
import com.blankj.utilcode.util.g_2;
import com.blankj.utilcode.util.h0_2;
import com.nordatix.zendator.databinding.GuideDeviceFragmentBinding;

import config.DeviceConfig;

import nordatix.zendator.app.device.AddDeviceGreetAct;
import nordatix.zendator.app.login.LoginPhoneActivity;
import zendator.util.AnalyticsHelper;
import zendator.util.Tools;

import popup.Popup;

import callback.OnSelectListener;

import zuo.biao.library.base.BaseFragment;

/**
 * Page tracked as "notDevicePage". Each of its three buttons first runs the token_key check and
 * opens the login screen when it holds, before any add flow starts.
 */
public class GuideDeviceFragment extends BaseFragment {
    private GuideDeviceFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // The binding must exist before setClickListeners, because that method dereferences it.
        this.binding = (GuideDeviceFragmentBinding) DataBindingUtil.inflate(layoutInflater, com.nordatix.zendator.R.layout.guide_device_fragment, viewGroup, false);
        setClickListeners();
        initView();
        initData();
        return this.binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume, so every visible period of "notDevicePage" is
        // opened and closed once.
        AnalyticsHelper.onPageEnd("notDevicePage");
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart("notDevicePage");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    /**
     * All handlers test the same token_key check first. Keep it first in any new handler so the
     * login route stays ahead of the add flow.
     */
    public void setClickListeners() {
        this.binding.addDeviceButton.setOnClickListener(new g_2.b_2() {
            @Override
            public void c(View view) {
                if (h0_2.a(d0_2.h("token_key"))) {
                    LoginPhoneActivity.start(GuideDeviceFragment.this.a_4);
                } else if (DeviceConfig.skipModeSelect) {
                    AddDeviceGreetAct.startAdd(GuideDeviceFragment.this.a_4, false, false);
                } else {
                    AddDeviceGreetAct.startWithSelect(GuideDeviceFragment.this.a_4, false, true, false);
                }
            }
        });
        this.binding.bindDeviceButton.setOnClickListener(new g_2.b_2() {
            @Override
            public void c(View view) {
                if (h0_2.a(d0_2.h("token_key"))) {
                    LoginPhoneActivity.start(GuideDeviceFragment.this.a_4);
                } else if (DeviceConfig.skipModeSelect) {
                    AddDeviceGreetAct.startAdd(GuideDeviceFragment.this.a_4, false, false);
                } else {
                    AddDeviceGreetAct.startAdd(GuideDeviceFragment.this.a_4, false, false);
                }
            }
        });
        this.binding.addModeButton.setOnClickListener(new g_2.b_2() {
            @Override
            public void c(View view) {
                if (h0_2.a(d0_2.h("token_key"))) {
                    LoginPhoneActivity.start(GuideDeviceFragment.this.a_4);
                } else if (DeviceConfig.skipModeSelect) {
                    AddDeviceGreetAct.startAdd(GuideDeviceFragment.this.a_4, false, false);
                } else {
                    // Labels and icons are paired by index. Keep both arrays the same length and
                    // in the same order: x52 with icon_version_setting, then y31 with
                    // icon_disabilities.
                    new Popup.PopupBuilder(GuideDeviceFragment.this.a_4).anchorView(view).attachList(new String[]{Tools.getStringById(GuideDeviceFragment.this.a_4, com.nordatix.zendator.R.string.x52), Tools.getStringById(GuideDeviceFragment.this.a_4, com.nordatix.zendator.R.string.y31)}, new int[]{com.nordatix.zendator.R.mipmap.icon_version_setting, com.nordatix.zendator.R.mipmap.icon_disabilities}, new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {
                            // Position 0, the x52 entry, passes false as the second startAdd
                            // argument. Any other position, here only the y31 entry, passes true.
                            AddDeviceGreetAct.startAdd(GuideDeviceFragment.this.a_4, position != 0, false);
                        }
                    }).N();
                }
            }
        });
    }

    public void initData() {
    }

    public void initView() {
    }
}
