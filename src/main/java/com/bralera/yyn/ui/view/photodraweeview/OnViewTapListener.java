/*
 * Callback receiving the tapped view and the tap's x and y coordinates.
 */
package com.bralera.yyn.ui.view.photodraweeview;

import android.view.View;

public interface OnViewTapListener {

    void onViewTap(View view, float x, float y);

}
