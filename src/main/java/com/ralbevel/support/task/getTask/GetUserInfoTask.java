/*
 * Requests the setUserInfo record and decodes its payload as JSON text into a UserInfo object. The
 * fixed request is built in one array literal and returned by assemble. parseValue checks the
 * header and the result code, then turns the payload bytes into hex text and that text back into a
 * string. Gson parses this string into UserInfo. It then sets orderStatus to 1 and calls pollTask,
 * the callback and executeTask in that order.
 */
package com.ralbevel.support.task.getTask;

import com.ralbevel.support.MokoSupport;
import com.ralbevel.support.callback.MokoOrderTaskCallback;
import com.ralbevel.support.entity.OrderEnum;
import com.ralbevel.support.entity.OrderType;
import com.ralbevel.support.entity.UserInfo;
import com.ralbevel.support.log.LogModule;
import com.ralbevel.support.task.OrderTask;
import com.ralbevel.support.utils.DigitalConver;
import com.google.gson.Gson;

import java.util.Arrays;

public class GetUserInfoTask extends OrderTask {
	private byte[] orderData;

	public GetUserInfoTask(MokoOrderTaskCallback callback) {
		super(OrderType.WRITE, OrderEnum.setUserInfo, callback, 3);
		// The fourth byte is the order header that parseValue matches against value[3].
		orderData = new byte[]{(byte) 0xFF, (byte) 0x04, (byte) 0x01, (byte) order.getOrderHeader(), (byte) 0xFF, (byte) 0xFF};
	}

	@Override
	public void parseValue(byte[] value) {
		final int header = DigitalConver.byte2Int(value[3]);
		if (order.getOrderHeader() != header) {
			return;
		}
		final int resultCode = DigitalConver.byte2Int(value[2]);
		if (1 != resultCode) {
			return;
		}
		final byte[] result = Arrays.copyOfRange(value, 5, (value[4] & 0xff) + 5);
		// The bytes become hex text and then a string again, so the payload is treated as
		// character data rather than numbers.
		final String svrOperatingGuide2 = DigitalConver.bytesToHex(result);
		final String ascii = DigitalConver.hex2String(svrOperatingGuide2);
		LogModule.i(ascii);
		Gson gson=new Gson();
		// Gson throws JsonSyntaxException if the text is not valid JSON, and in that case
		// orderStatus stays unchanged and the callback is not reached.
		UserInfo userInfo = gson.fromJson(ascii, UserInfo.class);
		System.out.println("UserInfo Object: " + userInfo);
		response.responseObject = userInfo;
		orderStatus = 1;
		MokoSupport.getInstance().pollTask();
		callback.onOrderResult(response);
		MokoSupport.getInstance().executeTask(callback);
	}

	@Override
	public byte[] assemble() {
		return orderData;
	}
}
