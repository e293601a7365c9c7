/*
 * Sends the power-save switch as one byte in a short 0xFF-framed write and reports the device's
 * status byte as 0 or 1. The frame is built once in the constructor and returned by assemble.
 */
package com.ralbevel.support.task.setTask;

import com.ralbevel.support.MokoSupport;
import com.ralbevel.support.callback.MokoOrderTaskCallback;
import com.ralbevel.support.entity.OrderEnum;
import com.ralbevel.support.entity.OrderType;
import com.ralbevel.support.log.LogModule;
import com.ralbevel.support.task.OrderTask;
import com.ralbevel.support.utils.DigitalConver;

import java.util.ArrayList;
import java.util.List;

/**
 * 省电模式
 */

public class PowerSaveTask extends OrderTask {
	private byte[] orderData;

	public PowerSaveTask(MokoOrderTaskCallback callback, int switchControl) {
		super(OrderType.WRITE, OrderEnum.setPowerSaveMode, callback, 3);
		List<Byte> sendList = new ArrayList<>();
		// Only the low 8 bits of switchControl are sent.
		sendList.add((byte)(switchControl & 0xFF));
		int msgSize = sendList.size();

		byte fillFF = (byte) 0xFF;
		List<Byte> dataList = new ArrayList<>();
		dataList.add(fillFF);
		// The frame is 0xFF, msgSize + 5 (6 here), 0x00, the order header, msgSize, the switch
		// byte, then two 0xFF bytes.
		dataList.add((byte) (msgSize + 5));
		dataList.add((byte) 0x00);
		dataList.add((byte) order.getOrderHeader());
		dataList.add((byte) msgSize);
		dataList.addAll(sendList);
		dataList.add(fillFF);
		dataList.add(fillFF);
		byte[] data = new byte[dataList.size()];
		for (int i = 0; i < dataList.size(); i++) {
			data[i] = dataList.get(i);
		}
		orderData = data;
	}


	@Override
	public void parseValue(byte[] value) {
		LogModule.i(order.getOrderName() + "成功");
		// Replies for another header, or with a nonzero byte 2, are ignored and the task stays
		// queued.
		if (order.getOrderHeader() != DigitalConver.byte2Int(value[3])) {
			return;
		}
		if (DigitalConver.byte2Int(value[2]) != 0) {
			return;
		}
		int power_status = value[5] & 0xFF;
		LogModule.i(order.getOrderName() + "成功：" + power_status);
		// Any nonzero status at byte 5 maps to 1, and zero maps to 0.
		response.responseObject = power_status == 0 ? 0 : 1;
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
