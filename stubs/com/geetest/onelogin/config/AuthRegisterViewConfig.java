// Stand-in for Geetest OneLogin (com.geetest.onelogin) AuthRegisterViewConfig: a view the app adds to the auth page.
package com.geetest.onelogin.config;

import android.view.View;

import com.geetest.onelogin.listener.CustomInterface;

public class AuthRegisterViewConfig {
    private View view;
    /**
     * rootViewId is kept but never read, so nothing places the view, whereas the SDK uses it to
     * pick the part of the auth page that gets the view.
     */
    private int rootViewId;
    private CustomInterface customInterface;

    public View getView() {
        return view;
    }

    public CustomInterface getCustomInterface() {
        return customInterface;
    }

    public static class Builder {
        private final AuthRegisterViewConfig config = new AuthRegisterViewConfig();

        public Builder setView(View view) {
            config.view = view;
            return this;
        }

        public Builder setRootViewId(int id) {
            config.rootViewId = id;
            return this;
        }

        public Builder setCustomInterface(CustomInterface customInterface) {
            config.customInterface = customInterface;
            return this;
        }

        public AuthRegisterViewConfig build() {
            return config;
        }
    }
}
