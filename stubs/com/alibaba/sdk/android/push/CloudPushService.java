// Stand-in for Aliyun push (com.alibaba.sdk.android.push) CloudPushService. Push is a service that is not rebuilt:
// each bind and unbind answers success through its callback; nothing is sent.
package com.alibaba.sdk.android.push;

public class CloudPushService {
    public void bindAccount(String account, CommonCallback callback) {
        callback.onSuccess(account);
    }

    public void unbindAccount(CommonCallback callback) {
        callback.onSuccess("");
    }

    public void bindPhoneNumber(String phoneNumber, CommonCallback callback) {
        callback.onSuccess(phoneNumber);
    }

    public void unbindPhoneNumber(CommonCallback callback) {
        callback.onSuccess("");
    }
}
