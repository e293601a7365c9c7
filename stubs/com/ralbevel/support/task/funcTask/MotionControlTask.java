// Stand-in for the ring vendor SDK core (com.ralbevel.support, MokoSupport), which cannot be had: not the vendor's code.
package com.ralbevel.support.task.funcTask;

import com.ralbevel.support.MokoSupport;
import com.ralbevel.support.callback.MokoOrderTaskCallback;
import com.ralbevel.support.entity.OrderEnum;
import com.ralbevel.support.entity.OrderType;
import com.ralbevel.support.entity.funcEntity.MotionControl;
import com.ralbevel.support.log.LogModule;
import com.ralbevel.support.task.OrderTask;
import com.ralbevel.support.utils.DigitalConver;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动控制: sends sport type and action. The reply's byte 5 is 0 when done, 1 when the action does not fit
 * the ring's motion state, 2 when a motion is already running on the ring.
 */
public class MotionControlTask extends OrderTask {
    private byte[] orderData;

    public MotionControlTask(MokoOrderTaskCallback callback, MotionControl motionControl) {
        super(OrderType.WRITE, OrderEnum.motionControl, callback, 3);
        List<Byte> sendList = new ArrayList<>();
        sendList.add((byte) (motionControl.type & 0xFF));
        sendList.add((byte) (motionControl.action & 0xFF));
        int msgSize = sendList.size();
        List<Byte> dataList = new ArrayList<>();
        dataList.add((byte) 0xFF);
        dataList.add((byte) (msgSize + 5));
        dataList.add((byte) 0x02);
        dataList.add((byte) order.getOrderHeader());
        dataList.add((byte) msgSize);
        dataList.addAll(sendList);
        dataList.add((byte) 0xFF);
        dataList.add((byte) 0xFF);
        orderData = DigitalConver.listToArray(dataList);
    }

    @Override
    public void parseValue(byte[] value) {
        if (order.getOrderHeader() != DigitalConver.byte2Int(value[3])) {
            return;
        }
        if (DigitalConver.byte2Int(value[2]) != 2) {
            return;
        }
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
