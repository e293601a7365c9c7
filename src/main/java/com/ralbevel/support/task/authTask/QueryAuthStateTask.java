/*
 * Builds a fixed query frame that asks the device for its binding state, and reports that state
 * when a command-4 reply arrives. The frame is encoded once, in the constructor, and assemble
 * returns it. On a matching reply, parseValue sets orderStatus, then calls pollTask, the callback
 * and executeTask in that order.
 */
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

//查询认证状态
public class QueryAuthStateTask extends OrderTask {

    private byte[] orderData;

    public QueryAuthStateTask(MokoOrderTaskCallback callback) {
        super(OrderType.WRITE, OrderEnum.queryAuthState, callback, 3);
        List<Byte> mArray = new ArrayList<>();
        byte[] topic = new byte[]{0};
        for (byte b : topic) {
            mArray.add(b);
        }

        int length = mArray.size();
        List<Byte> dataArray = new ArrayList<>();
        dataArray.add((byte) 0xFF);
        // The length byte equals the total frame size minus two. With the one-byte payload {0} it
        // is 6, and the frame is 8 bytes: FF 06 04 header 01 00 FF FF.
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
        if (4 != DigitalConver.byte2Int(value[2])) {
            return;
        }
        // The payload is sliced using its length byte at index 4. A value of 1 at payload index 1
        // means bound; any other value is reported as unbound.
        byte[] payload = Arrays.copyOfRange(value, 5, 5 + (value[4] & 0xFF));
        if ((payload[1] & 0xFF) == 1) {
            LogModule.i("设备已被绑定,请在手表端选择“恢复出厂”后重试" + (payload[1] & 0xFF));
        } else {
            LogModule.i("未绑定" + (payload[1] & 0xFF));
        }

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
