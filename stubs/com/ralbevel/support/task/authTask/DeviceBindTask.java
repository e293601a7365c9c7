// Stand-in for the ring vendor SDK core (com.ralbevel.support, MokoSupport), which cannot be had: not the vendor's code.
package com.ralbevel.support.task.authTask;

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

//绑定手环
public class DeviceBindTask extends OrderTask {

    private byte[] orderData;

    /**
     * Frame is 0xFF, length, command 4, order header, payload length, payload {1}, then 0xFF 0xFF.
     */
    public DeviceBindTask(MokoOrderTaskCallback callback) {
        super(OrderType.WRITE, OrderEnum.bindAuth, callback, 3);
        List<Byte> mArray = new ArrayList<>();
        mArray.add((byte) 1);
        int length = mArray.size();
        List<Byte> dataArray = new ArrayList<>();
        dataArray.add((byte) 0xFF);
        dataArray.add((byte) (6 - 1 + length));
        dataArray.add((byte) 4);
        dataArray.add((byte) order.getOrderHeader());
        dataArray.add((byte) length);
        dataArray.addAll(mArray);
        dataArray.add((byte) 0xFF);
        dataArray.add((byte) 0xFF);
        orderData = new byte[dataArray.size()];
        for (int i = 0; i < dataArray.size(); i++) {
            orderData[i] = dataArray.get(i);
        }
    }

    @Override
    public void parseValue(byte[] value) {
        if (4 != DigitalConver.byte2Int(value[2]) || order.getOrderHeader() != DigitalConver.byte2Int(value[3])) {
            return;
        }
        byte[] payload = Arrays.copyOfRange(value, 5, 5 + (value[4] & 0xFF));
        // payload[1] is 1 when the ring accepted the bind.
        LogModule.i(order.getOrderName() + (payload[1] & 0xFF));
        response.responseObject = payload[1] & 0xFF;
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
