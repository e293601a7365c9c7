// Stand-in for Geetest OneLogin (com.geetest.onelogin) UserInterfaceStyle.
package com.geetest.onelogin.config;

public enum UserInterfaceStyle {
    UNSPECIFIED, LIGHT, DARK
}
