// Stand-in for the ring vendor SDK core (com.ralbevel.support, MokoSupport), which cannot be had: not the vendor's code.
package com.ralbevel.support.task.setTask;

import com.ralbevel.support.MokoSupport;
import com.ralbevel.support.callback.MokoOrderTaskCallback;
import com.ralbevel.support.entity.OrderEnum;
import com.ralbevel.support.entity.OrderType;
import com.ralbevel.support.entity.setEntity.MotionTarget;
import com.ralbevel.support.log.LogModule;
import com.ralbevel.support.task.OrderTask;
import com.ralbevel.support.utils.DigitalConver;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动目标 / 自动暂停
 */
public class MotionTargetTask extends OrderTask {
	private byte[] orderData;

	public MotionTargetTask(MokoOrderTaskCallback callback, MotionTarget motionTarget) {
		super(OrderType.WRITE, OrderEnum.setMotionTarget, callback, 3);
		List<Byte> sendList = new ArrayList<>();
		sendList.add((byte) (motionTarget.setType & 0xFF));
		sendList.add((byte) (motionTarget.sportType & 0xFF));
		sendList.add((byte) (motionTarget.targetType & 0xFF));
		sendList.add((byte) (motionTarget.distance & 0xFF));
		sendList.add((byte) (motionTarget.sportTime & 0xFF));
		sendList.add((byte) (motionTarget.calorie & 0xFF));
		sendList.add((byte) (motionTarget.autoPauseSwitch & 0xFF));
		int msgSize = sendList.size();

		byte fillFF = (byte) 0xFF;
		List<Byte> dataList = new ArrayList<>();
		dataList.add(fillFF);
		dataList.add((byte) (msgSize + 5));
		dataList.add((byte) 0x00);
		dataList.add((byte) order.getOrderHeader());
		dataList.add((byte) msgSize);
		dataList.addAll(sendList);
		dataList.add(fillFF);
		dataList.add(fillFF);
		orderData = DigitalConver.listToArray(dataList);
	}

	@Override
	public void parseValue(byte[] value) {
		if (order.getOrderHeader() != DigitalConver.byte2Int(value[3])) {
			return;
		}
		if (DigitalConver.byte2Int(value[2]) != 0) {
			return;
		}
		// Byte 5 is the ring's status: 0 stored.
		int status = value[5] & 0xFF;
		LogModule.i(order.getOrderName() + "结果：" + status);
		response.responseObject = status;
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
