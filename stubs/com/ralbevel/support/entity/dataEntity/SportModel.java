// Stand-in for the ring vendor SDK core (com.ralbevel.support, MokoSupport), which cannot be had: not the vendor's code.
package com.ralbevel.support.entity.dataEntity;

/** One motion record of the ring; the app only holds a list of them. */
public class SportModel {
}
