// Stand-in for Geetest OneLogin (com.geetest.onelogin) OneLoginAuthCallback: handed to the app's privacy prompt.
package com.geetest.onelogin.listener;

public interface OneLoginAuthCallback {
}
