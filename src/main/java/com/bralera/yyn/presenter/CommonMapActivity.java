/*
 * Base activity for map screens that forwards lifecycle calls and handler messages to a
 * CommonMapPresenter supplied by the subclass. onResume, onPause and onDestroy each call the
 * presenter after the superclass method. A WeakHandler routes messages whose what is 4096 to the
 * presenter's handleMessage along with msg.obj. Map click, camera and location callbacks are empty
 * defaults for subclasses to override.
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
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.NetworkTempleteActivity;

/**
 * 地图基类，Activity
 */
abstract public class CommonMapActivity extends NetworkTempleteActivity implements TencentMap.OnMapClickListener, TencentMap.OnMarkerClickListener,
        TencentMap.OnCameraChangeListener, TencentLocationListener {

    /**
     * Every message is consumed by returning true, and messages with any other what value are
     * dropped without action.
     */
    private final WeakHandler mMapHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if (msg != null) {
                Integer what = msg.what;
                // 4096：交给地图 presenter 处理的消息
                if (null != what && what == 4096) {
                    // msg.obj is passed on as it is, so the sender and the presenter must agree on
                    // its type.
                    getMapPresenter().handleMessage(msg.obj);
                }
            }

            return true;
        }
    });

    public final WeakHandler getMMapHandler() {
        return mMapHandler;
    }

    /**
     * Called from onResume, onPause and onDestroy, so it must return a non-null presenter by the
     * first onResume.
     */
    public abstract CommonMapPresenter getMapPresenter();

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
    protected void onDestroy() {
        super.onDestroy();
        getMapPresenter().onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getMapPresenter().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getMapPresenter().onResume();
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {

    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    /**
     * Returns the activity itself, typed as BaseActivity.
     */
    @Override
    public BaseActivity getActivity() {
        return this;
    }
}
