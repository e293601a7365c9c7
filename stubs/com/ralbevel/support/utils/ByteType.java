// Stand-in for the ring vendor SDK core (com.ralbevel.support, MokoSupport), which cannot be had: not the vendor's code.
package com.ralbevel.support.utils;

public enum ByteType {
    WORD(2),
    DWORD(4);

    public final int size;

    ByteType(int size) {
        this.size = size;
    }
}
