// Stand-in for the heat map utilities of the Tencent map SDK (tencent-map-vector-sdk), whose native engine
// (txmapengine) cannot load under Robolectric. Written from the app's calls; it draws nothing. The tiles of a heat map overlay; the tiles
// themselves were drawn by the engine, so the provider only holds its data.
package com.tencent.map.sdk.utilities.heatmap;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.TileProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HeatMapTileProvider implements TileProvider {
    private final List<WeightedLatLng> data;
    private final int radius;
    private final Gradient gradient;

    HeatMapTileProvider(Builder builder) {
        this.data = new ArrayList<>(builder.data);
        this.radius = builder.radius;
        this.gradient = builder.gradient;
    }

    public interface OnHeatMapReadyListener {
        void onHeatMapReady();
    }

    public static class Builder {
        private final List<WeightedLatLng> data = new ArrayList<>();
        private int radius = 18;
        private Gradient gradient;
        private OnHeatMapReadyListener readyListener;

        public Builder weightedData(Collection<WeightedLatLng> data) {
            this.data.addAll(data);
            return this;
        }

        public Builder radius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder gradient(Gradient gradient) {
            this.gradient = gradient;
            return this;
        }

        public Builder readyListener(OnHeatMapReadyListener listener) {
            this.readyListener = listener;
            return this;
        }

        /** The provider is ready at once, and the ready listener hears so. */
        public HeatMapTileProvider build(TencentMap map) {
            HeatMapTileProvider provider = new HeatMapTileProvider(this);
            if (readyListener != null) {
                readyListener.onHeatMapReady();
            }
            return provider;
        }
    }
}
