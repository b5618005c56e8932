/*
 * Callbacks that are notified when a filter view opens or closes.
 */
package com.bralera.yyn.listener;

public interface FilterViewListener {
    void onFilterViewClose();
    void onFilterViewOpen();
}
