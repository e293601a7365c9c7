/*
 * Fetches the setStandardAlert setting with a fixed six-byte frame and hands back one switch
 * value. assemble returns the bytes built in the constructor. parseValue ignores replies with a
 * wrong header or a result code other than 1. For a matching reply it reads the first payload
 * byte, sets orderStatus to 1, calls pollTask, notifies the callback and then calls executeTask.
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

public class GetStandardAlertTask extends OrderTask {
	private byte[] orderData;

	public GetStandardAlertTask(MokoOrderTaskCallback callback) {
		super(OrderType.WRITE, OrderEnum.setStandardAlert, callback, 3);
		List<Byte> sb = new ArrayList<>(6);
		sb.add((byte) 0xff);
		sb.add((byte) 0x04);
		sb.add((byte) 0x01);
		// The order header goes fourth, which is where parseValue looks for it in the reply.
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
		// The copy runs from index 5 for value[4] bytes. Arrays.copyOfRange pads with zeros if
		// that end runs past the reply.
		final byte[] result = Arrays.copyOfRange(value, 5, (value[4] & 0xff) + 5);
		final String mm1 = Integer.toHexString(result[0] & 0xff);
		// The hex round trip leaves the unsigned value of result[0], so 0xFF becomes 255 and not
		// -1.
		final int switchState = Integer.parseInt(mm1, 16);
		LogModule.i("开关" + switchState);
		response.responseObject = switchState;
		// orderStatus is set only here, after both checks have passed.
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
