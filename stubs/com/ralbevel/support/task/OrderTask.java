// Stand-in for the ring vendor SDK core (com.ralbevel.support, MokoSupport), which cannot be had: not the vendor's code.
package com.ralbevel.support.task;

import com.ralbevel.support.callback.MokoOrderTaskCallback;
import com.ralbevel.support.entity.OrderEnum;
import com.ralbevel.support.entity.OrderTaskResponse;
import com.ralbevel.support.entity.OrderType;
import com.ralbevel.support.log.LogModule;
import com.ralbevel.support.utils.DigitalConver;

/**
 * One order in MokoSupport's queue. assemble() gives the bytes written to the ring; parseValue gets each reply
 * while the order is at the head, and on a complete reply sets orderStatus to 1, polls itself off the queue,
 * reports to callback and executes the next order.
 */
public abstract class OrderTask {
    public OrderType orderType;
    public OrderEnum order;
    public MokoOrderTaskCallback callback;
    public OrderTaskResponse response = new OrderTaskResponse();
    /** 0 waiting for the reply, 1 answered. */
    public int orderStatus;
    /** Seconds without a reply before the order times out. */
    public int timeoutSeconds;

    public OrderTask(OrderType orderType, OrderEnum order, MokoOrderTaskCallback callback, int timeoutSeconds) {
        this.orderType = orderType;
        this.order = order;
        this.callback = callback;
        this.timeoutSeconds = timeoutSeconds;
    }

    public abstract byte[] assemble();

    public void parseValue(byte[] value) {
        LogModule.i("返回的" + order.getOrderName() + DigitalConver.bytesToHex(value));
    }
}
