/*
 * Builds a fixed six-byte request for the setOnScreenDuration order and turns the matching reply
 * into one Integer duration. The constructor fixes the bytes once and assemble returns them
 * unchanged. parseValue accepts a reply only if it carries this order's header and result code 1,
 * then reads the first payload byte. On success it sets orderStatus to 1, calls pollTask, reports
 * through the callback and then calls executeTask with the same callback.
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

public class GetOnScreenDurationTask extends OrderTask {
	private byte[] orderData;

	public GetOnScreenDurationTask(MokoOrderTaskCallback callback) {
		super(OrderType.WRITE, OrderEnum.setOnScreenDuration, callback, 3);
		List<Byte> sb = new ArrayList<>(6);
		sb.add((byte) 0xff);
		sb.add((byte) 0x04);
		sb.add((byte) 0x01);
		// The fourth byte is the header of the order given to super, the same value parseValue
		// later expects at value[3].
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
			// A reply for another order returns without touching orderStatus or the callback.
			return;
		}
		final int resultCode = DigitalConver.byte2Int(value[2]);
		if (1 != resultCode) {
			return;
		}
		// The payload starts at index 5 and value[4] gives its length, masked to 0..255; with
		// value[4] = 0x01 only value[5] is copied.
		final byte[] result = Arrays.copyOfRange(value, 5, (value[4] & 0xff) + 5);
		final String mm1 = Integer.toHexString(result[0] & 0xff);
		// Going through hex text gives the unsigned byte value, so 0x1E becomes "1e" and then 30.
		final int duration = Integer.parseInt(mm1, 16);
		LogModule.i("亮屏时长" + duration);
		response.responseObject = duration;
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
