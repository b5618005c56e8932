/*
 * Defines a single no-argument callback, onAnimationEnd, for implementers to supply.
 */
package com.bralera.yyn.ui.view.recyclerView;

public interface AnimationEndListener {
    void onAnimationEnd();
}
