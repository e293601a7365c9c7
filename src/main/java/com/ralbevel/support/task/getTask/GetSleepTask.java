/*
 * Requests the setSleep settings and unpacks the reply into a three-element list. The constructor
 * builds the fixed request and assemble returns it. parseValue checks the header at value[3] and
 * the result code at value[2]. It then reads one switch byte and two two-byte times from the
 * payload at index 5 and stores them as [switchState, startTime, endTime]. Afterwards it sets
 * orderStatus to 1 and calls pollTask, the callback and executeTask in that order.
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

public class GetSleepTask extends OrderTask {
	private byte[] orderData;

	public GetSleepTask(MokoOrderTaskCallback callback) {
		super(OrderType.WRITE, OrderEnum.setSleep, callback, 3);
		List<Byte> sb = new ArrayList<>(6);
		sb.add((byte) 0xff);
		sb.add((byte) 0x04);
		sb.add((byte) 0x01);
		// This header byte is what parseValue compares against value[3].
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
		// value[4] is masked so that lengths from 128 to 255 stay positive. The payload needs at
		// least five bytes, because result[4] is read below.
		final byte[] result = Arrays.copyOfRange(value, 5, (value[4] & 0xff) + 5);
		List<Integer> array = new ArrayList<>();
		final String mm1 = Integer.toHexString(result[0] & 0xff);
		final int switchState = Integer.parseInt(mm1, 16);
		// The two bytes are joined as hex text and parsed in base 16, so result[1] is the high
		// byte. Assuming bytesToHex writes two digits per byte, 0x01 then 0x2C gives 300.
		final int startTime = Integer.parseInt(DigitalConver.bytesToHex(new byte[]{result[1],result[2]}),16);
		final int endTime = Integer.parseInt(DigitalConver.bytesToHex(new byte[]{result[3],result[4]}),16);
		LogModule.i("开关" + switchState);
		LogModule.i("开始时间" + startTime);
		LogModule.i("结束时间" + endTime);
		array.add(switchState);
		array.add(startTime);
		array.add(endTime);
		// The list order is fixed at switch, start, end, and callers index into it by position.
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
