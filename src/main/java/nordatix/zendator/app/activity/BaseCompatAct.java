/*
 * Gives every screen of the app one creation sequence of empty hooks and a set of shared helpers.
 * onCreate points activity, mContext and mActivity at the screen, then calls each hook once in a
 * fixed order. Only after all of them does it play themeRes as an enter transition, so a screen
 * must set themeRes in a hook or an initializer. finish picks its exit transition from enterAnim,
 * exitAnim and navThemeRes. The other methods forward to Tools toasts and popups, the app settings
 * page, startActivity, startActivityForResult, XXPermissions and a runOnUiThread guard.
 */
package nordatix.zendator.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import app.bridge.PermissionCallback;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.nordatix.zendator.R;

import java.util.List;

import zendator.util.Tools;

import zuo.biao.library.base.BaseActivity;

/**
 * Base of the app's screens. onCreate runs the screen's hooks in a fixed order: content view and
 * views, window and intent set-up (which may use the views), status bar, data, then listeners. A
 * screen overrides the hooks it needs; the others do nothing.
 */
public class BaseCompatAct extends BaseActivity {
    /**
     * All three refer to this screen itself and are set at the start of onCreate, before any hook
     * runs.
     */
    protected BaseCompatAct activity;
    protected Activity mContext;
    protected Activity mActivity;
    /** Enter and exit animations of this screen (0: the default). */
    protected int themeRes;
    /**
     * Passed as the exit animation after finish, but only when enterAnim and exitAnim are both 0;
     * the incoming side then gets 0.
     */
    protected int navThemeRes;
    /** The transition played when this screen finishes (0: the default). */
    protected int enterAnim;
    /**
     * Passed with enterAnim to overridePendingTransition after finish; if either one is non-zero,
     * this pair wins over navThemeRes.
     */
    protected int exitAnim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        mContext = this;
        mActivity = this;
        // Each hook runs exactly once here; a subclass that calls its super hook reaches these
        // empty bodies.
        bindContentView();
        initContentView();
        setContentLayout();
        initLayout();
        bindLayout();
        initBinding();
        initView();
        initViews();
        initWidget();
        initWidgets();
        setupViews();
        bindViews();
        // Window and intent set-up come after the view hooks, so they may reach into views that
        // are already bound.
        initWindow();
        initParams();
        readIntentExtras();
        initIntentData();
        initDataWidget();
        initSmartRefresh();
        initBlurBackground();
        initStatusBar();
        setStatusBar();
        setupStatusBar();
        setupWebView();
        // Data hooks run before the listener hooks, so data loaded synchronously is in place
        // before any click handler is attached.
        initData();
        initData2();
        loadData();
        initListener();
        initListeners();
        bindListeners();
        setupListeners();
        bindClickListeners();
        initEvent();
        initLogic();
        // Checked after every hook has run, so a themeRes set in any of them takes effect; 0 for
        // the leaving side means it plays no animation.
        if (themeRes != 0) {
            overridePendingTransition(themeRes, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets a screen add work on resume without overriding onResume.
        onResumeExtra();
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition must follow super.finish to affect this close. For example,
        // enterAnim 0 with exitAnim set still takes this branch and calls (0, exitAnim).
        if (enterAnim != 0 || exitAnim != 0) {
            overridePendingTransition(enterAnim, exitAnim);
        } else if (navThemeRes != 0) {
            overridePendingTransition(0, navThemeRes);
        }
    }

    public void initWindow() {
    }

    public void initParams() {
    }

    public void readIntentExtras() {
    }

    public void initIntentData() {
    }

    public void bindContentView() {
    }

    public void initContentView() {
    }

    public void setContentLayout() {
    }

    public void initLayout() {
    }

    public void bindLayout() {
    }

    public void initBinding() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initWidget() {
    }

    public void initWidgets() {
    }

    public void setupViews() {
    }

    public void bindViews() {
    }

    public void initDataWidget() {
    }

    public void initSmartRefresh() {
    }

    public void initBlurBackground() {
    }

    public void initStatusBar() {
    }

    public void setStatusBar() {
    }

    public void setupStatusBar() {
    }

    public void setupWebView() {
    }

    public void initListener() {
    }

    public void initListeners() {
    }

    public void bindListeners() {
    }

    public void setupListeners() {
    }

    public void bindClickListeners() {
    }

    public void initEvent() {
    }

    public void initData() {
    }

    public void initData2() {
    }

    public void loadData() {
    }

    public void initLogic() {
    }

    public void onResumeExtra() {
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    public Context getActivityContext() {
        return this;
    }

    public Context getCurrentContext() {
        return this;
    }

    public void showToast(String message) {
        Tools.showToast(message);
    }

    public void showMessage(String message) {
        Tools.showToast(message);
    }

    public void showShortToast(String message) {
        Tools.showToast(message);
    }

    public void showTip(String message) {
        Tools.showToast(message);
    }

    public void showPermissionTip(String message) {
        Tools.showPermissionDescPopup(this, message);
    }

    public void requestPermissionWithTip(String message) {
        Tools.showPermissionDescPopup(this, message);
    }

    public void onPermissionDenied() {
        showSettingsDialog(Tools.getStringById(this, R.string.permission_tips));
    }

    public void showPermissionDenied() {
        onPermissionDenied();
    }

    public void showPermissionDeniedTip() {
        onPermissionDenied();
    }

    /** Asks whether to open this app's system settings page. */
    public void showSettingsDialog(String message) {
        // The popup has an empty title. Confirming opens this app's details page in system
        // settings through a package URI built from getPackageName; cancelling does nothing.
        new XPopup.Builder(this).asConfirm("", message, () -> startActivity(
                new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null))))
                .show();
    }

    public void startPage(Intent intent) {
        startActivity(intent);
    }

    public void openPage(Intent intent) {
        startActivity(intent);
    }

    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    /** Starts a screen for a result, sliding it in from the right when showAnimation is set. */
    public void openForResult(Intent intent, int requestCode, boolean showAnimation) {
        // The transition is overridden right after the start call, which is when Android applies
        // it to the opening screen.
        startActivityForResult(intent, requestCode);
        if (showAnimation) {
            overridePendingTransition(R.anim.fragment_in_from_right, R.anim.fragment_out_to_left);
        }
    }

    public void toActivityForResult(Intent intent, int requestCode, boolean showAnimation) {
        openForResult(intent, requestCode, showAnimation);
    }

    /** Asks for the permissions; the callback hears whether all were granted. */
    public void requestPermission(String[] permissions, PermissionCallback callback) {
        XXPermissions.with(this).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                // A partial grant never reaches callback.onGranted; denials pass through with the
                // never flag exactly as the library gives it.
                if (all) {
                    callback.onGranted();
                }
            }

            @Override
            public void onDenied(List<String> denied, boolean never) {
                callback.onDenied(denied, never);
            }
        });
    }

    public void requestPermissions(String[] permissions, PermissionCallback callback) {
        requestPermission(permissions, callback);
    }

    public void runOnUiSafely(Runnable runnable) {
        // Once the screen is finishing, the runnable is dropped without notice. Otherwise
        // runOnUiThread runs it at once when already on the UI thread and posts it when not.
        if (!isFinishing()) {
            runOnUiThread(runnable);
        }
    }

    public void runOnMainThread(Runnable runnable) {
        runOnUiSafely(runnable);
    }
}
