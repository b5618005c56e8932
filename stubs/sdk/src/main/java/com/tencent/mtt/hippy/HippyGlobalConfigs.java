// Stand-in for Hippy's engine settings (see com.tencent.mtt.hippy.HippyEngineManager).
package com.tencent.mtt.hippy;

import android.content.Context;

import com.tencent.mtt.hippy.adapter.http.HippyHttpAdapter;
import com.tencent.mtt.hippy.adapter.image.HippyImageLoaderAdapter;
import com.tencent.mtt.hippy.adapter.monitor.HippyEngineMonitorAdapter;

/**
 * Keeps only the monitor adapter; the builder drops the context, HTTP and image adapters, which
 * Hippy's own configs keep for the engine.
 */
public class HippyGlobalConfigs {
    private final HippyEngineMonitorAdapter engineMonitorAdapter;

    private HippyGlobalConfigs(Builder builder) {
        engineMonitorAdapter = builder.engineMonitorAdapter;
    }

    HippyEngineMonitorAdapter getEngineMonitorAdapter() {
        return engineMonitorAdapter;
    }

    public static class Builder {
        private HippyEngineMonitorAdapter engineMonitorAdapter;

        public Builder setContext(Context context) {
            return this;
        }

        public Builder setHttpAdapter(HippyHttpAdapter adapter) {
            return this;
        }

        public Builder setImageLoaderAdapter(HippyImageLoaderAdapter adapter) {
            return this;
        }

        public Builder setEngineMonitorAdapter(HippyEngineMonitorAdapter adapter) {
            engineMonitorAdapter = adapter;
            return this;
        }

        public HippyGlobalConfigs build() {
            return new HippyGlobalConfigs(this);
        }
    }
}
