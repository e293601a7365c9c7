/*
 * Sends the screen-on duration as one byte in a short 0xFF-framed write, then turns the matching
 * reply into 0 or 1. The constructor fixes the bytes in orderData for assemble. parseValue acts
 * only on replies whose header and status bytes match.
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
 * 屏幕显示时间
 */

public class OnScreenDurationTask extends OrderTask {
    private byte[] orderData;

    public OnScreenDurationTask(MokoOrderTaskCallback callback, int Duration) {
        super(OrderType.WRITE, OrderEnum.setOnScreenDuration, callback, 3);
        List<Byte> sendList = new ArrayList<>();
        // The cast keeps only the low 8 bits of Duration, so values above 255 wrap, for example
        // 300 becomes 44.
        sendList.add((byte) Duration);
        int msgSize = sendList.size();

        byte fillFF = (byte) 0xFF;
        List<Byte> dataList = new ArrayList<>();
        dataList.add(fillFF);
        // With a one-byte payload, this byte is 6 and the frame is 8 bytes: 0xFF, 6, 0, header, 1,
        // Duration, 0xFF, 0xFF.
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
        // A reply is used only when byte 3 equals this order's header and byte 2 is zero. Other
        // replies leave the task pending.
        if (order.getOrderHeader() != DigitalConver.byte2Int(value[3])) {
            return;
        }
        if (DigitalConver.byte2Int(value[2]) != 0) {
            return;
        }
        int Duration_status = value[5] & 0xFF;
        LogModule.i(order.getOrderName() + "成功：" + Duration_status);
        // Byte 5 is reduced to 0 when it is zero and to 1 for any other value.
        response.responseObject = Duration_status == 0 ? 0 : 1;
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
