/*
 * Callback that receives the new boolean state of a toggle.
 */
package com.bralera.yyn.listener;

public interface ToggleListener {
    void onToggle(boolean toggle);
}
