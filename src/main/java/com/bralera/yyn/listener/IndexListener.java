/*
 * Callback that receives the integer index of a selected entry.
 */
package com.bralera.yyn.listener;

public interface IndexListener {
    void onIndexSelected(int index);
}
