/*
 * Fragment base for map screens. A WeakHandler sends messages whose what equals
 * CommonMapFragmentPresenter.MSG_DRAW_CIRCLE to the subclass's presenter, and the map, camera and
 * location callbacks are empty defaults. Of the lifecycle calls, only onDestroy is forwarded to
 * the presenter, through its onDestory method. onDestroyView runs the superclass first and then
 * _$_clearFindViewByIdCache.
 */
package com.bralera.yyn.presenter;

import android.os.Handler;
import android.os.Message;

import com.badoo.mobile.util.WeakHandler;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.bralera.yyn.fragment.NetworkTempleteFragment;
import com.bralera.yyn.ui.BaseActivity;

/**
 * 地图基类，Fragment
 */
abstract public class CommonMapFragment extends NetworkTempleteFragment<BaseActivity> implements TencentMap.OnMapClickListener,
        TencentMap.OnMarkerClickListener, TencentMap.OnCameraChangeListener, TencentLocationListener {

    /**
     * Same routing as the activity. Only messages with what MSG_DRAW_CIRCLE go to the presenter, and every
     * message is consumed.
     */
    private final WeakHandler mMapHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg != null) {
                Integer what = msg.what;
                if (null != what && what == CommonMapFragmentPresenter.MSG_DRAW_CIRCLE) {
                    // msg.obj is handed over unchanged; the presenter decides how to read it.
                    getMapPresenter().handleMessage(msg.obj);
                }
            }
            return true;
        }
    });

    public final WeakHandler getMMapHandler() {
        return mMapHandler;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is notified only after the superclass onDestroy returns.
        getMapPresenter().onDestory();
    }

    /**
     * Needed by onDestroy and by the handler whenever a draw message arrives, so it must not be
     * null at those points.
     */
    public abstract CommonMapFragmentPresenter getMapPresenter();

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Reports every marker click as handled; subclasses override it to react to taps.
        return true;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinished(CameraPosition cameraPosition) {

    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {

    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

}
