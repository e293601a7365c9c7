package com.nordatix.zendator;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nordatix.zendator.app.MainTabActivity;
import server.StandInServer;

/**
 * The start command (README): starts the stand-in server, launches the manifest's launcher
 * activity, lets the splash hand over, and prints the screen that shows with its visible texts.
 * Not a test of its own (surefire's default pattern skips it): run it with
 * {@code mvn -q test -Dtest=LaunchApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        StandInServer server = AppRun.server();
        System.out.println("stand-in server: " + server.getBaseUrl() + " (login codes print as [stand-in server] code for ...)");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Activity shown = AppRun.follow(splash, MainTabActivity.class);
        AppRun.settle(1500);
        System.out.println("SHOWING: " + shown.getClass().getName());
        for (String text : AppRun.visibleTexts(shown.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
