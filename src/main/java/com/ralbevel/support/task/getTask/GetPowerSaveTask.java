/*
 * Requests the setPowerSaveMode setting with a fixed six-byte frame and reports a single switch
 * value from the reply. The request bytes are fixed in the constructor and handed out by assemble.
 * parseValue drops replies whose header or result code does not match. A matching reply sets
 * orderStatus to 1 and then runs pollTask, the callback and executeTask in that order.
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

public class GetPowerSaveTask extends OrderTask {
	private byte[] orderData;

	public GetPowerSaveTask(MokoOrderTaskCallback callback) {
		super(OrderType.WRITE, OrderEnum.setPowerSaveMode, callback, 3);
		List<Byte> sb = new ArrayList<>(6);
		sb.add((byte) 0xff);
		sb.add((byte) 0x04);
		sb.add((byte) 0x01);
		// The order header is placed fourth so that it lines up with the header check on value[3]
		// in parseValue.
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
		// Any result code other than 1 is dropped silently, so the callback is never called for
		// that reply.
		if (1 != resultCode) {
			return;
		}
		// If value[4] is 0 the copy is empty and reading result[0] below throws
		// ArrayIndexOutOfBoundsException.
		final byte[] result = Arrays.copyOfRange(value, 5, (value[4] & 0xff) + 5);
		final String mm1 = Integer.toHexString(result[0] & 0xff);
		// The parsed switchState equals result[0] & 0xff; for example 0x01 gives 1.
		final int switchState = Integer.parseInt(mm1, 16);
		LogModule.i("开关" + switchState);
		response.responseObject = switchState;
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
