// Stand-in for Aliyun push (com.alibaba.sdk.android.push.notification) CPushMessage: a pass-through push message.
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {
}
