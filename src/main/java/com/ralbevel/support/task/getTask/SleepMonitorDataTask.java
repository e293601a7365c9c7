/*
 * Requests the setSleepMonitor data and returns the first two payload bytes as unsigned integers
 * in a list. The constructor builds the fixed six-byte request and assemble returns it. parseValue
 * ignores replies with a different header at value[3] or a result code other than 1 at value[2]. A
 * matching reply is stored in the response, orderStatus is set to 1, and pollTask, the callback
 * and executeTask run in that order.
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

public class SleepMonitorDataTask extends OrderTask {
	private byte[] orderData;

	public SleepMonitorDataTask(MokoOrderTaskCallback callback) {
		super(OrderType.WRITE, OrderEnum.setSleepMonitor, callback, 3);
		List<Byte> sb = new ArrayList<>(6);
		sb.add((byte) 0xff);
		sb.add((byte) 0x04);
		sb.add((byte) 0x01);
		// The order header is placed fourth, the same position parseValue checks in the reply.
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
		// The payload is value[4] bytes long and starts at index 5. Reading result[1] below needs
		// a length of at least 2.
		final byte[] result = Arrays.copyOfRange(value, 5, (value[4] & 0xff) + 5);
		List<Integer> array = new ArrayList<>();
		// Masking with 0xFF keeps each value in the range 0..255, so a byte of 0xC8 is stored as
		// 200, not -56.
		array.add(result[0] & 0xFF);
		array.add(result[1] & 0xFF);
		LogModule.i("返回的" + order.getOrderName() + "数据" + array);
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
