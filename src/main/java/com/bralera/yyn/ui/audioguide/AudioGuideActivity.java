/*
 * Shows a scenic area's audio guide on a Tencent map. It fetches guide data for the scenic id in
 * the launch intent, draws a marker for each audio point, and plays a point's audio when its
 * marker is tapped. Network callbacks post numbered messages to a Handler, whose callback updates
 * the loading view and, on success, the title, tab view, markers and camera. When the camera
 * settles with no route selected and no request in flight, the visible region's corners are sent
 * to the same endpoint to fetch points for that area. Choosing a route in the tab view clears the
 * map and draws the route's numbered points and polyline instead.
 */
package com.bralera.yyn.ui.audioguide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.Projection;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.maps.model.VisibleRegion;
import com.bralera.yyn.R;
import com.bralera.yyn.audio.AudioPlayListener;
import com.bralera.yyn.audio.AudioPlayerManager;
import com.bralera.yyn.listener.AudioGuideListener;
import com.bralera.yyn.manager.LocationManager;
import com.bralera.yyn.model.Audio;
import com.bralera.yyn.model.AudioLine;
import com.bralera.yyn.model.AudioV2;
import com.bralera.yyn.model.AudioV2List;
import com.bralera.yyn.model.Loc;
import com.bralera.yyn.network.ApiCallback;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.audioguide.view.AudioGuideTabView;
import com.bralera.yyn.ui.audioguide.view.AudioMarkerView;
import com.bralera.yyn.ui.audioguide.view.ViewAttacher;
import com.bralera.yyn.ui.view.GuideChangeVoiceDialog;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import debug.log.ErrorLogger;
import retrofit2.Call;
import retrofit2.Response;

