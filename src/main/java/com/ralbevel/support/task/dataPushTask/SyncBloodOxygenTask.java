/*
 * Requests blood-oxygen data from the device, either a live reading or stored records. parseValue
 * keeps only replies that match the order header and command byte 3, and it treats short replies
 * as empty. It routes the rest by type byte: live data is only logged. Stored records arrive in
 * numbered packets that are collected in res until a final packet, then parsed into
 * BloodOxygenModel objects. Each completion calls pollTask, the callback and executeTask in that
 * order.
 */
package com.ralbevel.support.task.dataPushTask;

import com.ralbevel.support.MokoSupport;
import com.ralbevel.support.callback.MokoOrderTaskCallback;
import com.ralbevel.support.entity.OrderEnum;
import com.ralbevel.support.entity.OrderType;
import com.ralbevel.support.entity.dataEntity.BloodOxygenModel;
import com.ralbevel.support.log.LogModule;
import com.ralbevel.support.task.OrderTask;
import com.ralbevel.support.utils.ByteType;
import com.ralbevel.support.utils.DigitalConver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description 同步血氧数据任务
 */
public class SyncBloodOxygenTask extends OrderTask {

    private byte[] orderData;  //请求下发的数据
    private int index =1; //因为数据是按顺序返回的，所以也是按这个顺序加的
    private List<byte[]> res = new ArrayList<>();//返回的数据
    private int typeData = 1;//标记是实时还是历史数据

    public SyncBloodOxygenTask(MokoOrderTaskCallback callback, int position, int typeData, int cmd) {
        super(OrderType.DataPushWRITE, OrderEnum.syncBloodOxygen, callback, 3);
        // Only the low byte is kept, so the field compares directly with the unsigned type byte of
        // each reply payload.
        this.typeData = typeData & 0xFF;
        List<Byte> mArray = new ArrayList<>();
        // The payload is 1, position as a WORD, type, cmd, then four zero bytes. The length byte
        // at index 1 again equals the frame size minus two.
        mArray.add((byte) 1);
        mArray.addAll(DigitalConver.convert(position, ByteType.WORD));
        mArray.add((byte) (typeData & 0xFF));
        mArray.add((byte) (cmd & 0xFF));
        mArray.add((byte) (0x00));
        mArray.add((byte) (0x00));
        mArray.add((byte) (0x00));
        mArray.add((byte) (0x00));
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
        orderData = new byte[dataArray.size()];
        for (int i = 0; i < dataArray.size(); i++) {
            orderData[i] = dataArray.get(i);
        }
    }


    /**
     * @Note 处理实时返回的数据
     */
    private void parseCurrentData(byte[] value) {
        // value here is the reply payload, so dropping byte 0 removes the type byte. The rest is
        // decoded as text and logged, and response.responseObject is left unchanged.
        byte[] payload = Arrays.copyOfRange(value, 1, value.length);
        String s = DigitalConver.bytesToHexString(payload);
        String str = DigitalConver.hex2String(s);
        LogModule.i("获取血氧数据成功");
        LogModule.i(str);
        orderStatus = 1;
        MokoSupport.getInstance().pollTask();
        callback.onOrderResult(response);
        MokoSupport.getInstance().executeTask(callback);

    }

    /**
     * @Note 处理历史返回的数据
     */
    private void parseRecordData(byte[] value) {
        int status = value[1] & 0xFF;//是否为最后一包数据
        // This local shadows the field; this.index is the packet number expected next, starting at
        // 1.
        int index = value[2] & 0xFF;//包索引
        // Bytes 0 to 7 are the packet header (type, status, index and five more bytes), so record
        // text starts at offset 8.
        byte[] payload = Arrays.copyOfRange(value, 8, value.length);
        //包索引和期望的一致时才处理
        if (index == this.index) {
            res.add(payload);
            //判断是最后一包数据
            if (status == 0 || status == 2) {
                StringBuilder builder = new StringBuilder();
                List<BloodOxygenModel> list = new ArrayList<>();
                for (int i = 0; i < res.size(); i++) {
                    String s = DigitalConver.bytesToHexString(res.get(i));
                    String str = DigitalConver.hex2String(s);
                    System.out.println("这是血氧数据"+str.toString());
                    builder.append(str);
                }
                // The joined text holds one record per line. Each line has its [BO] marker removed
                // before StringTurnModel parses it.
                List<String> listStr = Arrays.asList(builder.toString().split("\n"));
                for (int i = 0; i < listStr.size(); i++) {
                    list.add(BloodOxygenModel.StringTurnModel(listStr.get(i).replace("[BO]",""))
                    );
                }
                for (BloodOxygenModel bloodOxygenModel : list) {
                    System.out.println("这是最终的数据格式" + bloodOxygenModel.toString());
                }
                LogModule.i("获取血氧数据长度=======" + list.size());
                response.responseObject = list;
                MokoSupport.getInstance().setBloodOxygenData(list);
                orderStatus = 1;
                MokoSupport.getInstance().pollTask();
                callback.onOrderResult(response);
                MokoSupport.getInstance().executeTask(callback);
                this.index = 1;

            } else {
                //还有后续数据包，重新计时
                MokoSupport.getInstance().timeoutHandler(this);
            }
            // This runs only for an accepted packet. A packet with an unexpected index is dropped
            // and does not restart the timeout.
            this.index++;
        }
    }

    @Override
    public void parseValue(byte[] value) {
        int headId = DigitalConver.byte2Int(value[3]);//判断id是否和请求一样
        if (order.getOrderHeader() != headId) {
            return;
        }
        if (3 != DigitalConver.byte2Int(value[2])) {
            return;
        }
        int length = value[4] & 0xFF;
        //  长度不足视为无数据
        if (length <= 8) {
            ArrayList<BloodOxygenModel> list = new ArrayList<>();
            response.responseObject = list;
            MokoSupport.getInstance().setBloodOxygenData(list);
            orderStatus = 1;
            MokoSupport.getInstance().pollTask();
            callback.onOrderResult(response);
            MokoSupport.getInstance().executeTask(callback);
        } else {
            byte[] payload = Arrays.copyOfRange(value, 5, 5 + length);
            int head = payload[0] & 0xFF;//判断是实时还是历史的命令
            // A reply for the other data type is ignored, and the task keeps waiting.
            if (head != typeData) {
                return;
            }
            if (head == 0) {
                this.parseCurrentData(payload);
            } else {
                this.parseRecordData(payload);
            }
        }

    }

    @Override
    public byte[] assemble() {
        return orderData;
    }
}
