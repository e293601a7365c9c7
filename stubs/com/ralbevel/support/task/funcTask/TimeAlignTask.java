// Stand-in for the ring vendor SDK core (com.ralbevel.support, MokoSupport), which cannot be had: not the vendor's code.
package com.ralbevel.support.task.funcTask;

import com.ralbevel.support.MokoSupport;
import com.ralbevel.support.callback.MokoOrderTaskCallback;
import com.ralbevel.support.entity.OrderEnum;
import com.ralbevel.support.entity.OrderType;
import com.ralbevel.support.log.LogModule;
import com.ralbevel.support.task.OrderTask;
import com.ralbevel.support.utils.ByteType;
import com.ralbevel.support.utils.DigitalConver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 时间对齐: sends the phone's local time; the reply's byte 5 is 0 when the ring took it.
 */
public class TimeAlignTask extends OrderTask {
    private byte[] orderData;

    public TimeAlignTask(MokoOrderTaskCallback callback) {
        super(OrderType.WRITE, OrderEnum.timeAlign, callback, 3);
        Calendar calendar = Calendar.getInstance();
        List<Byte> sendList = new ArrayList<>();
        sendList.addAll(DigitalConver.convert(calendar.get(Calendar.YEAR), ByteType.WORD));
        sendList.add((byte) (calendar.get(Calendar.MONTH) + 1));
        sendList.add((byte) calendar.get(Calendar.DAY_OF_MONTH));
        sendList.add((byte) calendar.get(Calendar.HOUR_OF_DAY));
        sendList.add((byte) calendar.get(Calendar.MINUTE));
        sendList.add((byte) calendar.get(Calendar.SECOND));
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