public class AudioGuideActivity extends BaseActivity implements TencentMap.OnCameraChangeListener, TencentMap
        .OnMapClickListener, TencentMap.OnMarkerClickListener, AudioPlayListener, AudioGuideListener {
    @BindView(R.id.audio_guide_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.audio_guide_mapview)
    MapView mMapView;
    @BindView(R.id.audio_guide_loading_view)
    LoadingView mLoadingView;
    @BindView(R.id.audio_guide_location)
    RelativeLayout mLocation;

    String scenicTitle;
    String scenicId = "";

    AudioGuideTabView tabView;

    private TencentMap map;

    /**
     * Latest successful guide response. It is null until the first load succeeds and is replaced
     * by every viewport reload.
     */
    AudioV2List guideData;
    /**
     * Marker currently drawn highlighted and the audio behind it; the two are set together on tap
     * and cleared together when playback stops.
     */
    private Marker selectedMarker;
    private AudioV2 selectedAudio;

    /**
     * Zoom recorded after each camera move and reused when re-centring on the user or on a tapped
     * marker, so those moves keep the user's zoom; it is 0 until the first camera change finishes.
     */
    private float zoomLevel;

    /**
     * True while a guide request is outstanding; onCameraChangeFinished skips fetching while it is
     * set, so camera moves during a request start no second request.
     */
    private boolean loading = false;

    /**
     * Route chosen in the tab view, or null. While it is set, the map shows only the route's
     * points and viewport reloads are suppressed.
     */
    private AudioLine audioLine = null;

    /**
     * Markers of unnumbered (index 0) points keyed by audio id, so repeated viewport loads add
     * only points not yet on the map. Numbered route markers are never stored, and the map is
     * emptied whenever the map is cleared.
     */
    private HashMap<String, Marker> markersById = new HashMap<>();

    /**
     * Launches this screen; readIntent reads both extras back under the same keys.
     */
    public static void start(Context context, String scenicId, String scenicTitle) {
        Intent intent = new Intent(context, AudioGuideActivity.class);
        intent.putExtra("scenic_id", scenicId);
        intent.putExtra("scenic_title", scenicTitle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_guide);

        AudioPlayerManager.getInstance().createControlView(this);

        tabView = new AudioGuideTabView(getActivity());
        ViewAttacher.attach(
                this,
                tabView,
                0);

        // Binding must come before initViews and bindListeners, which use the bound map, title bar
        // and loading view. readIntent then starts the first load, so the map listeners are
        // already set when data arrives.
        ButterKnife.bind(this);
        initViews();
        bindListeners();
        readIntent();
    }

    /**
     * Built during construction on the main thread, so messages posted by the API callbacks are
     * handled there by MessageCallback.
     */
    Handler handler = new Handler(new MessageCallback());

    private void initViews() {
        AudioPlayerManager.getInstance().addListener((AudioPlayListener) this);
        initMap();

        tabView.setUp(this, this);
        tabView.setVisibility(View.GONE);
    }

    private void initMap() {
        map = mMapView.getMap();

        map.setHandDrawMapEnable(true);
        map.setMapType(0);
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setCompassEnabled(false);
        uiSettings.setAllGesturesEnabled(true);
    }

    private void bindListeners() {
        mTitleBar.setBackClickListener(this);
        // Retry repeats the first load: loading view shown and no bounds, so the whole guide is
        // requested and the camera recentres on success.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                loadAudios(true, null, null, null, null);
            }
        });
        map.setOnCameraChangeListener(this);
        map.setOnMarkerClickListener(this);
        map.setOnMapClickListener(this);
    }

    private void readIntent() {
        if (getIntent() != null && getIntent().hasExtra("scenic_id")) {
            scenicId = getIntent().getStringExtra("scenic_id");
            scenicTitle = getIntent().getStringExtra("scenic_title");
        }
        // Cleared before the first load; loadAudios sets it again at once.
        loading = false;
        loadAudios(true, null, null, null, null);
    }

    @Override
    protected boolean isEnableImmersionMode() {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle step is forwarded to the MapView, as the map SDK expects, whenever the
        // view is bound.
        if (null != mMapView) {
            mMapView.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The control view is re-shown on return only once data has loaded, matching updateView,
        // which first shows it on a successful load.
        if (null != guideData) {
            AudioPlayerManager.getInstance().showControlView(this);
        }

        if (null != mMapView) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mMapView) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != mMapView) {
            mMapView.onStop();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (null != mMapView) {
            mMapView.onRestart();
        }
    }

    /**
     * Progress and track changes need no reaction here; of the player callbacks, only
     * onAudioStopped changes the map.
     */
    @Override
    public void onAudioProgress(int progress) {

    }

    @Override
    public void onAudioChanged(Audio audio) {
    }

    /**
     * Requests the guide for scenicId, optionally limited to a box given by two corner
     * coordinates; all nulls mean no bounds. showLoading separates the first or retry load from
     * silent viewport reloads. For a silent reload, errors and no-network are ignored, and success
     * refreshes markers without moving the camera. Example: a retry passes true, so message 5
     * shows the spinner and success posts message 1 with true.
     */
    private void loadAudios(final boolean showLoading, Double fromLat, Double fromLng, Double toLat, Double toLng) {
        loading = true;
        if (showLoading) {
            handler.obtainMessage(5).sendToTarget();
        }

        ApiClient.getService().getAudioGuide(scenicId, fromLat, fromLng, toLat, toLng)
                .enqueue(new ApiCallback<AudioV2List>() {
                    @Override
                    protected void onSuccess(Call<AudioV2List> call, Response<AudioV2List> response) {
                        if (response != null && response.body() != null) {
                            handler.obtainMessage(1, showLoading).sendToTarget();
                            guideData = response.body();
                        } else {
                            // A missing body reports an error even on a silent reload, with a null
                            // response for the loading view.
                            handler.obtainMessage(2, null).sendToTarget();
                        }
                        // Cleared on every outcome so that later camera moves can fetch again.
                        loading = false;
                    }

                    @Override
                    protected void onResponseError(Call<AudioV2List> call, Response<AudioV2List> response) {
                        if (showLoading) {
                            handler.obtainMessage(2, response).sendToTarget();
                        }
                        loading = false;
                    }

                    @Override
                    protected void onNoNetwork(Call<AudioV2List> call, Throwable e) {
                        if (showLoading) {
                            handler.obtainMessage(4).sendToTarget();
                        }
                        loading = false;
                    }
                });
    }

    private void locateUser() {
        // Moves the camera to the first successful fix at the current zoom; a failed fix is
        // ignored.
        LocationManager.INSTANCE.registerOneTimeLocationListener(new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
                if (TencentLocation.ERROR_OK == i && tencentLocation != null) {
                    moveCamera(new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude()), zoomLevel);
                }
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {

            }
        });
    }

    @OnClick({R.id.audio_guide_location, R.id.audio_guide_change_langue_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.audio_guide_location:
                locateUser();
                break;
            case R.id.audio_guide_change_langue_tv:
                GuideChangeVoiceDialog.newInstance().show(getSupportFragmentManager(),"");
                break;
        }
    }

    @Override
    public void onAudioLineSelected(AudioLine audioLine) {
        // Selecting a route wipes all markers and polylines, plus the id map, so that addMarkers
        // draws every route point afresh with its number.
        this.audioLine = audioLine;
        map.clear();
        markersById.clear();
        showRoute();
    }

    @Override
    public void onAudioLineCleared() {
        this.audioLine = null;
        map.clear();
        markersById.clear();
        // Returning to browsing redraws all unnumbered points from the last loaded guide.
        addMarkers(guideData.getAudioList(), false);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Any camera move or map tap folds the tab view.
        tabView.collapse();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        tabView.collapse();
    }

    @Override
    public void onAudioStopped() {
        // Redraws the highlighted marker in its normal state and forgets the selection; nothing
        // happens when no marker is selected.
        if (null != selectedMarker && null != selectedAudio) {
            AudioMarkerView view1 = new AudioMarkerView(getActivity());
            view1.setAudio(selectedAudio, false);
            selectedMarker.setIcon(BitmapDescriptorFactory.fromView(view1));
            selectedMarker = null;
            selectedAudio = null;
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only markers tagged with an AudioV2 that has a non-empty audio react. For those, the
        // previous highlight is reset, the tapped marker is highlighted, its audio plays and the
        // camera centres on it. The method returns true for every marker.
        if (null != marker && marker.getTag() instanceof AudioV2) {
            AudioV2 pickedAudio = (AudioV2) marker.getTag();
            if (null != pickedAudio && !TextUtils.isEmpty(pickedAudio.getAudio())) {
                if (null != selectedMarker) {
                    AudioMarkerView view1 = new AudioMarkerView(getActivity());
                    view1.setAudio(selectedAudio, false);
                    selectedMarker.setIcon(BitmapDescriptorFactory.fromView(view1));
                }

                AudioMarkerView view = new AudioMarkerView(getActivity());
                view.setAudio(pickedAudio, true);
                marker.setIcon(BitmapDescriptorFactory.fromView(view));

                selectedAudio = pickedAudio;
                selectedMarker = marker;

                playAudio(pickedAudio);
                moveCamera(new LatLng(pickedAudio.getLat(), pickedAudio.getLng()), zoomLevel);
            }
        }
        return true;
    }

    private void playAudio(AudioV2 audio) {
        // Wraps the point in a one-item Audio list carrying only its id, name and prefix, and
        // starts playback at position 0.
        ArrayList<Audio> audios = new ArrayList<>();
        Audio audio1 = new Audio();
        audio1.setId(audio.getId());
        audio1.setName(audio.getName());
        audio1.setAudioPrefix(audio.getAudioPrefix());
        audios.add(audio1);
        AudioPlayerManager.getInstance().playList(this, audios, 0);
    }

    /**
     * Applies guideData after a successful load. The title, tab view and control view are shown,
     * and the camera centres on the guide's own centre and zoom only when moveCamera is true
     * (initial or retry load). Markers are added only while no route is shown, and the location
     * button is visible only when isInScenic() is true.
     */
    private void updateView(boolean moveCamera) {
        mTitleBar.setTitleText(scenicTitle);

        tabView.setVisibility(View.VISIBLE);
        AudioPlayerManager.getInstance().showControlView(this);

        if (null != guideData) {
            if (moveCamera) {
                moveCamera(
                        new LatLng(guideData.getCenterLat(), guideData.getCenterLng()),
                        guideData.getZoom());
            }
            if (null == audioLine) {
                addMarkers(guideData.getAudioList(), false);
            }
            tabView.setData(guideData);
            if (guideData.isInScenic()) {
                mLocation.setVisibility(View.VISIBLE);
            } else {
                mLocation.setVisibility(View.GONE);
            }
        }

        AudioPlayerManager.getInstance().showControlView(this);
    }

    private void addMarker(AudioV2 audio) {
        MarkerOptions options = new MarkerOptions(new LatLng(audio.getLat(), audio.getLng()));
        //新加点
        Marker marker = map.addMarker(options);
        if (null != marker) {
            marker.setTag(audio);
            AudioMarkerView view = new AudioMarkerView(getActivity());
            Audio audio1 = AudioPlayerManager.getInstance().getCurrentAudio();
            // A point is drawn selected when its id matches the audio the player currently holds,
            // so markers redrawn after a reload keep their highlight.
            boolean selected = null != audio1 && audio1.getId().contentEquals(audio.getId());
            view.setAudio(audio, selected);
            marker.setIcon(BitmapDescriptorFactory.fromView(view));
            // Only unnumbered markers are recorded, which lets addMarkers skip them on later
            // reloads.
            if (0 == audio.getIndex()) {
                markersById.put(audio.getId(), marker);
            }
        }
    }

    /**
     * With withIndex, the points are numbered 1, 2, 3… in list order and all are drawn. Without
     * it, every index is 0 and ids already in markersById are skipped. The index is written onto
     * the AudioV2 objects themselves. Example: a reload returning ids A and B while A is already
     * drawn adds only B.
     */
    private void addMarkers(ArrayList<AudioV2> audios, boolean withIndex) {
        int index = 0;
        for (AudioV2 audio : audios) {
            index++;
            audio.setIndex(withIndex ? index : 0);
            if (!withIndex) {
                if (!markersById.containsKey(audio.getId())) {
                    addMarker(audio);
                }
            } else {
                addMarker(audio);
            }
        }
    }

    /**
     * Draws the route's points numbered, then a 5dp polyline through its road points in list
     * order.
     */
    private void showRoute() {
        if (null != audioLine) {
            addMarkers(audioLine.getPois(), true);

            List<LatLng> points = new ArrayList<>();
            for (Loc loc : audioLine.getRoadPoint()) {
                points.add(new LatLng(loc.getLat(), loc.getLng()));
            }
            map.addPolyline(new PolylineOptions()
                    .addAll(points)
                    .color(Color.parseColor("#ffd937"))
                    .width(DisplayUtil.dpToPixelsFloat(5.0F)));
        }
    }

    /**
     * Animates to the point at the given zoom with zero tilt and bearing.
     */
    private void moveCamera(LatLng latLng, float zoomLevel) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                new CameraPosition(latLng, zoomLevel, 0, 0));
        map.animateCamera(cameraUpdate);
    }

    @Override
    public void onCameraChangeFinished(CameraPosition cameraPosition) {
        // Zoom is recorded before the guard, so it stays current even when no fetch follows.
        zoomLevel = cameraPosition.zoom;
        if (null == audioLine && null != map && !loading) {
            Projection projection = map.getProjection();
            if (null != projection) {
                VisibleRegion region = projection.getVisibleRegion();
                if (null != region) {
                    // The far-left and near-right corners span the visible area and are sent as
                    // the from and to coordinates.
                    LatLng fromPoint = region.farLeft;
                    LatLng toPoint = region.nearRight;
                    if (null != fromPoint && null != toPoint) {
                        loadAudios(false, fromPoint.latitude, fromPoint.longitude, toPoint.latitude, toPoint.longitude);
                    }
                }
            }
        }
    }

    /**
     * Message codes: 1 hides the loading view and calls updateView with the Boolean in obj; 2
     * shows a response error for the Response in obj, which may be null; 4 shows the
     * server-exception state; 5 shows the loading spinner. Exceptions are logged, not rethrown,
     * and returning false lets the Handler's own handleMessage run too.
     */
    class MessageCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 1:
                        mLoadingView.setVisibility(View.GONE);
                        updateView((Boolean) msg.obj);
                        break;
                    case 2:
                        mLoadingView.showResponseError((Response) msg.obj);
                        break;
                    case 4:
                        mLoadingView.showServerException();
                        break;
                    case 5:
                        mLoadingView.showLoading();
                        break;
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }

            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches this activity from the shared player, so the player keeps no reference to the
        // finished screen.
        AudioPlayerManager.getInstance().removeListener((AudioPlayListener) this);
        AudioPlayerManager.getInstance().removeControlView(this);

        if (null != mMapView) {
            mMapView.onDestroy();
        }

        markersById.clear();
    }

}
