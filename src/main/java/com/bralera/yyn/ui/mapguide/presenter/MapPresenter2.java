package com.bralera.yyn.ui.mapguide.presenter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.VisibleRegion;
import com.bralera.yyn.R;
import com.bralera.yyn.model.Loc;
import com.bralera.yyn.network.model.AppLatLng;
import com.bralera.yyn.ui.mapguide.MapClusterItem;
import com.bralera.yyn.ui.mapguide.MapGuideActivity;
import com.bralera.yyn.ui.mapguide.MarkerManager;
import com.bralera.yyn.ui.mapguide.view.MapInfoWindow;
import com.bralera.yyn.utils.DisplayUtil;

import app.map.MapUtils;

/**
 * The places of one tab of the map guide (a kind of place in a city, or the spots, toilets or routes
 * of a scenic area). A subclass loads its places and draws them through mapController(); this class
 * keeps the selection and the card popup, follows the camera and the user's location, and hands
 * the list to the content view.
 */
public abstract class MapPresenter2 implements MarkerPopupProvider {

    protected final MapGuideActivity activity;
    /** True while a marker is being selected, so that camera moves then do not reload. */
    protected boolean selecting;
    protected Marker selectedMarker;
    protected String selectedId;
    protected float zoomLevel = 15f;
    /** Whether moving the camera loads the places of the visible part again. */
    protected boolean shouldRequestData;

    private PopupWindow popupWindow;
    private RecyclerView.Adapter adapter;
    private boolean infoWindowShown;
    private boolean mapReady;
    private boolean userMoved;
    /** True while the camera animates to follow the user's location. */
    private boolean following;
    private LatLng location;

    public MapPresenter2(MapGuideActivity activity) {
        this.activity = activity;
        mapController().init(activity.mTencentMap);
    }

    public abstract String getTypeName();

    public int getNormalMarkerRes() {
        return R.drawable.guide_map_scenic_small;
    }

    public int getSelectMarkerRes() {
        return R.drawable.guide_map_scenic_big;
    }

    /** The id of the place behind the marker, or "" when it has none. */
    public String getItemId(Marker marker) {
        return "";
    }

    @Override
    public int getPopupLayoutId() {
        return R.layout.view_map_info_window;
    }

    @Override
    public int getPopupGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public LatLng getMarkerLatLng(Marker marker) {
        return marker == null ? new LatLng(0, 0) : marker.getPosition();
    }

    @Override
    public void setupPopupWindow(Marker marker) {
    }

    /** Loads the tab's places, showing the loading view meanwhile. */
    public void loadData() {
        sendToGuide(4);
        requestData();
    }

    public void requestData() {
    }

    public void reload() {
        clearMarkers();
        requestData();
    }

    protected void sendToGuide(int what) {
        MapGuideMessagesKt.sendToGuide(activity, what);
    }

    public void onTabSelected() {
        loadData();
    }

    public void onTabShown() {
    }

    /** Leaving the tab: its card and markers go. */
    public void onTabUnselected() {
        dismissPopup();
        clearMarkers();
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        onDestroy();
    }

    public void onDestroy() {
        dismissPopup();
    }

    public void onCameraChange(CameraPosition position) {
        if (position != null && !selecting && !following) {
            userMoved = mapReady;
        }
    }

    public void onCameraChangeFinished(CameraPosition position) {
        mapReady = true;
        following = false;
        if (position != null) {
            zoomLevel = position.zoom;
        }
    }

    /** Selects the tapped place and opens its card; every tap on a marker is handled here. */
    public boolean onMarkerClick(Marker marker) {
        if (marker == null) {
            return true;
        }
        selecting = true;
        selectMarker(marker);
        selectedId = getItemId(marker);
        setupPopupWindow(marker);
        selecting = false;
        return true;
    }

    /** A tap on the map itself closes the card. */
    public void onMapTap(LatLng latLng) {
        dismissPopup();
    }

    /** The user's new place; the camera follows it. */
    public void updateLocation(LatLng latLng) {
        location = latLng;
        userMoved = false;
        following = latLng != null;
        moveCamera(latLng, zoomLevel);
    }

