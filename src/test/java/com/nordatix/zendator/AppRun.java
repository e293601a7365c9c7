package com.nordatix.zendator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import callback.ApiCallback;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPStaticUtils;

import java.util.function.Consumer;

import nordatix.zendator.app.MainTabActivity;
import nordatix.zendator.app.bean.LoginBean;
import server.StandInServer;
import zendator.util.AppConfig;
import zendator.util.ConsumerApi;

/**
 * Runs the app the way its launcher does, against the stand-in server: the server is started on a
 * free port on this machine and the app's own setting (AppConfig.useCustomUrl / customUrl) points
 * at it.
 */
public final class AppRun {
    private static StandInServer server;
    private static final Map<Activity, ActivityController<?>> controllers = new WeakHashMap<>();

    private AppRun() {
    }

    public static synchronized StandInServer server() throws Exception {
        if (server == null) {
            server = new StandInServer(0);
            server.start();
        }
        // the app's static settings and its cached preferences outlive a Robolectric test: each
        // test starts as a guest on a first start
        AppConfig.loggedIn = false;
        SPStaticUtils.clear();
        AppConfig.useCustomUrl = true;
        AppConfig.customUrl = server.getBaseUrl();
        AppConfig.ttsUrl = server.speech().getUrl();
        ConsumerApi.initUrls();
        // A debounced click re-enables clicks from a delayed task on the main looper; Robolectric
        // drops that task when it resets the looper between tests, so the flag is reset here.
        Field enabled = ClickUtils.OnDebouncingClickListener.class.getDeclaredField("mEnabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // screens of earlier tests are never destroyed and stay subscribed to the app's event bus:
        // each test gets a bus of its own
        Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        return server;
    }

    /** What HttpManager handed the callback. */
    public static final class Answer extends ApiCallback {
        volatile boolean done;
        int code;
        String data;
        String msg;

        @Override
        public void onSuccess(int requestCode, int code, String response) {
            this.code = code;
            data = response;
            done = true;
        }

        @Override
        public void onFailure(int code, String msg) {
            super.onFailure(code, msg);
            this.code = code;
            this.msg = msg;
            done = true;
        }
    }

    public static Answer ask(Consumer<ApiCallback> request) {
        Answer answer = new Answer();
        request.accept(answer);
        assertTrue("no answer", AppRun.waitFor(() -> answer.done));
        return answer;
    }

    public static String ok(Consumer<ApiCallback> request) {
        Answer answer = ask(request);
        assertEquals(answer.msg, 200, answer.code);
        return answer.data;
    }

    public static String newPhone() {
        return String.format("139%08d", System.nanoTime() % 100_000_000L);
    }

    /** Logs in as LoginSmsActivity does and stores the token where HttpManager reads it. */
    public static String login(String phone) {
        ok(cb -> ConsumerApi.getSmsRandomCode(phone, cb));
        String code = server.lastCode(phone);
        String data = ok(cb -> ConsumerApi.loginByMobile(2, phone, code, "", 0, cb));
        String token = JSON.parseObject(data, LoginBean.DataBean.class).getAccess_token();
        SPStaticUtils.put("token_key", token);
        return token;
    }

    /** Idles the main thread (where the app's HTTP answers arrive) until the condition holds. */
    public static boolean waitFor(BooleanSupplier condition) {
        return waitFor(condition, 10_000);
    }

    /** Lets the screen's requests answer: idles the main thread for the given time. */
    public static void settle(long millis) {
        waitFor(() -> false, millis);
    }

    private static boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            // the app's clock moves with real time, so its delayed tasks (debounce, timers) run too
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** Starts the screen that the given activity asked to start, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(from.getApplication()).getNextStartedActivity();
        }
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, next).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** The lifecycle of a screen that follow started: the system stops it under the screens it opens and restarts it when they close. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> controller(T screen) {
        return (ActivityController<T>) controllers.get(screen);
    }

    /** Launches the manifest's launcher activity as the system does, lets the splash hand over, and answers the main screen. */
    public static MainTabActivity startMain() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        MainTabActivity main = follow(splash, MainTabActivity.class);
        settle(800);
        return main;
    }

    /** The visible TextView under root that shows the text, as a user finds it on the screen, or null. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Asserts that the control shows with a size and the word, as a user finds it. */
    public static void assertShows(View control, String word) {
        assertTrue(word + " shows with a size", control.isShown() && control.getWidth() > 0 && control.getHeight() > 0);
        assertTrue(word + " is on the control", withText(control, word) != null);
    }

    /**
     * Asserts that each control under root that shows (each view that takes a click, of any kind)
     * has room, a word (an input's hint counts) or a picture (a spinner counts), and lies below the status bar where
     * the window draws under it.
     */
    public static void assertControlsShow(View root) {
        if (!root.isShown()) return;
        if (root.isClickable() || root.hasOnClickListeners()) {
            assertTrue(root + " shows with a size", root.getWidth() > 0 && root.getHeight() > 0);
            assertTrue(root + " has a word or a picture", !visibleTexts(root).isEmpty() || hasHintOrPicture(root));
            int[] at = new int[2];
            root.getLocationInWindow(at);
            assertTrue(root + " lies below the status bar", at[1] >= statusBand(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) assertControlsShow(((ViewGroup) root).getChildAt(i));
        }
    }

    private static boolean hasHintOrPicture(View view) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) return true;
        // a loading popup's spinner shows that the screen is busy
        if (view instanceof ProgressBar) return true;
        if (view instanceof TextView && ((TextView) view).getHint() != null && ((TextView) view).getHint().length() > 0) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasHintOrPicture(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    /** The status bar's height where the window lays its content out under the bar (as BarUtils.setStatusBarColor makes it), else 0. */
    @SuppressWarnings("deprecation")
    private static int statusBand(View view) {
        View top = view.getRootView();
        boolean under = (top.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0
                || top.getLayoutParams() instanceof WindowManager.LayoutParams
                && (((WindowManager.LayoutParams) top.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
        return under ? BarUtils.getStatusBarHeight() : 0;
    }

    /** The text of the last toast the app showed (the app's toasts carry their own text view). */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null) return text;
        List<String> texts = new ArrayList<>();
        collect(toast.getView(), texts);
        return texts.isEmpty() ? null : texts.get(0).substring(texts.get(0).indexOf(": ") + 2);
    }

    /** The texts of the visible TextViews under view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(view.getClass().getSimpleName() + ": " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
