/*
 * Reads the setTarget values from the device and returns them as a four-element Integer list. The
 * constructor fixes a six-byte request carrying the order header and assemble returns it.
 * parseValue filters on the header at value[3] and the result code at value[2]. It takes the
 * payload from index 5, with its length from value[4], and converts each of its first four bytes
 * separately through byte2Int. A matching reply sets orderStatus to 1, then calls pollTask, the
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

public class GetTargetTask extends OrderTask {
	private byte[] orderData;

	public GetTargetTask(MokoOrderTaskCallback callback) {
		super(OrderType.WRITE, OrderEnum.setTarget, callback, 3);
		List<Byte> sb = new ArrayList<>(6);
		sb.add((byte) 0xff);
		sb.add((byte) 0x04);
		sb.add((byte) 0x01);
		// The header byte placed here is the one checked at value[3] when the reply arrives.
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
		// At least four payload bytes are needed, since result[0] to result[3] are each read
		// below.
		final byte[] result = Arrays.copyOfRange(value, 5, (value[4] & 0xff) + 5);

		List<Integer> array = new ArrayList<>();
		LogModule.i("获取目标" + Arrays.toString(result));
		// Each value is a single byte, so no field here spans more than one byte of the payload.
		final int step = DigitalConver.byte2Int(result[0]);
		final int distance = DigitalConver.byte2Int(result[1]);
		final int RTC = DigitalConver.byte2Int(result[2]);
		final int sportTime = DigitalConver.byte2Int(result[3]);
		LogModule.i("步数" + step);
		LogModule.i("距离" + distance);
		LogModule.i("卡路里" + RTC);
		LogModule.i("运动时长" + sportTime);
		array.add(step);
		array.add(distance);
		array.add(RTC);
		array.add(sportTime);
		// The list holds step, distance, RTC and sportTime in that fixed order, and callers read
		// the entries by position.
		response.responseObject = array;
		orderStatus = 1;
		// pollTask runs before the callback, and executeTask is called last with the same
		// callback.
		MokoSupport.getInstance().pollTask();
		callback.onOrderResult(response);
		MokoSupport.getInstance().executeTask(callback);
	}

	@Override
	public byte[] assemble() {
		return orderData;
	}
}
