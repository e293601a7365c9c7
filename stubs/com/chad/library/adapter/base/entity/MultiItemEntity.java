/*
 * Stand-in for BRVAH 2.x (com.chad.library) MultiItemEntity. Only the members the app calls.
 */
package com.chad.library.adapter.base.entity;

/** A list item that names the row type (and so the layout) it is shown with. */
public interface MultiItemEntity {
    int getItemType();
}