    /** The camera jumps to the user's fix at the given zoom; this move is not the user's. */
    public void followLocation(LatLng latLng, float zoom) {
        following = true;
        MapUtils.moveCameraTo(activity.mTencentMap, latLng, false, zoom);
    }

    public boolean isUserMoved() {
        return userMoved;
    }

    /** How many scenic areas are near; only a scenic area's tabs know any. */
    public int nearbyCount() {
        return 0;
    }

    /** Whether the user is inside the scenic area; a city has none. */
    public boolean isInScenic() {
        return false;
    }

    public int getItemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    public int getTabIndex() {
        return 0;
    }

    /** The list of the tab's places for the content view. */
    public RecyclerView.Adapter getAdapter(boolean cityMode, int tabIndex) {
        return adapter;
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public RecyclerView.Adapter currentAdapter() {
        return adapter;
    }

    /** Id of the selected place, or null when none is selected. */
    public String getSelectedId() {
        return selectedId;
    }

    /** A tap on a place of a list selects its marker, as a tap on the marker does. */
    public void onItemClick(MapClusterItem item) {
        if (item == null) {
            return;
        }
        Marker marker = mapController().getMarker(new LatLng(item.getLatitude(), item.getLongitude()).toString());
        if (marker != null) {
            onMarkerClick(marker);
        }
    }

    public Marker selectedMarker() {
        return selectedMarker;
    }

    public void selectMarker(Marker marker) {
        selectedMarker = marker;
    }

    public MarkerManager mapController() {
        return MarkerManager.Companion.getInstance();
    }

    public void clearMarkers() {
        mapController().removeAllMarker();
        selectedMarker = null;
        selectedId = null;
    }

    public void clearOverlays() {
        clearMarkers();
    }

    public void moveCamera(LatLng latLng, float zoom) {
        if (latLng != null) {
            MapUtils.moveCameraTo(activity.mTencentMap, latLng, true, zoom);
        }
    }

    /** Moves to the marker; the offset is the room the card takes at the bottom. */
    public void moveToMarker(LatLng latLng, int offset) {
        moveCamera(latLng, zoomLevel);
    }

    public int infoOffset() {
        return (int) DisplayUtil.dpToPixelsFloat(160);
    }

    /** Shows the card of a place at the bottom of the screen. */
    public MapInfoWindow showInfoWindow(String title, String content, String pic, View.OnClickListener onDetail,
                                        View.OnClickListener onGo, String tag, boolean special) {
        MapInfoWindow window = new MapInfoWindow(activity);
        window.setup(title, content, pic, onDetail, onGo, tag, special);
        dismissPopup();
        popupWindow = new PopupWindow(window, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!activity.isFinishing()) {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), getPopupGravity(), 0, 0);
        }
        infoWindowShown = true;
        return window;
    }

    public MapInfoWindow createInfoWindow(String title, String content, String pic, View.OnClickListener onDetail,
                                          View.OnClickListener onGo) {
        return showInfoWindow(title, content, pic, onDetail, onGo, "", false);
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void setInfoWindowShown(boolean shown) {
        infoWindowShown = shown;
    }

    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        infoWindowShown = false;
    }

    public boolean isMapReady() {
        return mapReady;
    }

    /** The top-left corner of the visible map. */
    public LatLng getUpperLeft() {
        VisibleRegion region = activity.mTencentMap.getProjection().getVisibleRegion();
        return region.farLeft;
    }

    /** The bottom-right corner of the visible map. */
    public LatLng getLowerRight() {
        VisibleRegion region = activity.mTencentMap.getProjection().getVisibleRegion();
        return region.nearRight;
    }

    public LatLng toLatLng(Loc loc) {
        return loc == null ? new LatLng(0, 0) : new LatLng(loc.getLat(), loc.getLng());
    }

    public LatLng toLatLng(AppLatLng loc) {
        return loc == null ? new LatLng(0, 0) : new LatLng(loc.getLat(), loc.getLng());
    }

    /** The user's last known place on this screen, or null before the first fix. */
    protected LatLng getLocation() {
        return location;
    }
}
