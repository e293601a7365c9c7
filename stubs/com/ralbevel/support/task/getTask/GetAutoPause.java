// Stand-in for the ring vendor SDK core (com.ralbevel.support, MokoSupport), which cannot be had: not the vendor's code.
package com.ralbevel.support.task.getTask;

import com.ralbevel.support.MokoSupport;
import com.ralbevel.support.callback.MokoOrderTaskCallback;
import com.ralbevel.support.entity.OrderEnum;
import com.ralbevel.support.entity.OrderType;
import com.ralbevel.support.log.LogModule;
import com.ralbevel.support.task.OrderTask;
import com.ralbevel.support.utils.DigitalConver;

import java.util.Arrays;

/**
 * Reads the auto-pause switch of one sport type (0 on, 1 off) with the motion-target header.
 */
public class GetAutoPause extends OrderTask {
	private byte[] orderData;

	public GetAutoPause(MokoOrderTaskCallback callback, int sportType) {
		super(OrderType.WRITE, OrderEnum.setMotionTarget, callback, 3);
		orderData = new byte[]{(byte) 0xFF, (byte) 0x06, (byte) 0x01, (byte) order.getOrderHeader(), (byte) 0x01, (byte) sportType, (byte) 0xFF, (byte) 0xFF};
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
		// Payload: sport type, auto-pause switch.
		final byte[] result = Arrays.copyOfRange(value, 5, (value[4] & 0xff) + 5);
		final int autoPause = DigitalConver.byte2Int(result[1]);
		LogModule.i("自动暂停" + autoPause);
		response.responseObject = autoPause;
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
