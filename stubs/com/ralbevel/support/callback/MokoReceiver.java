// Stand-in for the ring vendor SDK core (com.ralbevel.support, MokoSupport), which cannot be had: not the vendor's code.
package com.ralbevel.support.callback;

import java.util.ArrayList;

/** Receives data the ring pushes on its own (motion data), as the fields of one push. */
public interface MokoReceiver {
    void onResult(ArrayList<String> list);
}
