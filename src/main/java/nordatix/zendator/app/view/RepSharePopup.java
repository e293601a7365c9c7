/*
 * A bottom sheet with two share targets and a cancel button. Both targets go through share, and
 * the only difference between them is the WeChat scene: chat session or timeline. The shared page
 * is built from healthBean's url, title and content.
 */
package nordatix.zendator.app.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.nordatix.zendator.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import nordatix.zendator.app.bean.HealthBean;
import nordatix.zendator.application.DemoApplication;
import zendator.util.Tools;

/**
 * Share sheet of a health report card: sends the report's page (url, title, content) to a WeChat
 * chat or to Moments.
 */
public class RepSharePopup extends BottomPopupView {
    private final HealthBean healthBean;

    public RepSharePopup(@NonNull Context context, HealthBean healthBean) {
        super(context);
        this.healthBean = healthBean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.rep_share_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_wechat).setOnClickListener(this::onWechatClick);
        findViewById(R.id.tv_moments).setOnClickListener(this::onMomentsClick);
        findViewById(R.id.btn_cancel).setOnClickListener(this::onCancelClick);
    }

    private void onWechatClick(View view) {
        share(SendMessageToWX.Req.WXSceneSession);
    }

    private void onMomentsClick(View view) {
        share(SendMessageToWX.Req.WXSceneTimeline);
    }

    private void onCancelClick(View view) {
        smartDismiss();
    }

    private void share(int scene) {
        // wxApi is the static set in DemoApplication.onCreate. If it is null or WeChat is not
        // installed, only a toast is shown and the sheet stays open.
        if (DemoApplication.wxApi == null || !DemoApplication.wxApi.isWXAppInstalled()) {
            Tools.showToast("未安装微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = healthBean.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = healthBean.getTitle();
        msg.description = healthBean.getContent();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        DemoApplication.wxApi.sendReq(req);
        // The sheet closes once sendReq returns, whatever it returned.
        dismiss();
    }
}
