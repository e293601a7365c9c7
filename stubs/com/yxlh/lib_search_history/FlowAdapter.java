/*
 * Stand-in for the FlowListView adapter of lib_search_history (com.yxlh), which no registry
 * serves. Only the members the app calls, and those FlowListView needs.
 */
package com.yxlh.lib_search_history;

import android.view.View;
import android.view.ViewGroup;

/** Gives FlowListView one view per item; notifyDataChanged() has the list rebuild its views. */
public abstract class FlowAdapter {
    FlowListView flowListView;

    public abstract int getCount();

    public abstract View getView(int position, ViewGroup parent);

    public void notifyDataChanged() {
        if (flowListView != null) {
            flowListView.updateView();
        }
    }
}
