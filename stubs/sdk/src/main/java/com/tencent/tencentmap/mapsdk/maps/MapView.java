// Stand-in for the Tencent map SDK (tencent-map-vector-sdk), whose native engine (txmapengine) cannot load
// under Robolectric. Written from the app's calls; it draws nothing. A plain view that holds its TencentMap.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final TencentMap map = new TencentMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TencentMap getMap() {
        return map;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onRestart() {
    }

    public void onStop() {
    }

    /** Releases the map: my-location goes off and its source is deactivated. */
    public void onDestroy() {
        map.destroy();
    }
}
