// Stand-in for the Tencent map SDK (tencent-map-vector-sdk), whose native engine (txmapengine) cannot load
// under Robolectric. Written from the app's calls; it draws nothing. A fragment (on androidx, where the SDK's is on
// the old support library) whose view is a MapView.
package com.tencent.tencentmap.mapsdk.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    protected MapView mapV;

    /**
     * @return the map, also before the view is made once the fragment is attached; else null
     */
    public TencentMap getMap() {
        if (mapV == null && getContext() != null) {
            mapV = new MapView(getContext());
        }
        return mapV == null ? null : mapV.getMap();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mapV == null) {
            mapV = new MapView(inflater.getContext());
        } else if (mapV.getParent() != null) {
            ((ViewGroup) mapV.getParent()).removeView(mapV);
        }
        return mapV;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapV != null) {
            mapV.onDestroy();
        }
    }
}
