// Stand-in for the ring vendor SDK core (com.ralbevel.support, MokoSupport), which cannot be had: not the vendor's code.
package com.ralbevel.support.task.dataPushTask;

import com.ralbevel.support.MokoSupport;
import com.ralbevel.support.callback.MokoOrderTaskCallback;
import com.ralbevel.support.entity.OrderEnum;
import com.ralbevel.support.entity.OrderType;
import com.ralbevel.support.entity.dataEntity.SleepModel;
import com.ralbevel.support.log.LogModule;
import com.ralbevel.support.task.OrderTask;
import com.ralbevel.support.utils.ByteType;
import com.ralbevel.support.utils.DigitalConver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 同步睡眠数据任务: the night that ends on the given day.
 */
public class SyncSleepTask extends OrderTask {

    private byte[] orderData;  //请求下发的数据
    private int index = 1; //包索引，按顺序返回
    private List<SleepModel> sleepData = new ArrayList<>();

    /**
     * Payload is the year as a WORD, then month (1-12) and day.
     */
    public SyncSleepTask(MokoOrderTaskCallback callback, int year, int month, int day) {
        super(OrderType.DataPushWRITE, OrderEnum.syncSleep, callback, 3);
        List<Byte> mArray = new ArrayList<>();
        mArray.addAll(DigitalConver.convert(year, ByteType.WORD));
        mArray.add((byte) (month & 0xFF));
        mArray.add((byte) (day & 0xFF));
        int length = mArray.size();
        List<Byte> dataArray = new ArrayList<>();
        dataArray.add((byte) 0xFF);//com header
        dataArray.add((byte) (6 - 1 + length));//length
        dataArray.add((byte) 0x03);//command
        dataArray.add((byte) order.getOrderHeader());// order header
        dataArray.add((byte) length);
        dataArray.addAll(mArray);
        dataArray.add((byte) 0xFF);
        dataArray.add((byte) 0xFF);
        orderData = DigitalConver.listToArray(dataArray);
    }

    /**
     * Each packet's payload: index, 1 if more packets follow else 0, record count, then per record type,
     * state, datetime (DWORD, epoch seconds) and slice (WORD, minutes). The last packet ends with sleep
     * rating, deep-sleep continuity and respiratory quality.
     */
    @Override
    public void parseValue(byte[] value) {
        if (order.getOrderHeader() != DigitalConver.byte2Int(value[3])) {
            return;
        }
        if (3 != DigitalConver.byte2Int(value[2])) {
            return;
        }
        byte[] payload = Arrays.copyOfRange(value, 5, 5 + (value[4] & 0xFF));
        int index = payload[0] & 0xFF;
        //包索引和期望的一致时才处理
        if (index != this.index) {
            return;
        }
        this.index++;
        boolean more = payload[1] != 0;
        int count = payload[2] & 0xFF;
        int offset = 3;
        for (int i = 0; i < count; i++) {
            int type = payload[offset] & 0xFF;
            int state = payload[offset + 1] & 0xFF;
            long datetime = DigitalConver.byteArr2Int(Arrays.copyOfRange(payload, offset + 2, offset + 6)) & 0xFFFFFFFFL;
            int slice = DigitalConver.byteArr2Int(Arrays.copyOfRange(payload, offset + 6, offset + 8));
            sleepData.add(new SleepModel(type, state, datetime, slice));
            offset += 8;
        }
        if (more) {
            //还有后续数据包，重新计时
            MokoSupport.getInstance().timeoutHandler(this);
            return;
        }
        Map<String, Object> result = new HashMap<>();
        result.put("sleepData", sleepData);
        result.put("sleepRating", payload[offset] & 0xFF);
        result.put("deepSleepContinuity", payload[offset + 1] & 0xFF);
        result.put("respiratoryQuality", payload[offset + 2] & 0xFF);
        LogModule.i("获取睡眠数据长度=======" + sleepData.size());
        response.responseObject = result;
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
