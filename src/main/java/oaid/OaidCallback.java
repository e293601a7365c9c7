package oaid;

import android.view.View;

/**
 * What a screen hosting a web page provides: its web view set-up, status bar, back/forward and
 * return handling, and the settings prompt shown when a permission the page needs is denied.
 */
public interface OaidCallback {
    void setupWebView();

    void setStatusBar();

    void onReturnClick(View v);

    void onBackOrForward(boolean isForward);

    void showSettingsDialog(String message);
}
