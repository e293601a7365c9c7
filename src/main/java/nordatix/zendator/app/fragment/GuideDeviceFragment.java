/*
 * Shows the screen offered when no device is present and routes its three buttons toward phone
 * login or the add-device greet screen. onCreateView inflates the binding first and then wires the
 * buttons, because every listener is attached to a view of that binding. Each button first reads
 * the saved "token_key"; an empty value sends the user to login before any device flow. onResume
 * and onPause open and close the "notDevicePage" analytics page.
 */
package nordatix.zendator.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.nordatix.zendator.databinding.GuideDeviceFragmentBinding;

import config.DeviceConfig;

import nordatix.zendator.app.device.AddDeviceGreetAct;
import nordatix.zendator.app.login.LoginPhoneActivity;
import zendator.util.AnalyticsHelper;
import zendator.util.Tools;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.interfaces.OnSelectListener;

import zuo.biao.library.base.BaseFragment;

public class GuideDeviceFragment extends BaseFragment {
    private GuideDeviceFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // Inflated with attachToParent false; the framework attaches the returned root view
        // itself.
        this.binding = (GuideDeviceFragmentBinding) DataBindingUtil.inflate(layoutInflater, com.nordatix.zendator.R.layout.guide_device_fragment, viewGroup, false);
        setClickListeners();
        initView();
        initData();
        return this.binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume, so each stretch during which the screen is visible
        // is reported as one page view.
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

    public void setClickListeners() {
        // Debouncing listener: a burst of rapid taps within the library's debounce window triggers
        // only one navigation.
        this.binding.addDeviceButton.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View view) {
                // A missing or empty saved token means no logged-in user, so this tap only opens
                // login and nothing else runs.
                if (StringUtils.isEmpty(SPStaticUtils.getString("token_key"))) {
                    LoginPhoneActivity.start(GuideDeviceFragment.this.context);
                } else if (DeviceConfig.skipModeSelect) {
                    AddDeviceGreetAct.start(GuideDeviceFragment.this.context, false, false);
                } else {
                    AddDeviceGreetAct.startWithSelect(GuideDeviceFragment.this.context, false, true, false);
                }
            }
        });
        // Same login check as above, but both remaining branches open the greet screen with
        // identical arguments, so skipModeSelect does not change where this button leads.
        this.binding.bindDeviceButton.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View view) {
                if (StringUtils.isEmpty(SPStaticUtils.getString("token_key"))) {
                    LoginPhoneActivity.start(GuideDeviceFragment.this.context);
                } else if (DeviceConfig.skipModeSelect) {
                    AddDeviceGreetAct.start(GuideDeviceFragment.this.context, false, false);
                } else {
                    AddDeviceGreetAct.start(GuideDeviceFragment.this.context, false, false);
                }
            }
        });
        this.binding.addModeButton.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View view) {
                if (StringUtils.isEmpty(SPStaticUtils.getString("token_key"))) {
                    LoginPhoneActivity.start(GuideDeviceFragment.this.context);
                } else if (DeviceConfig.skipModeSelect) {
                    AddDeviceGreetAct.start(GuideDeviceFragment.this.context, false, false);
                } else {
                    // Without skipModeSelect, a list popup anchored to the tapped button offers
                    // two entries; the string array and icon array are matched by index, so their
                    // order must stay aligned.
                    new XPopup.Builder(GuideDeviceFragment.this.context).atView(view).asAttachList(new String[]{Tools.getStringById(GuideDeviceFragment.this.context, com.nordatix.zendator.R.string.x52), Tools.getStringById(GuideDeviceFragment.this.context, com.nordatix.zendator.R.string.y31)}, new int[]{com.nordatix.zendator.R.mipmap.icon_version_setting, com.nordatix.zendator.R.mipmap.icon_disabilities}, new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {
                            // The chosen index becomes the second argument: position 0 passes
                            // false and position 1 passes true, so reordering the popup entries
                            // swaps which choice sends which value.
                            AddDeviceGreetAct.start(GuideDeviceFragment.this.context, position != 0, false);
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * Both hooks are empty and are called once from onCreateView, after the listeners are set.
     */
    public void initData() {
    }

    public void initView() {
    }
}
