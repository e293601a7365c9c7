// Stand-in for the ring vendor SDK core (com.ralbevel.support, MokoSupport), which cannot be had: not the vendor's code.
package com.ralbevel.support.callback;

/** Outcome of MokoSupport.connDevice. */
public interface MokoConnStateCallback {
    void onConnectSuccess();

    void onDisConnected();
}
