/*
 * Builds a command-4 frame from a caller-chosen header byte, one control byte and a list of code
 * bytes. The task completes on the first command-4 reply without reading any reply data, so the
 * callback gets the response object unchanged.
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
import java.util.List;

//发送验证码
public class SendAuthCodeTask extends OrderTask {

    private byte[] orderData;

    public SendAuthCodeTask(MokoOrderTaskCallback callback, int type, int con, List<Byte> mIndex) {
        super(OrderType.WRITE, OrderEnum.bindAuth, callback, 3);
        List<Byte> mArray = new ArrayList<>();
        for (Byte b : mIndex) {
            mArray.add(b);
        }
        int length = mArray.size();
        List<Byte> dataArray = new ArrayList<>();
        dataArray.add((byte) 0xFF);
        // The extra 1 counts the con byte placed before mIndex. For four code bytes this gives 10,
        // and the frame is 12 bytes: size minus two.
        dataArray.add((byte) (6 - 1 + 1 + length));
        dataArray.add((byte) 0x04);
        // type fills the slot that the other tasks fill with order.getOrderHeader().
        dataArray.add((byte) type);
        dataArray.add((byte) (length + 1));
        dataArray.add((byte) con);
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
        // This runs before the command check, so the success line is logged even for replies that
        // are then ignored.
        LogModule.i(order.getOrderName() + "成功");
        if (4 != DigitalConver.byte2Int(value[2])) {
            return;
        }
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
