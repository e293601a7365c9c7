// Stand-in for Geetest OneLogin (com.geetest.onelogin) AbstractOneLoginListener: the result and auth-page events.
package com.geetest.onelogin.listener;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.geetest.onelogin.view.GTContainerWithLifecycle;
import com.geetest.onelogin.view.GTGifView;
import com.geetest.onelogin.view.GTVideoView;
import com.geetest.onelogin.view.LoadingImageView;

import org.json.JSONObject;

public abstract class AbstractOneLoginListener {
    public abstract void onResult(JSONObject data);

    /**
     * OneLoginHelper here only ever calls onResult, so these auth-page hooks never fire, whereas
     * the SDK calls them as its auth page is shown and used.
     */
    public void onAuthActivityCreate(Activity activity) {
    }

    public void onAuthActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onAuthActivityViewInit(TextView sloganTv, TextView maskNumberTv, TextView switchTextTv,
                                       TextView logBtnTextTv, TextView sourceTextTv, TextView protocolTv,
                                       CheckBox checkBox, RelativeLayout topBarRl, RelativeLayout navigationBarRl,
                                       RelativeLayout logBarRl, RelativeLayout numberProtocolBarRl,
                                       LinearLayout protocolLl, RelativeLayout bandThirdLoginRl,
                                       RelativeLayout otherMethodRl, ImageView navIm, ImageView logoIm,
                                       LoadingImageView loadingDialogIv, GTGifView loadingDialogGifIv,
                                       GTContainerWithLifecycle webViewContainer, GTVideoView videoView,
                                       ImageView videoImageView, FrameLayout fullPortraitRoot) {
    }

    public void onAuthWebActivityCreate(Activity activity) {
    }

    public void onBackButtonClick() {
    }

    public void onLoginButtonClick() {
    }

    public void onLoginLoading() {
    }

    public void onPrivacyCheckBoxClick(boolean isChecked) {
    }

    public void onPrivacyClick(String name, String url) {
    }

    public void onRequestTokenSecurityPhone(String phone) {
    }

    public void onSwitchButtonClick() {
    }
}
