/*
 * Defines a single no-argument callback, onAction, for implementers to supply.
 */
package com.bralera.yyn.ui.view.recyclerView;

public interface ActionCallback {
    void onAction();
}
