/*
 * Subscribes the activity through AnalyticsHelper in onStart and removes it in onDestroy. While
 * subscribed, a SportSugEvent delivered on the main thread opens SportSugAct for the event's
 * device code when the event reports success, and closes this page in either case. The other
 * lifecycle hooks only defer to the base class.
 */
package nordatix.zendator.asthma;

import android.content.Context;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.SportSugLoadActBinding;

import nordatix.zendator.app.activity.BaseCompatAct;
import zendator.util.AnalyticsHelper;

import event.SportSugEvent;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

/**
 * Waiting page that stays open until a SportSugEvent arrives.
 */
public class SportSugLoadAct extends BaseCompatAct {
    /**
     * 绑定实例对象
     */
    private SportSugLoadActBinding binding;

    public static void start(Context context) {
        Intent starter = new Intent(context, SportSugLoadAct.class);
        ActivityUtils.startActivity(starter);
    }

    @Override
    public void initBinding() {
        super.initBinding();
        binding = DataBindingUtil.setContentView(this, R.layout.sport_sug_load_act);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AnalyticsHelper.unregisterSubscriber(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Unregistering only in onDestroy keeps the page subscribed while it is stopped in the
        // background as well.
        AnalyticsHelper.registerSubscriber(this);
    }

    /**
     * ThreadMode.MAIN makes EventBus call this on the main thread whatever thread posted the
     * event, so starting and finishing activities happen on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sportsugendloadevent(SportSugEvent event) {
        if (event.isSuccess()) {
            SportSugAct.start(context, event.getDeviceCode());
        }
        // finish runs for both outcomes, so a failed event closes the waiting page without opening
        // any result.
        finish();
    }
}
