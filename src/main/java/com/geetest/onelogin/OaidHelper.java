/*
 * Gets the device's OAID, either by reading it directly or by asking a ROM-specific provider and
 * waiting for its callback. requestOaid takes the provider from DeviceOaidHelper.Rom.INSTANCE and
 * hands the callback to it. getOaid turns that asynchronous request into a blocking call with a
 * latch, and returns an empty string on any failure or timeout.
 */
package com.geetest.onelogin;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * OAID获取入口
 */
public final class OaidHelper {

    public static void requestOaid(final Context context, final OaidCallback callback) {
        OaidProvider provider = DeviceOaidHelper.Rom.INSTANCE.createProvider(context);
        LogUtils.log("OAID implements class: " + provider.getClass().getName());
        provider.requestOaid(callback);
    }

    public static String getOaid(Context context) {
        try {
            // If the ROM supports direct reads or the EMUI version property is non-empty, the
            // value is read synchronously and no latch is used.
            if (DeviceOaidHelper.Rom.INSTANCE.supportsDirectOaid() || !TextUtils.isEmpty(DeviceOaidHelper.Rom.INSTANCE.getSystemProperty("ro.build.version.emui", ""))) {
                return DeviceOaidHelper.readOaid(context);
            }
            // A one-element array lets the anonymous callback store the result, because captured
            // locals must be effectively final.
            final String[] result = new String[1];
            final CountDownLatch latch = new CountDownLatch(1);
            OaidHelper.requestOaid(context, new OaidCallback() {
                @Override
                public void onOaid(String oaid) {
                    result[0] = oaid;
                    latch.countDown();
                }
            });
            // Wait at most three seconds for the asynchronous provider
            boolean await = latch.await(3L, TimeUnit.SECONDS);
            // A timeout (await is false) or an empty id falls through to the empty-string return.
            if (await && !TextUtils.isEmpty(result[0])) {
                return result[0];
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

}
