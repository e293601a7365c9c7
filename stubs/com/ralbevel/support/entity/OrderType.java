// Stand-in for the ring vendor SDK core (com.ralbevel.support, MokoSupport), which cannot be had: not the vendor's code.
package com.ralbevel.support.entity;

/** Which characteristic an order is written to: command frames, A5 A3 framed data, or data sync. */
public enum OrderType {
    WRITE,
    XONFRAMEWRITE,
    DataPushWRITE
}
