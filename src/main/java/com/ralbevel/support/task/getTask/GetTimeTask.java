/*
 * Queries the setTimeFormat order and returns three single-byte settings from the reply. The
 * request is a fixed six-byte array built once in the constructor and returned by assemble.
 * parseValue keeps only replies whose value[3] matches the order header and whose value[2] is 1.
 * From the payload at index 5 it reads timeFormat, dateFormat and TZ, one byte each through
 * byte2Int. It stores them as a list in that order, sets orderStatus to 1, and calls pollTask, the
 * callback and executeTask.
 */
package com.ralbevel.support.task.getTask;

import com.ralbevel.support.MokoSupport;
import com.ralbevel.support.callback.MokoOrderTaskCallback;
import com.ralbevel.support.entity.OrderEnum;
import com.ralbevel.support.entity.OrderType;
import com.ralbevel.support.log.LogModule;
import com.ralbevel.support.task.OrderTask;
import com.ralbevel.support.utils.DigitalConver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GetTimeTask extends OrderTask {
	private byte[] orderData;

	public GetTimeTask(MokoOrderTaskCallback callback) {
		super(OrderType.WRITE, OrderEnum.setTimeFormat, callback, 3);
		List<Byte> sb = new ArrayList<>(6);
		sb.add((byte) 0xff);
		sb.add((byte) 0x04);
		sb.add((byte) 0x01);
		// This header byte ties the request to the reply check in parseValue.
		sb.add((byte) order.getOrderHeader());
		sb.add((byte) 0xFF);
		sb.add((byte) 0xFF);
		orderData = new byte[sb.size()];
		for (int i = 0; i < sb.size(); i++) {
			orderData[i] = sb.get(i);
		}
	}

	@Override
	public void parseValue(byte[] value) {
		LogModule.i("返回的" + order.getOrderName() + Arrays.toString(value));
		final int header = DigitalConver.byte2Int(value[3]);
		if (order.getOrderHeader() != header) {
			return;
		}
		final int resultCode = DigitalConver.byte2Int(value[2]);
		if (1 != resultCode) {
			return;
		}
		// value[4] is the payload length, masked to 0..255. The payload must hold at least three
		// bytes for the reads below.
		final byte[] result = Arrays.copyOfRange(value, 5, (value[4] & 0xff) + 5);
		List<Integer> array = new ArrayList<>();
		final int timeFormat = DigitalConver.byte2Int(result[0]);
		final int dateFormat = DigitalConver.byte2Int(result[1]);
		// TZ is taken as whatever byte2Int returns for one byte, with no further scaling.
		final int TZ = DigitalConver.byte2Int(result[2]);
		LogModule.i("时间格式" + timeFormat);
		LogModule.i("日期格式" + dateFormat);
		LogModule.i("时区" + TZ);
		array.add(timeFormat);
		array.add(dateFormat);
		array.add(TZ);
		// The response is a List<Integer> of [timeFormat, dateFormat, TZ].
		response.responseObject = array;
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
