// Stand-in for the ring vendor SDK core (com.ralbevel.support, MokoSupport), which cannot be had: not the vendor's code.
package com.ralbevel.support.callback;

import com.ralbevel.support.entity.OrderTaskResponse;

/** Result of one queued order: a parsed reply, a timeout, and the end of the queue. */
public interface MokoOrderTaskCallback {
    void onOrderResult(OrderTaskResponse response);

    void onOrderTimeout(OrderTaskResponse response);

    void onOrderFinish();
}
