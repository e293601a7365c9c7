// Stand-in for Geetest OneLogin (com.geetest.onelogin) ProtocolShakeStyle.
package com.geetest.onelogin.config;

public enum ProtocolShakeStyle {
    NONE, SHAKE_HORIZONTAL, SHAKE_VERTICAL
}
