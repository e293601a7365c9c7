// Stand-in for Geetest OneLogin (com.geetest.onelogin): the privacy prompt the theme config is given.
package com.geetest.onelogin.listener;

import android.content.Context;

public interface AuthPrivacyListener {
    void onPrivacy(Context context, OneLoginAuthCallback callback);
}
