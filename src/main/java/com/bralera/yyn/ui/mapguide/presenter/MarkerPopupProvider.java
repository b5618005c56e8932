/*
 * Contract for a popup shown beside a Tencent map marker: its layout, gravity and anchor position,
 * plus a setup step for each marker.
 */
package com.bralera.yyn.ui.mapguide.presenter;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

public interface MarkerPopupProvider {
    int getPopupLayoutId();
    int getPopupGravity();
    // get marker latLng
    LatLng getMarkerLatLng(Marker marker);
    void setupPopupWindow(Marker marker);
}
