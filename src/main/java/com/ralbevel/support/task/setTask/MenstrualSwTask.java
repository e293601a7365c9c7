/*
 * Builds a write frame that sends only the menstrual-cycle switch value, using the same frame
 * layout and command as the full settings task. The constructor builds the bytes once, and
 * assemble returns them. parseValue accepts a CRC-valid reply of type 2, takes its result, and
 * advances the task queue through pollTask, the callback and executeTask.
 */
package com.ralbevel.support.task.setTask;

import com.ralbevel.support.MokoSupport;
import com.ralbevel.support.callback.MokoOrderTaskCallback;
import com.ralbevel.support.entity.OrderEnum;
import com.ralbevel.support.entity.OrderType;
import com.ralbevel.support.task.OrderTask;
import com.ralbevel.support.utils.ByteType;
import com.ralbevel.support.utils.DigitalConver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 女性生理周期开关
 */


public class MenstrualSwTask extends OrderTask {
    private byte[] orderData;

    public MenstrualSwTask(MokoOrderTaskCallback callback, int MensSwitch) {
        super(OrderType.XONFRAMEWRITE, OrderEnum.MENSTRUAL_INFO_SET, callback, 3);
        List<Byte> sendList = new ArrayList<>();
        // The single payload byte is the low 8 bits of MensSwitch, so msgSize is 1.
        sendList.add((byte) (MensSwitch & 0xFF));

        int msgSize = sendList.size();

        List<Byte> dataList = new ArrayList<>();
        // The inner block has a 10-byte header (0x03, 0x00, reversed control word 0x0001, two
        // zeros, reversed four-byte size) followed by the payload, giving dataLen 11.
        dataList.add((byte) 0x03);

        dataList.add((byte) 0x00);
        List<Byte> controlList = DigitalConver.convert(0x0001, ByteType.WORD);
        Collections.reverse(controlList);
        dataList.addAll(controlList);


        dataList.add((byte) 0x00);
        dataList.add((byte) 0x00);
        List<Byte> dataSizeList = DigitalConver.convert(msgSize, ByteType.DWORD);
        Collections.reverse(dataSizeList);
        dataList.addAll(dataSizeList);
        dataList.addAll(sendList);
        int dataLen = dataList.size();
        System.out.println(dataList);
        List<Byte> allList = new ArrayList<>();
        // 0xA5 0xA3 opens the outer frame, followed by the reversed type word 0x0002, the reversed
        // length 11, the inner block and the CRC.
        allList.add((byte) 0xA5);
        allList.add((byte) 0xA3);
        List<Byte> dataTypeList = DigitalConver.convert(0x02,ByteType.WORD);
        Collections.reverse(dataTypeList);
        allList.addAll(dataTypeList);

        //数据长度
        List<Byte> dataLengthList = DigitalConver.convert(dataLen,ByteType.WORD);
        System.out.println(dataLengthList);
        Collections.reverse(dataLengthList);
        allList.addAll(dataLengthList);


        allList.addAll(dataList);

        // The CRC covers every byte appended before it, so it has to be the last thing added.
        allList.addAll(DigitalConver.sendCrcValue(DigitalConver.listToArray(allList)));

        byte[] data = new byte[allList.size()];

        for (int i = 0; i < allList.size(); i++) {
            data[i] = allList.get(i);
        }

        orderData = data;
    }

    /**
     * Returns a fresh list and has no effect on orderData. When istcp is true, the size field uses
     * the caller's length rather than the real featureValue size.
     */
    public List<Byte> dataByControlType(int dataTpye , boolean istcp , List<Byte> featureValue , int length){
        List<Byte> sendList = new ArrayList<>();
        if (istcp){
            sendList.addAll(DigitalConver.bytes2ListByte(new byte[]{0,0,0,0}));
        }
        sendList.add((byte) 0x02);
        sendList.add((byte) 0x00);
        List<Byte> dataTypeList = DigitalConver.convert(dataTpye,ByteType.WORD);
        Collections.reverse(dataTypeList);
        sendList.addAll(dataTypeList);
        sendList.add((byte)0x00);
        sendList.add((byte)0x00);
        List<Byte> sizeList;
        if (istcp){
            sizeList = DigitalConver.convert(length,ByteType.DWORD);
        }else {
            sizeList = DigitalConver.convert(featureValue.size(),ByteType.DWORD);
        }

        Collections.reverse(sizeList);
        sendList.addAll(sizeList);
        sendList.addAll(featureValue);
        return sendList;
    }





    @Override
    public void parseValue(byte[] value) {
        super.parseValue(value);
        // Replies shorter than 6 bytes cannot hold the header and are ignored, which also keeps
        // the copy from offset 6 valid.
        if (value.length < 6) {
            return;
        }
        if (!DigitalConver.CrcVerify(value)) return;
        byte [] resTypeByte = Arrays.copyOfRange(value,2,3);
        DigitalConver.reverseArrayManually(resTypeByte);
        int resType = DigitalConver.byteArr2Int(resTypeByte);
        byte [] resLengthByte = Arrays.copyOfRange(value,4,5);
        DigitalConver.reverseArrayManually(resLengthByte);
        int resLength = DigitalConver.byteArr2Int(resLengthByte);
        // The body length is read from byte 4. A length beyond the reply makes copyOfRange
        // zero-pad the body.
        byte [] resByte = Arrays.copyOfRange(value,6,resLength+6);
        if (resType == 2){

            int result = 1;
            if (resByte.length >= 10){
                byte [] reqTypeByte = Arrays.copyOfRange(resByte,2,3);
                byte [] reqLengthByte = Arrays.copyOfRange(resByte,6,10);
                DigitalConver.reverseArrayManually(reqLengthByte);
                int reqLength = DigitalConver.byteArr2Int(reqLengthByte);
                // This check keeps the copy of reqLength bytes from offset 10 inside resByte. For
                // example, an 11-byte body with size 1 yields its byte at offset 10.
                if (reqLength >= 0 && reqLength <= resByte.length - 10) {
                    byte [] contentsByte = Arrays.copyOfRange(resByte,10,reqLength+10);
                    result = DigitalConver.byteArr2Int(contentsByte);
                }

            }
            // A reply with any type other than 2 leaves the task unfinished and calls nothing.
            // Type 2 always sets a result, defaulting to 1.
            response.responseObject = result;
            orderStatus = 1;
            MokoSupport.getInstance().pollTask();
            callback.onOrderResult(response);
            MokoSupport.getInstance().executeTask(callback);
        }
    }

    @Override
    public byte[] assemble() {
        return orderData;
    }

}
