// Stand-in for Geetest OneLogin (com.geetest.onelogin) OneLoginThemeConfig: the auth page's look. The sign-in
// service is not rebuilt, so no auth page is drawn; the builder keeps only what the stand-in reads.
package com.geetest.onelogin.config;

import android.graphics.Typeface;

import com.geetest.onelogin.listener.AuthPrivacyListener;

public class OneLoginThemeConfig {
    private AuthPrivacyListener authPrivacyListener;

    public AuthPrivacyListener getAuthPrivacyListener() {
        return authPrivacyListener;
    }

    public static class Builder {
        private final OneLoginThemeConfig config = new OneLoginThemeConfig();

        /**
         * Every setter from here to setProtocolShakeStyle drops its arguments and returns this, so
         * no style the app passes changes anything.
         */
        public Builder setStatusBar(int color, UserInterfaceStyle style, boolean light) { return this; }

        public Builder setAuthBGImgPath(String path) { return this; }

        public Builder setAuthNavReturnImgView(String img, int width, int height, boolean hidden, int x, int y) { return this; }

        public Builder setLogBtnLayout(String img, String unchecked, int width, int height, int offsetY, int offsetBottomY, int offsetX) { return this; }

        public Builder setLogBtnTextView(String text, int color, int size) { return this; }

        public Builder setNumberView(int color, int size, int offsetY, int offsetBottomY, int offsetX) { return this; }

        public Builder setSwitchViewLayout(String img, int width, int height) { return this; }

        public Builder setSwitchView(String text, int color, int size, boolean hidden, int offsetY, int offsetBottomY, int offsetX) { return this; }

        public Builder setLogoImgView(String img, int width, int height, boolean hidden, int offsetY, int offsetBottomY, int offsetX) { return this; }

        public Builder setSloganView(int color, int size, int offsetY, int offsetBottomY, int offsetX) { return this; }

        public Builder setPrivacyLayout(int width, int offsetY, int offsetBottomY, int offsetX, boolean withCheckBox) { return this; }

        public Builder setPrivacyCheckBox(String unchecked, String checked, boolean isChecked, int width, int height, int offsetY) { return this; }

        public Builder setPrivacyClauseView(int baseColor, int clauseColor, int size) { return this; }

        public Builder setPrivacyClauseViewTypeface(Typeface base, Typeface clause) { return this; }

        public Builder setPrivacyClauseTextStrings(String... texts) { return this; }

        public Builder setPrivacyAddFrenchQuotes(boolean add) { return this; }

        public Builder setProtocolShakeStyle(ProtocolShakeStyle style) { return this; }

        public Builder setOneLoginAuthListener(AuthPrivacyListener listener) {
            config.authPrivacyListener = listener;
            return this;
        }

        public OneLoginThemeConfig build() {
            return config;
        }
    }
}
